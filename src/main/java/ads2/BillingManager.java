package ads2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.SubscriptionUpdate;
import androidx.fragment.app.FragmentActivity;

import app.AppContextProvider;
import app.callbacks.MultiCallback;
import app.jaltarex.JaltarexActionRunnable;
import app.firebase.FirebaseManager;
import app.firebase.FirebaseManagerHolder;
import app.measurement.tasks.BillingEvents;
import broadcast.LocalBroadcaster;
import app.ui.PreferencesStore;
import util.ArrayUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.CastUtils;
import com.google.android.gms.internal.measurement.EventLogger;
import com.google.android.gms.internal.play_billing.BillingConstants;
import com.google.android.gms.internal.play_billing.BillingLogger;
import com.google.android.gms.internal.play_billing.ProductList;
import com.google.android.gms.internal.play_billing.ProductListBuilder;

import billing.AcknowledgeParams;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.BuyIntentCallable;
import billing.BuyIntentExtraParamsCallable;
import billing.FlowParams;
import billing.PlayBillingClient;
import billing.SkuQueryParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager {
    public final PlayBillingClient billingClient;
    public final String proVersionSku = "com.example.drumapp.proversion";
    public final String monthlySku = "com.example.drumapp.monthlysub";
    public final String yearlySku = "com.example.drumapp.yearlysub";
    public SkuDetails pendingProVersionDetails;
    public SkuDetails pendingMonthlyDetails;
    public SkuDetails pendingYearlyDetails;
    public String pendingSku = "";
    public boolean userBanned;
    public boolean billingReady;
    public boolean restoreInProgress;
    public boolean subscriptionsSupported;
    public boolean purchaseInFlight;
    public final int maxRetries;
    public int retryCount;
    public final ArrayList<String> productIds;

    /*
     * Queries existing in-app and subscription purchases, connecting first if needed.
     */
    public final void restorePurchasesLocally() {
        PlayBillingClient client = this.billingClient;

        Log.d("pwd DK","pwd restorePurchasesLocally " + client.isReady());
        if (client.isReady()) {
            client.queryPurchases("inapp", new BillingListener(this, 0));
            client.queryPurchases("subs", new BillingListener(this, 1));
        } else {
            final PurchaseAckListener ackListener = new PurchaseAckListener(this);
             this.billingClient.startConnection(ackListener);
        }
    }

    public final void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            final List<String> uniqueSkus = new ArrayList<String>();
            final JSONObject jsonObj = purchase.parsedJson;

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

            for (final String sku : uniqueSkus) {
                final FirebaseManager firebaseManager = FirebaseManagerHolder.INSTANCE;
                final String token = purchase.getPurchaseToken();
                final long purchaseTime = jsonObj.optLong("purchaseTime");
                final String orderId = jsonObj.optString("orderId");
                final String valid_orderId = (!TextUtils.isEmpty(orderId) ? orderId : null);
                final int purchaseState = purchase.getPurchaseState();

                if (Objects.equals(sku, this.proVersionSku)) {
                     firebaseManager.recordPurchase(token, valid_orderId, this.proVersionSku);
                    // Acknowledges the purchase if it hasn't been acknowledged yet
                    final boolean isAcknowledged = jsonObj.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        final String purchToken = purchase.getPurchaseToken();
                        if (purchToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                        acknowledgePurchaseParams.purchaseToken = purchToken;

                        final MultiCallback acknowledgeListener = new MultiCallback(14);
                        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                    }
                } else if (Objects.equals(sku, this.monthlySku) || Objects.equals(sku, this.yearlySku)) {
                    firebaseManager.recordPurchase(token, valid_orderId, sku);
                    // Acknowledges the purchase if it hasn't been acknowledged yet
                    final boolean isAcknowledged = jsonObj.optBoolean("acknowledged", true);
                    if (!isAcknowledged) {
                        final String purchToken = purchase.getPurchaseToken();
                        if (purchToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                        acknowledgePurchaseParams.purchaseToken = purchToken;
                        final MultiCallback acknowledgeListener = new MultiCallback(15);
                        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                    }
                }
            }
        } else {
            final int purchaseState = purchase.getPurchaseState();
        }

        // Notifies listeners that the store settings changed.
        final Context context = AppContextProvider.getContext();
        final Intent intent = new Intent("didUpdateStoreSettings");
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /*
     * Handles every purchase of a successful purchases update.
     */
    public final void onPurchasesUpdated(final BillingResponse billingResult, final List<Purchase> purchases) {
        if (billingResult.responseCode != 0 || purchases == null) {
            return;
        }

        for (final Purchase purchase : purchases) {
            this.handlePurchase(purchase);
        }
    }

    public final void launchBillingFlow(FragmentActivity activity, final SkuDetails skuDetails) {
        PlayBillingClient client = this.billingClient;
        if (client.isReady()) {
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails);
            boolean hasDetails = !arrayList.isEmpty();
            if (!hasDetails) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (!hasDetails) {
                throw null;
            }
            if (arrayList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }

            if (arrayList.size() > 1) {
                SkuDetails firstSkuDetails = arrayList.get(0);
                String type = firstSkuDetails.getType();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    SkuDetails details = arrayList.get(i);
                    if (!type.equals("play_pass_subs")
                            && !details.getType().equals("play_pass_subs")
                            && !type.equals(details.getType())) {
                        throw new IllegalArgumentException(
                                "SKUs should have the same type.");
                    }
                }
                String packageName = firstSkuDetails.parsedJson.optString("packageName");
                int size2 = arrayList.size();
                for (int j2 = 0; j2 < size2; j2++) {
                    SkuDetails details = arrayList.get(j2);
                    if (!type.equals("play_pass_subs")
                            && !details.getType().equals("play_pass_subs")
                            && !packageName.equals(details.parsedJson.optString("packageName"))) {
                        throw new IllegalArgumentException(
                                "All SKUs must have the same package name.");
                    }
                }
            }

            FlowParams billingFlowParams = new FlowParams();
            billingFlowParams.hasSkuPackageName =
                    hasDetails && !arrayList.get(0).parsedJson.optString("packageName").isEmpty();
            billingFlowParams.obfuscatedAccountId = null;
            billingFlowParams.obfuscatedProfileId = null;

            boolean isEmptyOldToken =
                    TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
            boolean isEmptyExternalId = TextUtils.isEmpty(null);
            if (!isEmptyOldToken && !isEmptyExternalId) {
                throw new IllegalArgumentException(
                        "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            SubscriptionUpdate subscriptionUpdateParams = new SubscriptionUpdate();
            subscriptionUpdateParams.oldSkuPurchaseToken = null;
            subscriptionUpdateParams.prorationMode = 0;
            subscriptionUpdateParams.replacementMode = 0;
            subscriptionUpdateParams.originalExternalTransactionId = null;
            billingFlowParams.subscriptionUpdateParams = subscriptionUpdateParams;
            billingFlowParams.skuDetailsList = new ArrayList<>(arrayList);
            billingFlowParams.offerPersonalized = false;

            ProductListBuilder productDetailsListBuilder = ProductList.BUILDER;
            billingFlowParams.productDetailsList = BillingConstants.EMPTY_PRODUCT_LIST;

            if (!client.isReady()) {
                EventLogger analyticsLogger = client.eventLogger;
                BillingResponse result = BillingResponses.SERVICE_DISCONNECTED;
                analyticsLogger.logEvent(BillingEvents.create(2, 2, result));
                client.notifyResult(result);
            } else {
                ArrayList<SkuDetails> arr_skuDetails = new ArrayList<>();
                arr_skuDetails.addAll((ArrayList<SkuDetails>) billingFlowParams.skuDetailsList);
                ProductList productDetailsList = (ProductList) billingFlowParams.productDetailsList;

                Iterator productDetails = arr_skuDetails.iterator();
                SkuDetails skuDetails_current =
                        productDetails.hasNext() ? (SkuDetails) productDetails.next()
                                : null;

                Iterator productIterator = productDetailsList.iterator();
                CastUtils.checkCast(productIterator.hasNext() ? productIterator.next() : null);

                String sku = skuDetails_current.getSku();
                String type = skuDetails_current.getType();

                if (type.equals("subs") && !client.subscriptionsSupported) {
                    String str = "Current client doesn't support subscriptions.";
                    BillingLogger.warn("BillingClient", str);
                    EventLogger analyticsLogger = client.eventLogger;
                    BillingResponse result = BillingResponses.SUBSCRIPTIONS_UNSUPPORTED;
                    analyticsLogger.logEvent(BillingEvents.create(9, 2, result));
                    client.notifyResult(result);
                } else {
                    SubscriptionUpdate updateParams =
                            (SubscriptionUpdate) billingFlowParams.subscriptionUpdateParams;
                    // Extra buy intent params are only required once anything beyond the SKUs is set
                    if ((billingFlowParams.obfuscatedAccountId == null
                            && billingFlowParams.obfuscatedProfileId == null
                            && updateParams.originalExternalTransactionId == null
                            && (updateParams.variant == 3
                                    ? updateParams.prorationMode
                                    : updateParams.replacementMode) == 0
                            && (updateParams.variant == 3
                                    ? updateParams.replacementMode
                                    : updateParams.prorationMode) == 0
                            && !billingFlowParams.hasSkuPackageName
                            && !billingFlowParams.offerPersonalized) || client.extraParamsSupported) {
                        if (arr_skuDetails.size() > 1 && !client.multiItemSupported) {
                            String str =
                                    "Current client doesn't support multi-item purchases.";
                            BillingLogger.warn("BillingClient", str);
                            EventLogger analyticsLogger = client.eventLogger;
                            BillingResponse result = BillingResponses.MULTI_ITEM_UNSUPPORTED;
                            analyticsLogger.logEvent(BillingEvents.create(19, 2, result));
                            client.notifyResult(result);
                        } else if (!productDetailsList.isEmpty() && !client.productDetailsSupported) {
                            String str =
                                    "Current client doesn't support purchases with ProductDetails.";
                            BillingLogger.warn("BillingClient", str);
                            EventLogger analyticsLogger = client.eventLogger;
                            BillingResponse result = BillingResponses.PRODUCT_DETAILS_UNSUPPORTED;
                            analyticsLogger.logEvent(BillingEvents.create(20, 2, result));
                            client.notifyResult(result);
                        } else {

                            Future billingTask;
                            if (client.extraParamsSupported) {

                                boolean enablePendingPurchaseForOneTimeProduct = client.pendingPurchasesEnabled;
                                boolean enableAlternativeBilling = client.alternativeBillingEnabled;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
                                SubscriptionUpdate responseGetterObj =
                                        (SubscriptionUpdate) billingFlowParams.subscriptionUpdateParams;
                                if ((responseGetterObj.variant == 3
                                        ? responseGetterObj.replacementMode
                                        : responseGetterObj.prorationMode) != 0) {
                                    extraParams.putInt("prorationMode",
                                            responseGetterObj.variant == 3
                                                    ? responseGetterObj.replacementMode
                                                    : responseGetterObj.prorationMode);
                                } else {
                                    if ((responseGetterObj.variant == 3
                                            ? responseGetterObj.prorationMode
                                            : responseGetterObj.replacementMode) != 0) {
                                        extraParams.putInt("prorationMode",
                                                responseGetterObj.variant == 3
                                                        ? responseGetterObj.prorationMode
                                                        : responseGetterObj.replacementMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.obfuscatedAccountId)) {
                                    extraParams.putString(
                                            "accountId", billingFlowParams.obfuscatedAccountId);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                                    extraParams.putString(
                                            "obfuscatedProfileId",
                                            billingFlowParams.obfuscatedProfileId);
                                }
                                if (billingFlowParams.offerPersonalized) {
                                    extraParams.putBoolean(
                                            "isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList(
                                            "skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty((String) ((SubscriptionUpdate) billingFlowParams.subscriptionUpdateParams).oldSkuPurchaseToken)) {
                                    extraParams.putString("oldSkuPurchaseToken",
                                            (String) ((SubscriptionUpdate) billingFlowParams.subscriptionUpdateParams).oldSkuPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty((String) ((SubscriptionUpdate) billingFlowParams.subscriptionUpdateParams).originalExternalTransactionId)) {
                                    extraParams.putString("originalExternalTransactionId",
                                            (String) ((SubscriptionUpdate) billingFlowParams.subscriptionUpdateParams).originalExternalTransactionId);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchaseForOneTimeProduct) {
                                    extraParams.putBoolean(
                                            "enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    extraParams.putBoolean(
                                            "enableAlternativeBilling", true);
                                }
                                if (!arr_skuDetails.isEmpty()) {
                                    ArrayList<String> skuDetailsTokensList = new ArrayList<>();
                                    ArrayList<String> newOfferTokensList = new ArrayList<>();
                                    ArrayList<String> newOfferIdsList = new ArrayList<>();
                                    ArrayList<Integer> newOfferTypesList = new ArrayList<>();
                                    ArrayList<String> newSerializedDocidsList =
                                            new ArrayList<>();
                                    boolean offerIdTokensListPopulated = false;
                                    boolean offerIdsListPopulated = false;
                                    boolean offerTypesListPopulated = false;
                                    boolean serializedDocidsListPopulated = false;
                                    for (SkuDetails skuDetails3 : arr_skuDetails) {
                                        JSONObject json =
                                                skuDetails3.parsedJson;
                                        boolean tokenIsEmpty =
                                                json.optString(
                                                        "skuDetailsToken")
                                                        .isEmpty();
                                        JSONObject skuJson = skuDetails3.parsedJson;
                                        if (!tokenIsEmpty) {
                                            skuDetailsTokensList.add(
                                                    skuJson
                                                            .optString(
                                                                    "skuDetailsToken"));
                                        }

                                        String offerIdToken =
                                                skuJson.optString(
                                                        "offerIdToken");
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken =
                                                    skuJson
                                                            .optString("offer_id_token");
                                        }
                                        JSONObject offerJson =
                                                skuDetails3.parsedJson;
                                        String offerId =
                                                offerJson.optString("offer_id");
                                        int offerType =
                                                offerJson.optInt("offer_type");
                                        String serializedDocid =
                                                offerJson.optString(
                                                        "serializedDocid");
                                        newOfferTokensList.add(offerIdToken);
                                        offerIdTokensListPopulated =
                                                offerIdTokensListPopulated
                                                        | !TextUtils.isEmpty(
                                                        offerIdToken);
                                        newOfferIdsList.add(offerId);
                                        offerIdsListPopulated =
                                                offerIdsListPopulated
                                                        | !TextUtils.isEmpty(offerId);
                                        newOfferTypesList.add(offerType);
                                        offerTypesListPopulated =
                                                offerTypesListPopulated
                                                        | (offerType != 0);
                                        serializedDocidsListPopulated =
                                                serializedDocidsListPopulated
                                                        | !TextUtils.isEmpty(
                                                        serializedDocid);
                                        newSerializedDocidsList.add(serializedDocid);
                                    }
                                    if (!skuDetailsTokensList.isEmpty()) {
                                        extraParams.putStringArrayList(
                                                "skuDetailsTokens", skuDetailsTokensList);
                                    }
                                    if (offerIdTokensListPopulated) {
                                        extraParams.putStringArrayList(
                                                "SKU_OFFER_ID_TOKEN_LIST",
                                                newOfferTokensList);
                                    }
                                    if (offerIdsListPopulated) {
                                        extraParams.putStringArrayList(
                                                "SKU_OFFER_ID_LIST", newOfferIdsList);
                                    }
                                    if (offerTypesListPopulated) {
                                        extraParams.putIntegerArrayList(
                                                "SKU_OFFER_TYPE_LIST",
                                                newOfferTypesList);
                                    }
                                    if (serializedDocidsListPopulated) {
                                        extraParams.putStringArrayList(
                                                "SKU_SERIALIZED_DOCID_LIST",
                                                newSerializedDocidsList);
                                    }
                                    if (arr_skuDetails.size() > 1) {
                                        ArrayList<String> additionalSkusList =
                                                new ArrayList<>(
                                                        arr_skuDetails.size() - 1);
                                        ArrayList<String> additionalSkuTypesList =
                                                new ArrayList<>(
                                                        arr_skuDetails.size() - 1);
                                        for (int i2 = 1;
                                                i2 < arr_skuDetails.size();
                                                i2++) {
                                            additionalSkusList.add(
                                                    ((SkuDetails)
                                                            arr_skuDetails.get(i2))
                                                            .getSku());
                                            additionalSkuTypesList.add(
                                                    ((SkuDetails)
                                                            arr_skuDetails.get(i2))
                                                            .getType());
                                        }
                                        extraParams.putStringArrayList(
                                                "additionalSkus", additionalSkusList);
                                        extraParams.putStringArrayList(
                                                "additionalSkuTypes",
                                                additionalSkuTypesList);
                                    }
                                } else {
                                    ArrayList<String> additionalSkusList =
                                            new ArrayList<>(
                                                    productDetailsList
                                                            .size()
                                                            - 1);
                                    ArrayList<String> additionalSkuTypesList =
                                            new ArrayList<>(
                                                    productDetailsList
                                                            .size()
                                                            - 1);
                                    ArrayList<String> skuDetailsTokenList = new ArrayList<>();
                                    ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                                    ArrayList<String> serializedDocidsList = new ArrayList<>();
                                    if (productDetailsList.size() > 0) {
                                        CastUtils.checkCast(productDetailsList.get(0));
                                        throw null;
                                    }
                                    extraParams.putStringArrayList(
                                            "SKU_OFFER_ID_TOKEN_LIST",
                                            skuOfferIdTokenList);
                                    if (!skuDetailsTokenList.isEmpty()) {
                                        extraParams.putStringArrayList(
                                                "skuDetailsTokens",
                                                skuDetailsTokenList);
                                    }
                                    if (!serializedDocidsList.isEmpty()) {
                                        extraParams.putStringArrayList(
                                                "SKU_SERIALIZED_DOCID_LIST",
                                                serializedDocidsList);
                                    }
                                    if (!additionalSkusList.isEmpty()) {
                                        extraParams.putStringArrayList(
                                                "additionalSkus", additionalSkusList);
                                        extraParams.putStringArrayList(
                                                "additionalSkuTypes",
                                                additionalSkuTypesList);
                                    }
                                }
                                if (extraParams.containsKey(
                                                "SKU_OFFER_ID_TOKEN_LIST")
                                        && !client.offerUpdatesSupported) {
                                    EventLogger analyticsLogger = client.eventLogger;
                                    BillingResponse result = BillingResponses.OFFER_UPDATE_UNSUPPORTED;
                                    analyticsLogger.logEvent(BillingEvents.create(21, 2, result));
                                    client.notifyResult(result);
                                    return;
                                }
                                boolean skuPackageNameSet;
                                if (!TextUtils.isEmpty(
                                        skuDetails_current.parsedJson.optString(
                                                "packageName"))) {
                                    extraParams.putString(
                                            "skuPackageName",
                                            skuDetails_current.parsedJson.optString(
                                                    "packageName"));
                                    skuPackageNameSet = true;
                                } else {
                                    skuPackageNameSet = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    String str = "Activity's intent is null.";
                                    BillingLogger.warn("BillingClient", str);
                                } else if (!TextUtils.isEmpty(
                                        intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyApp =
                                            intent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyApp);
                                    try {
                                        PackageInfo packageInfo =
                                                client.context.getPackageManager()
                                                        .getPackageInfo(proxyApp, 0);
                                        extraParams.putString(
                                                "proxyPackageVersion",
                                                packageInfo.versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString(
                                                "proxyPackageVersion",
                                                "package not found");
                                    }
                                }
                                int feature;
                                if (client.productDetailsSupported
                                        && !productDetailsList.isEmpty()) {
                                    feature = 17;
                                } else if (client.packageNameFeatureSupported && skuPackageNameSet) {
                                    feature = 15;
                                } else if (client.pendingPurchasesEnabled) {
                                    feature = 9;
                                } else {
                                    feature = 6;
                                }
                                BuyIntentExtraParamsCallable buyRunnable =
                                        new BuyIntentExtraParamsCallable(
                                                client,
                                                feature,
                                                sku,
                                                type,
                                                billingFlowParams,
                                                extraParams);
                                billingTask =
                                        client.submit(
                                                buyRunnable,
                                                5000L,
                                                null,
                                                client.mainHandler);
                            } else {
                                BuyIntentCallable buyRunnable =
                                        new BuyIntentCallable(client, sku, type, 1);
                                billingTask = client.submit(
                                        buyRunnable, 5000L, null, client.mainHandler);
                            }
                            try {
                                Bundle bundle =
                                        (Bundle)
                                                billingTask.get(
                                                        5000L,
                                                        TimeUnit.MILLISECONDS);
                                int response =
                                        BillingLogger.getResponseCode(bundle, "BillingClient");
                                String debugMessage =
                                        BillingLogger.getDebugMessage(bundle, "BillingClient");

                                if (response != 0) {
                                    String str =
                                            "Unable to buy item, Error response code: " + response;
                                    BillingLogger.warn("BillingClient", str);
                                    BillingResponse builder = BillingResponse.newBuilder();
                                    builder.responseCode = response;
                                    builder.debugMessage = debugMessage;
                                    BillingResponse errorResult = builder.build();
                                    client.eventLogger.logEvent(BillingEvents.create(3, 2, errorResult));
                                    client.notifyResult(errorResult);
                                    return;
                                }
                                Intent intent2 =
                                        new Intent(
                                                activity,
                                                ProxyBillingActivity.class);
                                intent2.putExtra(
                                        "BUY_INTENT",
                                        (PendingIntent)
                                                bundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent2);
                            } catch (TimeoutException | CancellationException e) {
                                BillingLogger.warnWithThrowable(
                                        "BillingClient",
                                        "Time out while launching billing flow. Try to reconnect",
                                        e);
                                EventLogger analyticsLogger = client.eventLogger;
                                BillingResponse result = BillingResponses.SERVICE_TIMEOUT;
                                analyticsLogger.logEvent(BillingEvents.create(4, 2, result));
                                client.notifyResult(result);
                                return;
                            } catch (Exception e) {
                                BillingLogger.warnWithThrowable(
                                        "BillingClient",
                                        "Exception while launching billing flow. Try to reconnect",
                                        e);
                                EventLogger analyticsLogger = client.eventLogger;
                                BillingResponse result = BillingResponses.SERVICE_DISCONNECTED;
                                analyticsLogger.logEvent(BillingEvents.create(5, 2, result));
                                client.notifyResult(result);
                                return;
                            }
                            BillingResponse okResult = BillingResponses.OK;
                        }
                    } else {
                        String str =
                                "Current client doesn't support extra params for buy intent.";
                        BillingLogger.warn("BillingClient", str);
                        EventLogger analyticsLogger = client.eventLogger;
                        BillingResponse result = BillingResponses.EXTRA_PARAMS_UNSUPPORTED;
                        analyticsLogger.logEvent(BillingEvents.create(18, 2, result));
                        client.notifyResult(result);
                    }
                }
            }
        } else {
            PurchaseAckListener ackListener = new PurchaseAckListener(this);
            this.billingClient.startConnection(ackListener);
        }
    }

    public final void queryProductDetails() {
        List<String> types = ArrayUtils.singletonList(this.proVersionSku);
        List<String> subs = ArrayUtils.listOf(new String[]{this.monthlySku, this.yearlySku});

        PlayBillingClient client = this.billingClient;
        if (client.isReady()) {
            ArrayList<String> productList = new ArrayList<>(types);
            SkuQueryParams subsInApp = new SkuQueryParams(1);
            subsInApp.skuType = "inapp";
            subsInApp.skuList = productList;
            client.querySkuDetails(subsInApp, new BillingListener(this, 2));
            ArrayList subsList = new ArrayList(subs);
            SkuQueryParams subsResponse = new SkuQueryParams(1);
            subsResponse.skuType = "subs";
            subsResponse.skuList = subsList;
            client.querySkuDetails(subsResponse, new BillingListener(this, 3));
        }
    }

    // Counts attempts; past the limit, resets the count and posts a delayed action on the main thread.
    public final void scheduleRetry() {
        if (this.retryCount >= this.maxRetries) {
            this.retryCount = 0;
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new JaltarexActionRunnable(15), 2000L);
        } else {
            this.retryCount++;
        }
    }

    public BillingManager() {
        Context context = AppContextProvider.getContext();
        billingClient = new PlayBillingClient(context, this);
        this.pendingSku = "";
        this.productIds = ArrayUtils.arrayListOf(new String[]{""});
        this.userBanned = PreferencesStore.getBoolean("isUserBanned");
        this.maxRetries = 3;
    }
}
