/*
 * Applies the user's welcome-screen choice and leaves for the main screen. Both branches store
 * forceNoBlock true and forceBlock false, clear the 3D view block, and set the Vulkan preference
 * and device flag. They then run WelcomeStepTask step 3 to hide the labels, start MainActivity and
 * finish the welcome activity.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.PRWelcomeActivity;

import kotlin.jvm.internal.Intrinsics;
import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

/**
 * Handles the two welcome choices: action 0 is set on fennetecLabel and action 1 on fennetecAlternativeLabel by
 * WelcomeStepTask; any value other than 0 acts as 1.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final PRWelcomeActivity activity;

    public WelcomeClickListener(PRWelcomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PRWelcomeActivity activity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sharedPreferences = PreferencesStore.sharedPreferences;
                Boolean bool = Boolean.TRUE;
                PreferencesStore.save("forceNoBlock", bool);
                Boolean bool2 = Boolean.FALSE;
                PreferencesStore.save("forceBlock", bool2);
                // One device manager instance answers isLiteForced and receives setForceVulkan, so
                // the stored forceVulkanV2 value and the manager's forceVulkan flag always agree.
                PRDeviceManager deviceState = PRDeviceManagerKt.getDeviceManager();
                deviceState.setBlock3DView(false);
                // Here forceVulkanV2 and forceVulkan follow isLiteForced, and in the other
                // action they follow its inverse, so the two choices always pick opposite
                // settings.
                if (deviceState.isLiteForced()) {
                    PreferencesStore.save("forceVulkanV2", bool);
                    deviceState.setForceVulkan(true);
                } else {
                    PreferencesStore.save("forceVulkanV2", bool2);
                    deviceState.setForceVulkan(false);
                }
                // onClick already runs on the UI thread, so runOnUiThread executes step 3 at once,
                // and the labels are faded out before startActivity is called.
                activity.runOnUiThread(new WelcomeStepTask(activity, 3));
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                // Finishing removes the welcome screen, so Back from MainActivity does not return
                // to it.
                activity.finish();
                return;
            }
            // With action 1 and isLiteForced true, this branch saves forceVulkanV2 false and sets
            // forceVulkan false. Action 0 in the same state would save true for both.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sharedPreferences = PreferencesStore.sharedPreferences;
                Boolean bool = Boolean.TRUE;
                PreferencesStore.save("forceNoBlock", bool);
                Boolean bool2 = Boolean.FALSE;
                PreferencesStore.save("forceBlock", bool2);
                PRDeviceManager deviceState = PRDeviceManagerKt.getDeviceManager();
                deviceState.setBlock3DView(false);
                if (deviceState.isLiteForced()) {
                    PreferencesStore.save("forceVulkanV2", bool2);
                    deviceState.setForceVulkan(false);
                } else {
                    PreferencesStore.save("forceVulkanV2", bool);
                    deviceState.setForceVulkan(true);
                }
                activity.runOnUiThread(new WelcomeStepTask(activity, 3));
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
                return;
            }
        }
    }
}
