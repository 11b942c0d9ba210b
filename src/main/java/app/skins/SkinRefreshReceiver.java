/*
 * Calls updateUi on its cymbal skin setup fragment for each broadcast it receives, whatever action
 * it was built with. The context and intent are not read.
 */
package app.skins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSkinSetupFragment;

public final class SkinRefreshReceiver extends BroadcastReceiver {
    public final PRCymbalSkinSetupFragment fragment;
    public final int action;

    public SkinRefreshReceiver(PRCymbalSkinSetupFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0:
                this.fragment.updateUi();
                break;
            default:
                this.fragment.updateUi();
                break;
        }
    }
}
