/*
 * Reacts to broadcasts for the drum-config top bar. Mode 0 refreshes the pro badge at once, mode 1
 * posts a TopBarUpdateTask that shows the tabs again after 200 ms, and any other mode immediately
 * posts one that hides them.
 */
package app.ui.topbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.fennetec.Windowing.TopBarViews.DrumConfigTopBarFragment;

public final class TopBarReceiver extends BroadcastReceiver {

    public final int mode;
    public final DrumConfigTopBarFragment fragment;

    public TopBarReceiver(DrumConfigTopBarFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        switch (this.mode) {
            case 0: {
                fragment.updateProBadge();
                return;
            }
            case 1: {
                // A Handler on the main Looper runs the posted view changes on the UI thread; mode
                // 3 reaches the default case of TopBarUpdateTask.
                Handler handler = new Handler(Looper.getMainLooper());
                TopBarUpdateTask action = new TopBarUpdateTask(this.fragment, 3);

                handler.postDelayed(action, 200L);
                return;
            }
            default: {
                new Handler(Looper.getMainLooper()).post(new TopBarUpdateTask(this.fragment, 1));
                return;
            }
        }
    }
}
