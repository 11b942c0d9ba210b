/*
 * Runs after the consent form closes: it reads the activity's consent information and starts the
 * ad manager only when that information allows ad requests.
 */
package app.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.elnoro.fennetec.MainActivity;

import com.elnoro.fennetec.managers.PRAdManagerKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

   public final MainActivity activity;

   public ConsentDismissListener(MainActivity act) {
      activity = act;
   }

   @Override
   public final void onConsentFormDismissed(FormError formError) {
      MainActivity mainActivity = activity;
      Intrinsics.checkNotNullParameter(mainActivity, "this$0");
      ConsentInformation information = mainActivity.consentInformation;
      // The activity's consentInformation must be set before the form can be dismissed, or an
      // uninitialized-property exception is thrown here. The form error passed in is never
      // inspected.
      if (information == null) {
         Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
         throw null;
      } else {
         if (information.canRequestAds()) {
            PRAdManagerKt.getAdManager().start();
         }

      }
   }
}
