package app.mixer;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.elnoro.fennetec.databinding.FragmentMixerLowerMenuBinding;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragment;

import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;



/**
 * Styles the three lower-menu labels. Variant 0 highlights the label for the current mode, and any
 * other variant resets all three to the idle style.
 */
public final class MenuTextStyleUpdater implements Runnable {
    public final int variant;
    public final MixerLowerMenuFragment fragment;

    public MenuTextStyleUpdater(MixerLowerMenuFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared by all branches. It stays null when the binding is null, which skips the
        // underline step.
        TextView textView = null;
        switch (variant) {
            case 0: {
                MixerLowerMenuFragment fragment = this.fragment;
                // Highlight and underline the label of the selected mode
                int ordinal = MixerLowerMenuFragmentKt.getMixerMode().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // The tuning and FX labels are styled only while the fragment has a
                        // context.
                        if (ordinal == 3 && fragment.getContext() != null) {
                            FragmentMixerLowerMenuBinding f = fragment.binding;
                            if (f != null) {
                                TextView fxLabel = f.effectsButton;
                                if (fxLabel != null) {
                                    fxLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                                }
                            }
                            FragmentMixerLowerMenuBinding f2 = fragment.binding;
                            if (f2 != null) {
                                textView = f2.effectsButton;
                            }
                            if (textView != null) {
                                // Or-ing the flag sets just the underline bit and keeps the other
                                // flags, e.g. anti-alias.
                                textView.setPaintFlags(f2.effectsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            }
                        }
                    } else if (fragment.getContext() != null) {
                        FragmentMixerLowerMenuBinding f3 = fragment.binding;
                        if (f3 != null) {
                            TextView tuningLabel = f3.tuningButton;
                            if (tuningLabel != null) {
                                tuningLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                            }
                        }
                        FragmentMixerLowerMenuBinding f4 = fragment.binding;
                        if (f4 != null) {
                            textView = f4.tuningButton;
                        }
                        if (textView != null) {
                            textView.setPaintFlags(f4.tuningButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                } else {
                    FragmentMixerLowerMenuBinding f5 = fragment.binding;
                    if (f5 != null) {
                        TextView volumeLabel = f5.volumeButton;
                        if (volumeLabel != null) {
                            volumeLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                    }
                    FragmentMixerLowerMenuBinding f6 = fragment.binding;
                    if (f6 != null) {
                        textView = f6.volumeButton;
                    }
                    if (textView != null) {
                        textView.setPaintFlags(f6.volumeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
                return;
            }
            default: {
                MixerLowerMenuFragment fragment2 = this.fragment;
                // Reset every menu label to the idle style and clear only its underline bit
                FragmentMixerLowerMenuBinding f7 = fragment2.binding;
                if (f7 != null) {
                    TextView textView4 = f7.volumeButton;
                    if (textView4 != null) {
                        textView4.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }
                FragmentMixerLowerMenuBinding f8 = fragment2.binding;
                TextView volumeLabel;
                if (f8 != null) {
                    volumeLabel = f8.volumeButton;
                } else {
                    volumeLabel = null;
                }
                if (volumeLabel != null) {
                    volumeLabel.setPaintFlags(volumeLabel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                FragmentMixerLowerMenuBinding f9 = fragment2.binding;
                if (f9 != null) {
                    TextView textView5 = f9.tuningButton;
                    if (textView5 != null) {
                        textView5.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }
                FragmentMixerLowerMenuBinding f10 = fragment2.binding;
                TextView tuningLabel;
                if (f10 != null) {
                    tuningLabel = f10.tuningButton;
                } else {
                    tuningLabel = null;
                }
                if (tuningLabel != null) {
                    tuningLabel.setPaintFlags(tuningLabel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                FragmentMixerLowerMenuBinding f11 = fragment2.binding;
                if (f11 != null) {
                    TextView textView6 = f11.effectsButton;
                    if (textView6 != null) {
                        textView6.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }
                FragmentMixerLowerMenuBinding f12 = fragment2.binding;
                if (f12 != null) {
                    textView = f12.effectsButton;
                }
                if (textView != null) {
                    textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                return;
            }
        }
    }

}
