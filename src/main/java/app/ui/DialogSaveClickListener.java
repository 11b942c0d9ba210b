/*
 * Handles the confirm button of a text-input dialog, with the action id chosen at construction. Id
 * 0 saves the current kit's style settings as a user drum set under the typed name, stores that
 * name, broadcasts the change, schedules two follow-up tasks and posts an alert. Id 1 names and
 * pauses the current recording, broadcasts, then processes it on a new thread and logs an
 * analytics event. Every other id parses the text as a MIDI note, maps it to the key for the
 * current midiStatus, persists the mapping and reloads it. The dialog is dismissed on each
 * successful path, but stays open when the note is rejected.
 */
package app.ui;

import android.util.Log;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRRecordingManager;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads2.MidiSettings;
import ads2.SettingsHolder;

import app.drum.cymbal.DrumSettings;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.RecordingManagerHolder;
import app.fennetec.audio.RecordingTask;
import app.jaltarex.JaltarexActionRunnable;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;


/**
 * Confirm button of the text-input dialogs: new drum kit name, recording name or MIDI note number.
 */
public final class DialogSaveClickListener implements View.OnClickListener {
    /**
     * The id, the input field and the dialog are all fixed at construction. The field is read and
     * the dialog dismissed on each click.
     */
    public final int actionId;
    public final EditText editText;
    public final Dialog dialog;

    public DialogSaveClickListener(EditText editText, Dialog dialog, int id) {
        this.actionId = id;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                String text = editText.getText().toString();
                // Only an exactly empty string gets the default name. Text such as "  " is kept
                // and saved as the kit name.
                if (text.equals("")) {
                    text = "New drum kit";
                }
                Log.d("pwd DK", "pwd new drumset editText " + text);

                PRJaltaRex prJaltaRex = JaltaRexHolder.kit;
                // The kit's current styleSettings are saved under the chosen name, and the two
                // boolean flags are passed as false.
                PRJsonManagerKt.getJsonManager().saveUserDrumset(text, prJaltaRex.styleSettings, false, false);

                // The new name is stored as userJaltarexStyle before shouldUpdateJaltarexStyle is
                // sent.
                PreferencesStore.putString(text, "userJaltarexStyle");
                // The skin flag is cleared before the broadcast, so receivers of
                // shouldUpdateJaltarexStyle already see it cleared.
                DrumSettings.skinEnabled = false;
                Context context = MyApp.appContext;
                Intent intent = new Intent("shouldUpdateJaltarexStyle");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // Both delays count from this click on the main looper. Task 9 runs after about
                // 1000 ms and task 10 about 200 ms later, so 9 always runs before 10.
                new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(9), 1000L);
                new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(10), 1200L);

                PRAlertsManager timestamp = PRAlertsManagerKt.getAlertsManager();
                String string = MyApp.appContext.getString(R.string.new_drum_kit_created);
                // The kit name and the localized new_drum_kit_created string are passed as the two
                // alert texts, in that order.
                timestamp.postSystemAlert(text, string);

                // The dialog is dismissed last, after the save, the broadcast and the alert have
                // been issued.
                dialog.dismiss();
                return;
            }
            case 1: {
                PRRecordingManager recorder = RecordingManagerHolder.recorder;
                String text = editText.getText().toString();
                // The name is taken exactly as typed. Unlike id 0, an empty entry gets no default.
                recorder.recordingName = text;
                // The pause flag is set before the broadcast and before the worker thread starts,
                // so both see the recording as paused.
                recorder.recordingPaused = true;
                Context context = MyApp.appContext;
                Intent intent = new Intent("didStartProcessingRecording");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // RecordingTask with id 0 runs on its own thread, so onClick returns at once. The
                // analytics event and the dismiss do not wait for processing to finish.
                new Thread(new RecordingTask(recorder, 0)).start();

                FirebaseAnalytics analytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "saved_recording");
                bundle.putString("content_type", "recordings");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                dialog.dismiss();
                return;
            }
            default: {
                // toIntOrNull yields null for empty, non-numeric or out-of-int-range text. For
                // example, "abc" gives null and is rejected, while "200" parses but fails the
                // range check below.
                Integer number = StringsKt.toIntOrNull(editText.getText().toString());
                // Only MIDI note numbers 0..127 are accepted
                if (number != null && new IntRange(0, 127).contains(number.intValue())) {
                    MidiSettings midiSettings = SettingsHolder.instance;
                    int noteNumber = number.intValue();

                    // The key is looked up in noteKeys by the current midiStatus. If that key
                    // already has a note, the new number replaces it.
                    midiSettings.noteMapping.put(
                            midiSettings.noteKeys.get(midiSettings.midiStatus),
                            noteNumber
                    );

                    SharedPreferences preferences = PreferencesStore.preferences;
                    // The whole mapping is serialized to JSON with Gson and saved under
                    // userNotesMapping before loadNoteMapping runs, so the reload reads the new
                    // value.
                    PreferencesStore.putString(midiSettings.gson.toJson(midiSettings.noteMapping), "userNotesMapping");
                    midiSettings.loadNoteMapping();

                    Context context = MyApp.appContext;
                    Intent intent = new Intent("didChangeMIDIMapping");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    dialog.dismiss();
                    return;
                }
                // Invalid input returns without dismissing, so the user can correct the number in
                // the same dialog.
                return;
            }
        }
    }
}
