/*
 * Reconnects MIDI devices through the activity whenever the system reports a newly added device.
 */
package app.ui;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;

import com.elnoro.fennetec.MainActivity;

public final class MidiDeviceAddedCallback extends MidiManager.DeviceCallback {
    public final MainActivity activity;
    public final Context context;

    public MidiDeviceAddedCallback(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onDeviceAdded(MidiDeviceInfo device) {
        activity.connectMidiDevices(context);
    }
}
