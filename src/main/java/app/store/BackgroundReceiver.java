/*
 * Reacts to broadcasts for the background fragment, using nothing from the broadcast beyond a
 * non-null check. Variants 0, 1 and any value above 3 make the fragment refresh its background
 * directly. Variants 2 and 3 queue a zoom pulse of strength 0 or 1 on the main thread.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.fennetec.Windowing.BackgroundFragment;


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
        switch (i) {
            case 0:
                // Context and intent are only checked for null, and a null one throws before the
                // fragment is touched.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                backgroundFragment.updateBackground();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                backgroundFragment.updateBackground();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Posting through a main-looper Handler puts the animation on the UI thread's
                // queue instead of running it inside onReceive. Variant 2 maps to the stronger
                // 1.015 pulse, and variant 3 below maps to the 1.0075 one.
                new Handler(Looper.getMainLooper()).post(new BackgroundPulseTask(backgroundFragment, 0));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                new Handler(Looper.getMainLooper()).post(new BackgroundPulseTask(backgroundFragment, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                backgroundFragment.updateBackground();
                return;
        }
    }
}
