/*
 * Handles many settings switches with one change listener and picks its behaviour from the variant
 * fixed at construction. Each branch first checks that the button is pressed, so only user toggles
 * act. It then writes the new state to PreferencesStore and mirrors it into the live object that
 * uses it: the cymbal skin manager, the audio kit held by JaltaRexHolder, the MIDI settings in
 * SettingsHolder, or the window manager. Some branches also announce the change through
 * LocalBroadcastManager so other parts of the app can refresh.
 */
package app.skins;

import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import app.drum.cymbal.UiActionTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.CompoundButton;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.PREffectsFragment;
import com.elnoro.fennetec.Windowing.PRMIDISettingsFragment;
import com.elnoro.fennetec.Windowing.PRSettingsFragment;

import app.fennetec.audio.JaltaRexHolder;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.drum.cymbal.DrumSettings;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import app.ui.PreferencesStore;
import ads2.MidiSettings;
import ads2.SettingsHolder;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the switch by the key it writes: 0 isLogoOn, 1 logoColor, 2 reverb, 3 MIDI in, 4
     * MIDI out, 5 hi-hat inversion, 6 accelerometer kick, 7 choke, 8 auto kick, 9 rim, 10 ripple,
     * 11 round robin, 12 drumset preview; every other value is the auto-hide menu switch.
     */
    public final int variant;

    public SettingsSwitchListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.variant) {
            case 0:
                // isPressed is true only while the user is touching the switch, so checked-state
                // changes made by code, such as setting the switch while the screen refreshes,
                // leave the skin untouched.
                if (compoundButton.isPressed()) {
                    // While the 3D view is blocked, no skin value changes; a UiActionTask with
                    // code 19 goes to the main looper instead.
                    if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                        new Handler(Looper.getMainLooper()).post(new UiActionTask(19));
                        return;
                    }
                    Log.d("pwd DK", "pwd logoSwtich " + isChecked);
                    // The checked state is stored as a Boolean under isLogoOn for the current skin
                    // name.
                    if (isChecked) {
                        CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                        cymbalSkinManager.setUserSkinValue(cymbalSkinManager.skinName, Boolean.TRUE, "isLogoOn");
                    } else {
                        CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                        cymbalSkinManager.setUserSkinValue(cymbalSkinManager.skinName, Boolean.FALSE, "isLogoOn");
                    }
                    // The change goes out twice: broadcastSkinChanged on the manager, then the
                    // local "didUpdateUserSkinsSettings" broadcast for listeners inside the app.
                    CymbalSkinManager.broadcastSkinChanged();
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("didUpdateUserSkinsSettings");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            case 1:
                if (compoundButton.isPressed()) {
                    // Same guard as the logo switch, but with UiActionTask code 16.
                    if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                        new Handler(Looper.getMainLooper()).post(new UiActionTask(16));
                        return;
                    }
                    // Logo color is stored as a Double on the current skin name: 1.0 when checked
                    // and 0.0 when not.
                    if (isChecked) {
                        CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                        cymbalSkinManager.setUserSkinValue(cymbalSkinManager.skinName, Double.valueOf(1.0d), "logoColor");
                    } else {
                        CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                        cymbalSkinManager.setUserSkinValue(cymbalSkinManager.skinName, Double.valueOf(0.0d), "logoColor");
                    }
                    CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                    Object isLogoOn = cymbalSkinManager.getUserSkinValue(cymbalSkinManager.skinName, "isLogoOn");
                    // The skin is redrawn only if isLogoOn holds Boolean.TRUE; a missing or
                    // non-Boolean value counts as off, so changing the color with the logo hidden
                    // only stores it.
                    if (Intrinsics.areEqual(isLogoOn instanceof Boolean ? (Boolean) isLogoOn : null, Boolean.TRUE)) {
                        CymbalSkinManager.broadcastSkinChanged();
                        Context context = MyApp.appContext;
                        Intent intent = new Intent("didUpdateUserSkinsSettings");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                        jaltaRex.reverb.setIsPlayingeReverbNative(true);
                        SharedPreferences preferences = PreferencesStore.prefs;
                        // The key is prefixed with the kit's jaltarexStyle, so each style keeps its
                        // own reverb setting.
                        PreferencesStore.setBoolean(jaltaRex.jaltarexStyle + "isReverbOn", Boolean.TRUE);
                        return;
                    }
                    PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                    jaltaRex.reverb.setIsPlayingeReverbNative(false);
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setBoolean(jaltaRex.jaltarexStyle + "isReverbOn", Boolean.FALSE);
                    return;
                }
                return;
            case 3:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // The preference and SettingsHolder.instance.midiInAllowed get the same value,
                    // so the saved setting and the live setting agree.
                    PreferencesStore.setBoolean("isMIDIInAllowed", isChecked);
                    MidiSettings midiSettings = SettingsHolder.instance;
                    midiSettings.midiInAllowed = isChecked;
                    // A MIDI manager start is requested only when input was just enabled and
                    // midiOpen is false; turning input off sends nothing, and an already open MIDI
                    // setup gets no new request.
                    if (!isChecked || midiSettings.midiOpen) {
                        return;
                    }
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("shouldStartMidiManager");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            case 4:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setBoolean("isMIDIOutAllowed", isChecked);
                    MidiSettings midiSettings = SettingsHolder.instance;
                    midiSettings.midiOutAllowed = isChecked;
                    // Same rule as MIDI in: only enabling output while no MIDI is open sends
                    // "shouldStartMidiManager".
                    if (!isChecked || midiSettings.midiOpen) {
                        return;
                    }
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("shouldStartMidiManager");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            case 5:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setBoolean("isHiHatControllerInverted", isChecked);
                    // Hi-hat inversion is stored as it reads and copied into
                    // SettingsHolder.instance.hiHatInverted.
                    SettingsHolder.instance.hiHatInverted = isChecked;
                    return;
                }
                return;
            case 6:
                if (compoundButton.isPressed()) {
                    // Enabling registers the kit for accelerometer events. Disabling unregisters
                    // the kit itself as the sensor listener, and that step is skipped when the kit
                    // has no SensorManager.
                    if (isChecked) {
                        SharedPreferences preferences = PreferencesStore.prefs;
                        PreferencesStore.setBoolean("accelleromoterKickAllowed", Boolean.TRUE);
                        JaltaRexHolder.kit.registerAccelerometer();
                        return;
                    }
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setBoolean("accelleromoterKickAllowed", Boolean.FALSE);
                    PRJaltaRex kit = JaltaRexHolder.kit;
                    SensorManager sensorManager = kit.getSensorManager();
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(kit);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // The switch shows "allowed" while the stored key says "block", so both the
                    // preference and the kit flag take the negation: checked true stores
                    // blockChoke false.
                    PreferencesStore.setBoolean("blockChoke", !isChecked);
                    JaltaRexHolder.kit.blockChoke = !isChecked;
                    return;
                }
                return;
            case 8:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setBoolean("allowAutoKick", isChecked);
                    // Unlike the choke, rim and ripple switches, auto kick is stored as it reads:
                    // checked true means allowAutoKick true.
                    JaltaRexHolder.kit.allowAutoKick = isChecked;
                    return;
                }
                return;
            case 9:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // Inverted like the choke switch: unchecking stores blockRim true.
                    PreferencesStore.setBoolean("blockRim", !isChecked);
                    JaltaRexHolder.kit.blockRim = !isChecked;
                    return;
                }
                return;
            case 10:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // Inverted: checked false stores blockRipple true.
                    PreferencesStore.setBoolean("blockRipple", !isChecked);
                    JaltaRexHolder.kit.blockRipple = !isChecked;
                    return;
                }
                return;
            case 11:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // Inverted as well: checked true stores blockRoundRobin false.
                    PreferencesStore.setBoolean("blockRoundRobin", !isChecked);
                    JaltaRexHolder.kit.blockRoundRobin = !isChecked;
                    // The round robin change also clears DrumSettings.skinEnabled and sends
                    // "shouldUpdateJaltarexStyle".
                    DrumSettings.skinEnabled = false;
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("shouldUpdateJaltarexStyle");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            case 12:
                if (compoundButton.isPressed()) {
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // Only the inverted preference is written here; this branch updates no live
                    // object.
                    PreferencesStore.setBoolean("blockPreviewDrumset", !isChecked);
                    return;
                }
                return;
            default:
                if (compoundButton.isPressed()) {
                    // The window manager and the preference are both updated before
                    // "didChangeAutoHideSwitch" is sent, so receivers of that broadcast find the
                    // new state in both places.
                    PRWindowManagerKt.getWindowingManager().setAutoHideEnabled(isChecked);
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setBoolean("isAutoHideMenuEnabled", isChecked);
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("didChangeAutoHideSwitch");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
        }
    }
}
