/*
 * Takes a MIDI device opened by the system and opens the input port given at construction, which
 * the app can send messages into. The port is added to the shared list of output ports, and the
 * device is closed if the port can't be opened.
 */
package app.ui;

import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.util.Log;

import java.io.IOException;

import ads2.SettingsHolder;

public final class MidiInputOpenListener implements MidiManager.OnDeviceOpenedListener {
    public final MidiDeviceInfo.PortInfo portInfo;

    public MidiInputOpenListener(MidiDeviceInfo.PortInfo portInfo) {
        this.portInfo = portInfo;
    }

    @Override
    public final void onDeviceOpened(MidiDevice md) {
        // A null device means opening failed; only a log line is written.
        if (md == null) {
            Log.e("pwd DK","pwd midi could not open OUTPUT device " + md);
        } else {
            Log.e("pwd DK","pwd midi will open OUTPUT device " + md);
            MidiInputPort inputPort = md.openInputPort(portInfo.getPortNumber());
            // openInputPort returns null when the port could not be opened, and the device is then
            // closed.
            if (inputPort != null) {
                Log.e("pwd DK","pwd midi inputPort " + inputPort);
                SettingsHolder.instance.midiOutputPorts.add(inputPort);
            } else {
                try {
                    md.close();
                } catch (IOException e) {
                    Log.e("pwd DK","pwd midi could not close OUTPUT device " + md, e);
                }
            }
        }
    }
}
