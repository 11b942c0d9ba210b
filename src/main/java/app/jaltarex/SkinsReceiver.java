/*
 * Broadcast receiver that makes its DrumsSkinsSelectionFragment redraw. The mode 0 branch and the
 * default branch do the same thing, so the mode given at construction does not change the outcome.
 */
package app.jaltarex;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsSkinsSelectionFragment;

// Class: SkinsReceiver
// Package: app.jaltarex

public final class SkinsReceiver extends BroadcastReceiver {
    public final int mode;
    public final DrumsSkinsSelectionFragment fragment;

    public SkinsReceiver(DrumsSkinsSelectionFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.fragment.updateUI();
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.fragment.updateUI();
        }
    }
}
