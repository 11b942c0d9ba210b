package app.skins;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.drum.cymbal.UiActionTask;

/**
 * The metallic slider of the user skin editor. When the finger lifts, the value becomes the
 * "metallic" setting of the skin being edited and the skin is redrawn, as the logo switches do
 * (SettingsSwitchListener 0/1). With the 3D view blocked only the "not available" message shows.
 */
public final class SkinSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            new Handler(Looper.getMainLooper()).post(new UiActionTask(17));
            return;
        }
        CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
        cymbalSkinManager.setUserSkinValue(cymbalSkinManager.skinName, seekBar.getProgress(), "metallic");
        CymbalSkinManager.broadcastSkinChanged();
        LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didUpdateUserSkinsSettings"));
    }
}
