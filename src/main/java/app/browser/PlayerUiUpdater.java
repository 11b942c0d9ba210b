/*
 * Refreshes the audio player fragment's views from shared player state. The integer passed at
 * construction picks one of three jobs: the progress bar and its two labels, a list refresh, or a
 * full refresh. Action 0 and the full refresh read ServiceHolder.store (a SongPlayer) for the
 * current track, the source type and the playlist mode. Each view is reached through the
 * fragment's binding, which is read again at every access; a view is skipped when the binding or
 * the view is null, so a run made while binding is null changes nothing. Every Glide load happens
 * only while the fragment's getContext() is non-null.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.google.firebase.storage.StorageReference;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.databinding.FragmentAudioPlayerBinding;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.AudioPlayer.AudioPlayerFragment;


import java.util.List;
import java.util.Map;

import ads2.BillingHolder;
import ads2.PlaylistState;
import ads2.PlaylistStore;
import ads2.SongRepository;
import ads2.SongRepositoryHolder;






import app.ui.LibrarySection;
import app.ui.AppScreen;
import app.ui.MusicSource;

import app.fennetec.audio.LocalMusicLibrary;
import app.fennetec.audio.ServiceHolder;
import app.fennetec.audio.TrackRecord;


import app.player.SongPlayer;

/**
 * Holds a fragment and an action code. Both are final and set at construction, and only run()
 * reads them, so one instance always repeats the same refresh each time it runs.
 */
public final class PlayerUiUpdater implements Runnable {
    /**
     * Picks the branch in run(): 0 and 1 have their own cases, and any other value, negative ones
     * included, falls to the full refresh.
     */
    public final int action;
    /**
     * Fragment whose binding is read at each view access; run() checks it for null before it
     * touches any view.
     */
    public final AudioPlayerFragment fragment;

    /**
     * Stores both arguments as given; nothing is checked until run() executes.
     */
    public PlayerUiUpdater(AudioPlayerFragment audioPlayerFragment, int i) {
        this.action = i;
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        TextView textView = null;
        // artworkName is shared by both artwork branches below, but only one of them runs per call, so
        // each starts from null.
        String artworkName = null;
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        // 0: progress and time labels, 1: list refresh, other: full player refresh
        switch (i) {
            case 0: {
                // Throws if the fragment is null, so the case fails before any binding access.
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                FragmentAudioPlayerBinding playerBinding = audioPlayerFragment.binding;
                ProgressBar progressBar;
                if (playerBinding != null) {
                    progressBar = playerBinding.progressBar;
                } else {
                    progressBar = null;
                }
                if (progressBar != null) {
                    // Sets the progress from the now-playing track's duration field, narrowed to
                    // int. The cast of nowPlaying to TrackRecord throws ClassCastException if the
                    // store holds any other kind of object.
                    progressBar.setProgress((int) ((TrackRecord) ServiceHolder.store.nowPlaying).duration);
                }
                FragmentAudioPlayerBinding playerBinding1 = audioPlayerFragment.binding;
                View view;
                if (playerBinding1 != null) {
                    view = playerBinding1.progressBar;
                } else {
                    view = null;
                }
                if (view != null) {
                    // The bar is enabled again on every pass before the check below. Without this
                    // step, a bar disabled by an earlier run would stay disabled after the
                    // condition stops holding.
                    view.setEnabled(true);
                }
                SongPlayer songPlayer = ServiceHolder.store;
                MusicSource musicSource = (MusicSource) songPlayer.sourceType;
                // Turns the source check into 1 for DKMusic and 0 for anything else. Only DKMusic
                // can lead to the bar being disabled.
                switch (musicSource == MusicSource.DKMusic ? 1 : 0) {
                    case 1:
                        // Example: with source DKMusic, no subscription and the selected artist "
                        // New Songs", the bar is disabled. With "  Free Songs" (two leading
                        // spaces, compared exactly), or with a subscription, it stays enabled.
                        if (!BillingHolder.INSTANCE.isUserSubscribed() && !Intrinsics.areEqual(((PRDKMusicPlayer) songPlayer.libraryState).getSelectedArtist(), "  Free Songs")) {
                            FragmentAudioPlayerBinding playerBinding2 = audioPlayerFragment.binding;
                            View seekBar;
                            if (playerBinding2 != null) {
                                seekBar = playerBinding2.progressBar;
                            } else {
                                seekBar = null;
                            }
                            if (seekBar == null) {
                                // This break leaves only the inner switch, so the two labels below
                                // are still updated when the bar is missing.
                                break;
                            }
                            seekBar.setEnabled(false);
                        }
                        break;
                    default:
                        break;
                }
                FragmentAudioPlayerBinding playerBinding2 = audioPlayerFragment.binding;
                TextView textView2;
                if (playerBinding2 != null) {
                    textView2 = playerBinding2.songDurationLabel;
                } else {
                    textView2 = null;
                }
                // nowPlaying is read once and used for both labels, so both texts come from the
                // same track object.
                Object track = songPlayer.nowPlaying;
                if (textView2 != null) {
                    textView2.setText(((TrackRecord) track).artist);
                }
                FragmentAudioPlayerBinding playerBinding3 = audioPlayerFragment.binding;
                if (playerBinding3 != null) {
                    // textView starts as null at the top of run() and is set only here, so with no
                    // binding the check below skips the time label.
                    textView = playerBinding3.currentSongTimeLabel;
                }
                if (textView != null) {
                    textView.setText(((TrackRecord) track).title);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                FragmentAudioPlayerBinding playerBinding = audioPlayerFragment.binding;
                if (playerBinding != null) {
                    RecyclerView recyclerView = playerBinding.musicLibraryRecyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // Reports a fixed range of 1000 positions starting at 0 as removed,
                            // then the call below asks the adapter to rebind everything. Both
                            // calls only notify observers; neither changes the adapter's data.
                            adapter.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentAudioPlayerBinding playerBinding1 = audioPlayerFragment.binding;
                if (playerBinding1 != null) {
                    RecyclerView recyclerView = playerBinding1.musicLibraryRecyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // The full-change notice follows the range notice, so observers end
                            // with a complete rebind whatever the list's real size is.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                // The full refresh starts with the same two list notices as action 1. It then
                // updates the title, the subtitle, the playlist controls, the header and the
                // artwork, in that order.
                FragmentAudioPlayerBinding playerBinding = audioPlayerFragment.binding;
                if (playerBinding != null) {
                    RecyclerView recyclerView = playerBinding.musicLibraryRecyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                FragmentAudioPlayerBinding playerBinding1 = audioPlayerFragment.binding;
                if (playerBinding1 != null) {
                    RecyclerView recyclerView = playerBinding1.musicLibraryRecyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The store is read once into songPlayer2, and its now-playing track once into
                // currentTrack; the title, subtitle and artwork steps below all use these same
                // reads.
                SongPlayer songPlayer2 = ServiceHolder.store;
                // An empty path counts as no track selected, and the title shows "No Song
                // Selected". Any non-empty path is shown as the title text just as it is.
                boolean areEqual = Intrinsics.areEqual(((TrackRecord) songPlayer2.nowPlaying).path, "");
                Object currentTrack = songPlayer2.nowPlaying;
                if (!areEqual) {
                    FragmentAudioPlayerBinding playerBinding2 = audioPlayerFragment.binding;
                    TextView titleView;
                    if (playerBinding2 != null) {
                        titleView = playerBinding2.songNameLabel;
                    } else {
                        titleView = null;
                    }
                    if (titleView != null) {
                        titleView.setText(((TrackRecord) currentTrack).path);
                    }
                } else {
                    FragmentAudioPlayerBinding playerBinding2 = audioPlayerFragment.binding;
                    TextView titleView;
                    if (playerBinding2 != null) {
                        titleView = playerBinding2.songNameLabel;
                    } else {
                        titleView = null;
                    }
                    if (titleView != null) {
                        titleView.setText("No Song Selected");
                    }
                }
                FragmentAudioPlayerBinding playerBinding2 = audioPlayerFragment.binding;
                TextView subtitleView;
                if (playerBinding2 != null) {
                    subtitleView = playerBinding2.artistNameLabel;
                } else {
                    subtitleView = null;
                }
                if (subtitleView != null) {
                    // The subtitle shows the track's album field in both title cases, so with an
                    // empty path it still shows whatever album value the record holds.
                    subtitleView.setText(((TrackRecord) currentTrack).album);
                }
                FragmentAudioPlayerBinding playerBinding3 = audioPlayerFragment.binding;
                ImageView addImage;
                if (playerBinding3 != null) {
                    addImage = playerBinding3.plusButton;
                } else {
                    addImage = null;
                }
                // All four playlist controls start hidden, and only playlistMode ordinal 0 shows
                // some of them again.
                if (addImage != null) {
                    addImage.setVisibility(View.GONE);
                }
                FragmentAudioPlayerBinding playerBinding4 = audioPlayerFragment.binding;
                ImageView splitterooImage;
                if (playerBinding4 != null) {
                    splitterooImage = playerBinding4.splitterooImage;
                } else {
                    splitterooImage = null;
                }
                if (splitterooImage != null) {
                    splitterooImage.setVisibility(View.GONE);
                }
                FragmentAudioPlayerBinding playerBinding5 = audioPlayerFragment.binding;
                ImageView emptyAddImage;
                if (playerBinding5 != null) {
                    emptyAddImage = playerBinding5.splitterooInitialPlusButton;
                } else {
                    emptyAddImage = null;
                }
                if (emptyAddImage != null) {
                    emptyAddImage.setVisibility(View.GONE);
                }
                FragmentAudioPlayerBinding playerBinding6 = audioPlayerFragment.binding;
                View emptyLabel;
                if (playerBinding6 != null) {
                    emptyLabel = playerBinding6.splitterooInitialMessageLabel;
                } else {
                    emptyLabel = null;
                }
                if (emptyLabel != null) {
                    emptyLabel.setVisibility(View.GONE);
                }
                // Glide.with(fragment) needs an attached fragment, so the three icon loads run
                // only while getContext() is non-null. Without a context the icons keep their
                // earlier images, but the visibility changes above still apply.
                if (audioPlayerFragment.getContext() != null) {
                    FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                    if (playerBinding7 != null) {
                        ImageView addImage2 = playerBinding7.plusButton;
                        if (addImage2 != null) {
                            // All three icon views get their fixed drawables on every full
                            // refresh, whether or not they end up visible.
                            Glide.with(audioPlayerFragment).load(R.drawable.plus5).into(addImage2);
                        }
                    }
                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                    if (playerBinding8 != null) {
                        ImageView emptyAddImage2 = playerBinding8.splitterooInitialPlusButton;
                        if (emptyAddImage2 != null) {
                            Glide.with(audioPlayerFragment).load(R.drawable.plus5).into(emptyAddImage2);
                        }
                    }
                    FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                    if (playerBinding9 != null) {
                        ImageView splitterooImage2 = playerBinding9.splitterooImage;
                        if (splitterooImage2 != null) {
                            Glide.with(audioPlayerFragment).load(R.drawable.rounded_corners_icon_splitteroo_small).into(splitterooImage2);
                        }
                    }
                }
                // playlistMode picks the header and extra controls. Ordinal 0 shows the Splitteroo
                // controls, 1 reads PRDKMusicPlayer's level, 2 reads the local library's source,
                // and 3 shows the recordings header. Any higher ordinal leaves the header and back
                // arrow as they were.
                int ordinal = ((AppScreen) songPlayer2.playlistMode).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                View headerIcon;
                                if (playerBinding7 != null) {
                                    headerIcon = playerBinding7.backArrow;
                                } else {
                                    headerIcon = null;
                                }
                                if (headerIcon != null) {
                                    // Alpha 0 makes the back arrow invisible without changing its
                                    // layout visibility. Branches that show a deeper level set the
                                    // alpha back to 1.
                                    headerIcon.setAlpha(0.0f);
                                }
                                FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                TextView headerText;
                                if (playerBinding8 != null) {
                                    headerText = playerBinding8.levelLabel;
                                } else {
                                    headerText = null;
                                }
                                if (headerText != null) {
                                    // Recordings mode hides the back arrow and sets a literal
                                    // header text, with no scrolling.
                                    headerText.setText("Your Recordings");
                                }
                            }
                        } else {
                            LocalMusicLibrary localMusicLibrary = (LocalMusicLibrary) songPlayer2.artistState;
                            // The local library's source ordinal picks the header. 0 gives the
                            // Artists header with the back arrow hidden, 1 gives the Albums header
                            // for currentArtist, and any other value gives the Songs header for
                            // currentArtist.
                            int ordinal2 = localMusicLibrary.source.ordinal();
                            if (ordinal2 != 0) {
                                if (ordinal2 != 1) {
                                    FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                    View headerIcon;
                                    if (playerBinding7 != null) {
                                        headerIcon = playerBinding7.backArrow;
                                    } else {
                                        headerIcon = null;
                                    }
                                    if (headerIcon != null) {
                                        headerIcon.setAlpha(1.0f);
                                    }
                                    // The header is the Songs string resource, then " - ", then
                                    // the current artist. The string is read through
                                    // MyApp.appContext rather than the fragment, so this step does
                                    // not need the fragment to have a context.
                                    String headerTitle = MyApp.appContext.getString(R.string.Songs) + " - " + localMusicLibrary.currentArtist;
                                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                    TextView headerText;
                                    if (playerBinding8 != null) {
                                        headerText = playerBinding8.levelLabel;
                                    } else {
                                        headerText = null;
                                    }
                                    if (headerText != null) {
                                        headerText.setText(headerTitle);
                                    }
                                } else {
                                    FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                    View headerIcon;
                                    if (playerBinding7 != null) {
                                        headerIcon = playerBinding7.backArrow;
                                    } else {
                                        headerIcon = null;
                                    }
                                    if (headerIcon != null) {
                                        headerIcon.setAlpha(1.0f);
                                    }
                                    // Same pattern as the songs header. For an artist named X, the
                                    // result is the Albums resource text followed by " - X".
                                    String headerTitle = MyApp.appContext.getString(R.string.Albums) + " - " + localMusicLibrary.currentArtist;
                                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                    TextView headerText;
                                    if (playerBinding8 != null) {
                                        headerText = playerBinding8.levelLabel;
                                    } else {
                                        headerText = null;
                                    }
                                    if (headerText != null) {
                                        headerText.setText(headerTitle);
                                    }
                                    // Scrolls to the current album's row only when it is found in
                                    // albums. indexOf returns -1 when it is absent, and then no
                                    // scroll happens and the list stays where it was.
                                    int indexOf = localMusicLibrary.albums.indexOf(localMusicLibrary.currentAlbum);
                                    if (indexOf != -1) {
                                        FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                                        if (playerBinding9 != null) {
                                            RecyclerView recyclerView = playerBinding9.musicLibraryRecyclerView;
                                            if (recyclerView != null) {
                                                // The scroll target is one past the list index; for
                                                // example, album index 2 scrolls to position 3.
                                                recyclerView.scrollToPosition(indexOf + 1);
                                            }
                                        }
                                    }
                                }
                            } else {
                                FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                View headerIcon;
                                if (playerBinding7 != null) {
                                    headerIcon = playerBinding7.backArrow;
                                } else {
                                    headerIcon = null;
                                }
                                if (headerIcon != null) {
                                    headerIcon.setAlpha(0.0f);
                                }
                                FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                TextView headerText;
                                if (playerBinding8 != null) {
                                    headerText = playerBinding8.levelLabel;
                                } else {
                                    headerText = null;
                                }
                                if (headerText != null) {
                                    // The top local level uses the Artists resource directly and
                                    // hides the back arrow, as the PRDKMusicPlayer artists level
                                    // below also does.
                                    headerText.setText(R.string.Artists);
                                }
                                // Same search for the current artist: found at index 0 it scrolls
                                // to position 1, and when absent the scroll is left alone.
                                int indexOf = localMusicLibrary.artists.indexOf(localMusicLibrary.currentArtist);
                                if (indexOf != -1) {
                                    FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                                    if (playerBinding9 != null) {
                                        RecyclerView recyclerView = playerBinding9.musicLibraryRecyclerView;
                                        if (recyclerView != null) {
                                            recyclerView.scrollToPosition(indexOf + 1);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The level is read from libraryState cast to PRDKMusicPlayer; any other
                        // object there throws ClassCastException.
                        PRDKMusicPlayer libraryState = (PRDKMusicPlayer) songPlayer2.libraryState;
                        LibrarySection librarySection = libraryState.getCurrentLevel();
                        // The level's ordinal is mapped through ArtistSwitchMaps.librarySections.
                        // Only a mapped value of 3 gives the artists header with the back arrow
                        // hidden. Every other mapped value shows the back arrow and a header
                        // chosen from the selected artist.
                        switch (ArtistSwitchMaps.librarySections[librarySection.ordinal()]) {
                            case 3: {
                                FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                View headerIcon;
                                if (playerBinding7 != null) {
                                    headerIcon = playerBinding7.backArrow;
                                } else {
                                    headerIcon = null;
                                }
                                if (headerIcon != null) {
                                    headerIcon.setAlpha(0.0f);
                                }
                                FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                TextView headerText;
                                if (playerBinding8 != null) {
                                    headerText = playerBinding8.levelLabel;
                                } else {
                                    headerText = null;
                                }
                                if (headerText != null) {
                                    headerText.setText(R.string.Artists);
                                }
                                // getArtistNames() is cast to List so the selected artist can be
                                // searched for. The scroll target is again index + 1, and there is
                                // no scroll when the artist is not found.
                                int index = ((List) libraryState.getArtistNames()).indexOf(libraryState.getSelectedArtist());
                                if (index != -1) {
                                    FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                                    if (playerBinding9 != null) {
                                        RecyclerView recyclerView = playerBinding9.musicLibraryRecyclerView;
                                        if (recyclerView != null) {
                                            recyclerView.scrollToPosition(index + 1);
                                        }
                                    }
                                }
                                break;
                            }
                            default: {
                                FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                View headerIcon;
                                if (playerBinding7 != null) {
                                    headerIcon = playerBinding7.backArrow;
                                } else {
                                    headerIcon = null;
                                }
                                if (headerIcon != null) {
                                    headerIcon.setAlpha(1.0f);
                                }
                                // Deeper levels show the back arrow at full alpha before the
                                // header text is chosen.
                                String selectedArtist = libraryState.getSelectedArtist();
                                // Three exact names get resource headers: " New Songs" (one
                                // leading space) gives new_songs, "  Free Songs" (two) gives
                                // free_songs, and " DK Music Favorites" gives most_played. The
                                // spaces must match exactly; "New Songs" with no space falls
                                // through and is shown as the raw text.
                                if (selectedArtist.equals(" New Songs")) {
                                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                    TextView headerText;
                                    if (playerBinding8 != null) {
                                        headerText = playerBinding8.levelLabel;
                                    } else {
                                        headerText = null;
                                    }
                                    if (headerText != null) {
                                        headerText.setText(R.string.new_songs);
                                    }
                                } else if (selectedArtist.equals("  Free Songs")) {
                                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                    TextView headerText;
                                    if (playerBinding8 != null) {
                                        headerText = playerBinding8.levelLabel;
                                    } else {
                                        headerText = null;
                                    }
                                    if (headerText != null) {
                                        headerText.setText(R.string.free_songs);
                                    }
                                } else if (selectedArtist.equals(" DK Music Favorites")) {
                                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                    TextView headerText;
                                    if (playerBinding8 != null) {
                                        headerText = playerBinding8.levelLabel;
                                    } else {
                                        headerText = null;
                                    }
                                    if (headerText != null) {
                                        headerText.setText(R.string.most_played);
                                    }
                                } else {
                                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                                    TextView headerText;
                                    if (playerBinding8 != null) {
                                        headerText = playerBinding8.levelLabel;
                                    } else {
                                        headerText = null;
                                    }
                                    if (headerText != null) {
                                        headerText.setText(selectedArtist);
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else {
                    FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                    ImageView splitterooImage2;
                    if (playerBinding7 != null) {
                        splitterooImage2 = playerBinding7.splitterooImage;
                    } else {
                        splitterooImage2 = null;
                    }
                    if (splitterooImage2 != null) {
                        // splitterooImage, hidden at the start of the full refresh, is shown again
                        // only in this mode.
                        splitterooImage2.setVisibility(View.VISIBLE);
                    }
                    // With at least one playlist song, the plus button shows and the initial plus
                    // button and message stay hidden. With zero songs, the initial plus button and
                    // message show and the plus button is hidden, so the two add controls swap.
                    if (PlaylistStore.state.songs.size() > 0) {
                        FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                        ImageView addImage2;
                        if (playerBinding8 != null) {
                            addImage2 = playerBinding8.plusButton;
                        } else {
                            addImage2 = null;
                        }
                        if (addImage2 != null) {
                            addImage2.setVisibility(View.VISIBLE);
                        }
                        FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                        ImageView emptyAddImage2;
                        if (playerBinding9 != null) {
                            emptyAddImage2 = playerBinding9.splitterooInitialPlusButton;
                        } else {
                            emptyAddImage2 = null;
                        }
                        if (emptyAddImage2 != null) {
                            emptyAddImage2.setVisibility(View.GONE);
                        }
                        FragmentAudioPlayerBinding playerBinding10 = audioPlayerFragment.binding;
                        View emptyLabel2;
                        if (playerBinding10 != null) {
                            emptyLabel2 = playerBinding10.splitterooInitialMessageLabel;
                        } else {
                            emptyLabel2 = null;
                        }
                        if (emptyLabel2 != null) {
                            emptyLabel2.setVisibility(View.GONE);
                        }
                    } else {
                        FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                        ImageView addImage2;
                        if (playerBinding8 != null) {
                            addImage2 = playerBinding8.plusButton;
                        } else {
                            addImage2 = null;
                        }
                        if (addImage2 != null) {
                            addImage2.setVisibility(View.GONE);
                        }
                        FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                        ImageView emptyAddImage2;
                        if (playerBinding9 != null) {
                            emptyAddImage2 = playerBinding9.splitterooInitialPlusButton;
                        } else {
                            emptyAddImage2 = null;
                        }
                        if (emptyAddImage2 != null) {
                            emptyAddImage2.setVisibility(View.VISIBLE);
                        }
                        FragmentAudioPlayerBinding playerBinding10 = audioPlayerFragment.binding;
                        View emptyLabel2;
                        if (playerBinding10 != null) {
                            emptyLabel2 = playerBinding10.splitterooInitialMessageLabel;
                        } else {
                            emptyLabel2 = null;
                        }
                        if (emptyLabel2 != null) {
                            emptyLabel2.setVisibility(View.VISIBLE);
                        }
                    }
                    FragmentAudioPlayerBinding playerBinding8 = audioPlayerFragment.binding;
                    View headerIcon;
                    if (playerBinding8 != null) {
                        headerIcon = playerBinding8.backArrow;
                    } else {
                        headerIcon = null;
                    }
                    if (headerIcon != null) {
                        headerIcon.setAlpha(0.0f);
                    }
                    FragmentAudioPlayerBinding playerBinding9 = audioPlayerFragment.binding;
                    TextView headerText;
                    if (playerBinding9 != null) {
                        headerText = playerBinding9.levelLabel;
                    } else {
                        headerText = null;
                    }
                    if (headerText != null) {
                        // The header here is a literal string, not a resource, unlike most of the
                        // other levels.
                        headerText.setText("Splitteroo");
                    }
                }
                // The source type picks where the artwork comes from. Ordinal 0 uses a local jpg
                // named after the current playlist song, or a bundled icon; 1 uses an artist photo
                // from Firebase Storage; 2 uses the track's artworkUri; 3 uses a bundled app icon.
                // Any other ordinal loads nothing, so the artwork view keeps its earlier image.
                int ordinal3 = ((MusicSource) songPlayer2.sourceType).ordinal();
                if (ordinal3 != 0) {
                    if (ordinal3 != 1) {
                        if (ordinal3 != 2) {
                            // Here the context check is part of the condition itself, so ordinal 3
                            // with no context does nothing.
                            if (ordinal3 == 3 && audioPlayerFragment.getContext() != null) {
                                FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                if (playerBinding7 != null) {
                                    ImageView artworkImage = playerBinding7.artworkImage;
                                    if (artworkImage != null) {
                                        // RoundedCorners(30) rounds with a 30-pixel radius, as the
                                        // other artwork loads do; the music_album placeholder
                                        // shows until the image is ready.
                                        Glide.with(audioPlayerFragment).load(R.drawable.appicon2).placeholder(R.drawable.music_album).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(artworkImage);
                                    }
                                }
                            }
                        } else if (audioPlayerFragment.getContext() != null) {
                            FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                            if (playerBinding7 != null) {
                                ImageView artworkImage = playerBinding7.artworkImage;
                                if (artworkImage != null) {
                                    // The track record's artworkUri is passed to Glide just as it
                                    // is, with the same placeholder and rounding as the other
                                    // loads.
                                    Glide.with(audioPlayerFragment).load(((TrackRecord) currentTrack).artworkUri).placeholder(R.drawable.music_album)
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(artworkImage);
                                }
                            }
                        }
                    } else {
                        // The artist images are keyed by the track subtitle, and a non-Map entry counts
                        // as missing.
                        Object artistImage = PRJsonManagerKt.getArtistsImagesJson().get(((TrackRecord) currentTrack).album);
                        Map map2;
                        if (artistImage instanceof Map) {
                            map2 = (Map) artistImage;
                        } else {
                            map2 = null;
                        }
                        if (map2 != null) {
                            // An entry that is present but has no String imageLink leaves
                            // artworkName null. No load then happens and the view keeps its
                            // earlier image; only a missing entry gets the music_album fallback
                            // below.
                            Object imageLink = map2.get("imageLink");
                            if (imageLink instanceof String) {
                                artworkName = (String) imageLink;
                            }
                            if (artworkName != null) {
                                // The storage path is "photos/" plus imageLink; for example,
                                // imageLink "a.jpg" gives child "photos/a.jpg" of getStorageRef().
                                // The reference is built before the context check, so it is
                                // created even when no load follows.
                                StorageReference reference = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("photos/".concat(artworkName));
                                if (audioPlayerFragment.getContext() != null) {
                                    FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                                    if (playerBinding7 != null) {
                                        ImageView artworkImage = playerBinding7.artworkImage;
                                        if (artworkImage != null) {
                                            Glide.with(audioPlayerFragment).load(reference).placeholder(R.drawable.music_album).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(artworkImage);
                                        }
                                    }
                                }
                            }
                        } else if (audioPlayerFragment.getContext() != null) {
                            FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                            if (playerBinding7 != null) {
                                ImageView artworkImage = playerBinding7.artworkImage;
                                if (artworkImage != null) {
                                    // With no artist entry, the artwork falls back to music_album,
                                    // loaded without the rounded-corner transform.
                                    Glide.with(audioPlayerFragment).load(R.drawable.music_album).into(artworkImage);
                                }
                            }
                        }
                    }
                } else if (audioPlayerFragment.getContext() != null) {
                    FragmentAudioPlayerBinding playerBinding7 = audioPlayerFragment.binding;
                    if (playerBinding7 != null) {
                        ImageView artworkImage = playerBinding7.artworkImage;
                        if (artworkImage != null) {
                            // This artwork follows the playlist's current index, not nowPlaying.
                            // getSong(index) gives the key used to look up the song repository.
                            PlaylistState playlistState = PlaylistStore.state;
                            String song = playlistState.getSong(playlistState.index);
                            // A missing or non-Map repository entry leaves map null, so nothing is
                            // loaded and the earlier artwork stays.
                            Object songEntry = SongRepositoryHolder.songRepository.songs.get(song);
                            Map map;
                            if ((songEntry instanceof Map)) {
                                map = (Map) songEntry;
                            } else {
                                map = null;
                            }
                            if (map != null) {
                                // friendlyName, when it is a String, names the local image file.
                                // If it is missing or not a String, artworkName stays null and no
                                // load happens.
                                Object friendlyName = map.get("friendlyName");
                                if (friendlyName instanceof String) {
                                    artworkName = (String) friendlyName;
                                }
                                if (artworkName != null) {
                                    // Looks for a local file named friendlyName plus ".jpg"; for
                                    // example, "intro" becomes "intro.jpg". A null path selects
                                    // the bundled rounded icon instead.
                                    String localFilePath = SongRepository.getLocalFilePath(artworkName.concat(".jpg"));
                                    if (localFilePath != null) {
                                        Context context3 = MyApp.appContext;
                                        // These two loads use MyApp.appContext rather than the
                                        // fragment, so they are bound to the application context
                                        // instead of the fragment's lifecycle.
                                        Glide.with(context3).load(localFilePath).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(artworkImage);
                                    } else {
                                        Context context3 = MyApp.appContext;
                                        // When no local file exists, the bundled icon is shown
                                        // with the same 30-pixel rounding.
                                        Glide.with(context3).load(R.drawable.rounded_corners_icon_splitteroo_small).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(artworkImage);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
