/*
 * Handles the toggles on the main settings screen by writing boolean preferences and then showing
 * a restart dialog. The variant picks the setting: 0 the forced Vulkan flag, 1 the hybrid 3D pair,
 * 2 the AAudio block pair, 3 low latency, and any other value the full 3D block setting. That last
 * one also enables or disables the Vulkan and hybrid switches. Each branch acts only when the
 * button is pressed, and then logs and calls the static showRestartDialog.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.ui.PreferencesStore;

import com.elnoro.fennetec.Windowing.PRSettingsFragment;


import com.elnoro.fennetec.databinding.FragmentSettingsBinding;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final PRSettingsFragment fragment;

    public SettingsToggleListener(PRSettingsFragment prsettingsFragment, int i) {
        this.variant = i;
        this.fragment = prsettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.variant;
        PRSettingsFragment prsettingsFragment = this.fragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(prsettingsFragment, "this$0");
                // isPressed is true only while the user is touching the button, so programmatic
                // setChecked calls, like the one in the default branch, fall through without
                // writing anything or showing the dialog.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        // Variant 0 writes a single key, so unchecking stores false rather than
                        // removing the setting.
                        PreferencesStore.setBoolean("forceVulkanV2", Boolean.TRUE);
                    } else {
                        PreferencesStore.setBoolean("forceVulkanV2", Boolean.FALSE);
                    }
                    Log.d("pwd DK", "pwd message forceHybryd3D");
                    PRSettingsFragment.showRestartDialog();
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(prsettingsFragment, "this$0");
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        PreferencesStore.setBoolean("forceHybryd3D", Boolean.TRUE);
                        // Both keys are always written as opposites, so after a user toggle
                        // exactly one of forceHybryd3D and forceNoHybryd3D is true.
                        PreferencesStore.setBoolean("forceNoHybryd3D", Boolean.FALSE);
                    } else {
                        PreferencesStore.setBoolean("forceHybryd3D", Boolean.FALSE);
                        PreferencesStore.setBoolean("forceNoHybryd3D", Boolean.TRUE);
                    }
                    Log.d("pwd DK", "pwd message forceHybryd3D");
                    PRSettingsFragment.showRestartDialog();
                    return;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(prsettingsFragment, "this$0");
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        PreferencesStore.setBoolean("blockAAudio", Boolean.TRUE);
                        // As with the hybrid pair, blockAAudio and noBlockAAudio are kept
                        // opposite.
                        PreferencesStore.setBoolean("noBlockAAudio", Boolean.FALSE);
                    } else {
                        PreferencesStore.setBoolean("blockAAudio", Boolean.FALSE);
                        PreferencesStore.setBoolean("noBlockAAudio", Boolean.TRUE);
                    }
                    Log.d("pwd DK", "pwd message forceOpenSLSwitch");
                    PRSettingsFragment.showRestartDialog();
                    return;
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(prsettingsFragment, "this$0");
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        PreferencesStore.setBoolean("forceLowLatency", Boolean.TRUE);
                    } else {
                        PreferencesStore.setBoolean("forceLowLatency", Boolean.FALSE);
                    }
                    Log.d("pwd DK", "pwd message forceLowestLatencySwitch");
                    PRSettingsFragment.showRestartDialog();
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(prsettingsFragment, "this$0");
                View hybridSwitch = null;
                if (compoundButton.isPressed()) {
                    // The sense is inverted, because checking the switch clears forceBlock. When
                    // checked, forceBlock becomes false, forceNoBlock true, appStarts 0 and
                    // forceVulkanV2 false, both dependent switches are enabled and the Vulkan
                    // switch is unchecked.
                    if (isChecked) {
                        PreferencesStore.setBoolean("forceBlock", Boolean.FALSE);
                        PreferencesStore.setBoolean("forceNoBlock", Boolean.TRUE);
                        // appStarts is reset to zero only on this path, and unchecking leaves the
                        // count alone.
                        PreferencesStore.putInt("appStarts", 0);
                        // Each view access reads the binding again and skips when it is null, so
                        // the preferences are still written when the view is gone.
                        FragmentSettingsBinding binding = prsettingsFragment.binding;
                        View vulkanSwitch = binding != null ? binding.isVulkanSwitch : null;
                        if (vulkanSwitch != null) {
                            vulkanSwitch.setEnabled(true);
                        }
                        FragmentSettingsBinding binding2 = prsettingsFragment.binding;
                        View enabledHybridSwitch = binding2 != null ? binding2.isHybryd3DSwitch : null;
                        if (enabledHybridSwitch != null) {
                            enabledHybridSwitch.setEnabled(true);
                        }
                        // forceVulkanV2 is cleared on both paths, so changing this setting either
                        // way also drops any forced Vulkan choice made through variant 0.
                        PreferencesStore.setBoolean("forceVulkanV2", Boolean.FALSE);
                        FragmentSettingsBinding binding3 = prsettingsFragment.binding;
                        Switch full3DSwitch = binding3 != null ? binding3.isVulkanSwitch : null;
                        if (full3DSwitch != null) {
                            full3DSwitch.setChecked(false);
                        }
                    } else {
                        // When unchecked, the block pair flips the other way and both dependent
                        // switches are disabled, while their checked state stays as it was.
                        PreferencesStore.setBoolean("forceBlock", Boolean.TRUE);
                        PreferencesStore.setBoolean("forceNoBlock", Boolean.FALSE);
                        PreferencesStore.setBoolean("forceVulkanV2", Boolean.FALSE);
                        FragmentSettingsBinding binding = prsettingsFragment.binding;
                        View vulkanSwitch = binding != null ? binding.isVulkanSwitch : null;
                        if (vulkanSwitch != null) {
                            vulkanSwitch.setEnabled(false);
                        }
                        FragmentSettingsBinding binding2 = prsettingsFragment.binding;
                        if (binding2 != null) {
                            hybridSwitch = binding2.isHybryd3DSwitch;
                        }
                        if (hybridSwitch != null) {
                            hybridSwitch.setEnabled(false);
                        }
                    }
                    Log.d("pwd DK", "pwd message full3DSimulationSwitch");
                    PRSettingsFragment.showRestartDialog();
                    return;
                }
                return;
            }
        }
    }
}
