/*
 * Runs one of two actions for a skin row, chosen by actionType. Action 0 opens the user-skin
 * settings for the named skin. Any other action stores the position and name as MIDI settings and
 * broadcasts a request to show the MIDI change dialog. Each action writes shared singletons before
 * it triggers the UI, so whatever reacts reads the new values.
 */
package app.skins;

import com.elnoro.fennetec.CymbalsConfigMode;
import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragmentKt;

import com.elnoro.fennetec.MyApp;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads2.MidiSettings;
import ads2.SettingsHolder;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

public final class SkinActionClickListener implements View.OnClickListener {
    public final String name;
    public final int actionType;
    public final int position;

    /**
     * The argument order (position, actionType, name) differs from the order of the fields.
     */
    public SkinActionClickListener(int position, int actionType, String name) {
        this.actionType = actionType;
        this.position = position;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        int position = this.position;
        String name = this.name;
        switch (actionType) {
            case 0: {
                Log.d("pwd DK", "pwd clicked editImageView at position " + position);
                CymbalSkinManager skinManager = CymbalSkinDefaults.INSTANCE;
                // The skin name is stored before the mode switch and the tab update, so the
                // updated tab sees the skin that was clicked.
                skinManager.skinName = name;
                CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.userSkinsSettings);
                PRWindowManagerKt.getWindowingManager().updateCymbalTab();
                break;
            }
            default: {
                MidiSettings settings = SettingsHolder.instance;
                // Both MIDI fields are set before the broadcast, so its receiver reads this row's
                // position and name.
                settings.midiStatus = position;
                settings.midiMappingName = name;
                // LocalBroadcastManager delivers only to receivers in this process.
                Intent intent = new Intent("shouldShowChangeMIDIDialog");
                LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(intent);
                break;
            }
        }
    }
}
