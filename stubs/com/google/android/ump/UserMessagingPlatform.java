// Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform, not served).
// Consent is never required here: an info update always succeeds and stores the status
// NOT_REQUIRED in the app's preferences (file "ump_consent"), after which ads may be requested,
// on this launch and later ones. The form is never shown: its dismiss listener is called at once
// with no error. Listeners run on the main thread, as with the real SDK.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final int UNKNOWN = 0;
    private static final int NOT_REQUIRED = 1;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new LocalConsentInformation(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private final SharedPreferences preferences;

        LocalConsentInformation(Context context) {
            preferences = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                preferences.edit().putInt("consentStatus", NOT_REQUIRED).apply();
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return preferences.getInt("consentStatus", UNKNOWN) == NOT_REQUIRED;
        }
    }
}
