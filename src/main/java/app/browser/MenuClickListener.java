/*
 * Handles a click on a music menu row or a pad row, and the constructor that built it sets the
 * mode. For a menu row, the position picks the AppScreen to show. The listener refreshes the music
 * list adapter, writes playlistMode into the shared SongPlayer store, resets or reloads that
 * screen's source, and then refreshes the menu so its highlight follows. For a pad row, it records
 * the chosen group on the PadAdapter and broadcasts didChangePadsLevel.
 */
package app.browser;

import android.content.pm.PackageManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fennetec.audio.LocalMusicLibrary;
import app.fennetec.audio.ServiceHolder;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.MyApp;





import app.ui.AppScreen;
import app.ui.LibrarySection;

import app.dranonix.PadAdapter;

import app.player.SongPlayer;

import ads2.PlaylistStore;

import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * 0 when built from a MenuAdapter, 1 when built from a PadAdapter. onClick casts adapter to
     * the type that the mode implies.
     */
    public final int mode;
    public final int position;
    public final RecyclerView.Adapter adapter;

    public MenuClickListener(int i, MenuAdapter menuAdapter) {
        this.mode = 0;
        this.position = i;
        this.adapter = menuAdapter;
    }

    public MenuClickListener(PadAdapter padAdapter, int i) {
        this.mode = 1;
        // Pad rows use the same class, and position indexes padAdapter.items when the row is
        // clicked.
        this.adapter = padAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        switch (i) {
            case 0:
                MenuAdapter menuAdapter = (MenuAdapter) adapter;
                Intrinsics.checkNotNullParameter(menuAdapter, "this$0");
                // Positions outside 0 to 3 change nothing but still reach the menu refresh at the
                // end.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position == 3) {
                                // Position 3 is Recordings, where the recording player reloads its
                                // song names.
                                SongLibraryAdapter musicAdapter = menuAdapter.getMusicAdapter();
                                // Every branch marks the music list's rows stale before it
                                // changes playlistMode.
                                musicAdapter.notifyDataSetChanged();
                                SongPlayer store = ServiceHolder.store;
                                AppScreen appScreen = AppScreen.recorded;
                                store.playlistMode = appScreen;
                                ((PRRecordingPlayer) store.playQueue).loadSongNames();
                            }
                        } else {
                            SongLibraryAdapter musicAdapter2 = menuAdapter.getMusicAdapter();
                            musicAdapter2.notifyDataSetChanged();
                            SongPlayer store2 = ServiceHolder.store;
                            AppScreen appScreen2 = AppScreen.myLibrary;
                            store2.playlistMode = appScreen2;
                            // Position 2 opens My Library at its top level. The current artist is
                            // cleared and the source is reset to artists before any files are
                            // loaded.
                            LocalMusicLibrary localMusicLibrary = (LocalMusicLibrary) store2.artistState;
                            localMusicLibrary.currentArtist = "";
                            localMusicLibrary.source = LibrarySection.artists;
                            Log.d("pwd DK", "pwd local song handlePlaybackViewUp");
                            // Local files load only when the permission is granted. Otherwise a
                            // shouldRequestReadStoragePermission broadcast goes out instead, and
                            // nothing is loaded yet.
                            if (ContextCompat.checkSelfPermission(MyApp.appContext, SongPlayer.getReadAudioPermission()) != PackageManager.PERMISSION_GRANTED) {
                                Context appContext = MyApp.appContext;
                                // The broadcast goes through LocalBroadcastManager, so only
                                // receivers registered with it inside this process get it.
                                Intent intent = new Intent("shouldRequestReadStoragePermission");
                                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                            } else {
                                localMusicLibrary.loadLocalFiles();
                            }
                        }
                    } else {
                        SongLibraryAdapter musicAdapter3 = menuAdapter.getMusicAdapter();
                        musicAdapter3.notifyDataSetChanged();
                        SongPlayer store3 = ServiceHolder.store;
                        AppScreen appScreen3 = AppScreen.DKMusic;
                        store3.playlistMode = appScreen3;
                        // Position 1 opens DK Music at its artist level with no artist selected,
                        // then reloads the artist names.
                        PRDKMusicPlayer libraryState = (PRDKMusicPlayer) store3.libraryState;
                        libraryState.setSelectedArtist("");
                        libraryState.setCurrentLevel(LibrarySection.artists);
                        libraryState.loadArtistNames();
                    }
                } else {
                    // Position 0 switches to Splitteroo and refreshes the shared playlist's songs.
                    SongLibraryAdapter musicAdapter4 = menuAdapter.getMusicAdapter();
                    musicAdapter4.notifyDataSetChanged();
                    SongPlayer store4 = ServiceHolder.store;
                    AppScreen appScreen4 = AppScreen.Splitteroo;
                    store4.playlistMode = appScreen4;
                    PlaylistStore.state.refreshSongs();
                }
                // Rebinding the menu moves the border highlight to the row that matches the new
                // playlistMode.
                menuAdapter.notifyDataSetChanged();
                return;
            default:
                PadAdapter padAdapter = (PadAdapter) adapter;
                Intrinsics.checkNotNullParameter(padAdapter, "this$0");
                // Records the clicked pad group, switches the pad adapter to mode 1, and then
                // broadcasts didChangePadsLevel.
                padAdapter.selectedEditGroup = (String) padAdapter.items.get(position);
                padAdapter.mode = 1;
                Context appContext2 = MyApp.appContext;
                Intent intent2 = new Intent("didChangePadsLevel");
                LocalBroadcastManager.getInstance(appContext2).sendBroadcast(intent2);
                return;
        }
    }
}
