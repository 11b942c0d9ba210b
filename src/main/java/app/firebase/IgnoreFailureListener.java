/*
 * Consumes a failed recordPurchase task without action, so no purchase data is written afterwards.
 */
package app.firebase;

import com.google.android.gms.tasks.OnFailureListener;

import e7.q3_2;

public final class IgnoreFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        q3_2.h(exception, "it");
    }
}
