package app.fennetec.ui;

import android.widget.SeekBar;

import app.fennetec.audio.JaltaRexHolder;
import app.ui.PreferencesStore;

import com.elnoro.fennetec.Windowing.PRSettingsFragment;
import com.elnoro.fennetec.databinding.FragmentSettingsBinding;

/**
 * The kick sensitivity slider of the settings screen. The slider shows 100 minus the kit's
 * accelerometer threshold (as UiUpdateTask fills it), so moving it right lowers the threshold and
 * a lighter tap fires the kick. The value is kept under "kickSensitivity", which PRJaltaRex reads
 * at start.
 */
public final class KickSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    public final PRSettingsFragment fragment;

    public KickSensitivityListener(PRSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        JaltaRexHolder.kit.kickSensitivity = 100.0f - progress;
        PreferencesStore.setFloat(JaltaRexHolder.kit.kickSensitivity, "kickSensitivity");
        FragmentSettingsBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.kickSensLabel.setText(String.valueOf(100.0f - JaltaRexHolder.kit.kickSensitivity));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
