/*
 * Handles a click on a dialog button by running the action picked by the variant number given at
 * construction, then dismissing the dialog. Variants 3, 5 and 7 do work first: they remove a song
 * from the shared SongStore, delete the file named by the file manager and reload the player's
 * song names, or remove the current drumset from the saved user drumsets and reset the kit style
 * if that drumset was active. Every other value, including any above 8, only dismisses.
 */
package app.ui;

import android.util.Log;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.ServiceHolder;
import app.jaltarex.JaltarexActionRunnable;
import com.google.gson.Gson;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer;
import com.elnoro.fennetec.FirebaseManager.PRFileManager;
import com.elnoro.fennetec.FirebaseManager.PRFileManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import app.drum.cymbal.DrumSettings;
import ads2.SongStore;
import ads2.SongStoreHolder;
import app.firebase.MapTypeTokenOne;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values without their own case fall to the default branch,
     * which only dismisses.
     */
    public final int variant;
    /**
     * The dialog the button belongs to; every branch dismisses it, so it must be non-null.
     */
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
                // The song to delete is read from the shared store's own coverUrl field rather
                // than passed in, so that field must be set before this button is pressed.
                SongStore songStore = SongStoreHolder.songStore;
                songStore.deleteSong(songStore.coverUrl);
                dialog4.dismiss();
                return;
            case 4:
                Dialog dialog5 = this.dialog;
                dialog5.dismiss();
                return;
            case 5:
                Dialog dialog6 = this.dialog;
                PRFileManager filePathHolder = PRFileManagerKt.getFileManager();
                try {
                    // getFileToDelete supplies the path; a null path makes new File throw
                    // NullPointerException, which the catch below rethrows, and the dialog is then
                    // not dismissed.
                    File file = new File(filePathHolder.getFileToDelete());
                    // The song list is reloaded only when the file existed beforehand; the boolean
                    // result of delete() does not change that.
                    if (file.exists()) {
                        file.delete();
                        ((PRRecordingPlayer) ServiceHolder.store.playQueue).loadSongNames();
                    }
                } catch (Exception e) {
                    // Only I/O failures are logged; anything else propagates
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    Log.d("pwd DK", "pwd error deletting file" + filePathHolder.getFileToDelete());
                }
                // Reached after a normal run or after a logged IOException.
                dialog6.dismiss();
                return;
            case 6:
                Dialog dialog7 = this.dialog;
                dialog7.dismiss();
                return;
            case 7:
                Dialog dialog8 = this.dialog;
                                // Name of the drumset chosen in the alerts manager; it is the key
                                // removed from the saved map and the value compared with the
                                // active kit style.
                                String drumsetName = PRAlertsManagerKt.getAlertsManager().getDrumsetName();
                String string = PreferencesStore.getString("userDrumsets");
                // With no saved user drumsets nothing is removed or broadcast, and the dialog is
                // only dismissed.
                if (string != null) {
                    // Remove the current drumset from the saved user drumsets
                    MapTypeTokenOne typeToken = new MapTypeTokenOne();
                    Gson gson = new Gson();
                    // The stored JSON is parsed into a Map with the type token's type, and that
                    // map is handed to setUserDefinedDrumkitsJson before the name is removed.
                    Object parsed = gson.fromJson(string, typeToken.getType());
                    Map map = (Map) parsed;
                    PRJsonManagerKt.setUserDefinedDrumkitsJson(map);
                    map.remove(drumsetName);
                    // The saved JSON and the name list are both built from
                    // getUserDefinedDrumkitsJson, not from map directly; the list holds the keys
                    // in the map's iteration order, with no sort step here.
                    PreferencesStore.putString(gson.toJson(PRJsonManagerKt.getUserDefinedDrumkitsJson()), "userDrumsets");
                    PRJsonManagerKt.setUserDefinedDrumkitsSorted(CollectionsKt.toList(PRJsonManagerKt.getUserDefinedDrumkitsJson().keySet()));
                    PRJaltaRex pRJaltaRex = JaltaRexHolder.kit;
                    // Objects.equals also handles a null drumset name, which then matches only a
                    // null style.
                    if (Objects.equals(drumsetName, pRJaltaRex.jaltarexStyle)) {
                        // The deleted drumset was active: fall back to the default style
                        PreferencesStore.putString("Rock", "userJaltarexStyle");
                        pRJaltaRex.jaltarexStyle = "Rock";
                        DrumSettings.skinEnabled = true;
                        // Listeners are told to reload the style at once; the two runnables then
                        // run on the main thread after 1000 ms and 1200 ms, in that order.
                        LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("shouldUpdateJaltarexStyle"));
                        new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(9), 1000);
                        new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(10), 1200);
                    }
                    // Sent whenever saved drumsets existed, whether or not the active style
                    // changed.
                    LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didUpdateProducts"));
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
