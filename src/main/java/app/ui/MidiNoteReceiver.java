/*
 * Decodes incoming MIDI messages and turns them into drum sounds and settings updates. Note-on
 * messages are matched against the configured note list and played at a gain of velocity over 127,
 * with hi-hat notes routed through the pedal state. Note-off messages go to
 * MidiSettings.handleNoteOff, and changes on controller 4 adjust the open hi-hat gain. While the
 * MIDI settings window is up, the last event is stored in the shared settings and announced with a
 * local broadcast.
 */
package app.ui;

import android.content.Intent;
import android.media.midi.MidiReceiver;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import ads2.MidiSettings;
import ads2.SettingsHolder;

public final class MidiNoteReceiver extends MidiReceiver {
    @Override
    public final void onSend(byte[] data, int offset, int count, long timestamp) {
        // The status byte's high nibble is the command and its low nibble the channel: 0x93 gives
        // command 0x90 and channel 3.
        int command     = data[offset] & 0xF0;
        int channel     = data[offset] & 0x0F;
        // Note and velocity are the two bytes after the status byte; a message without both is
        // dropped at the next line.
        Byte note       = offset + 1 >= 0 && offset + 1 <= data.length - 1 ? Byte.valueOf(data[offset + 1]) : null;
        Byte velocity   = offset + 2 >= 0 && offset + 2 <= data.length - 1 ? Byte.valueOf(data[offset + 2]) : null;
        if (note == null || velocity == null) return;

        switch (command) {
            case (int) 0x90: {
                // A note-on with velocity 0 counts as a note-off, as in the MIDI standard.
                if (velocity > 0) {
                    Log.d("pwd DK", "pwd Note ON: " + note + " Velocity: " + velocity + " Channel: " + channel);
                    MidiSettings s = SettingsHolder.instance;
                    float noteVelocity = velocity;
                    if (s.midiInAllowed && noteVelocity != 0.0f) {
                        float maxValue = 127;
                        // Velocity 100 gives a gain of 100 / 127, about 0.79.
                        float gain = noteVelocity / maxValue;
                        Log.d("pwd DK", "pwd receivedMIDINoteOn Channel: " + channel + " noteOn: " + note + " velocity: " + noteVelocity + " portID: null offset: " + gain);
                        // Channels are 0-based in the status byte, so channelNumber runs from 1 to
                        // 16 here.
                        int channelNumber = channel + 1;
                        // A note passes only if it is in noteValues and arrives on the configured
                        // channel or on channel 15, or on any channel when notesEnabled is set.
                        if ((channelNumber == s.midiChannel || s.notesEnabled || channelNumber == 15) && s.noteValues.contains(note.intValue())) {
                            int indexOf = s.noteValues.indexOf(note.intValue());
                            // On channel 15, note 42 is ignored.
                            if (indexOf != -1 && (channelNumber != 15 || note != 42)) {
                                if (note == 44) {
                                    // Hi-hat pedal note: close the hi-hat
                                    s.hiHatPedalDown = true;
                                    s.hiHatOpen = true;
                                    PRJaltaRex kit = JaltaRexHolder.kit;
                                    kit.setPedalVolume(0.8f);
                                    kit.setPieceGain("openHiHatLeftsoundTapped1", 0.0f);
                                    kit.setPieceGain("openHiHatLeftsoundTapped2", 0.0f);
                                } else if ((note != 42 && note != 46) || !s.hiHatPressed) {
                                    if ((note != 42 && note != 46) || !s.hiHatPedalDown) {
                                        MidiSettings.playDrumSound((String) s.noteKeys.get(indexOf), gain);
                                    } else {
                                        s.hiHatOpenness = noteVelocity;
                                        if (s.hiHatOpen) {
                                            MidiSettings.playDrumSound("Closed Hi-Hat", gain);
                                            MidiSettings.playDrumSound("Open Hi-Hat", 0.0f);
                                        } else {
                                            MidiSettings.playDrumSound("Open Hi-Hat", gain);
                                        }
                                    }
                                } else {
                                    // Hi-hat driven by the controller pedal: mix closed and open samples
                                    s.hiHatOpenness = noteVelocity;
                                    // Example, not inverted: velocity 100, maxVelocity 0.5 and
                                    // sensitivity 0.1 give openGain max(0.5 * 100 / 127 - 0.1, 0),
                                    // about 0.29, and closedGain 100 * 0.5 / 127, about 0.39.
                                    float openGain = !s.hiHatInverted
                                            ? Math.max((1 - s.maxVelocity) * noteVelocity / maxValue - s.sensitivity, 0.0f)
                                            : Math.max(s.maxVelocity * noteVelocity / maxValue - s.sensitivity, 0.0f);
                                    float scale;
                                    float level;
                                    if (!s.hiHatInverted) {
                                        scale = s.hiHatOpenness;
                                        level = s.maxVelocity;
                                    } else {
                                        level = s.hiHatOpenness;
                                        scale = 1 - s.maxVelocity;
                                    }
                                    float closedGain = scale * level / maxValue;
                                    // Closed gains below 0.1 are sent as 0.
                                    MidiSettings.playDrumSound("Closed Hi-Hat", !(closedGain < 0.1f) ? closedGain : 0.0f);
                                    MidiSettings.playDrumSound("Open Hi-Hat", openGain);
                                }
                            }
                        }
                        // The event is recorded in the shared settings and broadcast as
                        // newMIDIInfoReceived only while the MIDI settings window is up.
                        if (PRWindowManagerKt.getWindowingManager().isMIDISettingsUp()) {
                            s.lastEventType = "NoteOn";
                            s.lastNote = note;
                            s.lastVelocity = (int) noteVelocity;
                            s.pedalState = 0;
                            LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("newMIDIInfoReceived"));
                        }
                    }
                } else {
                    System.out.println("Note OFF (via velocity 0): " + note);
                    // Velocity is passed on even though it is 0 here.
                    MidiSettings.handleNoteOff(SettingsHolder.instance, note, velocity);
                }
                return;
            }
            case (int) 0x80: {
                System.out.println("Note OFF: " + note);
                MidiSettings.handleNoteOff(SettingsHolder.instance, note, velocity);
                return;
            }
            case (int) 0xB0: {
                Log.d("pwd DK", "CC Message - Controller: " + note + ", Value: " + velocity);
                MidiSettings midiSettings = SettingsHolder.instance;
                boolean allowed = midiSettings.midiInAllowed;
                if (allowed) {
                    // Hardcode: controller 4 = foot pedal
                    if (note == 4) {
                        byte val = velocity;
                        midiSettings.hiHatPressed = true;
                        // Update min and max thresholds
                        if (val < midiSettings.threshold) midiSettings.threshold = val;
                        if (val > midiSettings.maxThreshold) midiSettings.maxThreshold = val;
                        // Example: threshold 0, maxThreshold 127 and value 64 give a ratio of 64 /
                        // 127, about 0.5, which is stored as maxVelocity for later hi-hat notes.
                        float ratio = val / ((float) midiSettings.maxThreshold - midiSettings.threshold);
                        midiSettings.maxVelocity = ratio;
                        float gain;

                        // The result sets the gain of both open hi-hat pieces directly, so pedal
                        // motion alone changes their level without a new note.
                        if (!midiSettings.hiHatInverted) {
                            gain = Math.max((1 - ratio) * midiSettings.hiHatOpenness / 127 - midiSettings.sensitivity, 0.0f);
                        } else {
                            gain = Math.max(midiSettings.hiHatOpenness * ratio / 127 - midiSettings.sensitivity, 0.0f);
                        }

                        PRJaltaRex pRD = JaltaRexHolder.kit;
                        pRD.setPieceGain("openHiHatLeftsoundTapped1", gain);
                        pRD.setPieceGain("openHiHatLeftsoundTapped2", gain);
                    }
                    if (!PRWindowManagerKt.getWindowingManager().isMIDISettingsUp()) {
                        return;
                    }
                    midiSettings.lastEventType = "Controller";
                    // For controller messages the fields are reused: lastNote holds the controller
                    // value and pedalState the controller number.
                    midiSettings.lastNote = velocity;
                    midiSettings.lastVelocity = 0;
                    midiSettings.pedalState = note;
                    LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("newMIDIInfoReceived"));
                }
                return;
            }
            default:
        }
    }
}
