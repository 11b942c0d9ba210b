/*
 * Takes a MIDI device opened by the system and opens the output port given at construction, which
 * carries the device's messages to the app. That port is connected to the MidiNoteReceiver, so the
 * messages reach its onSend.
 */
package app.ui;

import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiSender;
import android.util.Log;

import java.io.IOException;

public final class MidiOutputOpenListener implements MidiManager.OnDeviceOpenedListener {
    public final MidiDeviceInfo.PortInfo portInfo;
    public final MidiNoteReceiver receiver;

    public MidiOutputOpenListener(MidiDeviceInfo.PortInfo portInfo, MidiNoteReceiver receiver) {
        this.portInfo = portInfo;
        this.receiver = receiver;
    }

    @Override
    public final void onDeviceOpened(MidiDevice md) {
        // A null device means opening failed; nothing is connected.
        if (md == null) {
            Log.e("pwd DK","pwd midi could not open INPUT device " + md);
        } else {
            Log.e("pwd DK","pwd midi will open INPUT device " + md);
            MidiSender midiSender = md.openOutputPort(portInfo.getPortNumber());
            // If no port can be opened the device is closed and the receiver stays unconnected.
            if (midiSender != null) {
                // From here on, each message the device sends on this port is delivered to
                // receiver.onSend.
                midiSender.connect(receiver);
            } else {
                try {
                    md.close();
                } catch (IOException e) {
                    Log.e("pwd DK","pwd midi could not close INPUT device " + md, e);
                }
            }
        }
    }
}
