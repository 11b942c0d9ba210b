/*
 * Creates the single shared PlaylistState at class initialization, starting on "allSongs" with an
 * empty song list and its own Gson instance.
 */
package ads2;

import com.google.gson.Gson;

import java.util.ArrayList;

public abstract class PlaylistStore {
    public static final PlaylistState state;

    static {
        PlaylistState state2;

        PlaylistState playlistState = new PlaylistState();
        playlistState.gson = new Gson();
        playlistState.currentPlaylist = "allSongs";
        playlistState.songs = new ArrayList();

        state2 = playlistState;

        state = state2;
    }
}
