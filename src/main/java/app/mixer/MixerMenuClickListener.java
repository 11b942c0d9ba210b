/*
 * Click handler for the mixer's lower menu buttons: variant 0 switches the shared mixer mode to
 * volume, 1 to tuning, and any other value to fx. Each click updates the mode and asks the window
 * manager to swap the mixer tab only when moving into or out of fx. It then refreshes the fragment
 * and sends a local broadcast whose action names the tapped setting, so registered receivers react
 * after the mode has changed.
 */
package app.mixer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;



import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragment;

import com.elnoro.fennetec.MixerMode;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

public final class MixerMenuClickListener implements View.OnClickListener {
    /**
     * Selects which mode this listener's clicks set; fixed at construction.
     */
    public final int variant;
    public final MixerLowerMenuFragment fragment;

    public MixerMenuClickListener(MixerLowerMenuFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                MixerLowerMenuFragment fragment = this.fragment;
                // The layout is refreshed only when leaving fx, so switching between volume
                // and tuning keeps the current layout. The mode is assigned before the refresh, so the
                // refresh sees the new value.
                if (MixerLowerMenuFragmentKt.getMixerMode() == MixerMode.fx) {
                    MixerLowerMenuFragmentKt.setMixerMode(MixerMode.volume);
                    PRWindowManagerKt.getWindowingManager().updateMixerTab(MixerLowerMenuFragmentKt.getMixerMode().name());
                }
                // Set in every case, so the mode ends as volume whether it was fx, volume or
                // tuning before.
                MixerLowerMenuFragmentKt.setMixerMode(MixerMode.volume);
                // Runs after the mode change, so the fragment reads the new mode.
                fragment.updateUI();
                Context context = MyApp.appContext;
                Intent volumeIntent = new Intent("didTapVolumeSettings");
                // mixerMode already holds the new value when this broadcast goes out.
                LocalBroadcastManager.getInstance(context).sendBroadcast(volumeIntent);
                return;
            }
            case 1: {
                MixerLowerMenuFragment fragment2 = this.fragment;
                if (MixerLowerMenuFragmentKt.getMixerMode() == MixerMode.fx) {
                    MixerLowerMenuFragmentKt.setMixerMode(MixerMode.tuning);
                    // Passes the mode's name, here "tuning", to the window manager.
                    PRWindowManagerKt.getWindowingManager().updateMixerTab(MixerLowerMenuFragmentKt.getMixerMode().name());
                }
                MixerLowerMenuFragmentKt.setMixerMode(MixerMode.tuning);
                fragment2.updateUI();
                Context context = MyApp.appContext;
                Intent tuningIntent = new Intent("didTapTuningSettings");
                // Receivers listening for didTapTuningSettings already see the mode set to tuning.
                LocalBroadcastManager.getInstance(context).sendBroadcast(tuningIntent);
                return;
            }
            default: {
                MixerLowerMenuFragment fragment3 = this.fragment;
                // Entering fx from any other mode refreshes the layout. Tapping it again while
                // already in fx does not.
                if (MixerLowerMenuFragmentKt.getMixerMode() != MixerMode.fx) {
                    MixerLowerMenuFragmentKt.setMixerMode(MixerMode.fx);
                    // The tab name passed here is "fx".
                    PRWindowManagerKt.getWindowingManager().updateMixerTab(MixerLowerMenuFragmentKt.getMixerMode().name());
                }
                MixerLowerMenuFragmentKt.setMixerMode(MixerMode.fx);
                fragment3.updateUI();
                Context context = MyApp.appContext;
                Intent fxIntent = new Intent("didTapFXSettings");
                LocalBroadcastManager.getInstance(context).sendBroadcast(fxIntent);
                return;
            }
        }
    }

}
