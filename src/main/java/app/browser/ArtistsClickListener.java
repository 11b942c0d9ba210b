/*
 * Handles clicks for the audio player fragment, and action chooses what a click does. Action 0
 * moves the current library screen to another section in the shared SongPlayer store and then
 * redraws the player UI. Every other action asks the fragment to open the file chooser.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.fennetec.audio.LocalMusicLibrary;
import app.fennetec.audio.ServiceHolder;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.Windowing.AudioPlayer.AudioPlayerFragment;


import app.ui.AppScreen;
import app.ui.LibrarySection;

import app.player.SongPlayer;

public final class ArtistsClickListener implements View.OnClickListener {
    public final int action;
    public final AudioPlayerFragment fragment;

    public ArtistsClickListener(AudioPlayerFragment audioPlayerFragment, int i) {
        this.action = i;
        this.fragment = audioPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AudioPlayerFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SongPlayer store = ServiceHolder.store;
                // Screen ordinal 1 is DK Music, 2 is My Library
                int ordinal = ((AppScreen) store.playlistMode).ordinal();
                LibrarySection librarySection = LibrarySection.artists;
                // Only screens with ordinal 1 or 2 change a section. On any other screen the click
                // goes straight to the UI refresh below.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        LocalMusicLibrary artistState = (LocalMusicLibrary) store.artistState;
                        int ordinal2 = artistState.source.ordinal();
                        // The local library source moves from ordinal 1 to artists and from
                        // ordinal 2 to albums. Any other ordinal is left as it is.
                        if (ordinal2 != 1) {
                            if (ordinal2 == 2) {
                                artistState.source = LibrarySection.albums;
                            }
                        } else {
                            artistState.source = librarySection;
                        }
                    }
                } else {
                    PRDKMusicPlayer libraryState = (PRDKMusicPlayer) store.libraryState;
                    LibrarySection current = libraryState.getCurrentLevel();
                    // ArtistSwitchMaps maps ordinal 2 to label 1, so only a level with ordinal 2
                    // is reset to artists. For example, a level with ordinal 0 maps to 3, falls to
                    // default and stays unchanged.
                    switch (ArtistSwitchMaps.librarySections[current.ordinal()]) {
                        case 1:
                            libraryState.setCurrentLevel(librarySection);
                            break;
                        default:
                            break;
                    }
                }
                // The redraw runs on every screen, whether or not a section changed.
                fragment.updatePlaybackUI();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AudioPlayerFragment.requestFileChooser();
                return;
            }
            // Any action other than 0 and 1 behaves the same as action 1.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AudioPlayerFragment.requestFileChooser();
                return;
            }
        }
    }
}
