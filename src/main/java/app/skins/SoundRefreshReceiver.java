/*
 * Calls updateUI on its cymbal sound setup fragment for each broadcast it receives. The four
 * branches are identical, so the action has no effect on the outcome, and the context and intent
 * are not read.
 */
package app.skins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSoundSetupFragment;

public final class SoundRefreshReceiver extends BroadcastReceiver {
    public final PRCymbalSoundSetupFragment fragment;
    public final int action;

    public SoundRefreshReceiver(PRCymbalSoundSetupFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every action value, including ones outside 0..2, reaches the same updateUI call.
        switch (this.action) {
            case 0:
                this.fragment.updateUI();
                break;
            case 1:
                this.fragment.updateUI();
                break;
            case 2:
                this.fragment.updateUI();
                break;
            default:
                this.fragment.updateUI();
                break;
        }
    }
}
