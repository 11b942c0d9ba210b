package app.ui;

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
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import ads2.MidiSettings;
import ads2.SessionInfoHolder;
import ads2.SettingsHolder;

import app.AppContextProvider;
import app.drum.cymbal.DrumSettings;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.RecordingManagerHolder;
import app.fennetec.audio.RecordingTask;
import app.firebase.JaltaRexState;
import app.firebase.FirebaseManagerHolder;

import broadcast.Broadcaster;

import ranges.NumberRange;

import text.regex.StringNumbersKt;

import util._UtilsKt;

/**
 * Confirm button of the text-input dialogs: new drum kit name, recording name or MIDI note number.
 */
public final class DialogSaveClickListener implements View.OnClickListener {
    /**
     * The id picks the dialog: 0 is a new kit name, 1 is a recording name, and any other value is
     * a MIDI note number.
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
                int i = MainActivity.DEFAULT_VALUE;

                String text = editText.getText().toString();
                // Only an exactly empty input falls back to "New drum kit"; whitespace is kept as
                // typed.
                if (text.equals("")) {
                    text = "New drum kit";
                }
                _UtilsKt.log("pwd new drumset editText ", text, "pwd DK");

                PRJaltaRex prJaltaRex = JaltaRexHolder.kit;
                JaltaRexState.store.addKit(text, prJaltaRex.styleSettings, false, false);

                // The new name is stored as userJaltarexStyle before shouldUpdateJaltarexStyle is
                // sent.
                PreferencesStore.putString(text, "userJaltarexStyle");
                DrumSettings.skinEnabled = false;
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                Intent intent = new Intent("shouldUpdateJaltarexStyle");
                Broadcaster.getInstance(context).sendBroadcast(intent);
                // These two tasks run 1000 ms and 1200 ms after the broadcast, so task 28 always
                // follows task 27 by 200 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new com.applovin.impl.sdk.z_2(27), 1000L);
                new Handler(Looper.getMainLooper()).postDelayed(new com.applovin.impl.sdk.z_2(28), 1200L);

                com.facebook.internal.b_2 timestamp = SessionInfoHolder.sessionInfo;
                String string = AppContextProvider.getContext().getString(R.string.new_drum_kit_created);
                timestamp.d(text, string);

                dialog.dismiss();
                return;
            }
            case 1: {
                int i = MainActivity.DEFAULT_VALUE;

                PRRecordingManager recorder = RecordingManagerHolder.recorder;
                String text = editText.getText().toString();
                // Name and paused flag are set before the thread starts. Thread.start makes these
                // writes visible to RecordingTask.
                recorder.recordingName = text;
                recorder.recordingPaused = true;
                new Handler(Looper.getMainLooper()).post(new com.applovin.impl.sdk.z_2(21));
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                Intent intent = new Intent("didStartProcessingRecording");
                Broadcaster.getInstance(context).sendBroadcast(intent);
                // The recording is processed on a new thread, off the main looper.
                new Thread(new RecordingTask(recorder, 0)).start();

                FirebaseAnalytics analytics = FirebaseManagerHolder.instance.analytics;
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "saved_recording");
                bundle.putString("content_type", "recordings");
                analytics.a(bundle);

                dialog.dismiss();
                return;
            }
            default: {
                int i = MainActivity.DEFAULT_VALUE;

                // Non-numeric or out-of-range input, such as "abc" or "128", changes nothing and
                // leaves the dialog open.
                Integer number = StringNumbersKt.toIntOrNull(editText.getText().toString());
                // Only MIDI note numbers 0..127 are accepted
                if (number != null && new NumberRange(0, 127, 1).contains(number)) {
                    MidiSettings midiSettings = SettingsHolder.instance;
                    int noteNumber = number.intValue();

                    // Overwrites the note for the key selected by midiStatus; other mappings keep
                    // their values.
                    midiSettings.noteMapping.put(
                            midiSettings.noteKeys.get(midiSettings.midiStatus),
                            noteNumber
                    );

                    SharedPreferences preferences = PreferencesStore.preferences;
                    // The whole mapping is stored as JSON under userNotesMapping and reloaded
                    // before didChangeMIDIMapping is sent.
                    PreferencesStore.putString(midiSettings.gson.f(midiSettings.noteMapping), "userNotesMapping");
                    midiSettings.loadNoteMapping();

                    Context appContext = MyApp.appContext;
                    Context context = AppContextProvider.getContext();
                    Intent intent = new Intent("didChangeMIDIMapping");
                    Broadcaster.getInstance(context).sendBroadcast(intent);

                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
