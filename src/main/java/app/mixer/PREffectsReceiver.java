/*
 * Broadcast receiver that makes a PREffectsFragment refresh on any intent it gets. The variant 0
 * case and the default both call updateUI, so the variant has no effect, and the context and
 * intent go unused.
 */
package app.mixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.MixerSetup.PREffectsFragment;

public final class PREffectsReceiver extends BroadcastReceiver {
    public final int variant;
    public final PREffectsFragment fragment;

    public PREffectsReceiver(PREffectsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (variant) {
            case 0:
                this.fragment.updateUI();
                return;
            default:
                this.fragment.updateUI();
                return;
        }
    }

}
