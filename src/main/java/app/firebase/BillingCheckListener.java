/*
 * Receives the outcome of the purchase check that FirebaseManager.checkPurchaseStatus registers,
 * with the SKU type fixed at construction. Method b reads the returned value, writes flags on the
 * shared BillingHolder.instance, and then sends a "didUpdateStoreSettings" intent. Which flags
 * change depends on two things: whether the value is zero, and whether type matches proVersionSku.
 * That gives four distinct outcomes.
 */
package app.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.elnoro.fennetec.MyApp;

import e7.q3_2;

import ads2.BillingHolder;
import ads2.BillingManager;

import app.ui.PreferencesStore;

import app.AppContextProvider;

/** Reads the isChk flag of a stored purchase and updates the billing state. */
public final class BillingCheckListener implements s9.k_2 {
    public final String type;
    public final FirebaseManager manager;

    public BillingCheckListener(FirebaseManager firebaseManager, String type) {
        this.type = type;
        this.manager = firebaseManager;
    }

    /**
     * Leaves every billing flag untouched and sends no intent. It only logs the Throwable from
     * databaseError.b().
     */
    @Override
    public final void a(s9.b_2 databaseError) {
        q3_2.h(databaseError, "databaseError");
        Log.w("pwd DK", "pwd bill onCancelled checkListener", databaseError.b());
    }

    @Override
    public final void b(s9.a_2 dataSnapshot) {
        q3_2.h(dataSnapshot, "dataSnapshot");
        if (dataSnapshot.a() != null) {
            Object snapshotValue = dataSnapshot.a();
            Number value = null;
            // Only a Long value is acted on. Any other non-null value skips every state change but
            // still reaches the intent below.
            if (snapshotValue instanceof Long) {
                value = (Long) snapshotValue;
            }
            if (value != null) {
                long checkFlag = value.longValue();
                String type = this.type;
                // Zero flag: for the pro SKU, userBanned and purchaseInFlight become true and
                // false is stored under "isUserBanned". For any other SKU, restoreInProgress and
                // billingReady become true.
                if (checkFlag == 0) {
                    BillingManager billingManager = BillingHolder.instance;
                    if (q3_2.d(type, billingManager.proVersionSku)) {
                        billingManager.userBanned = true;
                        billingManager.purchaseInFlight = true;
                        SharedPreferences preferences = PreferencesStore.preferences;
                        Boolean bool = Boolean.FALSE;
                        PreferencesStore.putBoolean("isUserBanned", bool);
                        this.manager.getClass();
                        billingManager.userBanned = true;
                        billingManager.purchaseInFlight = true;
                        PreferencesStore.putBoolean("isUserBanned", bool);
                    } else {
                        billingManager.restoreInProgress = true;
                        billingManager.billingReady = true;
                        this.manager.getClass();
                        billingManager.restoreInProgress = true;
                        billingManager.billingReady = true;
                    }
                } else {
                    // Nonzero flag: the pro SKU gets the same two flags but true is stored under
                    // "isUserBanned". Other SKUs also get their type saved as pendingSku on the
                    // billing manager.
                    BillingManager billingManager2 = BillingHolder.instance;
                    if (q3_2.d(type, billingManager2.proVersionSku)) {
                        billingManager2.userBanned = true;
                        billingManager2.purchaseInFlight = true;
                        SharedPreferences preferences2 = PreferencesStore.preferences;
                        PreferencesStore.putBoolean("isUserBanned", Boolean.TRUE);
                    } else {
                        billingManager2.restoreInProgress = true;
                        billingManager2.billingReady = true;
                        q3_2.h(type, "<set-?>");
                        billingManager2.pendingSku = type;
                    }
                }
            }
            // Reached for every non-null value, Long or not, so a receiver of this intent can be
            // called even when no billing state changed.
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent("didUpdateStoreSettings");
            j1.b_2.a(context).c(intent);
        }
    }
}
