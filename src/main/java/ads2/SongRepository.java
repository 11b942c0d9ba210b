package ads2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.AppContextProvider;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import app.ui.PreferencesStore;
import com.google.gson.reflect.TypeToken;
import kotlin.Pair;

import java.util.Arrays;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SongRepository {
    public Map<String, Object> songs;
    public Gson gson;

    /**
     * A non-empty run type gives one stem, "no_" plus the run type; for example, "drums" gives
     * ["no_drums"]. With an empty run type, "htdemucs_6s" gives six stems and every other model
     * gives four.
     */
    public static List getStemNames(String str, String str2) {
        List asList;
        if (Intrinsics.areEqual(str, "")) {
            int hashCode = str2.hashCode();
            if (hashCode != -2145192949) {
                if (hashCode != -600553435) {
                    if (hashCode == 1746466135 && str2.equals("htdemucs_6s")) {
                        asList = Arrays.asList("vocals", "drums", "guitar", "bass", "piano", "other");
                        return asList;
                    }
                } else if (str2.equals("htdemucs")) {
                    asList = Arrays.asList("vocals", "drums", "bass", "other");
                    return asList;
                }
            } else if (str2.equals("hdemucs_mmi")) {
                asList = Arrays.asList("vocals", "drums", "bass", "other");
                return asList;
            }
            asList = Arrays.asList("vocals", "drums", "bass", "other");
            return asList;
        }
        asList = CollectionsKt.listOf("no_".concat(str));
        return asList;
    }

    /**
     * Returns an absolute path only when the file is in the app files directory; otherwise it
     * returns null.
     */
    public static String getLocalFilePath(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        if (AppContextProvider.fileExists(fileName)) {
            return new File(AppContextProvider.getAppContext().getFilesDir(), fileName).getAbsolutePath();
        }
        AppContextProvider.assetExists(fileName, "");
        return null;
    }

    /**
     * Removes the song from memory and from the "splitSongs" preference, then from every playlist.
     * A failed save is only logged, and playlist cleanup still runs.
     */
    public final void removeSongFromStorage(String songKey) {
        Intrinsics.checkNotNullParameter(songKey, "songKey");
        AppContextProvider.log("pwd key to be deleted: ".concat(songKey));
        this.songs.remove(songKey);
        try {
            SharedPreferences prefs = PreferencesStore.prefs;
            PreferencesStore.putString(this.gson.toJson((Map) this.songs), "splitSongs");
        } catch (Exception e) {
            AppContextProvider.log("pwd ".concat("error deleteSongJson: " + e.getLocalizedMessage()));
        }
        PlaylistState playlistState = PlaylistStore.state;
        playlistState.getClass();
        String string3 = PreferencesStore.getString("playlists");
        if (string3 != null) {
            TypeToken playlistKeysType = new ObjectMapTypeFour();
            Gson playlistGson = playlistState.gson;
            // The playlists JSON is reread and rewritten for each playlist, so each removal is
            // saved before the next playlist is read.
            for (String playlist : (Set<String>) ((Map) playlistGson.fromJson(string3, playlistKeysType.getType())).keySet()) {
                String playlistsJson = PreferencesStore.getString("playlists");
                if (playlistsJson != null) {
                    Map map = (Map) playlistGson.fromJson(playlistsJson, new ObjectMapTypeFive().getType());
                    Object playlistSongs = map.get(playlist);
                    List list = TypeIntrinsics.isMutableList(playlistSongs) ? (List) playlistSongs : null;
                    if (list != null) {
                        AppContextProvider.log("pwd songKey to remove: ".concat(songKey));
                        AppContextProvider.log("pwd plArray found: " + list);
                        // List.remove(Object) drops only the first occurrence of the key.
                        list.remove(songKey);
                        AppContextProvider.log("pwd plArray found2: " + list);
                        map.put(playlist, list);
                        PreferencesStore.putString(playlistGson.toJson((Map) map), "playlists");
                    }
                }
                playlistState.printPlaylists();
                playlistState.refreshSongs();
            }
        }
        PlaylistStore.state.refreshSongs();
    }

    /**
     * Resumes a stored split job (MainActivity, on the first start): a SplitTask rebuilt from the
     * stored entry runs its step in progress again.
     */
    public final void retry(String songKey) {
        Object value = this.songs.get(songKey);
        Map song = TypeIntrinsics.isMutableMap(value) ? (Map) value : null;
        if (song == null) {
            return;
        }
        SplitTask task = new SplitTask((String) song.get("filePath"), (String) song.get("filename"), (String) song.get("friendlyName"), songKey, (String) song.get("source"));
        task.currentTaskData.putAll(song);
        // Gson reads the stored numbers back as Double; onError counts retries only as Integer.
        task.currentTaskData.put("retries", ((Number) song.get("retries")).intValue());
        SongStoreHolder.songStore.pendingJobs.put(songKey, task);
        task.retry(false);
    }

    /**
     * Nothing is saved without a string "key". The stored map is reloaded first and replaces
     * this.songs. With no stored value, the map holds only this song. An existing key is
     * overwritten.
     */
    public final void saveSong(LinkedHashMap songJson) {
        Intrinsics.checkNotNullParameter(songJson, "songJson");

        Object value = songJson.get("key");
        String key = value instanceof String ? (String) value : null;

        Gson gson = this.gson;
        String storedSongs = null;
        if (key != null) {
            try {
                storedSongs = PreferencesStore.getString("splitSongs");
                if (storedSongs != null) {
                    this.songs = (Map) gson.fromJson(storedSongs, new SplitSongsMapType().getType());
                    this.songs.put(key, songJson);
                } else {
                    this.songs = MapsKt.mutableMapOf(new Pair(key, songJson));
                }
                PreferencesStore.putString(gson.toJson((Map) this.songs), "splitSongs");
                PlaylistStore.state.refreshSongs();
            } catch (Exception e) {
                AppContextProvider.log("pwd error saveNewSplitSongJson: " + e.getLocalizedMessage());
            }
        }
    }
}
