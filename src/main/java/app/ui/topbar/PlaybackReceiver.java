/*
 * Lets one broadcast receiver class serve several playback top bar events, with the int passed at
 * construction picking what each received broadcast does to the fragment. Codes 0, 3 and any
 * unlisted value call the fragment's postUiUpdates directly, while codes 1 and 2 post a
 * PlaybackTopBarUpdateTask to the main looper with 0 and 2 as its code. The intent's action and
 * extras are never read, so which broadcasts reach the receiver depends only on how it is
 * registered.
 */
package app.ui.topbar;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.fennetec.Windowing.TopBarViews.PlaybackTopBarFragment;


public final class PlaybackReceiver extends BroadcastReceiver {

    public final PlaybackTopBarFragment fragment;
    /**
     * Fixed per instance and switched on for every broadcast, so one instance always takes the
     * same branch.
     */
    public final int action;

    public PlaybackReceiver(PlaybackTopBarFragment playbackTopBarFragment, int action) {
        this.action = action;
        this.fragment = playbackTopBarFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.postUiUpdates();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                PlaybackTopBarFragment playbackTopBarFragment = fragment;
                // A new main-looper Handler is made on each broadcast, and the task runs later,
                // after onReceive has returned.
                new Handler(Looper.getMainLooper()).post(new PlaybackTopBarUpdateTask(playbackTopBarFragment, 0));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                PlaybackTopBarFragment playbackTopBarFragment2 = fragment;
                new Handler(Looper.getMainLooper()).post(new PlaybackTopBarUpdateTask(playbackTopBarFragment2, 2));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.postUiUpdates();
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.postUiUpdates();
                return;
        }
    }
}
