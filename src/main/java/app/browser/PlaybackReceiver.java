/*
 * Reacts to broadcasts by updating the audio player fragment, and action, fixed at construction,
 * chooses the reaction. Actions 0, 3 and 6 and any unknown value redraw the playback UI. Action 1
 * scrolls the music list to the top. Actions 2 and 4 post a PlayerUiUpdater to the main thread.
 * Action 5 switches the shared playlist to all songs and scrolls to the top.
 */
package app.browser;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.fennetec.audio.ServiceHolder;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.databinding.FragmentAudioPlayerBinding;
import com.elnoro.fennetec.Windowing.AudioPlayer.AudioPlayerFragment;


import app.ui.AppScreen;
import app.ui.LibrarySection;


import app.player.SongPlayer;

import ads2.PlaylistState;
import ads2.PlaylistStore;

// One receiver class serves several broadcasts; action selects the handler.
public final class PlaybackReceiver extends BroadcastReceiver {
    /**
     * Set once per instance, so each registered instance answers its broadcasts in one fixed way.
     */
    public final int action;
    public final AudioPlayerFragment fragment;

    public PlaybackReceiver(AudioPlayerFragment audioPlayerFragment, int i) {
        this.action = i;
        this.fragment = audioPlayerFragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean showsSongs;
        RecyclerView recyclerView;
        int i = this.action;
        AudioPlayerFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updatePlaybackUI();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Log.d("pwd DK", "pwd handleNewTaskStarted");
                // If the binding or its list is null, the scroll is skipped and the broadcast has
                // no effect.
                FragmentAudioPlayerBinding playerBinding = fragment.binding;
                if (playerBinding != null && (recyclerView = playerBinding.musicLibraryRecyclerView) != null) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // All three conditions must hold before the update is posted: playback is up, the
                // screen is DK Music, and the DK level is songs. For example, a broadcast that
                // arrives while browsing DK artists does nothing.
                if (!PRWindowManagerKt.getWindowingManager().isPlaybackUp()) {
                    Log.d("pwd DK", "pwd updateUI playback stopped");
                    return;
                }
                SongPlayer store = ServiceHolder.store;
                if (((AppScreen) store.playlistMode) != AppScreen.DKMusic) {
                    return;
                }
                LibrarySection librarySection = LibrarySection.songs;
                if (((PRDKMusicPlayer) store.libraryState).getCurrentLevel() == librarySection) {
                    showsSongs = true;
                } else {
                    showsSongs = false;
                }
                if (showsSongs) {
                    // A Handler on the main looper queues the update on the UI thread's message
                    // queue. The 1 selects PlayerUiUpdater's variant for this case.
                    new Handler(Looper.getMainLooper()).post(new PlayerUiUpdater(fragment, 1));
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updatePlaybackUI();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Posted with no conditions, using variant 0.
                new Handler(Looper.getMainLooper()).post(new PlayerUiUpdater(fragment, 0));
                return;
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                PlaylistState playlistState = PlaylistStore.state;
                // The playlist name is set to allSongs before the reload, so refreshSongs reads
                // the new name.
                playlistState.currentPlaylist = "allSongs";
                playlistState.refreshSongs();
                FragmentAudioPlayerBinding playerBinding2 = fragment.binding;
                if (playerBinding2 != null && (recyclerView = playerBinding2.musicLibraryRecyclerView) != null) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updatePlaybackUI();
                return;
            // Unknown actions fall back to a UI redraw, the same as 0, 3 and 6.
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updatePlaybackUI();
                return;
        }
    }
}
