package app.mixer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.AppContextProvider;

import broadcast.LocalBroadcaster;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragment;

import app.device.MixerMode;

import app.store.LayoutHolder;

/**
 * Handles taps on the lower mixer menu. Variant 0 selects mode 1 and sends "didTapVolumeSettings",
 * variant 1 selects mode 2 and sends "didTapTuningSettings", and any other variant selects mode 4
 * and sends "didTapFXSettings".
 */
public final class MixerMenuClickListener implements View.OnClickListener {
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
                int defaultValue = MixerLowerMenuFragment.DEFAULT_VALUE;
                MixerLowerMenuFragment fragment = this.fragment;
                // The layout is refreshed only when leaving mode 4, so switching between modes 1
                // and 2 keeps the current layout. The mode is assigned before the refresh, so the
                // refresh sees the new value.
                if (MixerMode.mode == 4) {
                    MixerMode.mode = 1;
                    LayoutHolder.current.refresh();
                }
                MixerMode.mode = 1;
                fragment.updateUI();
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                Intent i = new Intent("didTapVolumeSettings");
                // MixerMode.mode already holds the new value when this broadcast goes out.
                LocalBroadcaster.getInstance(context).sendBroadcast(i);
                return;
            }
            case 1: {
                int defaultValue = MixerLowerMenuFragment.DEFAULT_VALUE;
                MixerLowerMenuFragment fragment2 = this.fragment;
                if (MixerMode.mode == 4) {
                    MixerMode.mode = 2;
                    LayoutHolder.current.refresh();
                }
                MixerMode.mode = 2;
                fragment2.updateUI();
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                Intent i2 = new Intent("didTapTuningSettings");
                LocalBroadcaster.getInstance(context).sendBroadcast(i2);
                return;
            }
            default: {
                int defaultValue = MixerLowerMenuFragment.DEFAULT_VALUE;
                MixerLowerMenuFragment fragment3 = this.fragment;
                // Entering mode 4 from any other mode refreshes the layout. Tapping it again while
                // already in mode 4 does not.
                if (MixerMode.mode != 4) {
                    MixerMode.mode = 4;
                    LayoutHolder.current.refresh();
                }
                MixerMode.mode = 4;
                fragment3.updateUI();
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                Intent i3 = new Intent("didTapFXSettings");
                LocalBroadcaster.getInstance(context).sendBroadcast(i3);
                return;
            }
        }
    }

}
