package app.drum.cymbal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.AppContextProvider;
import app.firebase.FirebaseManagerHolder;
import app.ui.PreferencesStore;

import com.applovin.impl.ru;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.Modeling.PRModelFragment;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.BackgroundFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;

import checks.Checks;

import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.DeviceState;
import ads2.DeviceStateHolder;

import text.regex.TextUtils2;

/**
 * Runs one UI side effect chosen by the action code. Codes above 28 fall to the default branch.
 */
public final class UiActionTask implements Runnable {

    public final int action;

    public UiActionTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                int defaultIndex = PRModelFragment.DEFAULT_INDEX;
                Log.d("pwd DK", "pwd device user_hardware_check appStarts will zero");
                SharedPreferences preferences = PreferencesStore.preferences;
                // The appStarts counter is reset to 0 every time action 0 runs, whether or not the
                // analytics event is sent.
                PreferencesStore.putInt("appStarts", 0);

                DeviceState currentState = DeviceStateHolder.deviceState;

                // Device hardware summary for analytics
                String pdksd = "uhc2|" +
                        Build.HARDWARE + "|" +
                        Build.BOARD + "|" +
                        Build.DEVICE + "|" +
                        Build.MODEL + "|" +
                        Build.PRODUCT + "|" +
                        "pdksd_true|" +
                        "fvlk_" + currentState.vibrationEnabled + "|" +
                        "ogl_" + currentState.maxFileSizeMb;

                // The summary is pipe-separated and starts with "uhc2|". With vibration enabled
                // and maxFileSizeMb 512 it ends in "fvlk_true|ogl_512". The result of truncate
                // with 100 is what gets sent.
                pdksd = TextUtils2.truncate(100, pdksd);
                // Only a non-empty summary is sent to analytics. An empty one is only logged
                // locally.
                if (!Checks.areEqual(pdksd, "")) {
                    Log.d("pwd DK", "pwd user_hardware_check pdksd to send " + pdksd);

                    // Log event to firebase analytics
                    FirebaseAnalytics firebaseAnalytics = FirebaseManagerHolder.instance.analytics;
                    Bundle bundle = new Bundle();
                    // These are the values of the FirebaseAnalytics.Param ITEM_NAME and
                    // CONTENT_TYPE keys. The summary travels as the item name.
                    bundle.putString("item_name", pdksd);
                    bundle.putString("content_type", "user_hardware_check");
                    firebaseAnalytics.a(bundle);
                } else {
                    Log.d("pwd DK", "pwd user_hardware_check pdksd empty string");
                }
                break;
            }
            // No-ops. ViewAnimationTask uses codes 1 and 2 as end actions after the press
            // animation, so they must stay empty.
            case 1:
            case 2:
                break;
            case 3: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                // Duration 1 is Toast.LENGTH_LONG. The other literal toasts pass 0, which is
                // LENGTH_SHORT.
                Toast.makeText(appContext, "Error getting file", 1).show();
                break;
            }
            case 4: {
                Context context = MyApp.context;
                ru.s(R.string.no_internet, AppContextProvider.getAppContext(), 0);
                break;
            }
            // Codes 5 and 6 only read BackgroundFragment.DEFAULT_INDEX and show nothing.
            case 5: {
                int defaultIndex = BackgroundFragment.DEFAULT_INDEX;
                return;
            }
            case 6: {
                int defaultIndex = BackgroundFragment.DEFAULT_INDEX;
                return;
            }
            // Codes 7, 9, 12, 14, 22, 24, 26 and 28 all show the same short "New update available"
            // toast.
            case 7: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }
            // Codes 8, 11, 15 to 21, 23, 25 and 27 all pass the same
            // Not_availalbe_in_simple_animation resource to ru.s.
            case 8: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 9: {
                Context context = MyApp.context;
                Toast.makeText(AppContextProvider.getAppContext(), "New update available", 0).show();
                break;
            }

            case 10: {
                Context context = MyApp.context;
                // Error message
                ru.s(R.string.No_internet_connection, AppContextProvider.getAppContext(), 0);
                break;
            }

            case 11: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 12: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }

            case 13: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();

                // The premium-only resource goes to ru.s before the billing retry is scheduled.
                // This is the only code that also touches billing.
                ru.s(R.string.FenneTec_Premium_users_only, appContext, 0);

                BillingManager billingManager = BillingHolder.billingManager;
                billingManager.scheduleRetry();
                break;
            }

            case 14: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }

            case 15: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 16: {
                int defaultIndex = PRCymbalUserSkinSettingsFragment.DEFAULT_INDEX;
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();

                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 17: {
                int defaultIndex = PRCymbalUserSkinSettingsFragment.DEFAULT_INDEX;
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 18: {
                int defaultIndex = PRCymbalUserSkinSettingsFragment.DEFAULT_INDEX;
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 19: {
                int defaultIndex = PRCymbalUserSkinSettingsFragment.DEFAULT_INDEX;
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 20: {
                int defaultIndex = PRCymbalUserSkinSettingsFragment.DEFAULT_INDEX;
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();

                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 21: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 22: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }

            case 23: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 24: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }

            case 25: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 26: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }

            case 27: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                ru.s(R.string.Not_availalbe_in_simple_animation, appContext, 0);
                break;
            }

            case 28: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", 0).show();
                break;
            }

            // Every unlisted code, including negatives, passes the premium-only resource to ru.s
            // but schedules no billing retry.
            default: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                ru.s(R.string.FenneTec_Premium_users_only, appContext, 0);
                break;
            }
        }
    }
}
