/*
 * Broadcast receiver that refreshes a MixerFragment's UI whenever it receives an intent. The
 * variant is stored, but every case, including the default, calls the same updateUI, so the number
 * chosen at construction changes nothing. Neither the context nor the intent is read.
 */
package app.mixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.MixerSetup.MixerFragment;

public final class MixerFragmentReceiver extends BroadcastReceiver {
    public final int variant;
    public final MixerFragment fragment;

    public MixerFragmentReceiver(MixerFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (variant) {
            case 0:
                this.fragment.updateUI();
                return;
            case 1:
                this.fragment.updateUI();
                return;
            case 2:
                this.fragment.updateUI();
                return;
            case 3:
                this.fragment.updateUI();
                return;
            default:
                this.fragment.updateUI();
                return;
        }
    }

}
