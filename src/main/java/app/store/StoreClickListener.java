/*
 * Handles the three buttons of the subscription store screen. Variants 0 and 1 record the chosen
 * plan, yearly or monthly, in the fragment's selectedPlan and redraw the store UI. Any other
 * variant starts a purchase of the selected plan through the shared BillingManager.
 */
package app.store;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.elnoro.fennetec.Windowing.PRStoreSubFragment;

import e7.q3_2;

import ads2.BillingHolder;
import ads2.BillingManager;

public final class StoreClickListener implements View.OnClickListener {
    public final int variant;
    public final PRStoreSubFragment fragment;

    public StoreClickListener(PRStoreSubFragment prstoreSubFragment, int i) {
        this.variant = i;
        this.fragment = prstoreSubFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        PRStoreSubFragment prstoreSubFragment = this.fragment;
        switch (i) {
            case 0: {
                int initialValue = PRStoreSubFragment.initialValue;
                q3_2.h(prstoreSubFragment, "this$0");
                prstoreSubFragment.selectedPlan = "yearly";
                prstoreSubFragment.updateStoreUI();
                return;
            }
            case 1: {
                int initialValue = PRStoreSubFragment.initialValue;
                q3_2.h(prstoreSubFragment, "this$0");
                prstoreSubFragment.selectedPlan = "monthly";
                prstoreSubFragment.updateStoreUI();
                return;
            }
            default: {
                int initialValue = PRStoreSubFragment.initialValue;
                q3_2.h(prstoreSubFragment, "this$0");
                BillingManager billingManager = BillingHolder.instance;
                // While a restore is in progress, the purchase click does nothing.
                if (!billingManager.restoreInProgress) {
                    // When the q3_2.d test on selectedPlan and "monthly" passes, the monthly
                    // details are used; otherwise the yearly ones are.
                    if (q3_2.d(prstoreSubFragment.selectedPlan, "monthly")) {
                        SkuDetails skuDetails = billingManager.pendingMonthlyDetails;
                        // The flow launches only when the plan's details are loaded and the q3_2.d
                        // test between their a() value and pendingSku fails. Null details make the
                        // click do nothing.
                        if (skuDetails != null && !q3_2.d(skuDetails.a(), billingManager.pendingSku)) {
                            billingManager.launchBillingFlow(prstoreSubFragment.M(), skuDetails);
                            return;
                        }
                        return;
                    }
                    SkuDetails skuDetails2 = billingManager.pendingYearlyDetails;
                    if (skuDetails2 != null && !q3_2.d(skuDetails2.a(), billingManager.pendingSku)) {
                        billingManager.launchBillingFlow(prstoreSubFragment.M(), skuDetails2);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
