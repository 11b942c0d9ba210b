package ads2;

import com.google.gson.Gson;

import collections.MapUtils;
import pairs.DrumPieceLabel;

import java.util.LinkedHashMap;

public abstract class SongRepositoryHolder {
    public static final SongRepository songRepository;

    static {
        SongRepository songRepository2 = new SongRepository();

        // saveSong and removeSongFromStorage use gson directly, so it must be set here.
        Gson gson = new Gson();
        songRepository2.gson = gson;

        // Starts empty; saveSong replaces it with the stored map once one exists.
        songRepository2.songs = new LinkedHashMap();

        MapUtils.mapOfPairs(
                new DrumPieceLabel("vocals", "Vocals"),
                new DrumPieceLabel("drums", "Drums"),
                new DrumPieceLabel("bass", "Bass"),
                new DrumPieceLabel("guitar", "Guitar"),
                new DrumPieceLabel("piano", "Piano"),
                new DrumPieceLabel("other", "Other"),
                new DrumPieceLabel("no_vocals", "Instruments"),
                new DrumPieceLabel("no_drums", "Instruments + Vocals"),
                new DrumPieceLabel("no_bass", "Instruments + Vocals"),
                new DrumPieceLabel("no_guitar", "Instruments + Vocals"),
                new DrumPieceLabel("no_piano", "Instruments + Vocals"));

        songRepository = songRepository2;
    }

}
