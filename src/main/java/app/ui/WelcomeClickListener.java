package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.PRWelcomeActivity;

import e7.NullChecks;
import ads2.DeviceState;
import ads2.DeviceStateHolder;

/**
 * Handles the two welcome choices: action 0 is set on binding.d and action 1 on binding.c by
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
                int i = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                SharedPreferences sharedPreferences = PreferencesStore.sharedPreferences;
                Boolean bool = Boolean.TRUE;
                // Both actions store the same forceNoBlock and forceBlock values and clear
                // adsDisabled; only forceVulkanV2 and vibrationEnabled differ.
                PreferencesStore.save("forceNoBlock", bool);
                Boolean bool2 = Boolean.FALSE;
                PreferencesStore.save("forceBlock", bool2);
                DeviceState deviceState = DeviceStateHolder.deviceState;
                deviceState.adsDisabled = false;
                // Here forceVulkanV2 and vibrationEnabled follow debugMode, and in the other
                // action they follow its inverse, so the two choices always pick opposite
                // settings.
                if (deviceState.debugMode) {
                    PreferencesStore.save("forceVulkanV2", bool);
                    deviceState.vibrationEnabled = true;
                } else {
                    PreferencesStore.save("forceVulkanV2", bool2);
                    deviceState.vibrationEnabled = false;
                }
                // Step 3 fades the labels out before MainActivity starts; finish() keeps the
                // welcome screen off the back stack.
                activity.runOnUiThread(new WelcomeStepTask(activity, 3));
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
                return;
            }
            default: {
                int i = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                SharedPreferences sharedPreferences = PreferencesStore.sharedPreferences;
                Boolean bool = Boolean.TRUE;
                PreferencesStore.save("forceNoBlock", bool);
                Boolean bool2 = Boolean.FALSE;
                PreferencesStore.save("forceBlock", bool2);
                DeviceState deviceState = DeviceStateHolder.deviceState;
                deviceState.adsDisabled = false;
                if (deviceState.debugMode) {
                    PreferencesStore.save("forceVulkanV2", bool2);
                    deviceState.vibrationEnabled = false;
                } else {
                    PreferencesStore.save("forceVulkanV2", bool);
                    deviceState.vibrationEnabled = true;
                }
                activity.runOnUiThread(new WelcomeStepTask(activity, 3));
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
                return;
            }
        }
    }
}
