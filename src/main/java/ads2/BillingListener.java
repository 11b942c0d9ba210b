/*
 * Receives Play Billing query callbacks for a BillingManager and writes the results back into its
 * fields. The arg given at construction picks the branch. For purchase queries, arg 0 treats an
 * empty result as a failed restore: it clears the stored pro flag and may show an alert. Any other
 * arg only ends the restore. Both then pass each returned purchase to handlePurchase. For
 * product-detail queries, arg 2 captures the pro-version details and any other arg captures the
 * monthly and yearly details; a didUpdateStoreSettings local broadcast then tells receivers the
 * stored details were refreshed.
 */
package ads2;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;

import app.AppContextProvider;
import app.ui.PreferencesStore;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class BillingListener implements PurchasesResponseListener, SkuDetailsResponseListener {
    /**
     * Both callbacks read this value independently: 0 and 2 are the named cases and any other
     * value falls to default. The same value therefore means different things depending on which
     * callback fires.
     */
    public final int arg;
    /**
     * Manager whose fields these callbacks read (the SKU ids, subscriptionsSupported) and
     * overwrite (userBanned, restoreInProgress, the pending details).
     */
    public final BillingManager owner;

    public BillingListener(BillingManager owner, int arg) {
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList) {
        BillingManager manager = this.owner;
        switch(this.arg) {
                case 0:
                    // The empty check runs before the response code is looked at. A failed query
                    // that also returns no purchases still takes this path and resets the pro
                    // flag.
                    if(purchasesList.size() == 0) {
                        manager.userBanned = false;
                        PreferencesStore.putBoolean("isProVersion", Boolean.FALSE);
                        // The restore-failed alert appears only when subscriptionsSupported is
                        // set; otherwise the reset happens without any message.
                        if(manager.subscriptionsSupported) {
                            PRAlertsManagerKt.getAlertsManager().showSystemAlert("FenneTec purchase not found", AppContextProvider.getAppContext().getString(R.string.restore_failed_message));
                        }
                    }
                    // 0 is the billing library's OK code. On any other code the returned purchases
                    // are ignored.
                    if (billingResult.getResponseCode() == 0) {

                        Iterator<Purchase> purchases = ((List<Purchase>) purchasesList).iterator();

                        while (purchases.hasNext()) {
                            Purchase purchase = purchases.next();
                            manager.handlePurchase(purchase);
                        }
                    }

                    return;
                default:
                    // Here an empty result only ends the restore, leaving the stored pro flag and
                    // userBanned untouched.
                    if(purchasesList.size() == 0) {
                        manager.restoreInProgress = false;
                    }
                    if (billingResult.getResponseCode() == 0) {

                        Iterator<Purchase> purchases = ((List<Purchase>) purchasesList).iterator();

                        while (purchases.hasNext()) {
                            Purchase purchase = purchases.next();
                            manager.handlePurchase(purchase);
                        }
                    }

                    return;
        }
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List details) {
        BillingManager manager = this.owner;
        switch(this.arg) {
                case 2:
                    if (billingResult.getResponseCode() == 0) {
                        // A null list on an OK response skips the scan but still sends the
                        // broadcast below.
                        if (details != null) {
                            Iterator<SkuDetails> sSkuDetails = ((List<SkuDetails>) details).iterator();
                            while (sSkuDetails.hasNext()) {
                                SkuDetails thisSKuDetails = sSkuDetails.next();

                                String detailsSku = thisSKuDetails.getSku();
                                // Objects.equals tolerates null on either side. If the list holds
                                // the same SKU twice, the last match wins.
                                if (Objects.equals(detailsSku, manager.proVersionSku)) {
                                    manager.pendingProVersionDetails = thisSKuDetails;
                                }
                            }
                        }


                        // The broadcast goes out on every OK response even when no SKU matched, so
                        // receivers may see the pending fields still holding their earlier values.
                        Context context = AppContextProvider.getAppContext();
                        Intent new_intent = new Intent("didUpdateStoreSettings");

                        LocalBroadcastManager.getInstance(context).sendBroadcast(new_intent);
                    }
                    break;
                default:
                    if (billingResult.getResponseCode() == 0) {
                        if (details != null) {
                            Iterator<SkuDetails> sSkuDetails = ((List<SkuDetails>) details).iterator();
                            while (sSkuDetails.hasNext()) {
                                SkuDetails thisSKuDetails = sSkuDetails.next();

                                String detailsSku = thisSKuDetails.getSku();
                                if (Objects.equals(detailsSku, manager.monthlySku)) {
                                    manager.pendingMonthlyDetails = thisSKuDetails;
                                    // continue skips the yearly check, so if monthlySku and
                                    // yearlySku were equal only the monthly field would be filled.
                                    continue;
                                }
                                if (Objects.equals(detailsSku, manager.yearlySku)) {
                                    manager.pendingYearlyDetails = thisSKuDetails;
                                }
                            }
                        }

                        Context context = AppContextProvider.getAppContext();
                        Intent new_intent = new Intent("didUpdateStoreSettings");

                        LocalBroadcastManager.getInstance(context).sendBroadcast(new_intent);
                    }
                    break;
        }
    }
}
