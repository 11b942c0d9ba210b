/*
 * Runs on the result of the task that FirebaseManager.recordPurchase starts, using the dbRef,
 * token, type and orderId fixed at construction. An existing record refreshes last and tk, and
 * ordid when given. A missing record is also given uses and isChk. Both paths end by calling
 * checkPurchaseStatus with the same token and type, after the writes are issued.
 */
package app.firebase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/** Stores the order data of a purchase and then checks its status. */
public final class SaveOrderCallback extends ad.h_2 implements zc.l_2 {
    public final s9.d_2 dbRef;
    public final String orderId;
    public final FirebaseManager manager;
    public final String purchaseToken;
    public final String purchaseType;

    public SaveOrderCallback(s9.d_2 dbRef, String orderId, FirebaseManager firebaseManager, String purchaseToken, String purchaseType) {
        super(1);
        this.dbRef = dbRef;
        this.orderId = orderId;
        this.manager = firebaseManager;
        this.purchaseToken = purchaseToken;
        this.purchaseType = purchaseType;
    }

    @Override
    public final Object i(Object obj) {
        s9.a_2 snapshot = (s9.a_2) obj;
        boolean hasValue = snapshot.a() != null;
        String type = this.purchaseType;
        String token = this.purchaseToken;
        FirebaseManager firebaseManager = this.manager;
        String orderId = this.orderId;
        s9.d_2 dbRef = this.dbRef;
        if (hasValue) {
            Object value = snapshot.a();
            // A value that is present but not a Map matches neither branch: nothing is written and
            // no check starts. An existing record keeps its uses and isChk unchanged.
            if ((value instanceof Map ? (Map) value : null) != null) {
                if (orderId != null) {
                    dbRef.f("ordid").h(orderId);
                }
                long currentTimeMillis = System.currentTimeMillis();
                firebaseManager.getClass();
                // The "last" stamp is day/month/year with a 24-hour clock in UTC, independent of
                // the device time zone. A new formatter is built on each call.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTimeMillis);
                dbRef.f("last").h(simpleDateFormat.format(calendar.getTime()));
                dbRef.f("tk").h(token);
                firebaseManager.checkPurchaseStatus(token, type);
            }
        } else {
            // A new record starts at uses 1 and isChk 0. A null orderId leaves ordid unwritten.
            dbRef.f("uses").h(1);
            if (orderId != null) {
                dbRef.f("ordid").h(orderId);
            }
            long currentTimeMillis = System.currentTimeMillis();
            firebaseManager.getClass();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            dbRef.f("last").h(simpleDateFormat.format(calendar.getTime()));
            dbRef.f("isChk").h(0);
            dbRef.f("tk").h(token);
            firebaseManager.checkPurchaseStatus(token, type);
        }
        return pc.j_2.a;
    }
}
