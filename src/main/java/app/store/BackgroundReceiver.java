package app.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.fennetec.Windowing.BackgroundFragment;

import e7.q3_2;

/**
 * One receiver class serves several broadcasts. The variant fixed at construction picks the
 * reaction.
 */
public final class BackgroundReceiver extends BroadcastReceiver {
    public final int variant;
    public final BackgroundFragment fragment;

    public BackgroundReceiver(BackgroundFragment backgroundFragment, int i) {
        this.variant = i;
        this.fragment = backgroundFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.variant;
        BackgroundFragment backgroundFragment = this.fragment;
        // Variants 0, 1 and any value above 3 refresh the background at once. Variants 2 and 3
        // post a pulse instead.
        switch (i) {
            case 0:
                q3_2.h(context, "context");
                q3_2.h(intent, "intent");
                backgroundFragment.updateBackground();
                return;
            case 1:
                q3_2.h(context, "context");
                q3_2.h(intent, "intent");
                backgroundFragment.updateBackground();
                return;
            case 2:
                q3_2.h(context, "context");
                q3_2.h(intent, "intent");
                // The pulse runs on a later pass of the main looper, not inside onReceive. Here
                // variant 2 maps to the larger pulse and variant 3 to the smaller one.
                new Handler(Looper.getMainLooper()).post(new BackgroundPulseTask(backgroundFragment, 0));
                return;
            case 3:
                q3_2.h(context, "context");
                q3_2.h(intent, "intent");
                new Handler(Looper.getMainLooper()).post(new BackgroundPulseTask(backgroundFragment, 1));
                return;
            default:
                q3_2.h(context, "context");
                q3_2.h(intent, "intent");
                backgroundFragment.updateBackground();
                return;
        }
    }
}
