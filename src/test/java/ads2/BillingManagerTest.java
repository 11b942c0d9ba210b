package ads2;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.managers.PRStoreManagerKt;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final BillingManager store = PRStoreManagerKt.getStoreManager();

    @Test
    public void aRestoreThatFindsNothingLeavesTheUserUnpaid() {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        new BillingListener(store, 0).onQueryPurchasesResponse(ok, new ArrayList<>());
        new BillingListener(store, 1).onQueryPurchasesResponse(ok, new ArrayList<>());
        assertFalse(store.isProVersion());
        assertFalse(store.isUserSubscribed());
    }

    @Test
    public void aPurchaseTheServerRevokedLosesPro() {
        store.userBanned = true;
        String token = "tokenOfARevokedPurchase";
        FirebaseDatabase.getInstance().getReference().child("andrd/purch/" + token.substring(0, 19) + "/isChk").setValue(0);
        PRFirebaseManagerKt.getFirebaseManager().checkTk(token, store.proVersionSku);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isProVersion());
    }
}
