/*
 * Broadcast receiver that refreshes the drumkits bar of its fragment. Modes 0 and 1 reload the kit
 * list at once. Any other mode posts a DrumkitsScrollRunnable in mode 1 to the main looper, and
 * that runnable makes the bar's adapter rebind its rows.
 */
package app.jaltarex;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;


import com.elnoro.fennetec.Windowing.DrumsSetup.DrumkitsBarFragment;

// Class: DrumkitsReceiver
// Package: app.jaltarex

public final class DrumkitsReceiver extends BroadcastReceiver {
    public final int mode;
    public final DrumkitsBarFragment fragment;

    public DrumkitsReceiver(DrumkitsBarFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.fragment.updateDrumkits();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.fragment.updateDrumkits();
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                DrumkitsBarFragment fragment = this.fragment;
                fragment.getClass();
                // The adapter work is queued on the main looper's thread, the thread RecyclerView
                // adapters are meant to be touched from, instead of running inline in onReceive.
                Handler handler = new Handler(Looper.getMainLooper());
                DrumkitsScrollRunnable runnable = new DrumkitsScrollRunnable(fragment, 1);
                handler.post(runnable);
        }
    }
}
