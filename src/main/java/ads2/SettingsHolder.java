/*
 * Builds the single MidiSettings instance in a static initializer, which Java runs on first use of
 * SettingsHolder. Fixed defaults come first, then three MIDI flags read from PreferencesStore,
 * then a default drum-to-note map. loadNoteMapping runs last and may replace that map with the
 * user's saved one.
 */
package ads2;

import app.ui.PreferencesStore;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.gson.Gson;

import java.util.ArrayList;

public abstract class SettingsHolder {
    public static final MidiSettings instance;

    static {
        MidiSettings settings = new MidiSettings();
        // gson has to be set before loadNoteMapping runs at the end, because that call parses with
        // it.
        settings.gson = new Gson();

        settings.inputChannel = 1;
        settings.midiChannel = 10;
        settings.notesEnabled = true;
        settings.lastEventType = "";
        settings.pedalState = 1;

        settings.threshold = 50;
        settings.maxThreshold = 60;

        settings.sensitivity = 0.08F;
        settings.maxVelocity = 100.0F;
        settings.hiHatOpenness = 100.0F;

        settings.midiOutputPorts = new ArrayList<>();

        settings.midiInAllowed = PreferencesStore.getBoolean("isMIDIInAllowed");
        settings.midiOutAllowed = PreferencesStore.getBoolean("isMIDIOutAllowed");
        settings.hiHatInverted = PreferencesStore.getBoolean("isHiHatControllerInverted");
        settings.midiMappingName = "";

        // Kotlin's mutableMapOf keeps insertion order, so with no saved mapping noteKeys starts
        // Kick 1, Kick 2, Snare and noteValues starts 35, 36, 38.
        settings.noteMapping = MapsKt.mutableMapOf(
                new Pair<>("Kick 1", 35),
                new Pair<>("Kick 2", 36),
                new Pair<>("Snare", 38),
                new Pair<>("Open Hi-Hat", 46),
                new Pair<>("Closed Hi-Hat", 42),
                new Pair<>("Tom high", 50),
                new Pair<>("Tom high 2", 48),
                new Pair<>("Tom low 2", 47),
                new Pair<>("Tom low", 45),
                new Pair<>("Hi-Hat pedal", 44),
                new Pair<>("Tom floor 2", 43),
                new Pair<>("Tom floor", 41),
                new Pair<>("Crash left", 49),
                new Pair<>("Crash left choke", 78),
                new Pair<>("Crash left mid", 52),
                new Pair<>("Crash left mid choke", 80),
                new Pair<>("Ride", 51),
                new Pair<>("Ride choke", 63),
                new Pair<>("Ride bell", 53),
                new Pair<>("Crash right", 57),
                new Pair<>("Crash right choke", 82),
                new Pair<>("Tambourine", 54),
                new Pair<>("Cowbell", 56),
                new Pair<>("Snare rim", 40),
                new Pair<>("Snare stick", 37)
        );

        // These empty lists are placeholders; loadNoteMapping below replaces both with new
        // ArrayLists.
        settings.noteKeys = CollectionsKt.emptyList();
        settings.noteValues = CollectionsKt.emptyList();

        // Runs last so that gson and the default map are already in place.
        settings.loadNoteMapping();
        instance = settings;
    }
}
