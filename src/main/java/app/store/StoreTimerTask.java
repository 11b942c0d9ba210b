package app.store;

import android.os.Handler;
import android.os.Looper;

import app.jaltarex.JaltarexActionRunnable;

import com.elnoro.fennetec.Windowing.PRStoreSubFragment;

import java.util.TimerTask;

/**
 * TimerTask runs on the timer's own thread, so each tick only posts work to the main looper, where
 * views may be changed. Id 0 posts a countdown tick (case 3), id 1 posts JaltarexActionRunnable(5),
 * and other ids post case 4.
 */
public final class StoreTimerTask extends TimerTask {
    public final int actionId;
    public final PRStoreSubFragment fragment;

    public StoreTimerTask(PRStoreSubFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        PRStoreSubFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                {
                    fragment.getClass();
                    new Handler(Looper.getMainLooper()).post(new PurchaseUiUpdater(fragment, 3));
                    return;
                }
            case 1:
                {
                    fragment.getClass();
                    new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(5));
                    return;
                }
            default:
                {
                    fragment.getClass();
                    new Handler(Looper.getMainLooper()).post(new PurchaseUiUpdater(fragment, 4));
                    return;
                }
        }
    }
}
