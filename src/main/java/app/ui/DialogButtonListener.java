package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.AppContextProvider;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.ServiceHolder;
import broadcast.LocalBroadcaster;
import collect.CollectionUtils;
import com.applovin.impl.sdk.z_2;
import com.google.gson.Gson;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import app.drum.cymbal.DrumSettings;
import generics.GenericType;
import ads2.SessionInfoHolder;
import ads2.SongStore;
import ads2.SongStoreHolder;
import paths.FilePathHolder;
import app.push.PlaybackController;
import app.firebase.Concurrency;
import app.firebase.JaltaRexState;
import app.firebase.JaltaRexStore;
import app.firebase.MapTypeTokenOne;
import util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

/**
 * One listener serves several dialogs and the variant picks the action. Variants 3, 5 and 7 do
 * work before dismissing; every other value, including any without a case, only dismisses.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;

    public DialogButtonListener(Dialog dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Dialog dialog = this.dialog;
                dialog.dismiss();
                return;
            case 1:
                Dialog dialog2 = this.dialog;
                dialog2.dismiss();
                return;
            case 2:
                Dialog dialog3 = this.dialog;
                dialog3.dismiss();
                return;
            case 3:
                Dialog dialog4 = this.dialog;
                SongStore songStore = SongStoreHolder.songStore;
                // The dialog carries no song of its own: whichever song is currently selected in
                // the shared store is deleted.
                songStore.deleteSong(songStore.selectedSong);
                dialog4.dismiss();
                return;
            case 4:
                Dialog dialog5 = this.dialog;
                dialog5.dismiss();
                return;
            case 5:
                Dialog dialog6 = this.dialog;
                FilePathHolder filePathHolder = Concurrency.ioDispatcher;
                try {
                    // The path is read from a shared holder, so it must be set before this dialog
                    // is clicked. Playback is reset only when the file existed, and the result of
                    // delete() is not checked, so the reset runs even if deletion failed.
                    File file = new File(filePathHolder.path);
                    if (file.exists()) {
                        file.delete();
                        ((PlaybackController) ServiceHolder.store.playback).reset();
                    }
                } catch (Exception e) {
                    // Only I/O failures are logged; anything else propagates
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    ImageUtils.logError("pwd error deletting file", filePathHolder.path, "pwd DK");
                }
                // Runs after the catch, so the dialog closes even when an IOException was only
                // logged.
                dialog6.dismiss();
                return;
            case 6:
                Dialog dialog7 = this.dialog;
                dialog7.dismiss();
                return;
            case 7:
                Dialog dialog8 = this.dialog;
                JaltaRexStore jaltaRexStore = JaltaRexState.store;
                String str = SessionInfoHolder.sessionInfo.drumsetName;
                String string = PreferencesStore.getString("userDrumsets");
                // With no saved user drumsets nothing changes and the dialog just closes.
                if (string != null) {
                    // Remove the current drumset from the saved user drumsets
                    GenericType typeToken = new MapTypeTokenOne();
                    Gson gson = jaltaRexStore.gson;
                    Object parsed = gson.fromJson(string, typeToken.type);
                    Map map = (Map) parsed;
                    // The freshly parsed map replaces the in-memory copy before removal, so
                    // memory, preferences and the name list all end in the same state. A name that
                    // is not present makes remove a no-op, but everything is still rewritten and
                    // broadcast.
                    JaltaRexState.userDrumsets = map;
                    map.remove(str);
                    // putString takes the value first and the key second.
                    PreferencesStore.putString(gson.toJson(JaltaRexState.userDrumsets), "userDrumsets");
                    JaltaRexState.userJaltarexNames = CollectionUtils.toList((Iterable) JaltaRexState.userDrumsets.keySet());
                    PRJaltaRex pRJaltaRex = JaltaRexHolder.kit;
                    if (Objects.equals(str, pRJaltaRex.jaltarexStyle)) {
                        // The deleted drumset was active: fall back to the default style
                        PreferencesStore.putString("Rock", "userJaltarexStyle");
                        pRJaltaRex.jaltarexStyle = "Rock";
                        DrumSettings.skinEnabled = true;
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).sendBroadcast(new Intent("shouldUpdateJaltarexStyle"));
                        // Two delayed main-thread tasks follow the style broadcast, at 1000 ms and
                        // 1200 ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new z_2(22), 1000);
                        new Handler(Looper.getMainLooper()).postDelayed(new z_2(23), 1200);
                    }
                    // Sent whether or not the active style changed.
                    LocalBroadcaster.getInstance(AppContextProvider.getContext()).sendBroadcast(new Intent("didUpdateProducts"));
                }
                dialog8.dismiss();
                return;
            case 8:
                Dialog dialog9 = this.dialog;
                dialog9.dismiss();
                return;
            default:
                Dialog dialog10 = this.dialog;
                dialog10.dismiss();
                return;
        }
    }
}
