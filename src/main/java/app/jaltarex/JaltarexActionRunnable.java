/*
 * Carries one int chosen at construction, and running it performs one fixed UI action for that
 * value. Depending on the value it shows a short toast built from MyApp.appContext and, for two
 * values, asks BillingHolder to schedule a retry. Other values send a local broadcast that asks
 * for a skin change, open the store through the windowing manager, or show a system alert through
 * the alerts manager.
 */
package app.jaltarex;

import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.elnoro.fennetec.MyApp;
import android.content.Intent;
import android.widget.Toast;

import com.elnoro.fennetec.R;

import ads2.BillingHolder;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

public final class JaltarexActionRunnable implements Runnable {
    /**
     * Picks the branch in run. Values 0 to 14 have their own case, and any other value, including
     * a negative one, falls to the default case.
     */
    public final int actionId;

    public JaltarexActionRunnable(int n) {
        this.actionId = n;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.FenneTec_Premium_users_only), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.FenneTec_Premium_users_only), Toast.LENGTH_SHORT).show();
                // The toast is shown first, and then BillingHolder.INSTANCE is asked to schedule a
                // retry.
                BillingHolder.INSTANCE.scheduleRetry();
                return;
            }
            case 3: {
                Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                BillingHolder.INSTANCE.getClass();
                return;
            }
            case 6: {
                Toast.makeText(MyApp.appContext, "New update available", Toast.LENGTH_SHORT).show();
                return;
            }
            case 7: {
                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.FenneTec_Premium_users_only), Toast.LENGTH_SHORT).show();
                BillingHolder.INSTANCE.scheduleRetry();
                return;
            }
            case 8: {
                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                // LocalBroadcastManager delivers this only inside this process, to receivers
                // registered for exactly this action string.
                LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didTapChangeJaltarexSkin"));
                return;
            }
            case 10: {
                LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didTapChangeJaltarexCymbalSkin"));
                return;
            }
            case 11: {
                // Opens the store with true, while the default case opens it with false.
                PRWindowManagerKt.getWindowingManager().handleDidTapStore(true);
                return;
            }
            // Case 12 does nothing. Case 13 ends with break rather than return, which also leaves
            // the switch and then the method.
            case 12:
                break;
            case 13: {
                Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.file_saved_to_device), Toast.LENGTH_SHORT).show();
                break;
            }
            case 14: {
                PRAlertsManagerKt.getAlertsManager().showSystemAlert(MyApp.appContext.getString(R.string.new_drum_kit_ready), MyApp.appContext.getString(R.string.drums_were_removed_and_a_new_kit_was_created));
                return;
            }
            // Any id not matched above, for example 15 or -1, opens the store with false.
            default: {
                PRWindowManagerKt.getWindowingManager().handleDidTapStore(false);
                return;
            }
        }
    }
}
