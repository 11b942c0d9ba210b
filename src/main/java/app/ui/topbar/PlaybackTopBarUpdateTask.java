/*
 * Refreshes the playback top bar from shared player state, doing one of four jobs chosen by the
 * mode given at construction. Mode 0 puts the current track's duration and title into the progress
 * bar and time label and disables the bar. Mode 1 sets the play or pause icon, the song text, the
 * badge visibility and the artwork. Mode 2 mirrors the recorder's state in the record indicator
 * and the spinner, and any other mode records the badge tap and opens PRSplitterooActivity. Player
 * data comes from ServiceHolder.store, and every view step re-reads fragment.binding and is
 * skipped when it is null.
 */
package app.ui.topbar;

import app.player.SongPlayer;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elnoro.fennetec.MyApp;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnoro.fennetec.databinding.FragmentPlaybackTopBarBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.StorageReference;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.AudioEngine.PRRecordingManager;
import com.elnoro.fennetec.PRSplitterooActivity;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.TopBarViews.PlaybackTopBarFragment;
import com.wang.avi.AVLoadingIndicatorView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import ads2.BillingHolder;
import ads2.PlaylistState;
import ads2.PlaylistStore;
import ads2.SongRepository;
import ads2.SongRepositoryHolder;

import app.fennetec.audio.RecordingManagerHolder;
import app.fennetec.audio.ServiceHolder;
import app.fennetec.audio.TrackRecord;

import app.ui.MusicSource;
import app.ui.PreferencesStore;

/**
 * Each instance does one job fixed by mode; fragment supplies the binding and, in the default
 * mode, the activity used to start the next screen.
 */
public final class PlaybackTopBarUpdateTask implements Runnable {

    /**
     * Values 0, 1 and 2 select the matching case in run; every other value falls to the default
     * case that opens PRSplitterooActivity.
     */
    public final int mode;
    public final PlaybackTopBarFragment fragment;

    public PlaybackTopBarUpdateTask(PlaybackTopBarFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * With a null binding every view step is skipped, but the non-view work still runs: the
     * preference read, the storage lookup and the billing check in mode 1, and the preference
     * write, analytics and activity start in the default mode.
     */
    @Override
    public final void run() {
        // These locals start null, so a null binding leaves them null and the checks further down
        // skip the matching view.
        SeekBar seekBar = null;
        String friendlyName = null;
        TextView titleView = null;
        AVLoadingIndicatorView spinner = null;
        switch (this.mode) {
            // The bar and the label both read nowPlaying as a TrackRecord; if the store holds
            // another type, the cast throws ClassCastException.
            case 0: {
                FragmentPlaybackTopBarBinding binding = fragment.binding;
                ProgressBar progressBar;
                if (binding != null) {
                    progressBar = binding.progressBar;
                } else {
                    progressBar = null;
                }

                if (progressBar != null) {
                    // The bar is filled to the track's duration value, cast to int, rather than to
                    // a playback position.
                    progressBar.setProgress((int) ((TrackRecord) ServiceHolder.store.nowPlaying).duration);
                }

                FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                View progressView;
                if (binding1 != null) {
                    progressView = binding1.progressBar;
                } else {
                    progressView = null;
                }

                if (progressView != null) {
                    // A disabled SeekBar ignores touch, so the user cannot drag it while it shows
                    // this value.
                    progressView.setEnabled(false);
                }

                FragmentPlaybackTopBarBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    titleView = binding2.currentSongTimeLabel;
                }

                if (titleView != null) {
                    // The label receives the track title, not a time string.
                    titleView.setText(((TrackRecord) ServiceHolder.store.nowPlaying).title);
                }
                return;
            }
            case 1: {
                FragmentPlaybackTopBarBinding binding = fragment.binding;
                if (binding != null) {
                    ImageView playPauseButton = binding.playImage;
                    if (playPauseButton != null) {
                        // When songReady is true the pause drawable is loaded, otherwise the play
                        // drawable; Glide loads into the ImageView asynchronously.
                        if (((PRMediaPlayer) ServiceHolder.store.mediaPlayer).songReady) {
                            Context context = MyApp.appContext;
                            Glide.with(context).load(R.drawable.pause).into(playPauseButton);
                        } else {
                            Context context = MyApp.appContext;
                            Glide.with(context).load(R.drawable.play_button).into(playPauseButton);
                        }
                    }
                }

                SongPlayer store = ServiceHolder.store;
                // Intrinsics.areEqual is null-safe equality; only an album equal to the empty
                // string skips the text update, and the song text then keeps what it showed
                // before.
                boolean noAlbum = Intrinsics.areEqual(((TrackRecord) store.nowPlaying).album, "");
                Object nowPlaying = store.nowPlaying;
                if (!noAlbum) {
                    FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                    TextView songText;
                    if (binding1 != null) {
                        songText = binding1.songNameTextView;
                    } else {
                        songText = null;
                    }

                    if (songText != null) {
                        TrackRecord track = (TrackRecord) nowPlaying;
                        // For example, path "Intro" and album "Live" produce the text "Intro -
                        // Live".
                        songText.setText(track.path + " - " + track.album);
                    }
                }

                // The default mode of this task sets this flag when the badge is tapped, so once
                // it is set every later mode-1 refresh hides the badge label and its background.
                if (PreferencesStore.getBoolean("userHasClickedSplitteroo")) {
                    FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                    View splitterooLabel;
                    if (binding1 != null) {
                        splitterooLabel = binding1.badgeLabel;
                    } else {
                        splitterooLabel = null;
                    }

                    if (splitterooLabel != null) {
                        splitterooLabel.setVisibility(View.GONE);
                    }

                    FragmentPlaybackTopBarBinding binding2 = fragment.binding;
                    View splitterooIcon;
                    if (binding2 != null) {
                        splitterooIcon = binding2.badgeBackground;
                    } else {
                        splitterooIcon = null;
                    }

                    if (splitterooIcon != null) {
                        splitterooIcon.setVisibility(View.GONE);
                    }
                }

                // Artwork depends on the source type's ordinal: 0 uses the playlist's local image,
                // 1 the artist image from Firebase storage, 2 the track's artworkUri and 3 the app
                // icon. A higher ordinal leaves the artwork unchanged.
                int ordinal = ((MusicSource) store.sourceType).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                                if (binding1 != null) {
                                    ImageView albumArt = binding1.artworkImage;
                                    if (albumArt != null) {
                                        Context context = MyApp.appContext;
                                        // The music_album placeholder shows while Glide loads, and
                                        // RoundedCorners(40) rounds the image corners by 40
                                        // pixels; the other artwork branches use the same
                                        // transform.
                                        Glide.with(context).load(R.drawable.appicon2).placeholder(R.drawable.music_album).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(albumArt);
                                    }
                                }
                            }
                        } else {
                            FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                            if (binding1 != null) {
                                ImageView albumArt = binding1.artworkImage;
                                if (albumArt != null) {
                                    Context context = MyApp.appContext;
                                    // artworkUri goes to Glide as it is, so any model Glide
                                    // accepts, such as a content URI or URL, can be loaded here.
                                    Glide.with(context).load(((TrackRecord) nowPlaying).artworkUri).placeholder(R.drawable.music_album)
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(albumArt);
                                }
                            }
                        }
                    } else {
                        // The artist image is looked up by the track's album. A missing or non-map
                        // entry falls back to the music_album drawable.
                        Object kitValue = PRJsonManagerKt.getArtistsImagesJson().get(((TrackRecord) nowPlaying).album);
                        Map kit;
                        if (kitValue instanceof Map) {
                            kit = (Map) kitValue;
                        } else {
                            kit = null;
                        }

                        if (kit != null) {
                            Object imageLinkValue = kit.get("imageLink");
                            String imageLink;
                            // When the map has no String under imageLink, neither branch loads
                            // anything and the previous artwork stays.
                            if (imageLinkValue instanceof String) {
                                imageLink = (String) imageLinkValue;
                            } else {
                                imageLink = null;
                            }

                            if (imageLink != null) {
                                // The object path is "photos/" plus imageLink; for example,
                                // imageLink "band.jpg" becomes photos/band.jpg under the manager's
                                // storage root.
                                StorageReference imageRef = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("photos/".concat(imageLink));
                                FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                                if (binding1 != null) {
                                    ImageView albumArt = binding1.artworkImage;
                                    if (albumArt != null) {
                                        Context context = MyApp.appContext;
                                        Glide.with(context).load(imageRef).placeholder(R.drawable.music_album).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(albumArt);
                                    }
                                }
                            }
                        } else {
                            FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                            if (binding1 != null) {
                                ImageView albumArt = binding1.artworkImage;
                                if (albumArt != null) {
                                    Context context = MyApp.appContext;
                                    Glide.with(context).load(R.drawable.music_album).into(albumArt);
                                }
                            }
                        }

                        // Seeking is only allowed with PRO
                        if (!BillingHolder.INSTANCE.isUserSubscribed()) {
                            // This check runs only for source ordinal 1; for the other sources
                            // this mode leaves the seek bar's enabled state as it was.
                            FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                            if (binding1 != null) {
                                seekBar = binding1.progressBar;
                            }

                            if (seekBar != null) {
                                seekBar.setEnabled(false);
                            }
                        }
                    }
                } else {
                    // Ordinal 0 takes the artwork from the current playlist entry: the song key at
                    // playlist.index is looked up in the repository's songs map.
                    FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        ImageView albumArt = binding1.artworkImage;
                        if (albumArt != null) {
                            PlaylistState playlist = PlaylistStore.state;
                            String song = playlist.getSong(playlist.index);
                            Object songValue = SongRepositoryHolder.songRepository.songs.get(song);
                            Map songInfo;
                            if ((songValue instanceof Map)) {
                                songInfo = (Map) songValue;
                            } else {
                                songInfo = null;
                            }

                            // If the song has no map entry or no String friendlyName, nothing is
                            // loaded and the previous artwork stays.
                            if (songInfo != null) {
                                Object friendlyNameValue = songInfo.get("friendlyName");
                                if (friendlyNameValue instanceof String) {
                                    friendlyName = (String) friendlyNameValue;
                                }

                                if (friendlyName != null) {
                                    // The local image is named after friendlyName plus ".jpg", so
                                    // "Beat" looks up "Beat.jpg"; a null path falls back to the
                                    // small splitteroo icon.
                                    String localPath = SongRepository.getLocalFilePath(friendlyName.concat(".jpg"));
                                    if (localPath != null) {
                                        Context context = MyApp.appContext;
                                        Glide.with(context).load(localPath).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(albumArt);
                                    } else {
                                        Context context = MyApp.appContext;
                                        Glide.with(context).load(R.drawable.rounded_corners_icon_splitteroo_small).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(albumArt);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Two recorder flags act independently: recording picks the indicator's background
            // drawable, and recordingPaused decides whether the indicator or the processing
            // spinner is visible.
            case 2: {
                PRRecordingManager recorder = RecordingManagerHolder.recorder;
                if (recorder.recording) {
                    FragmentPlaybackTopBarBinding binding = fragment.binding;
                    if (binding != null) {
                        View recordingIndicator = binding.recordImage;
                        if (recordingIndicator != null) {
                            recordingIndicator.setBackgroundResource(R.drawable.rectangle_rounded_border_y);
                        }
                    }
                } else {
                    FragmentPlaybackTopBarBinding binding = fragment.binding;
                    if (binding != null) {
                        View recordingIndicator = binding.recordImage;
                        if (recordingIndicator != null) {
                            recordingIndicator.setBackgroundResource(R.drawable.rectangle_rounded_border_b);
                        }
                    }
                }

                // While recording is paused, the indicator is hidden with INVISIBLE, which keeps
                // its layout space, and the spinner is shown in its place; otherwise the two swap
                // back.
                if (recorder.recordingPaused) {
                    FragmentPlaybackTopBarBinding binding = fragment.binding;
                    ImageView recordingIndicator;
                    if (binding != null) {
                        recordingIndicator = binding.recordImage;
                    } else {
                        recordingIndicator = null;
                    }

                    if (recordingIndicator != null) {
                        recordingIndicator.setVisibility(View.INVISIBLE);
                    }

                    FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        spinner = binding1.processingView;
                    }

                    if (spinner != null) {
                        spinner.setVisibility(View.VISIBLE);
                    }
                } else {
                    FragmentPlaybackTopBarBinding binding = fragment.binding;
                    ImageView recordingIndicator;
                    if (binding != null) {
                        recordingIndicator = binding.recordImage;
                    } else {
                        recordingIndicator = null;
                    }

                    if (recordingIndicator != null) {
                        recordingIndicator.setVisibility(View.VISIBLE);
                    }

                    FragmentPlaybackTopBarBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        spinner = binding1.processingView;
                    }

                    if (spinner != null) {
                        spinner.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            // Any mode other than 0, 1 or 2 handles a tap on the badge. It stores the flag that
            // mode 1 reads, logs an analytics event and then starts PRSplitterooActivity.
            default: {
                Log.d("pwd DK", "pwd splitterooButton will move to splitteroo activity");

                //Remember not to show this hint again
                PreferencesStore.setBoolean("userHasClickedSplitteroo", Boolean.TRUE);

                FirebaseAnalytics analytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "tapped_splitteroo_icon");
                bundle.putString("content_type", "tapped_splitteroo_icon");
                // select_content is a standard Firebase Analytics event, and item_name and
                // content_type are its standard parameters.
                analytics.logEvent("select_content", bundle);

                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this mode must run while the fragment has an activity; the intent itself is
                // built with the application context.
                Context context = fragment.requireActivity();
                Context appContext = MyApp.appContext;
                context.startActivity(new Intent(appContext, PRSplitterooActivity.class));
                return;
            }
        }
    }
}
