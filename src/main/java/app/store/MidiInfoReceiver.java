/*
 * Turns broadcasts into UI updates for the MIDI settings screen by posting a MidiSettingsTask to
 * the main thread. Variant 0 schedules the note-list refresh (task 2). Any other variant schedules
 * the last-event label update (task 1), which also sets up the three-second return to the
 * listening text.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.fennetec.Windowing.PRMIDISettingsFragment;


public final class MidiInfoReceiver extends BroadcastReceiver {
    public final int variant;
    public final PRMIDISettingsFragment fragment;

    public MidiInfoReceiver(PRMIDISettingsFragment prmidiSettingsFragment, int i) {
        this.variant = i;
        this.fragment = prmidiSettingsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.variant;
        PRMIDISettingsFragment prmidiSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // The task runs later on the main looper, after onReceive returns, so the UI work
                // happens on the thread that owns the views.
                new Handler(Looper.getMainLooper()).post(new MidiSettingsTask(prmidiSettingsFragment, 2));
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                new Handler(Looper.getMainLooper()).post(new MidiSettingsTask(prmidiSettingsFragment, 1));
                return;
        }
    }
}
