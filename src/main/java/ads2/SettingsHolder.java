package ads2;

import app.ui.PreferencesStore;
import tuple.DrumPieceLabel;
import collections.EmptyList;
import collections.MapUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Builds the single shared MidiSettings once, on first use of this class.
 */
public abstract class SettingsHolder {
    public static final MidiSettings instance;

    static {
        MidiSettings settings = new MidiSettings();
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

        // Preferences are read during class initialisation, so PreferencesStore must be usable by
        // then.
        settings.midiInAllowed = PreferencesStore.getBoolean("isMIDIInAllowed");
        settings.midiOutAllowed = PreferencesStore.getBoolean("isMIDIOutAllowed");
        settings.hiHatInverted = PreferencesStore.getBoolean("isHiHatControllerInverted");
        settings.midiStatus = "";

        settings.noteMapping = MapUtils.toMap(
                new DrumPieceLabel("Kick 1", 35),
                new DrumPieceLabel("Kick 2", 36),
                new DrumPieceLabel("Snare", 38),
                new DrumPieceLabel("Open Hi-Hat", 46),
                new DrumPieceLabel("Closed Hi-Hat", 42),
                new DrumPieceLabel("Tom high", 50),
                new DrumPieceLabel("Tom high 2", 0),
                new DrumPieceLabel("Tom low 2", 47),
                new DrumPieceLabel("Tom low", 45),
                new DrumPieceLabel("Hi-Hat pedal", 44),
                new DrumPieceLabel("Tom floor 2", 43),
                new DrumPieceLabel("Tom floor", 41),
                new DrumPieceLabel("Crash left", 49),
                new DrumPieceLabel("Crash left choke", 78),
                new DrumPieceLabel("Crash left mid", 52),
                new DrumPieceLabel("Crash left mid choke", 80),
                new DrumPieceLabel("Ride", 51),
                new DrumPieceLabel("Ride choke", 63),
                new DrumPieceLabel("Ride bell", 53),
                new DrumPieceLabel("Crash right", 57),
                new DrumPieceLabel("Crash right choke", 82),
                new DrumPieceLabel("Tambourine", 54),
                new DrumPieceLabel("Cowbell", 56),
                new DrumPieceLabel("Snare rim", 40),
                new DrumPieceLabel("Snare stick", 37)
        );

        // Empty placeholders; loadNoteMapping replaces both lists.
        settings.noteKeys = EmptyList.INSTANCE;
        settings.noteValues = EmptyList.INSTANCE;

        // Must come after gson and noteMapping are set: the stored JSON is parsed with gson, and
        // the fallback reads noteMapping directly. A stored mapping replaces the defaults above.
        settings.loadNoteMapping();
        instance = settings;
    }
}
