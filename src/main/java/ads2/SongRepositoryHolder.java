package ads2;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.collections.MapsKt;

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

        MapsKt.mapOf(
                new Pair("vocals", "Vocals"),
                new Pair("drums", "Drums"),
                new Pair("bass", "Bass"),
                new Pair("guitar", "Guitar"),
                new Pair("piano", "Piano"),
                new Pair("other", "Other"),
                new Pair("no_vocals", "Instruments"),
                new Pair("no_drums", "Instruments + Vocals"),
                new Pair("no_bass", "Instruments + Vocals"),
                new Pair("no_guitar", "Instruments + Vocals"),
                new Pair("no_piano", "Instruments + Vocals"));

        songRepository = songRepository2;
    }

}
