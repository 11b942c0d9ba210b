/*
 * Broadcast receiver that makes the drum setup fragment redraw by calling its updateUI for each
 * broadcast it receives, whatever the intent's action or extras.
 */
package app.jaltarex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;

public final class SetupRefreshReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * The fragment is held for as long as this receiver exists, and it is refreshed on every
     * delivery.
     */
    public final PRDrumSetupFragment fragment;

    public SetupRefreshReceiver(PRDrumSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // every kind of receiver refreshes the setup screen the same way
        this.fragment.updateUI();
    }
}
