/*
 * Restyles the three mode labels of the mixer's lower menu (volume, tuning and effects) as a
 * runnable task. Variant 0 marks the label that matches the shared mixer mode with the selected
 * color and an underline. Any other variant returns all three labels to the idle color and strips
 * their underlines. Variant 0 only adds style and never clears another label, so the reset variant
 * is what removes an earlier selection. Each label is reached through fragment.binding, which is
 * checked for null at each use, and colors come from MyApp.appContext rather than the fragment.
 */
package app.mixer;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.elnoro.fennetec.databinding.FragmentMixerLowerMenuBinding;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragment;

import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;



public final class MenuTextStyleUpdater implements Runnable {
    /**
     * 0 selects the highlight path; any other value selects the reset path.
     */
    public final int variant;
    /**
     * Fragment whose binding holds the menu labels; the binding is read again at each access, so
     * one that is null at that moment is simply skipped.
     */
    public final MixerLowerMenuFragment fragment;

    public MenuTextStyleUpdater(MixerLowerMenuFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared by all branches to hold the label whose paint flags change; it stays null when
        // the binding is missing.
        TextView textView = null;
        switch (variant) {
            case 0: {
                MixerLowerMenuFragment fragment = this.fragment;
                // Highlight and underline the label of the selected mode
                int ordinal = MixerLowerMenuFragmentKt.getMixerMode().ordinal();
                // Ordinal 0 styles the volume label, 1 the tuning label and 3 the effects label;
                // any other ordinal styles nothing.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // The effects and tuning paths require an attached context, while the
                        // volume path does not check it.
                        if (ordinal == 3 && fragment.getContext() != null) {
                            FragmentMixerLowerMenuBinding fxColorBinding = fragment.binding;
                            if (fxColorBinding != null) {
                                TextView fxLabel = fxColorBinding.effectsButton;
                                if (fxLabel != null) {
                                    fxLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                                }
                            }
                            FragmentMixerLowerMenuBinding fxFlagBinding = fragment.binding;
                            if (fxFlagBinding != null) {
                                textView = fxFlagBinding.effectsButton;
                            }
                            // Stays null if the binding was null, so the underline step is skipped
                            // while the color step is skipped on its own check.
                            if (textView != null) {
                                // Or-ing the flag sets just the underline bit and keeps the other
                                // flags, e.g. anti-alias.
                                textView.setPaintFlags(fxFlagBinding.effectsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            }
                        }
                    } else if (fragment.getContext() != null) {
                        FragmentMixerLowerMenuBinding tuningColorBinding = fragment.binding;
                        if (tuningColorBinding != null) {
                            TextView tuningLabel = tuningColorBinding.tuningButton;
                            if (tuningLabel != null) {
                                tuningLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                            }
                        }
                        FragmentMixerLowerMenuBinding tuningFlagBinding = fragment.binding;
                        if (tuningFlagBinding != null) {
                            textView = tuningFlagBinding.tuningButton;
                        }
                        if (textView != null) {
                            textView.setPaintFlags(tuningFlagBinding.tuningButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                } else {
                    // Volume path: color first, then underline, each through its own read of the
                    // binding.
                    FragmentMixerLowerMenuBinding volumeColorBinding = fragment.binding;
                    if (volumeColorBinding != null) {
                        TextView volumeLabel = volumeColorBinding.volumeButton;
                        if (volumeLabel != null) {
                            volumeLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                    }
                    FragmentMixerLowerMenuBinding volumeFlagBinding = fragment.binding;
                    if (volumeFlagBinding != null) {
                        textView = volumeFlagBinding.volumeButton;
                    }
                    if (textView != null) {
                        textView.setPaintFlags(volumeFlagBinding.volumeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
                return;
            }
            default: {
                MixerLowerMenuFragment fragment2 = this.fragment;
                // Reset every menu label to the idle style and clear only its underline bit
                FragmentMixerLowerMenuBinding volumeColorBinding = fragment2.binding;
                if (volumeColorBinding != null) {
                    TextView idleVolumeLabel = volumeColorBinding.volumeButton;
                    if (idleVolumeLabel != null) {
                        idleVolumeLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }
                FragmentMixerLowerMenuBinding volumeFlagBinding = fragment2.binding;
                TextView volumeLabel;
                if (volumeFlagBinding != null) {
                    volumeLabel = volumeFlagBinding.volumeButton;
                } else {
                    volumeLabel = null;
                }
                if (volumeLabel != null) {
                    // Clearing with & ~flag drops only the underline bit: flags 0x9 (anti-alias
                    // plus underline) become 0x1.
                    volumeLabel.setPaintFlags(volumeLabel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                FragmentMixerLowerMenuBinding tuningColorBinding = fragment2.binding;
                if (tuningColorBinding != null) {
                    TextView idleTuningLabel = tuningColorBinding.tuningButton;
                    if (idleTuningLabel != null) {
                        idleTuningLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }
                FragmentMixerLowerMenuBinding tuningFlagBinding = fragment2.binding;
                TextView tuningLabel;
                if (tuningFlagBinding != null) {
                    tuningLabel = tuningFlagBinding.tuningButton;
                } else {
                    tuningLabel = null;
                }
                if (tuningLabel != null) {
                    // Same bit clear for the tuning label; each color and flag step checks its own
                    // binding read, so a missing label skips only its own steps.
                    tuningLabel.setPaintFlags(tuningLabel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                FragmentMixerLowerMenuBinding fxColorBinding = fragment2.binding;
                if (fxColorBinding != null) {
                    TextView idleFxLabel = fxColorBinding.effectsButton;
                    if (idleFxLabel != null) {
                        idleFxLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }
                FragmentMixerLowerMenuBinding fxFlagBinding = fragment2.binding;
                if (fxFlagBinding != null) {
                    textView = fxFlagBinding.effectsButton;
                }
                if (textView != null) {
                    // textView is only assigned the effects label in this path, so it is null here
                    // when the binding is missing.
                    textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                return;
            }
        }
    }

}
