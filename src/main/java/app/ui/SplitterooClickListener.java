/*
 * Click listener for PRSplitterooActivity whose action is fixed at construction. Code 0 starts the
 * install step, and code 1 does the same after logging a SELECT_CONTENT analytics event tagged
 * tapped_splitteroo_install. Any other code closes the activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.PRSplitterooActivity;

import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;

public final class SplitterooClickListener implements View.OnClickListener {
    public final int actionId;
    public final PRSplitterooActivity activity;

    public SplitterooClickListener(PRSplitterooActivity prSplitterooActivity, int i) {
        this.actionId = i;
        this.activity = prSplitterooActivity;
    }

    @Override
    public final void onClick(View view) {
        PRSplitterooActivity prSplitterooActivity = this.activity;
        switch (this.actionId) {
            case 0:
                prSplitterooActivity.installSplitteroo();
                return;
            case 1:
                FirebaseAnalytics analytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                // The same tag fills both item_name and content_type in the event bundle.
                bundle.putString("item_name", "tapped_splitteroo_install");
                bundle.putString("content_type", "tapped_splitteroo_install");
                // The event is logged before installSplitteroo is called, so the tap is recorded
                // first.
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                prSplitterooActivity.installSplitteroo();
                return;
            default:
                prSplitterooActivity.finish();
                return;
        }
    }
}
