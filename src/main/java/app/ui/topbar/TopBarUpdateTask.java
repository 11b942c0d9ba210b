package app.ui.topbar;

import com.elnoro.fennetec.MyApp;
import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.TopBarViews.DrumConfigTopBarFragment;

import app.common.MixerBinding;
import app.style.TextStyling;
import app.util.IntEnumUtils;

/**
 * Runs one top-bar view update chosen by mode. Mode 0 resets the tabs, mode 1 hides the bar's
 * views, and mode 2 highlights the selected tab. Any other value shows the views again and
 * refreshes the PRO badge. Every view comes from fragment.binding and is null-checked, so a
 * missing binding or view skips only that step.
 */
public final class TopBarUpdateTask implements Runnable {

    public final int mode;
    public final DrumConfigTopBarFragment fragment;

    public TopBarUpdateTask(DrumConfigTopBarFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Shared slot for the last view touched in each case. A case assigns it at most once and
        // then returns, so no value carries across cases.
        TextView view = null;
        switch (this.mode) {
            case 0: {
                // Reset every tab to the idle colour without underline
                MixerBinding binding = fragment.binding;
                if (binding != null) {
                    TextView firstTab = (TextView) binding.firstTab;
                    if (firstTab != null) {
                        firstTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }

                MixerBinding binding1 = fragment.binding;
                TextView firstTabView;
                if (binding1 != null) {
                    firstTabView = (TextView) binding1.firstTab;
                } else {
                    firstTabView = null;
                }

                if (firstTabView != null) {
                    // Zero clears every paint flag, underline included. This leaves the underline
                    // bit clear for mode 2 to add.
                    firstTabView.setPaintFlags(0);
                }

                MixerBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    TextView secondTab = (TextView) binding2.secondTab;
                    if (secondTab != null) {
                        secondTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }

                MixerBinding binding3 = fragment.binding;
                TextView secondTabView;
                if (binding3 != null) {
                    secondTabView = (TextView) binding3.secondTab;
                } else {
                    secondTabView = null;
                }

                if (secondTabView != null) {
                    secondTabView.setPaintFlags(0);
                }

                MixerBinding binding4 = fragment.binding;
                if (binding4 != null) {
                    TextView thirdTab = (TextView) binding4.thirdTab;
                    if (thirdTab != null) {
                        thirdTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }

                MixerBinding binding5 = fragment.binding;
                if (binding5 != null) {
                    view = (TextView) binding5.thirdTab;
                }

                if (view != null) {
                    view.setPaintFlags(0);
                }
                return;
            }
            // GONE removes these views from layout, not just from sight. The default case restores
            // the title and the tabs but not the divider or subtitle.
            case 1: {
                MixerBinding binding = fragment.binding;
                View titleLabel;
                if (binding != null) {
                    titleLabel = (TextView) binding.titleLabel;
                } else {
                    titleLabel = null;
                }

                if (titleLabel != null) {
                    titleLabel.setVisibility(View.GONE);
                }

                MixerBinding binding1 = fragment.binding;
                View firstTab;
                if (binding1 != null) {
                    firstTab = (TextView) binding1.firstTab;
                } else {
                    firstTab = null;
                }

                if (firstTab != null) {
                    firstTab.setVisibility(View.GONE);
                }

                MixerBinding binding2 = fragment.binding;
                View secondTab;
                if (binding2 != null) {
                    secondTab = (TextView) binding2.secondTab;
                } else {
                    secondTab = null;
                }

                if (secondTab != null) {
                    secondTab.setVisibility(View.GONE);
                }

                MixerBinding binding3 = fragment.binding;
                View thirdTab;
                if (binding3 != null) {
                    thirdTab = (TextView) binding3.thirdTab;
                } else {
                    thirdTab = null;
                }

                if (thirdTab != null) {
                    thirdTab.setVisibility(View.GONE);
                }

                MixerBinding binding4 = fragment.binding;
                View divider;
                if (binding4 != null) {
                    divider = (TextView) binding4.divider;
                } else {
                    divider = null;
                }

                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }

                MixerBinding binding5 = fragment.binding;
                if (binding5 != null) {
                    view = (TextView) binding5.subtitle;
                }

                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                // Highlight and underline the tab of the current state
                int index = IntEnumUtils.getIndex(fragment.state);
                // Index 0, 1 and 2 select the first, second and third tab. Any other index changes
                // no tab.
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            MixerBinding binding = fragment.binding;
                            if (binding != null) {
                                TextView thirdTab = (TextView) binding.thirdTab;
                                if (thirdTab != null) {
                                    thirdTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                                }
                            }

                            MixerBinding binding1 = fragment.binding;
                            if (binding1 != null) {
                                view = (TextView) binding1.thirdTab;
                            }

                            if (view != null) {
                                // Adding 8 (Paint.UNDERLINE_TEXT_FLAG) turns on underline. This
                                // matches setting the bit only while it is clear, as it is after
                                // mode 0.
                                view.setPaintFlags(((TextView) binding1.thirdTab).getPaintFlags() + 8);
                            }
                        }
                    } else {
                        MixerBinding binding = fragment.binding;
                        if (binding != null) {
                            TextView secondTab = (TextView) binding.secondTab;
                            if (secondTab != null) {
                                secondTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                            }
                        }

                        MixerBinding binding1 = fragment.binding;
                        if (binding1 != null) {
                            view = (TextView) binding1.secondTab;
                        }

                        if (view != null) {
                            view.setPaintFlags(((TextView) binding1.secondTab).getPaintFlags() + 8);
                        }
                    }
                } else {
                    MixerBinding binding = fragment.binding;
                    if (binding != null) {
                        TextView firstTab = (TextView) binding.firstTab;
                        if (firstTab != null) {
                            firstTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                    }

                    MixerBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        view = (TextView) binding1.firstTab;
                    }

                    if (view != null) {
                        view.setPaintFlags(((TextView) binding1.firstTab).getPaintFlags() + 8);
                    }
                }
                return;
            }
            // Reached for every mode other than 0, 1 and 2; the receiver posts mode 3. It reshows
            // the title and tabs, then refreshes the PRO badge.
            default: {
                MixerBinding binding = fragment.binding;
                View titleLabel;
                if (binding != null) {
                    titleLabel = (TextView) binding.titleLabel;
                } else {
                    titleLabel = null;
                }

                if (titleLabel != null) {
                    titleLabel.setVisibility(View.VISIBLE);
                }

                MixerBinding binding1 = fragment.binding;
                View firstTab;
                if (binding1 != null) {
                    firstTab = (TextView) binding1.firstTab;
                } else {
                    firstTab = null;
                }

                if (firstTab != null) {
                    firstTab.setVisibility(View.VISIBLE);
                }

                MixerBinding binding2 = fragment.binding;
                View secondTab;
                if (binding2 != null) {
                    secondTab = (TextView) binding2.secondTab;
                } else {
                    secondTab = null;
                }

                if (secondTab != null) {
                    secondTab.setVisibility(View.VISIBLE);
                }

                MixerBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    view = (TextView) binding3.thirdTab;
                }

                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                fragment.updateProBadge();
                return;
            }
        }
    }
}
