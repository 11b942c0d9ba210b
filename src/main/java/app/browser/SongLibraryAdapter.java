/*
 * Renders one list of rows whose contents depend on the current screen mode, read fresh from the
 * shared ServiceHolder.store player on every call. getItemCount and onBindViewHolder branch the
 * same way on the playlistMode ordinal: 0 shows PlaylistStore songs with their SongRepository
 * processing state, 1 shows PRDKMusicPlayer artists or songs with download state, 2 shows the
 * LocalMusicLibrary artists, albums or titles, and 3 shows PRRecordingPlayer recordings. Both
 * methods must read the same list for a mode, because each bound position indexes into the list
 * whose size getItemCount reported. onCreateViewHolder inflates and checks the cell layout, and
 * each bind attaches SongActionListener instances tagged with the row position and a target code.
 */
package app.browser;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.databinding.CellSongLibraryBinding;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.google.firebase.storage.StorageReference;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.fennetec.audio.ServiceHolder;
import app.fennetec.audio.LocalMusicLibrary;
import app.player.SongPlayer;
import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer;
import app.ui.AppScreen;
import app.ui.LibrarySection;
import ads2.BillingHolder;
import ads2.PlaylistStore;
import ads2.SongRepository;
import ads2.SongRepositoryHolder;


import java.util.List;
import java.util.Map;

/**
 * Keeps no copy of row data apart from the step-label table; the shown data lives in global state,
 * so the list only changes on screen when RecyclerView is told to rebind.
 */
public final class SongLibraryAdapter extends RecyclerView.Adapter {
    /**
     * Maps step description strings from a song entry to string resource IDs; keys must match
     * exactly, and a description not in the table yields a null lookup and so an empty status
     * label.
     */
    public final Map stepLabelIds;

    public SongLibraryAdapter() {
        // Built once per adapter instance, so every bind shares the same immutable lookup table.
        this.stepLabelIds = MapsKt.mapOf(new Pair[] {
                new Pair("Getting info", Integer.valueOf(R.string.getting_info)),
                new Pair("Uploading file", Integer.valueOf(R.string.uploading_file)),
                new Pair("Starting AI", Integer.valueOf(R.string.starting_ai)),
                new Pair("Creating Stems", Integer.valueOf(R.string.creating_stems)),
                new Pair("Downloading Stems", Integer.valueOf(R.string.downloading_stems))});
    }

    @Override
    public final int getItemCount() {
        // Mirrors the branching in onBindViewHolder; a count that differs from the list read there
        // would make get(position) run past the end.
        SongPlayer player = ServiceHolder.store;
        int ordinal = ((AppScreen) player.playlistMode).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Local library source ordinals 0, 1 and 2 select the artists, albums and
                    // titles lists.
                    int ordinal1 = ((LocalMusicLibrary) player.artistState).source.ordinal();
                    if (ordinal1 != 0) {
                        if (ordinal1 != 1) {
                            // Any other source ordinal has no matching list and fails loudly
                            // instead of returning a size.
                            if (ordinal1 != 2) throw new NoWhenBranchMatchedException();
                            return ((LocalMusicLibrary) player.artistState).titles.size();
                        }
                        return ((LocalMusicLibrary) player.artistState).albums.size();
                    }
                    return ((LocalMusicLibrary) player.artistState).artists.size();
                }
                // Modes beyond ordinal 3 show an empty list.
                if (ordinal != 3) return 0;
                return ((List) ((PRRecordingPlayer) player.playQueue).getSortedSongNames()).size();
            }
            // Only level ordinals 0 (artists) and 2 (songs) have rows; level 1 and any other level
            // report zero.
            int ordinal1 = ((PRDKMusicPlayer) player.libraryState).getCurrentLevel().ordinal();
            if (ordinal1 == 0) return ((List) ((PRDKMusicPlayer) player.libraryState).getArtistNames()).size();
            if (ordinal1 != 2) return 0;
            return ((List) ((PRDKMusicPlayer) player.libraryState).getSortedSongNames()).size();
        }
        // Mode ordinal 0 counts the playlist songs that getSong(position) is later read from.
        return PlaylistStore.state.songs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SongViewHolder instances.
        SongViewHolder viewHolder = (SongViewHolder) holder;
        // Holders are recycled, so the previous row's text, colour and optional views are reset
        // first. Without this, stale artwork, progress or accessories would show on rows whose
        // branch does not set them.
        viewHolder.songNameLabel.setText("");
        viewHolder.artistLabel.setText("");
        viewHolder.songNameLabel.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
        viewHolder.accessory1ImageView.setVisibility(View.GONE);
        viewHolder.accessory2ImageView.setVisibility(View.GONE);
        viewHolder.artworkImage.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.GONE);
        AVLoadingIndicatorView processingView = viewHolder.processingView;
        // After these resets every optional view starts hidden, and each branch below turns on
        // only what it needs.
        processingView.setVisibility(View.GONE);
        processingView.setVisibility(View.GONE);
        // Reads the same global player as getItemCount, so the mode must not change between
        // counting and binding.
        SongPlayer player = ServiceHolder.store;
        int ordinal = ((AppScreen) player.playlistMode).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                PRDKMusicPlayer files = (PRDKMusicPlayer) player.libraryState;
                int ordinal1 = files.getCurrentLevel().ordinal();
                if (ordinal1 != 0) {
                    if (ordinal1 == 2) {
                        // The sorted name picks the row, and the link for that name comes from the
                        // separate name-to-link map.
                        String name = (String) ((List) files.getSortedSongNames()).get(position);
                        viewHolder.songNameLabel.setText(name);
                        String link = (String) ((Map) files.getSongNames()).get(name);
                        // With no link the row shows only the song name and an empty second label.
                        if (link != null) {
                            // Without full access, only the free list plays whole songs; others use their preview file
                            if (!Intrinsics.areEqual(files.getSelectedArtist(), "  Free Songs") && !BillingHolder.INSTANCE.isUserSubscribed()) 
                                link = StringsKt.removeSuffix(link, ".mp3").concat("_preview.mp3");
                            
                            // Progress is keyed by the final link, so for a non-subscriber the
                            // preview link is looked up; null means no download is being tracked.
                            // For example, "song.mp3" becomes "song_preview.mp3", while
                            // "track.wav" has no ".mp3" suffix to remove and becomes
                            // "track.wav_preview.mp3".
                            Integer progress = (Integer) PRFirebaseManagerKt.getFirebaseManager().getDownloadedStatus().get(link);
                            // A file on disk counts as finished only when no progress is tracked
                            // or progress is 100; a value below 100 means it is still being
                            // written, so the progress display wins.
                            if (MyApp.existsInFiles(link)) {
                                if (progress == null || progress.intValue() == 100) {
                                    String title = files.getSelectedArtist();
                                    // Built-in playlist names are shown with localized labels
                                    int hashCode = title.hashCode();
                                    // The hash codes are checked first and equals confirms the
                                    // match, so a different name with the same hash still falls
                                    // through to the plain title; the leading spaces in these
                                    // names are part of the match.
                                    if (hashCode != -2075850978) {
                                        if (hashCode != 2026485859) {
                                            if (hashCode == 2070300490 && title.equals("  Free Songs")) viewHolder.artistLabel.setText(R.string.free_songs);
                                            else viewHolder.artistLabel.setText(title);
                                        } else if (title.equals(" DK Music Favorites")) viewHolder.artistLabel.setText(R.string.most_played);
                                        else viewHolder.artistLabel.setText(title);
                                    } else if (title.equals(" New Songs")) viewHolder.artistLabel.setText(R.string.new_songs);
                                    else viewHolder.artistLabel.setText(title);
                                } else {
                                    // Example: progress 42 gives the localized downloading word
                                    // followed by " 42%", and the bar is set to 42.
                                    viewHolder.artistLabel.setText(MyApp.appContext.getString(R.string.downloading) + " " + progress + "%");
                                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                                    viewHolder.progressBar.setProgress(progress.intValue());
                                }
                            } else {
                                // A missing file shows the cloud icon and a prompt to download; if
                                // a download is already tracked, the prompt text is replaced by
                                // its percentage while the icon stays.
                                viewHolder.artistLabel.setText(MyApp.appContext.getString(R.string.click_to_download));
                                viewHolder.accessory2ImageView.setVisibility(View.VISIBLE);
                                Context context = MyApp.appContext;
                                Glide.with(context).load(R.drawable.cloud_computing_2).into(viewHolder.accessory2ImageView);
                                if (progress != null) {
                                    viewHolder.artistLabel.setText(MyApp.appContext.getString(R.string.downloading) + " " + progress + "%");
                                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                                    viewHolder.progressBar.setProgress(progress.intValue());
                                }
                            }
                        }
                    }
                } else {
                    // Level 0 lists artist or playlist names, with the same built-in names swapped
                    // for localized labels.
                    String name = (String) ((List) files.getArtistNames()).get(position);
                    int hashCode = name.hashCode();
                    if (hashCode != -2075850978) {
                        if (hashCode != 2026485859) {
                            if (hashCode == 2070300490 && name.equals("  Free Songs")) viewHolder.songNameLabel.setText(R.string.free_songs);
                            else viewHolder.songNameLabel.setText(name);
                        } else if (name.equals(" DK Music Favorites")) viewHolder.songNameLabel.setText(R.string.most_played);
                        else viewHolder.songNameLabel.setText(name);
                    } else if (name.equals(" New Songs")) viewHolder.songNameLabel.setText(R.string.new_songs);
                    else viewHolder.songNameLabel.setText(name);
                    // Artwork needs an entry that is a Map with a String imageLink, loaded from
                    // storage under "photos/"; an entry without that link leaves the artwork
                    // hidden, and no entry at all shows the default album drawable.
                    Object artistEntry = PRJsonManagerKt.getArtistsImagesJson().get(name);
                    Map map = artistEntry instanceof Map ? (Map) artistEntry : null;
                    if (map != null) {
                        Object imageLinkValue = map.get("imageLink");
                        String imageLink = imageLinkValue instanceof String ? (String) imageLinkValue : null;
                        if (imageLink != null) {
                            StorageReference ref = PRFirebaseManagerKt.getFirebaseManager().getStorageRef().child("photos/".concat(imageLink));
                            viewHolder.artworkImage.setVisibility(View.VISIBLE);
                            Context context7 = MyApp.appContext;
                            Glide.with(context7).load(ref).placeholder(R.drawable.music_album).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(viewHolder.artworkImage);
                        }
                    } else {
                        viewHolder.artworkImage.setVisibility(View.VISIBLE);
                        Context context2 = MyApp.appContext;
                        Glide.with(context2).load(R.drawable.music_album).into(viewHolder.artworkImage);
                    }
                }
            } else if (ordinal == 2) {
                // The local library branch picks its list from the source ordinal, matching the
                // sizes used in getItemCount.
                LocalMusicLibrary library = (LocalMusicLibrary) player.artistState;
                int ordinal2 = library.source.ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 == 2) {
                            // Title rows use the artist currently open in the library as their
                            // second line.
                            viewHolder.songNameLabel.setText((String) library.titles.get(position));
                            viewHolder.artistLabel.setText(library.currentArtist);
                        }
                    } else {
                        // Album and artist rows look up artwork by the shown name, with the album
                        // drawable as placeholder while it loads.
                        String name2 = (String) library.albums.get(position);
                        viewHolder.songNameLabel.setText(name2);
                        viewHolder.artworkImage.setVisibility(View.VISIBLE);
                        Context context5 = MyApp.appContext;
                        (Glide.with(context5).load((Uri) library.artworkByAlbum.get(name2)).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).placeholder(R.drawable.music_album)).into(viewHolder.artworkImage);
                    }
                } else {
                    String name3 = (String) library.artists.get(position);
                    viewHolder.songNameLabel.setText(name3);
                    viewHolder.artworkImage.setVisibility(View.VISIBLE);
                    Context context6 = MyApp.appContext;
                    (Glide.with(context6).load((Uri) library.artworkByArtist.get(name3)).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).placeholder(R.drawable.music_album)).into(viewHolder.artworkImage);
                }
            } else if (ordinal == 3) {
                // Recording rows show the first accessory with the close icon and the second with
                // the share icon; clicks on them reach SongActionListener with codes 1 and 2.
                viewHolder.songNameLabel.setText((String) ((List) ((PRRecordingPlayer) player.playQueue).getSortedSongNames()).get(position));
                viewHolder.artistLabel.setVisibility(View.VISIBLE);
                viewHolder.artistLabel.setText(MyApp.appContext.getString(R.string.You));
                viewHolder.accessory1ImageView.setVisibility(View.VISIBLE);
                viewHolder.accessory2ImageView.setVisibility(View.VISIBLE);
                viewHolder.artworkImage.setVisibility(View.VISIBLE);
                Context context3 = MyApp.appContext;
                Glide.with(context3).load(R.drawable.close_3).into(viewHolder.accessory1ImageView);
                Context context4 = MyApp.appContext;
                Glide.with(context4).load(R.drawable.share).into(viewHolder.accessory2ImageView);
                Context context5 = MyApp.appContext;
                (Glide.with(context5).load(R.drawable.appicon2).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).placeholder(R.drawable.music_album)).into(viewHolder.artworkImage);
            }
        } else {
            // An entry that is missing or not a Map leaves the row in its reset state: empty
            // labels and no accessories.
            String name4 = PlaylistStore.state.getSong(position);
            Object songEntry = SongRepositoryHolder.songRepository.songs.get(name4);
            Map map2 = (songEntry instanceof Map) ? (Map) songEntry : null;
            if (map2 != null) {
                viewHolder.accessory1ImageView.setVisibility(View.VISIBLE);
                viewHolder.accessory2ImageView.setVisibility(View.VISIBLE);
                viewHolder.artworkImage.setVisibility(View.VISIBLE);
                viewHolder.artistLabel.setVisibility(View.VISIBLE);
                // This fixed second line is kept only when no step description is present or the
                // step is "Done"; otherwise the step text below replaces it.
                viewHolder.artistLabel.setText("Splitteroo App");
                Object friendlyNameValue = map2.get("friendlyName");
                String friendlyName = friendlyNameValue instanceof String ? (String) friendlyNameValue : null;
                if (friendlyName != null) {
                    viewHolder.songNameLabel.setText(friendlyName);
                    // Artwork comes from a local "<friendlyName>.jpg" when a path is returned for
                    // it, and falls back to the bundled rounded icon otherwise.
                    String localPath = SongRepository.getLocalFilePath(friendlyName.concat(".jpg"));
                    if (localPath != null) {
                        Context context7 = MyApp.appContext;
                        Glide.with(context7).load(localPath).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(viewHolder.artworkImage);
                    } else {
                        Context context8 = MyApp.appContext;
                        Glide.with(context8).load(R.drawable.rounded_corners_icon_splitteroo_small).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(viewHolder.artworkImage);
                    }
                }
                // Because it is set after friendlyName, a String override always wins as the shown
                // title.
                Object overrideValue = map2.get("songNameOverride");
                String songNameOverride = overrideValue instanceof String ? (String) overrideValue : null;
                if (songNameOverride != null) {
                    viewHolder.songNameLabel.setText(songNameOverride);
                }
                Object stepValue = map2.get("currentStepDescription");
                String stepDescription = stepValue instanceof String ? (String) stepValue : null;
                if (stepDescription != null) {
                    // "Done" hides the spinner and keeps the fixed second line.
                    if (Intrinsics.areEqual(stepDescription, "Done")) {
                        viewHolder.processingView.setVisibility(View.GONE);
                    } else {
                        viewHolder.processingView.setVisibility(View.VISIBLE);
                        // An unknown step gives a null label string, which shows as empty text
                        // unless the retrying status overrides it.
                        Number number = (Integer) this.stepLabelIds.get(stepDescription);
                        String string = number != null ? MyApp.appContext.getString(number.intValue()) : null;
                        Object statusValue = map2.get("status");
                        String status = statusValue instanceof String ? (String) statusValue : null;
                        // A "retrying" status replaces the step label with the failure message
                        // while the spinner keeps running.
                        if (status != null && Intrinsics.areEqual(status, "retrying")) {
                            string = MyApp.appContext.getString(R.string.failed_retrying);
                        }
                        viewHolder.artistLabel.setText(string);
                    }
                }
            }
        }
        // Listeners are replaced on every bind, so each one carries the position of the row's
        // current content; code 0 is the whole row, 1 and 2 the two accessories.
        viewHolder.itemView.setOnClickListener(new SongActionListener(position, 0));
        viewHolder.accessory1ImageView.setOnClickListener(new SongActionListener(position, 1));
        viewHolder.accessory2ImageView.setOnClickListener(new SongActionListener(position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_song_library, parent, false);
        // i always holds the ID being checked, so the exception below names the first child view
        // that is missing.
        int i = R.id.accessory1ImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.accessory1ImageView);
        if (imageView != null) {
            i = R.id.accessory2ImageView;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.accessory2ImageView);
            if (imageView2 != null) {
                i = R.id.artistLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.artistLabel);
                if (textView != null) {
                    i = R.id.artworkImage;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.artworkImage);
                    if (imageView3 != null) {
                        i = R.id.processingView;
                        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(inflate, R.id.processingView);
                        if (aVLoadingIndicatorView != null) {
                            i = R.id.progressBar;
                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                            if (seekBar != null) {
                                i = R.id.songNameLabel;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.songNameLabel);
                                if (textView2 != null) {
                                    // All seven child views exist, so the binding can be built and
                                    // wrapped in the holder.
                                    return new SongViewHolder(CellSongLibraryBinding.bind(inflate));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries the resource name of
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
