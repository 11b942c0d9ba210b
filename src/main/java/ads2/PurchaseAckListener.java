package ads2;

import billing.BillingResult;

public final class PurchaseAckListener {

    public final BillingManager manager;
    public PurchaseAckListener(BillingManager manager1) {
        manager = manager1;
    }

    /**
     * On success it clears subscriptionsSupported, restores purchases locally, then re-queries
     * product details. A failure does nothing.
     */
    public final void onPurchaseAcknowledged(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            manager.subscriptionsSupported = false;
            manager.restorePurchasesLocally();
            manager.queryProductDetails();
        }
    }
}
