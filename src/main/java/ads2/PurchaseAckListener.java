/*
 * Connection callback for a BillingManager. When setup reports OK (0), it clears
 * subscriptionsSupported, restores purchases locally and then queries product details; any other
 * result does nothing here.
 */
package ads2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAckListener implements BillingClientStateListener {

    public final BillingManager manager;
    public PurchaseAckListener(BillingManager manager1) {
        manager = manager1;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.subscriptionsSupported = false;
            manager.restorePurchasesLocally();
            manager.queryProductDetails();
        }
    }

    // The next restore or store opening connects again.
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
