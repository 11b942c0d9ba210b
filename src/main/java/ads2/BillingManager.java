/*
 * Wraps a Play Billing client that sells one one-time product and two subscriptions: it loads
 * their SkuDetails, launches purchase flows and processes purchase results. Entry points that need
 * the client check isReady first. When the client is disconnected, most of them only start a
 * connection with a PurchaseAckListener, so the requested work does not run on that call. Results
 * from the library come back through onPurchasesUpdated, which hands each purchase to
 * handlePurchase. handlePurchase logs each purchase through the Firebase manager, acknowledges it
 * if needed and sends a local "didUpdateStoreSettings" broadcast. Status flags and cached details
 * are plain public fields that callers read directly.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.AppContextProvider;
import app.callbacks.MultiCallback;
import app.jaltarex.JaltarexActionRunnable;
import app.ui.PreferencesStore;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManager;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store manager (PRStoreManager, shared as storeManager / BillingHolder.INSTANCE) over Play
 * Billing's SkuDetails API. userBanned is "is PRO", purchaseInFlight "PRO revoked",
 * restoreInProgress "is subscribed", billingReady "subscription revoked"; only the server's isChk
 * check (PRFirebaseManager.checkTk) sets them true.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    /**
     * Built in the constructor with this object as its purchases listener, so each purchase result
     * from the library arrives in onPurchasesUpdated.
     */
    public final BillingClient billingClient;
    public final String proVersionSku = "com.example.drumapp.proversion";
    public final String monthlySku = "com.example.drumapp.monthlysub";
    public final String yearlySku = "com.example.drumapp.yearlysub";
    /**
     * Null until details are set; while null, purchasePRO does nothing and handleStoreGoingUp
     * requests details again.
     */
    public SkuDetails pendingProVersionDetails;
    public SkuDetails pendingMonthlyDetails;
    public SkuDetails pendingYearlyDetails;
    public String pendingSku = "";
    public boolean userBanned;
    public boolean billingReady;
    public boolean restoreInProgress;
    public boolean subscriptionsSupported;
    public boolean purchaseInFlight;
    /** Beta-tester marks shown after the kit name (MainActivity.updateBetaLabel); off unless set. */
    public boolean isBetaX;
    public boolean isBetaY;
    /**
     * Fixed at 3 in the constructor; scheduleRetry compares retryCount against it.
     */
    public final int maxRetries;
    public int retryCount;
    /**
     * Starts as a one-element list holding an empty string and is returned as-is by
     * getFreeKitsItems, so changes made by callers show up here.
     */
    public final ArrayList<String> productIds;

    /*
     * Queries existing in-app and subscription purchases, connecting first if needed.
     */
    public final void restorePurchasesLocally() {
        BillingClient client = this.billingClient;

        Log.d("pwd DK","pwd restorePurchasesLocally " + client.isReady());
        if (client.isReady()) {
            // The two queries run independently; each result goes to its own BillingListener, told
            // apart by the tag 0 or 1.
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP, new BillingListener(this, 0));
            client.queryPurchasesAsync(BillingClient.SkuType.SUBS, new BillingListener(this, 1));
        } else {
            // When disconnected, this call only starts a connection and queries nothing itself.
            final PurchaseAckListener ackListener = new PurchaseAckListener(this);
             this.billingClient.startConnection(ackListener);
        }
    }

    public final void handlePurchase(final Purchase purchase) {
        // State 1 is Purchase.PurchaseState.PURCHASED; pending purchases skip logging and
        // acknowledgement but still reach the broadcast at the end.
        if (purchase.getPurchaseState() == 1) {
            final List<String> uniqueSkus = new ArrayList<String>();
            final JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(purchase.getOriginalJson());
            } catch (JSONException e) {
                // Malformed purchase JSON ends the call with an unchecked exception, so no logging
                // and no broadcast happen.
                throw new IllegalStateException(e);
            }

            // If neither key is present, the list stays empty and nothing is logged or
            // acknowledged, but the broadcast is still sent.
            if (jsonObj.has("productIds")) {
                // Newer purchases list their SKUs in a JSON array
                final JSONArray jsonArrProducts = jsonObj.optJSONArray("productIds");
                if (jsonArrProducts != null) {
                    for (int i = 0; i < jsonArrProducts.length(); i++) {
                        uniqueSkus.add(jsonArrProducts.optString(i));
                    }
                }
            } else if (jsonObj.has("productId")) {
                // Older purchases carry a single SKU
                uniqueSkus.add(jsonObj.optString("productId"));
            }

            // Each listed SKU is handled on its own; a SKU that matches none of the three known
            // ids is skipped without notice.
            for (final String sku : uniqueSkus) {
                final PRFirebaseManager firebaseManager = PRFirebaseManagerKt.getFirebaseManager();
                final String token = purchase.getPurchaseToken();
                final long purchaseTime = jsonObj.optLong("purchaseTime");
                final String orderId = jsonObj.optString("orderId");
                // An empty orderId is logged as null, while a non-empty id is passed through
                // unchanged.
                final String valid_orderId = (!TextUtils.isEmpty(orderId) ? orderId : null);
                final int purchaseState = purchase.getPurchaseState();

                if (Objects.equals(sku, this.proVersionSku)) {
                     firebaseManager.logPurchase(token, purchaseTime, valid_orderId, this.proVersionSku, purchaseState);
                    // Acknowledges the purchase if it hasn't been acknowledged yet
                    final boolean isAcknowledged = jsonObj.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        final String purchToken = purchase.getPurchaseToken();
                        if (purchToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchToken).build();

                        // The acknowledgement result goes to a MultiCallback tagged 14; the
                        // subscription branch uses 15.
                        final MultiCallback acknowledgeListener = new MultiCallback(14);
                        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                    }
                } else if (Objects.equals(sku, this.monthlySku) || Objects.equals(sku, this.yearlySku)) {
                    firebaseManager.logPurchase(token, purchaseTime, valid_orderId, sku, purchaseState);
                    // Acknowledges the purchase if it hasn't been acknowledged yet
                    final boolean isAcknowledged = jsonObj.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        final String purchToken = purchase.getPurchaseToken();
                        if (purchToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchToken).build();
                        final MultiCallback acknowledgeListener = new MultiCallback(15);
                        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                    }
                }
            }
        } else {
            final int purchaseState = purchase.getPurchaseState();
        }

        // Notifies listeners that the store settings changed.
        final Context context = AppContextProvider.getAppContext();
        // Sent at the end of every call, whatever the purchase state, so receivers of this action
        // in the app can refresh store state.
        final Intent intent = new Intent("didUpdateStoreSettings");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /*
     * Handles every purchase of a successful purchases update.
     */
    @Override
    public final void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        // Response code 0 is BillingResponseCode.OK. Errors, user cancellations and an OK result
        // with a null list are dropped without touching any state.
        if (billingResult.getResponseCode() != 0 || purchases == null) {
            return;
        }

        for (final Purchase purchase : purchases) {
            this.handlePurchase(purchase);
        }
    }

    /**
     * When the client is ready, opens the Play purchase screen for the given details. Otherwise it
     * only starts a connection, and the flow must be requested again once connected.
     */
    public final void launchBillingFlow(Activity activity, final SkuDetails skuDetails) {
        BillingClient client = this.billingClient;
        if (client.isReady()) {
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        } else {
            PurchaseAckListener ackListener = new PurchaseAckListener(this);
            this.billingClient.startConnection(ackListener);
        }
    }

    /**
     * Sends two async detail queries, one for the one-time product and one for both subscriptions.
     * Unlike the other entry points, it does nothing at all when the client is not connected.
     */
    public final void queryProductDetails() {
        List<String> types = Collections.singletonList(this.proVersionSku);
        List<String> subs = Arrays.asList(this.monthlySku, this.yearlySku);

        BillingClient client = this.billingClient;
        if (client.isReady()) {
            ArrayList<String> productList = new ArrayList<>(types);
            SkuDetailsParams subsInApp = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(productList).build();
            // In-app and subscription details come back through separate BillingListener instances
            // tagged 2 and 3.
            client.querySkuDetailsAsync(subsInApp, new BillingListener(this, 2));
            ArrayList<String> subsList = new ArrayList<>(subs);
            SkuDetailsParams subsResponse = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(subsList).build();
            client.querySkuDetailsAsync(subsResponse, new BillingListener(this, 3));
        }
    }

    // Counts attempts; past the limit, resets the count and posts a delayed action on the main thread.
    public final void scheduleRetry() {
        // With maxRetries 3, the first three calls raise retryCount to 1, 2 and 3. The fourth call
        // finds 3 >= 3, resets the count to 0 and posts the action 2000 ms later, so the action
        // runs on every fourth call.
        if (this.retryCount >= this.maxRetries) {
            this.retryCount = 0;
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new JaltarexActionRunnable(15), 2000L);
        } else {
            this.retryCount++;
        }
    }

    // The names the Kotlin callers use (storeManager.isProVersion, purchasePRO ...)
    public final boolean isProVersion() {
        // Reads userBanned, which the constructor seeds from the stored "isProVersion" preference.
        return this.userBanned;
    }

    public final boolean isUserSubscribed() {
        // Reads restoreInProgress directly; nothing in this class sets it.
        return this.restoreInProgress;
    }

    public final ArrayList<String> getFreeKitsItems() {
        return this.productIds;
    }

    public final SkuDetails getFennetecPROProduct() {
        return this.pendingProVersionDetails;
    }

    public final SkuDetails getFennetecPremiumMonthlyProduct() {
        return this.pendingMonthlyDetails;
    }

    public final void purchasePRO(Activity activity) {
        // Does nothing while the one-time product details are still null.
        if (this.pendingProVersionDetails != null) {
            launchBillingFlow(activity, this.pendingProVersionDetails);
        }
    }

    public final void purchaseDKMusic(Activity activity) {
        // Buys the monthly subscription only; the yearly details are not used here.
        if (this.pendingMonthlyDetails != null) {
            launchBillingFlow(activity, this.pendingMonthlyDetails);
        }
    }

    // Opening the store asks for prices that are still missing, connecting first if needed.
    public final void handleStoreGoingUp() {
        if (this.billingClient.isReady()) {
            // Queries all three again if any one is missing; for example, if only the yearly
            // details are null, both queries are still sent.
            if (this.pendingProVersionDetails == null || this.pendingMonthlyDetails == null || this.pendingYearlyDetails == null) {
                queryProductDetails();
            }
        } else {
            // When disconnected, it only connects here, and prices are asked for on a later call.
            this.billingClient.startConnection(new PurchaseAckListener(this));
        }
    }

    public BillingManager() {
        Context context = AppContextProvider.getAppContext();
        // Uses the application context, so the client does not hold an Activity; pending purchases
        // must be enabled for the library to build the client.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        this.pendingSku = "";
        this.productIds = new ArrayList<>(Collections.singletonList(""));
        // PRO status starts from the saved preference, so it is available before any purchase
        // query returns.
        this.userBanned = PreferencesStore.getBoolean("isProVersion");
        this.maxRetries = 3;
    }
}
