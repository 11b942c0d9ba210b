/*
 * Changes the drum-config top bar's tab views according to the mode given at construction. Mode 0
 * resets the three tabs to the idle colour without underline, and mode 2 colours and underlines
 * the one tab that fragment.state selects. Mode 1 hides the tabs, the cymbals button and both pro
 * labels, and any other mode shows the cymbals button and tabs again and then calls
 * updateProBadge. Mode 2 changes only the selected tab, so running mode 0 first leaves exactly one
 * tab highlighted. Every view step re-reads fragment.binding and is skipped when it is null.
 */
package app.ui.topbar;

import com.elnoro.fennetec.MyApp;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.TopBarViews.DrumConfigTopBarFragment;

import com.elnoro.fennetec.databinding.FragmentDrumConfigTopBarBinding;

/**
 * TopBarReceiver posts instances with modes 1 and 3 on the main thread.
 */
public final class TopBarUpdateTask implements Runnable {

    /**
     * Modes 0, 1 and 2 pick their own cases; every other value, such as the 3 used by
     * TopBarReceiver, runs the default case.
     */
    public final int mode;
    public final DrumConfigTopBarFragment fragment;

    public TopBarUpdateTask(DrumConfigTopBarFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Shared by the cases; each case assigns it from the binding just before its null check,
        // so it stays null when the binding is null.
        TextView view = null;
        switch (this.mode) {
            case 0: {
                // Reset every tab to the idle colour without underline
                FragmentDrumConfigTopBarBinding binding = fragment.binding;
                if (binding != null) {
                    TextView firstTab = binding.drumSetsButton;
                    if (firstTab != null) {
                        // Context.getColor resolves the colour resource with the application
                        // context's theme and needs API level 23 or later.
                        firstTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }

                FragmentDrumConfigTopBarBinding binding1 = fragment.binding;
                TextView firstTabView;
                if (binding1 != null) {
                    firstTabView = binding1.drumSetsButton;
                } else {
                    firstTabView = null;
                }

                if (firstTabView != null) {
                    // Clears only the underline paint flag. This leaves the underline
                    // bit clear for mode 2 to add.
                    firstTabView.setPaintFlags(firstTabView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }

                FragmentDrumConfigTopBarBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    TextView secondTab = binding2.newDrumSetsButton;
                    if (secondTab != null) {
                        secondTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }

                FragmentDrumConfigTopBarBinding binding3 = fragment.binding;
                TextView secondTabView;
                if (binding3 != null) {
                    secondTabView = binding3.newDrumSetsButton;
                } else {
                    secondTabView = null;
                }

                if (secondTabView != null) {
                    // Masking with the complement clears the underline bit whether or not it was
                    // set and keeps every other flag, so ANTI_ALIAS plus UNDERLINE becomes
                    // ANTI_ALIAS.
                    secondTabView.setPaintFlags(secondTabView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }

                FragmentDrumConfigTopBarBinding binding4 = fragment.binding;
                if (binding4 != null) {
                    TextView thirdTab = binding4.padsButton;
                    if (thirdTab != null) {
                        thirdTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                    }
                }

                FragmentDrumConfigTopBarBinding binding5 = fragment.binding;
                if (binding5 != null) {
                    view = binding5.padsButton;
                }

                if (view != null) {
                    view.setPaintFlags(view.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                return;
            }
            // Mode 1 hides views with GONE, so they give up their layout space. The default case
            // makes the cymbals button and the tabs visible again, but not the two pro labels.
            case 1: {
                FragmentDrumConfigTopBarBinding binding = fragment.binding;
                View titleLabel;
                if (binding != null) {
                    titleLabel = binding.cymbalsButton;
                } else {
                    titleLabel = null;
                }

                if (titleLabel != null) {
                    titleLabel.setVisibility(View.GONE);
                }

                FragmentDrumConfigTopBarBinding binding1 = fragment.binding;
                View firstTab;
                if (binding1 != null) {
                    firstTab = binding1.drumSetsButton;
                } else {
                    firstTab = null;
                }

                if (firstTab != null) {
                    firstTab.setVisibility(View.GONE);
                }

                FragmentDrumConfigTopBarBinding binding2 = fragment.binding;
                View secondTab;
                if (binding2 != null) {
                    secondTab = binding2.newDrumSetsButton;
                } else {
                    secondTab = null;
                }

                if (secondTab != null) {
                    secondTab.setVisibility(View.GONE);
                }

                FragmentDrumConfigTopBarBinding binding3 = fragment.binding;
                View thirdTab;
                if (binding3 != null) {
                    thirdTab = binding3.padsButton;
                } else {
                    thirdTab = null;
                }

                if (thirdTab != null) {
                    thirdTab.setVisibility(View.GONE);
                }

                FragmentDrumConfigTopBarBinding binding4 = fragment.binding;
                View divider;
                if (binding4 != null) {
                    divider = binding4.fenneTecProLabel1;
                } else {
                    divider = null;
                }

                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }

                FragmentDrumConfigTopBarBinding binding5 = fragment.binding;
                if (binding5 != null) {
                    view = binding5.fenneTecProLabel2;
                }

                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                // Highlight and underline the tab of the current state
                int index = fragment.state - 1;
                // State 1 gives index 0 and the drum sets tab, state 2 the new drum sets tab, and
                // state 3 the pads tab; any other state, including 0, changes nothing.
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            FragmentDrumConfigTopBarBinding binding = fragment.binding;
                            if (binding != null) {
                                TextView thirdTab = binding.padsButton;
                                if (thirdTab != null) {
                                    thirdTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                                }
                            }

                            FragmentDrumConfigTopBarBinding binding1 = fragment.binding;
                            if (binding1 != null) {
                                view = binding1.padsButton;
                            }

                            if (view != null) {
                                // Adding the underline flag turns it on. This
                                // matches setting the bit only while it is clear, as it is after
                                // mode 0.
                                view.setPaintFlags(binding1.padsButton.getPaintFlags() + Paint.UNDERLINE_TEXT_FLAG);
                            }
                        }
                    } else {
                        FragmentDrumConfigTopBarBinding binding = fragment.binding;
                        if (binding != null) {
                            TextView secondTab = binding.newDrumSetsButton;
                            if (secondTab != null) {
                                secondTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                            }
                        }

                        FragmentDrumConfigTopBarBinding binding1 = fragment.binding;
                        if (binding1 != null) {
                            view = binding1.newDrumSetsButton;
                        }

                        if (view != null) {
                            // view is non-null only after binding1 was non-null, so reading
                            // binding1.newDrumSetsButton here cannot dereference a null binding;
                            // the same holds in the other two branches.
                            view.setPaintFlags(binding1.newDrumSetsButton.getPaintFlags() + Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                } else {
                    FragmentDrumConfigTopBarBinding binding = fragment.binding;
                    if (binding != null) {
                        TextView firstTab = binding.drumSetsButton;
                        if (firstTab != null) {
                            firstTab.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                    }

                    FragmentDrumConfigTopBarBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        view = binding1.drumSetsButton;
                    }

                    if (view != null) {
                        view.setPaintFlags(binding1.drumSetsButton.getPaintFlags() + Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
                return;
            }
            default: {
                // The pro labels hidden by mode 1 are not set visible here; updateProBadge is
                // called after the cymbals button and the tabs are shown.
                FragmentDrumConfigTopBarBinding binding = fragment.binding;
                View titleLabel;
                if (binding != null) {
                    titleLabel = binding.cymbalsButton;
                } else {
                    titleLabel = null;
                }

                if (titleLabel != null) {
                    titleLabel.setVisibility(View.VISIBLE);
                }

                FragmentDrumConfigTopBarBinding binding1 = fragment.binding;
                View firstTab;
                if (binding1 != null) {
                    firstTab = binding1.drumSetsButton;
                } else {
                    firstTab = null;
                }

                if (firstTab != null) {
                    firstTab.setVisibility(View.VISIBLE);
                }

                FragmentDrumConfigTopBarBinding binding2 = fragment.binding;
                View secondTab;
                if (binding2 != null) {
                    secondTab = binding2.newDrumSetsButton;
                } else {
                    secondTab = null;
                }

                if (secondTab != null) {
                    secondTab.setVisibility(View.VISIBLE);
                }

                FragmentDrumConfigTopBarBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    view = binding3.padsButton;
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
