package app.jaltarex;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;

import app.fennetec.audio.JaltaRexHolder;
import app.ui.PreferencesStore;

/**
 * The on/off switch of the setup screens. Variant 1: the drum setup, where position 5 switches the
 * tambourine and position 6 the cowbell. Variant 2: the pads setup, where switching a pad off
 * removes it from the user kit. Only taps count; setChecked from the screen refresh does nothing.
 */
public final class ActivatedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object fragment;
    public final int variant;

    public ActivatedSwitchListener(Object fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!button.isPressed()) {
            return;
        }
        PRJaltaRex kit = JaltaRexHolder.kit;
        if (this.variant == 1) {
            int position = ((PRDrumSetupFragment) this.fragment).soundsAdapter.selectedIndex;
            if (position == 5) {
                kit.blockTambourine = !checked;
                PreferencesStore.setBoolean(kit.jaltarexStyle + "blockTambourine", !checked);
            } else if (position == 6) {
                kit.cowbellActivated = checked;
                PreferencesStore.setBoolean(kit.jaltarexStyle + "cowbellActivated", checked);
            }
            LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didUpdateAccessoriesStatus"));
        } else {
            String padKey = "pad" + (((PRDranoNixFragment) this.fragment).adapter.padIndex + 1);
            if (!checked && kit.styleSettings.get(padKey) != null) {
                kit.styleSettings.remove(padKey);
                // saved and announced as a sound change of the user kit is (PRAdManager "drumSoundSetup")
                PRJsonManagerKt.getJsonManager().saveUserJaltarexJson(kit.jaltarexStyle);
                LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("shouldUpdateJaltarexStyle"));
                LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didTapChangeJaltarexSound"));
            }
        }
    }
}
