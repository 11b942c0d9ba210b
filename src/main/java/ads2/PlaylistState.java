/*
 * Holds the current playlist's song list and rebuilds it on request. For "allSongs", refreshSongs
 * takes the sorted keys of the song repository. For any other name, it looks up that playlist in
 * the JSON map stored under "playlists" in preferences. Either way it then sends a local
 * didUpdateMusicLibrary broadcast. getSong reads the list by index with a bounds check, and
 * printPlaylists writes the stored map to standard output.
 */
package ads2;

import android.content.Intent;

import app.AppContextProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.ranges.IntRange;

import com.google.gson.Gson;

import app.ui.PreferencesStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PlaylistState {
    public ArrayList songs;
    public Gson gson;
    public int index;
    public String currentPlaylist;

    public final void refreshSongs() {
        if (Intrinsics.areEqual(this.currentPlaylist, "allSongs")) {
            this.songs = new ArrayList((Collection) CollectionsKt.sorted(SongRepositoryHolder.songRepository.songs.keySet()));
        } else {
            // Clearing first means a missing preference, a missing playlist key or a value that is
            // not a list leaves songs empty.
            this.songs.clear();

            String playlistString = PreferencesStore.getString("playlists");

            if (playlistString != null) {
                ObjectMapTypeTwo typeToken = new ObjectMapTypeTwo();
                Map allPlaylists = gson.fromJson(playlistString, typeToken.getType());

                Object playlist = allPlaylists.get(this.currentPlaylist);

                if (TypeIntrinsics.isMutableList(playlist)) {
                    PlaylistState done = this;
                    // The parsed list is copied into a new ArrayList, so later edits to songs do
                    // not change the parsed map.
                    done.songs = new ArrayList((List) playlist);
                }
            }
        }
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didUpdateMusicLibrary"));
    }

    public final String getSong(int index) {
        Collection songs = this.songs;
        // An index outside 0..size-1 returns "". For an empty list the range is 0..-1, which
        // contains no index.
        if (!new IntRange(0, songs.size() - 1).contains(index)) {
            return "";
        }
        return (String) this.songs.get(index);
    }

    public final void printPlaylists() {
        String playlistString = PreferencesStore.getString("playlists");

        if (playlistString != null) {
            ObjectMapTypeThree typeToken = new ObjectMapTypeThree();
            Map allPlaylists = gson.fromJson(playlistString, typeToken.getType());

            System.out.print("pwd playlists updated: " + allPlaylists);

            return;
        }

        System.out.print("pwd playlists is empty");
    }
}
