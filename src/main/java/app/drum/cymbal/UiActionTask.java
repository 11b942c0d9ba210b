/*
 * Maps an integer code to one piece of user feedback. Code 0 resets the app start counter and
 * sends a device hardware summary to Firebase Analytics, while most other codes show a toast
 * through the application context. Codes 1, 2, 5 and 6 do nothing, and code 13 also schedules a
 * billing retry. Toast texts come from both string resources and literal strings.
 */
package app.drum.cymbal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.AppContextProvider;
import app.ui.PreferencesStore;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import kotlin.jvm.internal.Intrinsics;

import ads2.BillingHolder;
import ads2.BillingManager;
import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

import kotlin.text.StringsKt;

public final class UiActionTask implements Runnable {

    /**
     * Selects the branch in run. Codes with no case of their own fall into the premium-only toast.
     */
    public final int action;

    public UiActionTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Each case either breaks or returns, and nothing follows the switch, so exactly one
        // branch runs for any code.
        switch (this.action) {
            case 0: {
                Log.d("pwd DK", "pwd device user_hardware_check appStarts will zero");
                SharedPreferences preferences = PreferencesStore.prefs;
                // The counter is set to zero before the summary is built and sent.
                PreferencesStore.setInt("appStarts", 0);

                // The force-Vulkan flag and the OpenGL version are read from this device manager
                // and end the summary, after the Build fields and the fixed pdksd_true marker.
                PRDeviceManager currentState = PRDeviceManagerKt.getDeviceManager();

                // Device hardware summary for analytics
                String pdksd = "uhc2|" +
                        Build.HARDWARE + "|" +
                        Build.BOARD + "|" +
                        Build.DEVICE + "|" +
                        Build.MODEL + "|" +
                        Build.PRODUCT + "|" +
                        "pdksd_true|" +
                        "fvlk_" + currentState.getForceVulkan() + "|" +
                        "ogl_" + currentState.getOpenGLVersion();

                // The summary is pipe-separated and starts with "uhc2|". With vibration enabled
                // and openGLVersion 3.2 it ends in "fvlk_true|ogl_3.2". At most its first 100
                // characters are sent.
                pdksd = StringsKt.take(pdksd, 100);
                // The cut to 100 characters keeps the start, so long Build values push the
                // trailing fvlk and ogl fields out first.
                if (!Intrinsics.areEqual(pdksd, "")) {
                    Log.d("pwd DK", "pwd user_hardware_check pdksd to send " + pdksd);

                    // Log event to firebase analytics
                    FirebaseAnalytics firebaseAnalytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", pdksd);
                    bundle.putString("content_type", "user_hardware_check");
                    // The summary goes out as a SELECT_CONTENT event, with the summary as
                    // item_name and user_hardware_check as content_type.
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } else {
                    Log.d("pwd DK", "pwd user_hardware_check pdksd empty string");
                }
                break;
            }
            // Codes 1 and 2 reach a bare break and do nothing. ViewAnimationTask uses them as end
            // actions after its scale-back animations.
            case 1:
            case 2:
                break;
            case 3: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                // This is the only toast here that uses LENGTH_LONG; all the others are short.
                Toast.makeText(appContext, "Error getting file", Toast.LENGTH_LONG).show();
                break;
            }
            case 4: {
                Context context = MyApp.context;
                // Codes 4 and 10 both report a missing connection but use two different string
                // resources, no_internet and No_internet_connection.
                Toast.makeText(AppContextProvider.getAppContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                break;
            }
            // Codes 5 and 6 show nothing.
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                // Codes 7, 9, 12, 14, 22, 24, 26 and 28 all show the same literal "New update
                // available" toast.
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }
            // Codes 8, 11, 15 to 21, 23, 25 and 27 all pass the same
            // Not_availalbe_in_simple_animation toast.
            case 8: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 9: {
                Context context = MyApp.context;
                Toast.makeText(AppContextProvider.getAppContext(), "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            case 10: {
                Context context = MyApp.context;
                // Error message
                Toast.makeText(AppContextProvider.getAppContext(), R.string.No_internet_connection, Toast.LENGTH_SHORT).show();
                break;
            }

            case 11: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 12: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            case 13: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();

                // The premium-only toast is shown before the billing retry is scheduled.
                // This is the only code that also touches billing.
                Toast.makeText(appContext, R.string.FenneTec_Premium_users_only, Toast.LENGTH_SHORT).show();

                // BillingHolder.INSTANCE is the same billing manager that SceneViewTask reads when
                // it computes the cymbal ratio.
                BillingManager billingManager = BillingHolder.INSTANCE;
                billingManager.scheduleRetry();
                break;
            }

            case 14: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            case 15: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 16: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();

                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 17: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 18: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 19: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 20: {
                Context context = MyApp.context;

                Context appContext = AppContextProvider.getAppContext();

                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 21: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 22: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            case 23: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 24: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            case 25: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 26: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            case 27: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, R.string.Not_availalbe_in_simple_animation, Toast.LENGTH_SHORT).show();
                break;
            }

            case 28: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();
                Toast.makeText(appContext, "New update available", Toast.LENGTH_SHORT).show();
                break;
            }

            // Every unlisted code, including negatives, shows the premium-only toast
            // but schedules no billing retry.
            default: {
                Context context = MyApp.context;
                Context appContext = AppContextProvider.getAppContext();

                Toast.makeText(appContext, R.string.FenneTec_Premium_users_only, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
