/*
 * Forwards each received broadcast to a PRStoreSubFragment: ids 0 and 1 call updateStoreUI, and
 * any other id calls handleOfflineAds. The intent's action and extras are never read, so only the
 * arrival of a broadcast matters. Which broadcasts arrive depends on how the receiver is
 * registered.
 */
package app.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.PRStoreSubFragment;

import runtime.Intrinsics;

public final class StoreEventReceiver extends BroadcastReceiver {
    public final int actionId;
    public final PRStoreSubFragment fragment;

    public StoreEventReceiver(PRStoreSubFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int actionId = this.actionId;
        PRStoreSubFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                // context and intent must be non-null; checkNotNullParameter throws before the
                // fragment is called.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updateStoreUI();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updateStoreUI();
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.handleOfflineAds();
                return;
        }
    }
}
