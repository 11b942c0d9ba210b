/*
 * Holds the MIDI state for the drum kit and turns drum names into sounds and MIDI messages.
 * loadNoteMapping derives the parallel noteKeys and noteValues lists from noteMapping, or from a
 * JSON map saved under userNotesMapping. handleNoteOff looks incoming notes up in noteValues.
 * sendMidiNote writes a three-byte note-on for a named drum to each port in midiOutputPorts.
 * playDrumSound plays the matching sample on the shared kit, alternating two samples per piece and
 * notifying the drum scene or local broadcast receivers. SettingsHolder builds and fills the
 * shared instance.
 */
package ads2;

import android.content.Intent;
import android.media.midi.MidiInputPort;
import android.util.Log;

import com.google.gson.Gson;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.R;

import app.AppContextProvider;
import app.fennetec.audio.JaltaRexHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import app.drum.cymbal.DrumSettings;
import app.ui.PreferencesStore;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MidiSettings {
    /**
     * Parses the saved mapping JSON in loadNoteMapping.
     */
    public Gson gson;
    public int inputChannel;
    /**
     * Zero-based channel for outgoing notes; sendMidiNote keeps only its low 4 bits. The default
     * 10 gives status byte 0x9A, and a value of 17 would wrap to channel 1.
     */
    public int midiChannel;
    public boolean notesEnabled;
    /**
     * These last-event fields feed the MIDI settings screen; handleNoteOff writes them only while
     * that screen is up.
     */
    public String lastEventType;
    public int lastNote;
    public int lastVelocity;
    public int pedalState;

    public int threshold;
    public int maxThreshold;

    public float sensitivity;
    public float maxVelocity;
    /**
     * handleNoteOff divides this by 127 to get the open hi-hat gain, so the default 100 gives
     * about 0.79.
     */
    public float hiHatOpenness;

    public boolean hiHatOpen;
    public boolean hiHatPedalDown;
    public boolean hiHatPressed;

    /**
     * Ports that outgoing notes are sent to. In Android MIDI a MidiInputPort is the receiving side
     * of a device, which is why it serves for output here.
     */
    public ArrayList<MidiInputPort> midiOutputPorts;

    public boolean midiInAllowed;
    public boolean midiOutAllowed;
    public boolean hiHatInverted;

    /** The name of the mapping row being changed (SkinActionClickListener), shown in the dialog. */
    public String midiMappingName;
    public boolean midiOpen;

    /** The index in noteKeys of the mapping row being changed. */
    public int midiStatus;

    /**
     * Drum name to MIDI note number; loadNoteMapping copies its keys and values into noteKeys and
     * noteValues in the map's iteration order.
     */
    public Map<String, Integer> noteMapping;
    public List<String> noteKeys;
    public List<Integer> noteValues;

    /**
     * Each call creates new lists, so any reference kept to an earlier noteKeys or noteValues no
     * longer follows later loads.
     */
    public final void loadNoteMapping() {
        String mapping = PreferencesStore.getString("userNotesMapping");
        // A saved mapping replaces noteMapping entirely, so any drum missing from the saved JSON
        // loses its default note. With nothing saved, the defaults stay.
        if (mapping != null) {
            // The TypeToken carries the generic map type, which Gson needs because a plain class
            // literal loses type arguments.
            TypeToken token = new IntegerMapType();
            Map<String, Integer> userNotesMapping = (Map<String, Integer>) gson.fromJson(mapping, token.getType());
            noteMapping = userNotesMapping;
            noteKeys = new ArrayList<>(userNotesMapping.keySet());
            noteValues = new ArrayList<>(noteMapping.values());
        } else {
            noteKeys = new ArrayList<>(noteMapping.keySet());
            noteValues = new ArrayList<>(noteMapping.values());
        }
    }

    /**
     * Sends a note-on only; this method writes no note-off.
     */
    public final void sendMidiNote(String drumPiece) {
        // With MIDI out off, nothing is sent and the mapping is not read.
        if (!midiOutAllowed) return;
        Integer noteValue = noteMapping.get(drumPiece);
        // A drum name absent from noteMapping falls back to note 35, the default for Kick 1.
        int i = 35;
        if (noteValue != null) i = noteValue;

        // note-on status byte on the configured channel
        byte command = (byte)(0x90 | (midiChannel & 0xf));
        // A note above 127 would set the byte's top bit, so it would no longer read as a MIDI data
        // byte. The default mapping values all lie between 35 and 82.
        byte note = (byte)i;
        // Velocity is fixed at 100 whatever the original hit strength.
        byte velocity = (byte)100;
        byte[] buffer = new byte[3];
        buffer[0] = command;
        buffer[1] = note;
        buffer[2] = velocity;

        // The same buffer goes to every port; with an empty list nothing is sent.
        for (MidiInputPort port: midiOutputPorts) {
            // A failing port is logged and skipped, so the note still reaches the remaining ports.
            try {
                port.send(buffer, 0, 3);
            } catch (Exception e) {
                Log.i("pwd DK", "pwd midi out port: " + port + " IOException " + e);
            }
        }
    }

    /**
     * Plays the named drum on the shared JaltaRexHolder kit at the given velocity. Names with no
     * case, such as the default mapping's Hi-Hat pedal entry, do nothing.
     */
    public static void playDrumSound(String drumPiece, float velocity) {

        PRJaltaRex temp;
        switch (drumPiece) {
            case "Kick 1":
                JaltaRexHolder.kit.triggerKickRight("bluetooth", velocity);
                break;
            case "Kick 2":
                JaltaRexHolder.kit.triggerKickRight("bluetooth", velocity);
                break;
            case "Snare":
                temp = JaltaRexHolder.kit;
                // The round-robin counter alternates two samples. With the counter at 1, sample 1
                // plays and the counter becomes 2; the next hit plays sample 2 and resets it to 1.
                // Any value other than 1 plays sample 2.
                if(temp.snareRoundRobin == 1) {
                    temp.playPiece("snareLeftsoundTapped1", velocity);
                    temp.snareRoundRobin = 2;
                } else {
                    temp.playPiece("snareLeftsoundTapped2", velocity);
                    temp.snareRoundRobin = 1;
                }
                // Snare and snare rim announce a didTapSnare broadcast; snare stick sends none.
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapSnare"));
                break;
            case "Snare stick":
                JaltaRexHolder.kit.playPiece("snareSticksoundTapped1", velocity);
                break;
            case "Snare rim":
                JaltaRexHolder.kit.playPiece("snareRimsoundTapped1", velocity);
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapSnare"));
                break;
            case "Closed Hi-Hat":
                JaltaRexHolder.kit.tapClosedHiHat(velocity);
                break;
            case "Open Hi-Hat":
                temp = JaltaRexHolder.kit;
                if(temp.openHiHatRoundRobin == 1) {
                    temp.playPiece("openHiHatLeftsoundTapped1", velocity);
                    temp.openHiHatRoundRobin = 2;
                } else {
                    temp.playPiece("openHiHatLeftsoundTapped2", velocity);
                    temp.openHiHatRoundRobin = 1;
                }
                // Cymbals and percussion notify the drum scene through onRelease with the piece's
                // view id, while the choke cases below call onHit.
                DrumSettings.scene.onRelease(R.id.openHiHatLeft, 0);
                break;
            // Both floor tom names share one sample pair and one counter. Hitting Tom floor and
            // then Tom floor 2 plays sample 1 and then sample 2. The high and low tom pairs share
            // counters in the same way.
            case "Tom floor 2":
                temp = JaltaRexHolder.kit;
                if(temp.tomFloorRoundRobin == 1) {
                    temp.playPiece("tomFloorsoundTapped1", velocity);
                    temp.tomFloorRoundRobin = 2;
                } else {
                    temp.playPiece("tomFloorsoundTapped2", velocity);
                    temp.tomFloorRoundRobin = 1;
                }
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomFloor"));
                break;
            case "Tom floor":
                temp = JaltaRexHolder.kit;
                if(temp.tomFloorRoundRobin == 1) {
                    temp.playPiece("tomFloorsoundTapped1", velocity);
                    temp.tomFloorRoundRobin = 2;
                } else {
                    temp.playPiece("tomFloorsoundTapped2", velocity);
                    temp.tomFloorRoundRobin = 1;
                }
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomFloor"));
                break;
            case "Tom high":
                temp = JaltaRexHolder.kit;
                if(temp.tomHighRoundRobin == 1) {
                    temp.playPiece("tomHighsoundTapped1", velocity);
                    temp.tomHighRoundRobin = 2;
                } else {
                    temp.playPiece("tomHighsoundTapped2", velocity);
                    temp.tomHighRoundRobin = 1;
                }
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomHigh"));
                break;
            case "Tom high 2":
                temp = JaltaRexHolder.kit;
                if(temp.tomHighRoundRobin == 1) {
                    temp.playPiece("tomHighsoundTapped1", velocity);
                    temp.tomHighRoundRobin = 2;
                } else {
                    temp.playPiece("tomHighsoundTapped2", velocity);
                    temp.tomHighRoundRobin = 1;
                }
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomHigh"));
                break;
            case "Tom low 2":
                temp = JaltaRexHolder.kit;
                if(temp.tomLowRoundRobin == 1) {
                    temp.playPiece("tomLowsoundTapped1", velocity);
                    temp.tomLowRoundRobin = 2;
                } else {
                    temp.playPiece("tomLowsoundTapped2", velocity);
                    temp.tomLowRoundRobin = 1;
                }
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomLow"));
                break;
            case "Tom low":
                temp = JaltaRexHolder.kit;
                if(temp.tomLowRoundRobin == 1) {
                    temp.playPiece("tomLowsoundTapped1", velocity);
                    temp.tomLowRoundRobin = 2;
                } else {
                    temp.playPiece("tomLowsoundTapped2", velocity);
                    temp.tomLowRoundRobin = 1;
                }
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapTomLow"));
                break;
            case "Crash left":
                temp = JaltaRexHolder.kit;
                if(temp.crashLeftRoundRobin == 1) {
                    temp.playPiece("crashLeftsoundTapped1", velocity);
                    temp.crashLeftRoundRobin = 2;
                } else {
                    temp.playPiece("crashLeftsoundTapped2", velocity);
                    temp.crashLeftRoundRobin = 1;
                }
                DrumSettings.scene.onRelease(R.id.crashLeft, 0);
                break;
            // A choke stops both alternating samples, since either may still be ringing, and
            // leaves the round-robin counter as it is.
            case "Crash left choke":
                temp = JaltaRexHolder.kit;
                temp.stopPiece("crashLeftsoundTapped1");
                temp.stopPiece("crashLeftsoundTapped2");
                DrumSettings.scene.onHit(R.id.crashLeft, 0);
                break;
            // This name drives the splash samples, the splash counter and the splash view.
            case "Crash left mid":
                temp = JaltaRexHolder.kit;
                if(temp.splashRoundRobin == 1) {
                    temp.playPiece("splashsoundTapped1", velocity);
                    temp.splashRoundRobin = 2;
                } else {
                    temp.playPiece("splashsoundTapped2", velocity);
                    temp.splashRoundRobin = 1;
                }
                DrumSettings.scene.onRelease(R.id.splash, 0);
                break;
            case "Crash left mid choke":
                temp = JaltaRexHolder.kit;
                temp.stopPiece("splashsoundTapped1");
                temp.stopPiece("splashsoundTapped2");
                DrumSettings.scene.onHit(R.id.splash, 0);
                break;
            case "Crash right":
                temp = JaltaRexHolder.kit;
                if(temp.crashRightRoundRobin == 1) {
                    temp.playPiece("crashRightsoundTapped1", velocity);
                    temp.crashRightRoundRobin = 2;
                } else {
                    temp.playPiece("crashRightsoundTapped2", velocity);
                    temp.crashRightRoundRobin = 1;
                }
                DrumSettings.scene.onRelease(R.id.crashRight, 0);
                break;
            case "Crash right choke":
                temp = JaltaRexHolder.kit;
                temp.stopPiece("crashRightsoundTapped1");
                temp.stopPiece("crashRightsoundTapped2");
                DrumSettings.scene.onHit(R.id.crashRight, 0);
                break;
            case "Ride":
                temp = JaltaRexHolder.kit;
                if(temp.rideRoundRobin == 1) {
                    temp.playPiece("rideBowsoundTapped1", velocity);
                    temp.rideRoundRobin = 2;
                } else {
                    temp.playPiece("rideBowsoundTapped2", velocity);
                    temp.rideRoundRobin = 1;
                }
                DrumSettings.scene.onRelease(R.id.rideBow, 0);
                break;
            case "Ride choke":
                temp = JaltaRexHolder.kit;
                temp.stopPiece("rideBowsoundTapped1");
                temp.stopPiece("rideBowsoundTapped2");
                DrumSettings.scene.onHit(R.id.rideBow, 0);
                break;
            // Ride bell notifies neither the scene nor any broadcast receiver.
            case "Ride bell":
                temp = JaltaRexHolder.kit;
                if(temp.rideBellRoundRobin == 1) {
                    temp.playPiece("rideBellsoundTapped1", velocity);
                    temp.rideBellRoundRobin = 2;
                } else {
                    temp.playPiece("rideBellsoundTapped2", velocity);
                    temp.rideBellRoundRobin = 1;
                }
                break;
            case "Tambourine":
                temp = JaltaRexHolder.kit;
                if(temp.tambourineRoundRobin == 1) {
                    temp.playPiece("tambourinesoundTapped1", velocity);
                    temp.tambourineRoundRobin = 2;
                } else {
                    temp.playPiece("tambourinesoundTapped2", velocity);
                    temp.tambourineRoundRobin = 1;
                }
                DrumSettings.scene.onRelease(R.id.tambourine, 0);
                break;
            case "Cowbell":
                temp = JaltaRexHolder.kit;
                if(temp.cowbellRoundRobin == 1) {
                    temp.playPiece("cowbellsoundTapped1", velocity);
                    temp.cowbellRoundRobin = 2;
                } else {
                    temp.playPiece("cowbellsoundTapped2", velocity);
                    temp.cowbellRoundRobin = 1;
                }
                DrumSettings.scene.onRelease(R.id.cowbell, 0);
                break;
        }

    }

    /**
     * Does nothing when MIDI in is off. Otherwise a mapped note 44 sets the open hi-hat gain, and
     * the event is recorded for the settings screen when it is showing.
     */
    public static void handleNoteOff(MidiSettings settings, int note, float velocity) {
        if (settings.midiInAllowed) {
            if (settings.noteValues.contains(note)) {
                int indexOf = settings.noteValues.indexOf(Integer.valueOf(note));

                // Note 44 is handled only if some mapping row holds 44, as the default Hi-Hat
                // pedal row does. A user mapping without 44 skips this block.
                if(indexOf != -1 && note == 44) { // hi-hat pedal

                    settings.hiHatPedalDown = true;
                    settings.hiHatOpen = false;
                    // Float division: with hiHatOpenness 100 both open hi-hat samples get gain 100
                    // / 127 ≈ 0.79, and 127 gives 1.0.
                    float percentage = settings.hiHatOpenness / 127;
                    float vol = percentage;

                    PRJaltaRex temp = JaltaRexHolder.kit;
                    temp.setPieceGain("openHiHatLeftsoundTapped1", vol);
                    temp.setPieceGain("openHiHatLeftsoundTapped2", vol);
                }
            }

            // This check sits outside the mapping lookup, so unmapped notes still show on the
            // settings screen.
            if (PRWindowManagerKt.getWindowingManager().isMIDISettingsUp()) {
                settings.lastEventType = "NoteOff";
                settings.lastNote = note;
                // The cast truncates toward zero, so a velocity of 63.9 is recorded as 63.
                settings.lastVelocity = (int) velocity;
                settings.pedalState = 0;
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("newMIDIInfoReceived"));
            }
        }
    }
}
