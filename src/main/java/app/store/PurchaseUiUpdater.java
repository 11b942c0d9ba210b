/*
 * Main-thread UI updates for the store screen of a PRStoreSubFragment, chosen by caseId. Case 0
 * redraws prices, plan cards and check marks from BillingHolder.billingManager state. Cases 1 to 3
 * drive a countdown label from AdManagerHolder.adManager.adDelaySeconds, and the last case shows
 * the yearly check mark and cancels slowTimer. StoreTimerTask posts cases 3 and 4 through the main
 * looper, so a timer thread never changes views itself. Every view is reached through
 * fragment.binding, which may be null, so each step is skipped silently when the binding or one of
 * its views is missing.
 */
package app.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.PRStoreSubFragment;

import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;
import runtime.Intrinsics;
import store.StoreBinding;
import ui.ImageUtils;

public final class PurchaseUiUpdater implements Runnable {
    /**
     * Values 0 to 3 pick their own branch; any other value runs the default branch.
     */
    public final int caseId;
    /**
     * Owner of the binding and of the two timers cancelled here.
     */
    public final PRStoreSubFragment fragment;

    public PurchaseUiUpdater(PRStoreSubFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        // These start as null and are assigned only when the binding exists, so the later null
        // checks also act as binding checks.
        TextView countdownView = null;
        ImageView checkView = null;
        View targetView = null;
        PRStoreSubFragment fragment = this.fragment;
        switch (caseId) {
            // Full redraw that rereads all billing state each time, so it can run again after any
            // billing change.
            case 0:
                {
                    // Refresh prices and plan selection of the store screen
                    int initialValue = PRStoreSubFragment.initialValue;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The first steps reset everything the later steps may change, so a rerun
                    // never keeps a highlight or price from an earlier state.
                    StoreBinding binding = fragment.binding;
                    TextView titleText;
                    if (binding != null) {
                        titleText = binding.titleText;
                    } else {
                        titleText = null;
                    }
                    if (titleText != null) {
                        Context context = MyApp.appContext;
                        // The title reads Continue unless the restore branch below replaces it.
                        ImageUtils.setTextFromResource(R.string.Continue, titleText);
                    }
                    StoreBinding binding1 = fragment.binding;
                    TextView yearlyPrice;
                    if (binding1 != null) {
                        yearlyPrice = binding1.yearlyPrice;
                    } else {
                        yearlyPrice = null;
                    }
                    if (yearlyPrice != null) {
                        // Prices are blanked first, so a price whose details are not yet stored
                        // shows nothing rather than an old value.
                        yearlyPrice.setText("");
                    }
                    StoreBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        View yearlyCardBackground = binding3.yearlyCardBackground;
                        if (yearlyCardBackground != null) {
                            // Both cards start unselected with light gray text; outside a restore
                            // one of them is always re-selected below, during a restore only the
                            // one matching pendingSku.
                            yearlyCardBackground.setBackgroundResource(R.drawable.rounded_background_store_unselected);
                        }
                    }
                    StoreBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        TextView yearlyCardText = binding4.yearlyCardText;
                        if (yearlyCardText != null) {
                            Context context = MyApp.appContext;
                            ImageUtils.setTextColorFromResource(R.color.lightGray, yearlyCardText);
                        }
                    }
                    StoreBinding binding5 = fragment.binding;
                    TextView monthlyPrice1;
                    if (binding5 != null) {
                        monthlyPrice1 = binding5.monthlyPrice;
                    } else {
                        monthlyPrice1 = null;
                    }
                    if (monthlyPrice1 != null) {
                        monthlyPrice1.setText("");
                    }
                    StoreBinding binding6 = fragment.binding;
                    if (binding6 != null) {
                        View monthlyCardBackground = binding6.monthlyCardBackground;
                        if (monthlyCardBackground != null) {
                            monthlyCardBackground.setBackgroundResource(R.drawable.rounded_background_store_unselected);
                        }
                    }
                    StoreBinding binding7 = fragment.binding;
                    if (binding7 != null) {
                        TextView monthlyCardText = binding7.monthlyCardText;
                        if (monthlyCardText != null) {
                            Context context = MyApp.appContext;
                            ImageUtils.setTextColorFromResource(R.color.lightGray, monthlyCardText);
                        }
                    }
                    // Billing state is read once here and drives the rest of this case.
                    BillingManager billing = BillingHolder.billingManager;
                    // A price is filled in only when its SkuDetails has been stored; otherwise the
                    // label stays blank from the reset above.
                    SkuDetails pendingMonthlyDetails = billing.pendingMonthlyDetails;
                    if (pendingMonthlyDetails != null) {
                        StoreBinding binding8 = fragment.binding;
                        TextView monthlyPrice2;
                        if (binding8 != null) {
                            monthlyPrice2 = binding8.monthlyPrice;
                        } else {
                            monthlyPrice2 = null;
                        }
                        if (monthlyPrice2 != null) {
                            // The label shows the "price" string taken from the stored details
                            // unchanged.
                            monthlyPrice2.setText(pendingMonthlyDetails.b.optString("price"));
                        }
                    }
                    SkuDetails pendingYearlyDetails = billing.pendingYearlyDetails;
                    // The same rule holds for the yearly price: it stays blank while
                    // pendingYearlyDetails is null.
                    if (pendingYearlyDetails != null) {
                        StoreBinding binding8 = fragment.binding;
                        TextView yearlyPrice1;
                        if (binding8 != null) {
                            yearlyPrice1 = binding8.yearlyPrice;
                        } else {
                            yearlyPrice1 = null;
                        }
                        if (yearlyPrice1 != null) {
                            yearlyPrice1.setText(pendingYearlyDetails.b.optString("price"));
                        }
                    }
                    // During a restore the screen turns into a thank-you state: the title text,
                    // colour and background change, and the prices are blanked again even if they
                    // were just filled in.
                    if (billing.restoreInProgress) {
                        StoreBinding binding8 = fragment.binding;
                        TextView monthlyCardText;
                        if (binding8 != null) {
                            monthlyCardText = binding8.monthlyCardText;
                        } else {
                            monthlyCardText = null;
                        }
                        if (monthlyCardText != null) {
                            // Only the monthly card's text is cleared; the yearly card text stays.
                            monthlyCardText.setText("");
                        }
                        StoreBinding binding9 = fragment.binding;
                        if (binding9 != null) {
                            TextView titleText1 = binding9.titleText;
                            if (titleText1 != null) {
                                Context context = MyApp.appContext;
                                ImageUtils.setTextFromResource(R.string.subscribed_thank_you, titleText1);
                            }
                        }
                        StoreBinding binding10 = fragment.binding;
                        if (binding10 != null) {
                            TextView titleText2 = binding10.titleText;
                            if (titleText2 != null) {
                                Context context = MyApp.appContext;
                                ImageUtils.setTextColorFromResource(R.color.topMenuSelectedText, titleText2);
                            }
                        }
                        StoreBinding binding11 = fragment.binding;
                        if (binding11 != null) {
                            View titleText2 = binding11.titleText;
                            if (titleText2 != null) {
                                titleText2.setBackgroundResource(R.drawable.rounded_background_store_unselected);
                            }
                        }
                        StoreBinding binding12 = fragment.binding;
                        TextView yearlyPrice2;
                        if (binding12 != null) {
                            yearlyPrice2 = binding12.yearlyPrice;
                        } else {
                            yearlyPrice2 = null;
                        }
                        if (yearlyPrice2 != null) {
                            yearlyPrice2.setText("");
                        }
                        StoreBinding binding13 = fragment.binding;
                        TextView monthlyPrice3;
                        if (binding13 != null) {
                            monthlyPrice3 = binding13.monthlyPrice;
                        } else {
                            monthlyPrice3 = null;
                        }
                        if (monthlyPrice3 != null) {
                            monthlyPrice3.setText("");
                        }
                        // The card matching pendingSku is highlighted; if it equals neither
                        // yearlySku nor monthlySku, both cards stay unselected.
                        if (Intrinsics.areEqual(billing.pendingSku, billing.yearlySku)) {
                            StoreBinding binding14 = fragment.binding;
                            if (binding14 != null) {
                                View yearlyCardBackground = binding14.yearlyCardBackground;
                                if (yearlyCardBackground != null) {
                                    yearlyCardBackground.setBackgroundResource(R.drawable.rounded_background_store_selected);
                                }
                            }
                            StoreBinding binding15 = fragment.binding;
                            if (binding15 != null) {
                                TextView yearlyCardText = binding15.yearlyCardText;
                                if (yearlyCardText != null) {
                                    Context context = MyApp.appContext;
                                    ImageUtils.setTextColorFromResource(R.color.appleBlueWater, yearlyCardText);
                                }
                            }
                        } else if (Intrinsics.areEqual(billing.pendingSku, billing.monthlySku)) {
                            StoreBinding binding14 = fragment.binding;
                            if (binding14 != null) {
                                View monthlyCardBackground1 = binding14.monthlyCardBackground;
                                if (monthlyCardBackground1 != null) {
                                    monthlyCardBackground1.setBackgroundResource(R.drawable.rounded_background_store_selected);
                                }
                            }
                            StoreBinding binding15 = fragment.binding;
                            if (binding15 != null) {
                                TextView monthlyCardText1 = binding15.monthlyCardText;
                                if (monthlyCardText1 != null) {
                                    Context context = MyApp.appContext;
                                    ImageUtils.setTextColorFromResource(R.color.appleBlueWater, monthlyCardText1);
                                }
                            }
                        }
                        StoreBinding binding13b = fragment.binding;
                        ImageView monthlyCheck1;
                        if (binding13b != null) {
                            monthlyCheck1 = binding13b.monthlyCheck;
                        } else {
                            monthlyCheck1 = null;
                        }
                        if (monthlyCheck1 != null) {
                            // 4 and 0 are View.INVISIBLE and View.VISIBLE; an invisible check
                            // still keeps its space in the layout.
                            monthlyCheck1.setVisibility(4);
                        }
                        StoreBinding binding14b = fragment.binding;
                        ImageView yearlyCheck1;
                        if (binding14b != null) {
                            yearlyCheck1 = binding14b.yearlyCheck;
                        } else {
                            yearlyCheck1 = null;
                        }
                        if (yearlyCheck1 != null) {
                            yearlyCheck1.setVisibility(0);
                        }
                        StoreBinding binding15b = fragment.binding;
                        if (binding15b != null) {
                            targetView = binding15b.proCheck;
                        }
                        if (targetView != null) {
                            // The pro check is hidden in the restore state, the reverse of the
                            // non-restore state below.
                            targetView.setVisibility(4);
                        }
                    } else {
                        // Outside a restore the user's choice decides the highlight: "yearly"
                        // selects the yearly card and any other value selects the monthly card.
                        if (Intrinsics.areEqual(fragment.selectedPlan, "yearly")) {
                            StoreBinding binding8 = fragment.binding;
                            if (binding8 != null) {
                                View yearlyCardBackground = binding8.yearlyCardBackground;
                                if (yearlyCardBackground != null) {
                                    yearlyCardBackground.setBackgroundResource(R.drawable.rounded_background_store_selected);
                                }
                            }
                            StoreBinding binding9 = fragment.binding;
                            if (binding9 != null) {
                                TextView yearlyCardText = binding9.yearlyCardText;
                                if (yearlyCardText != null) {
                                    Context context = MyApp.appContext;
                                    ImageUtils.setTextColorFromResource(R.color.appleBlueWater, yearlyCardText);
                                }
                            }
                        } else {
                            StoreBinding binding8 = fragment.binding;
                            if (binding8 != null) {
                                View monthlyCardBackground1 = binding8.monthlyCardBackground;
                                if (monthlyCardBackground1 != null) {
                                    monthlyCardBackground1.setBackgroundResource(R.drawable.rounded_background_store_selected);
                                }
                            }
                            StoreBinding binding9 = fragment.binding;
                            if (binding9 != null) {
                                TextView monthlyCardText = binding9.monthlyCardText;
                                if (monthlyCardText != null) {
                                    Context context = MyApp.appContext;
                                    ImageUtils.setTextColorFromResource(R.color.appleBlueWater, monthlyCardText);
                                }
                            }
                        }
                        // Outside a restore the monthly and pro checks are shown and the yearly
                        // check hidden, whatever plan is selected.
                        StoreBinding binding8b = fragment.binding;
                        ImageView monthlyCheck1;
                        if (binding8b != null) {
                            monthlyCheck1 = binding8b.monthlyCheck;
                        } else {
                            monthlyCheck1 = null;
                        }
                        if (monthlyCheck1 != null) {
                            monthlyCheck1.setVisibility(0);
                        }
                        StoreBinding binding9b = fragment.binding;
                        ImageView yearlyCheck1;
                        if (binding9b != null) {
                            yearlyCheck1 = binding9b.yearlyCheck;
                        } else {
                            yearlyCheck1 = null;
                        }
                        if (yearlyCheck1 != null) {
                            yearlyCheck1.setVisibility(4);
                        }
                        StoreBinding binding10 = fragment.binding;
                        View proCheck1;
                        if (binding10 != null) {
                            proCheck1 = binding10.proCheck;
                        } else {
                            proCheck1 = null;
                        }
                        if (proCheck1 != null) {
                            proCheck1.setVisibility(0);
                        }
                        // A banned user gets the restore-style checks instead: the pro check is
                        // hidden and the yearly check shown, while the monthly check shown above
                        // stays visible.
                        if (billing.userBanned) {
                            StoreBinding binding11 = fragment.binding;
                            View proCheck2;
                            if (binding11 != null) {
                                proCheck2 = binding11.proCheck;
                            } else {
                                proCheck2 = null;
                            }
                            if (proCheck2 != null) {
                                proCheck2.setVisibility(4);
                            }
                            StoreBinding binding12 = fragment.binding;
                            if (binding12 != null) {
                                checkView = binding12.yearlyCheck;
                                targetView = checkView;
                            }
                            // targetView and checkView hold the same view here, so this test
                            // guards the call on checkView.
                            if (targetView != null) {
                                checkView.setVisibility(0);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    int initialValue = PRStoreSubFragment.initialValue;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Shows the countdown label with the current adDelaySeconds and hides the
                    // yearly and pro checks. Unlike case 3 it leaves the counter unchanged, so it
                    // can draw the starting value before ticks begin.
                    StoreBinding binding = fragment.binding;
                    View adCountdownText;
                    if (binding != null) {
                        adCountdownText = binding.adCountdownText;
                    } else {
                        adCountdownText = null;
                    }
                    if (adCountdownText != null) {
                        adCountdownText.setVisibility(0);
                    }
                    StoreBinding binding1 = fragment.binding;
                    ImageView yearlyCheck1;
                    if (binding1 != null) {
                        yearlyCheck1 = binding1.yearlyCheck;
                    } else {
                        yearlyCheck1 = null;
                    }
                    if (yearlyCheck1 != null) {
                        yearlyCheck1.setVisibility(4);
                    }
                    StoreBinding binding3 = fragment.binding;
                    View proCheck1;
                    if (binding3 != null) {
                        proCheck1 = binding3.proCheck;
                    } else {
                        proCheck1 = null;
                    }
                    if (proCheck1 != null) {
                        proCheck1.setVisibility(4);
                    }
                    StoreBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        countdownView = binding4.adCountdownText;
                        targetView = countdownView;
                    }
                    if (targetView != null) {
                        countdownView.setText(String.valueOf(AdManagerHolder.adManager.adDelaySeconds));
                    }
                    return;
                }
            case 2:
                {
                    int initialValue = PRStoreSubFragment.initialValue;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Ends the countdown look: the label is hidden and the yearly check shown,
                    // without touching adDelaySeconds or any timer.
                    StoreBinding binding = fragment.binding;
                    View adCountdownText;
                    if (binding != null) {
                        adCountdownText = binding.adCountdownText;
                    } else {
                        adCountdownText = null;
                    }
                    if (adCountdownText != null) {
                        adCountdownText.setVisibility(4);
                    }
                    StoreBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        checkView = binding1.yearlyCheck;
                        targetView = checkView;
                    }
                    if (targetView != null) {
                        checkView.setVisibility(0);
                    }
                    return;
                }
            case 3:
                {
                    // One countdown tick; stops the timer once it reaches zero
                    int initialValue = PRStoreSubFragment.initialValue;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The label is shown and the yearly check hidden on every tick, so the
                    // countdown look comes back even if another case changed it between ticks.
                    StoreBinding binding = fragment.binding;
                    View adCountdownText;
                    if (binding != null) {
                        adCountdownText = binding.adCountdownText;
                    } else {
                        adCountdownText = null;
                    }
                    if (adCountdownText != null) {
                        adCountdownText.setVisibility(0);
                    }
                    StoreBinding binding1 = fragment.binding;
                    ImageView yearlyCheck1;
                    if (binding1 != null) {
                        yearlyCheck1 = binding1.yearlyCheck;
                    } else {
                        yearlyCheck1 = null;
                    }
                    if (yearlyCheck1 != null) {
                        yearlyCheck1.setVisibility(4);
                    }
                    AdManager adManager = AdManagerHolder.adManager;
                    // The counter is decremented before it is shown, so a count starting at 3
                    // displays 2, 1 and 0 over three ticks. The decrement happens even when the
                    // binding is gone, so the count keeps running while the views are absent.
                    int delaySeconds = --adManager.adDelaySeconds;
                    StoreBinding binding3 = fragment.binding;
                    TextView adCountdownLabel;
                    if (binding3 != null) {
                        adCountdownLabel = binding3.adCountdownText;
                    } else {
                        adCountdownLabel = null;
                    }
                    if (adCountdownLabel != null) {
                        adCountdownLabel.setText(String.valueOf(delaySeconds));
                    }
                    // Testing for at most zero also ends the countdown if it started at zero or
                    // below, where the first tick makes it negative.
                    if (adManager.adDelaySeconds <= 0) {
                        StoreBinding binding4 = fragment.binding;
                        View adCountdownText3;
                        if (binding4 != null) {
                            adCountdownText3 = binding4.adCountdownText;
                        } else {
                            adCountdownText3 = null;
                        }
                        if (adCountdownText3 != null) {
                            // At zero the screen returns to the case 2 look: label hidden and
                            // yearly check shown.
                            adCountdownText3.setVisibility(4);
                        }
                        StoreBinding binding5 = fragment.binding;
                        if (binding5 != null) {
                            checkView = binding5.yearlyCheck;
                            targetView = checkView;
                        }
                        if (targetView != null) {
                            checkView.setVisibility(0);
                        }
                        // Cancelling the timer stops further runs of its task but not a runnable
                        // already posted to the main looper.
                        fragment.offlineAdTimer.cancel();
                    }
                    return;
                }
            default:
                {
                    int initialValue = PRStoreSubFragment.initialValue;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Reached by caseId 4 from StoreTimerTask and by any other unmatched id: shows
                    // the yearly check, hides the pro check and cancels slowTimer. The cancel runs
                    // whether or not the binding exists.
                    StoreBinding binding = fragment.binding;
                    ImageView yearlyCheck1;
                    if (binding != null) {
                        yearlyCheck1 = binding.yearlyCheck;
                    } else {
                        yearlyCheck1 = null;
                    }
                    if (yearlyCheck1 != null) {
                        yearlyCheck1.setVisibility(0);
                    }
                    StoreBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        targetView = binding1.proCheck;
                    }
                    if (targetView != null) {
                        targetView.setVisibility(4);
                    }
                    fragment.slowTimer.cancel();
                    return;
                }
        }
    }
}
