/*
 * Handles a tap on one row of a song list. Each listener is built with a row position and an
 * action code. onClick reads the player in ServiceHolder.store and picks a branch from the action
 * and from the ordinal of the player's playlistMode screen. The branch then starts playback, moves
 * the browsed library one level deeper, or prepares a delete, share or export of that row's item.
 * Library drill-downs rebuild ordered maps and name lists in the screen's state object and
 * announce them with a local "didUpdateMusicLibrary" broadcast. Delete and share requests store a
 * key or file path in shared state before broadcasting a dialog request, and any Throwable from
 * the body is rethrown unchanged.
 */
package app.browser;

import org.jaudiotagger.tag.images.ArtworkFactory;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioFile;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.FirebaseManager.PRFileManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRFileManager;
import kotlin.NoWhenBranchMatchedException;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManager;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import app.player.SongPlayer;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import app.jaltarex.JaltarexActionRunnable;
import app.fennetec.audio.ErrorNotifier;
import app.fennetec.audio.LocalMusicLibrary;
import app.fennetec.audio.ServiceHolder;
import app.fennetec.audio.SongItem;
import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer;
import app.ui.AppScreen;
import app.ui.LibrarySection;
import app.ui.MusicSource;

import ads2.BillingHolder;
import ads2.PlaylistStore;
import ads2.ShareOptionsHolder;
import ads2.SongRepository;
import ads2.SongRepositoryHolder;
import ads2.SongStore;
import ads2.SongStoreHolder;


/**
 * Action 0 plays or opens the row, action 1 requests a delete, and any other value runs the share
 * or export path; position indexes whichever list the current screen and library level show.
 */
public final class SongActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one listener instance always
     * performs the same kind of action.
     */
    public final int action;

    /**
     * Row index into PlaylistStore.state, a library name list or the recording player's sorted
     * names; only some branches compare it with the list size before use.
     */
    public final int position;

    /**
     * Parameter order is position first, action second, the reverse of the field declarations, so
     * callers must pass them in that order.
     */
    public SongActionListener(int position, int action) {
        this.action = action;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The whole body is wrapped so that checked exceptions from file and tag I/O reach
        // sneakyThrow while onClick keeps the listener's signature.
        try {
            switch (this.action) {
                case 0: {
                    // The player owns one state object per screen (libraryState, artistState,
                    // playQueue), and the branches below cast and mutate them directly.
                    SongPlayer player = ServiceHolder.store;
                    // The screen ordinal picks the row's owner: 0 uses PlaylistStore, 1
                    // libraryState, 2 artistState, 3 playQueue; any other ordinal ignores the tap.
                    switch (((AppScreen) player.playlistMode).ordinal()) {
                        case 0:
                            // The source type and the playlist index are both written before
                            // playCurrentSong, the same order every play branch below follows.
                            player.sourceType = MusicSource.Splitteroo;
                            PlaylistStore.state.index = this.position;
                            player.playCurrentSong();
                            return;
                        case 1: {
                            // libraryState is browsed level by level: the ordinal of
                            // getCurrentLevel chooses between picking an artist (0), ignoring the
                            // tap (1) and playing a song (2).
                            PRDKMusicPlayer state = (PRDKMusicPlayer) player.libraryState;
                            switch (state.getCurrentLevel().ordinal()) {
                                case 0: {
                                    // position must be a valid index into getArtistNames; unlike
                                    // the song level, this level does not compare it with the list
                                    // size first.
                                    String artistName = (String) ((List) state.getArtistNames())
                                            .get(this.position);
                                    // A null artist name throws here, before any state has been
                                    // changed.
                                    Intrinsics.checkNotNullParameter(artistName, "<set-?>");
                                    state.setSelectedArtist(artistName);
                                    ((Map) state.getSongNames()).clear();
                                    // Every entry of the premium track JSON map is scanned;
                                    // entries whose value is not a Map are skipped.
                                    for (Map.Entry entry : (Set<Map.Entry>) (Set) PRJsonManagerKt.getFirebaseDrumlessTracksPremiumJson().entrySet()) {
                                        Map map;
                                        Object value = entry.getValue();
                                        if ((value instanceof Map)) {
                                            map = (Map) value;
                                        } else {
                                            map = null;
                                        }
                                        if (map != null) {
                                            Object released = map.get("isReleased");
                                            // isReleased is parsed as an integer from its string
                                            // form: "1" keeps the track, "0" or a missing value
                                            // skips it, and a non-numeric value throws
                                            // NumberFormatException.
                                            if (released != null && Integer.parseInt(released.toString()) != 0) {
                                                Object artistValue = map.get("artist");
                                                String artist = null;
                                                if (artistValue instanceof String) {
                                                    artist = (String) artistValue;
                                                }
                                                if (artist != null) {
                                                    // Only tracks whose artist string equals the
                                                    // selected artist are kept, and song and fileName
                                                    // must both be strings or the track is dropped.
                                                    if (Intrinsics.areEqual(artist, state.getSelectedArtist())) {
                                                        Object songValue = map.get("song");
                                                        String song = null;
                                                        if (songValue instanceof String) {
                                                            song = (String) songValue;
                                                        }
                                                        if (song != null) {
                                                            Object fileNameValue = map.get("fileName");
                                                            String fileName = null;
                                                            if (fileNameValue instanceof String) {
                                                                fileName = (String) fileNameValue;
                                                            }
                                                            // The map is keyed by song name, so two tracks with
                                                            // the same title for one artist leave only the later
                                                            // file name.
                                                            if (fileName != null) {
                                                                ((Map) state.getSongNames()).put(song, fileName);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The list is a snapshot of the key iteration order of the map
                                    // from getSongNames; no sort is applied in this method.
                                    state.setSortedSongNames(CollectionsKt.toList((Iterable) ((Map) state.getSongNames()).keySet()));
                                    ((PRDKMusicPlayer) ServiceHolder.store.libraryState).setCurrentLevel(LibrarySection.songs);
                                    // After the level moves to songs, listeners are told through a
                                    // local broadcast that the library list changed.
                                    LocalBroadcastManager.getInstance(MyApp.appContext)
                                            .sendBroadcast(new Intent("didUpdateMusicLibrary"));
                                    return;
                                }
                                // Level ordinal 1, and any unknown level, ignores the tap.
                                case 1:
                                default:
                                    return;
                                case 2: {
                                    // The song level range-checks position against the sorted
                                    // names; out-of-range taps and songs with no stored file name
                                    // do nothing.
                                    if (this.position < ((List) state.getSortedSongNames()).size()) {
                                        String songName = (String) ((List) state.getSortedSongNames()).get(this.position);
                                        String fileName = (String) ((Map) state.getSongNames()).get(songName);
                                        if (fileName != null) {
                                            // Full tracks are fetched from the "songs" folder,
                                            // while previews use "songsPreviews" and a renamed
                                            // file.
                                            String folder = "songs";
                                            // Only free songs or premium users get the full track
                                            if (!Intrinsics.areEqual(state.getSelectedArtist(), "  Free Songs") && !BillingHolder.INSTANCE.isUserSubscribed()) {
                                                // Example: "track.mp3" becomes "track_preview.mp3";
                                                // a name without the suffix is left as is before
                                                // appending, so "track" becomes "track_preview.mp3".
                                                folder = "songsPreviews";
                                                fileName = StringsKt.removeSuffix(fileName, ".mp3")
                                                        .concat("_preview.mp3");
                                            }
                                            // When the chosen file, full or preview, is already
                                            // stored locally it plays at once, with the song index
                                            // set before playCurrentSong.
                                            if (MyApp.existsInFiles(fileName)) {
                                                player.sourceType = MusicSource.DKMusic;
                                                state.setCurrentSongIndex(this.position);
                                                player.playCurrentSong();
                                                return;
                                            }
                                            // Otherwise the connection status ordinal decides: 0
                                            // starts a download from the chosen folder, 1 posts
                                            // JaltarexActionRunnable(4) to the main thread, and
                                            // any other value throws NoWhenBranchMatchedException.
                                            PRFirebaseManager manager = PRFirebaseManagerKt.getFirebaseManager();
                                            int downloadState = manager.getConnectionStatus().ordinal();
                                            if (downloadState == 0) {
                                                manager.downloadFile(folder, fileName);
                                                return;
                                            } else if (downloadState == 1) {
                                                Looper mainLooper = Looper.getMainLooper();
                                                new Handler(mainLooper).post(new JaltarexActionRunnable(4));
                                                return;
                                            } else {
                                                throw new NoWhenBranchMatchedException();
                                            }
                                        } else {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            }
                        }
                        case 2: {
                            // artistState is browsed artists, then albums, then songs; the ordinal
                            // of its source field says which level the list currently shows (0, 1
                            // or 2).
                            LocalMusicLibrary library = (LocalMusicLibrary) player.artistState;
                            int ordinal = library.source.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    // At the song level the row position is written to
                                    // library.sortOrder before playback starts, without a size
                                    // check.
                                    if (ordinal == 2) {
                                        player.sourceType = MusicSource.myLibrary;
                                        library.sortOrder = this.position;
                                        player.playCurrentSong();
                                        return;
                                    }
                                    return;
                                } else if (this.position < library.albums.size()) {
                                    String album = (String) library.albums.get(this.position);
                                    Intrinsics.checkNotNullParameter(album, "<set-?>");
                                    library.currentAlbum = album;
                                    // artworkByTitle is reused as a title-to-path map for the
                                    // chosen album and is cleared first so titles from earlier
                                    // albums do not remain.
                                    LinkedHashMap songsByTitle = library.artworkByTitle;
                                    songsByTitle.clear();
                                    Iterator songIterator = ((ArrayList<SongItem>) library.songs).iterator();
                                    // Keeps songs whose artist equals currentArtist and album
                                    // equals currentAlbum and that have both a title and a path.
                                    while (songIterator.hasNext()) {
                                        SongItem songItem = (SongItem) songIterator.next();
                                        String artist = songItem.artist;
                                        if (artist != null && Intrinsics.areEqual(artist, library.currentArtist)) {
                                            String songAlbum = songItem.album;
                                            if (songAlbum != null && Intrinsics.areEqual(songAlbum, library.currentAlbum)) {
                                                String title = songItem.title;
                                                if (title != null) {
                                                    String path = songItem.path;
                                                    if (path != null) {
                                                        songsByTitle.put(title, path);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // titles follows the LinkedHashMap's insertion order, that of
                                    // library.songs; for example songs B, A, then a second B yield
                                    // titles [B, A], with B mapped to the second copy's path.
                                    library.titles = CollectionsKt.toList((Iterable) songsByTitle.keySet());
                                    ((LocalMusicLibrary) ServiceHolder.store.artistState).source = LibrarySection.songs;
                                    // The level moves to songs and a local broadcast asks the list
                                    // to refresh.
                                    LocalBroadcastManager.getInstance(MyApp.appContext)
                                            .sendBroadcast(new Intent("didUpdateMusicLibrary"));
                                    return;
                                } else {
                                    return;
                                }
                            } else if (this.position < library.artists.size()) {
                                // Artist level: the position was range-checked above, the tapped
                                // artist becomes currentArtist, and its distinct albums are
                                // collected.
                                String artistName = (String) library.artists.get(this.position);
                                Intrinsics.checkNotNullParameter(artistName, "<set-?>");
                                library.currentArtist = artistName;
                                LinkedHashMap artworkByAlbum = library.artworkByAlbum;
                                // Cleared before refilling so only albums of the newly chosen
                                // artist remain.
                                artworkByAlbum.clear();
                                Iterator songIterator = ((ArrayList<SongItem>) library.songs).iterator();
                                while (songIterator.hasNext()) {
                                    SongItem songItem = (SongItem) songIterator.next();
                                    String artist = songItem.artist;
                                    if (artist != null && Intrinsics.areEqual(artist, library.currentArtist)) {
                                        String album = songItem.album;
                                        // The first song seen for an album sets its artwork: later
                                        // songs of that album are ignored even if they carry an
                                        // artworkUri, and null is stored when the first has none.
                                        if (!(album == null || artworkByAlbum.containsKey(album))) {
                                            if (songItem.artworkUri != null) {
                                                artworkByAlbum.put(album, songItem.artworkUri);
                                            } else {
                                                artworkByAlbum.put(album, (Object) null);
                                            }
                                        }
                                    }
                                }
                                // albums keeps first-seen order from library.songs; then the level
                                // moves to albums and the list is told to refresh.
                                library.albums = CollectionsKt.toList((Iterable) artworkByAlbum.keySet());
                                ((LocalMusicLibrary) ServiceHolder.store.artistState).source = LibrarySection.albums;
                                LocalBroadcastManager.getInstance(MyApp.appContext)
                                        .sendBroadcast(new Intent("didUpdateMusicLibrary"));
                                return;
                            } else {
                                return;
                            }
                        }
                        case 3:
                            // Recordings: the row index goes to the PRRecordingPlayer before
                            // playback starts, without a size check.
                            player.sourceType = MusicSource.recorded;
                            ((PRRecordingPlayer) player.playQueue).setCurrentSongIndex(this.position);
                            player.playCurrentSong();
                            return;
                        default:
                            return;
                    }
                }
                // Delete request: only screens 0 and 3 react, storing the chosen item in shared
                // state and broadcasting a request for a confirmation dialog.
                case 1: {
                    SongPlayer player = ServiceHolder.store;
                    int screen = ((AppScreen) player.playlistMode).ordinal();
                    if (screen == 0) {
                        // On screen 0 the playlist song key for the row is written to
                        // songStore.coverUrl before the dialog broadcast is sent.
                        String songKey = PlaylistStore.state.getSong(this.position);
                        SongStore songStore = SongStoreHolder.songStore;
                        Intrinsics.checkNotNullParameter(songKey, "<set-?>");
                        songStore.coverUrl = songKey;
                        LocalBroadcastManager.getInstance(MyApp.appContext)
                                .sendBroadcast(new Intent("shouldShowSplitterooFileDeleteDialog"));
                        return;
                    } else if (screen == 3) {
                        // On screen 3 position must index getSortedSongNames; the name maps to a
                        // file name, resolved inside the app's files directory, whose path goes to
                        // the shared file manager.
                        PRRecordingPlayer playbackController = (PRRecordingPlayer) player.playQueue;
                        String title = (String) ((List) playbackController.getSortedSongNames()).get(this.position);
                        String fileName = (String) ((Map) playbackController.getSongNames()).get(title);
                        if (fileName != null) {
                            Log.d("pwd DK", "pwd should delete ".concat(fileName));
                            File file = new File(MyApp.appContext.getFilesDir(), fileName);
                            PRFileManager sharedFileState = PRFileManagerKt.getFileManager();
                            String path = file.getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "file.path");
                            sharedFileState.setFileToDelete(path);
                            LocalBroadcastManager.getInstance(MyApp.appContext)
                                    .sendBroadcast(new Intent("shouldShowFileDeleteDialog"));
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                // Any other action: screen 0 exports the row's no-drums stem for subscribers,
                // screen 3 asks to share a recording, and other screens ignore the tap.
                default: {
                    SongPlayer player = ServiceHolder.store;
                    int screen = ((AppScreen) player.playlistMode).ordinal();
                    if (screen == 0) {
                        // Non-subscribers skip the export and reach the premium-only alert below.
                        if (BillingHolder.INSTANCE.isUserSubscribed()) {
                            String songKey = PlaylistStore.state.getSong(this.position);
                            SongRepository songRepository = SongRepositoryHolder.songRepository;
                            Intrinsics.checkNotNullParameter(songKey, "songKey");
                            // stemFiles maps a stem label to a local file path and holds at most
                            // the single "no_drums" entry.
                            Map stemFiles = new LinkedHashMap();
                            String coverPath = null;
                            // Metadata comes from songRepository.songs by key; a missing entry or
                            // a missing or non-string friendlyName, run_type or model_name leaves
                            // stemFiles empty, so the later loops write no files.
                            Object songValue = songRepository.songs.get(songKey);
                            Map songInfo = null;
                            if ((songValue instanceof Map)) {
                                songInfo = (Map) songValue;
                            }
                            if (songInfo != null) {
                                Object friendlyNameValue = songInfo.get("friendlyName");
                                String friendlyName = null;
                                if (friendlyNameValue instanceof String) {
                                    friendlyName = (String) friendlyNameValue;
                                }
                                if (friendlyName != null) {
                                    // The cover image path is friendlyName plus ".jpg", looked up
                                    // even when the stem fields below are missing.
                                    coverPath = SongRepository.getLocalFilePath(friendlyName.concat(".jpg"));
                                    Object runTypeValue = songInfo.get("run_type");
                                    String runType = null;
                                    if (runTypeValue instanceof String) {
                                        runType = (String) runTypeValue;
                                    }
                                    if (runType != null) {
                                        Object modelNameValue = songInfo.get("model_name");
                                        String modelName = null;
                                        if (modelNameValue instanceof String) {
                                            modelName = (String) modelNameValue;
                                        }
                                        if (modelName != null) {
                                            SongRepository.getStemNames(runType, modelName);
                                            SongStoreHolder.songStore.getClass();
                                            // The stem file name is the prefix from
                                            // buildStemFilePrefix followed by "_no_drums.mp3"; a
                                            // null result from getLocalFilePath adds no entry.
                                            String localFilePath = SongRepository
                                                    .getLocalFilePath(SongStore.buildStemFilePrefix(friendlyName, runType, modelName) + "_no_drums.mp3");
                                            if (localFilePath != null) {
                                                stemFiles.put("no_drums", localFilePath);
                                            }
                                        }
                                    }
                                }
                            }
                            // Export settings live in a shared ShareOptions object, and stemFiles
                            // is assigned by reference, so the loops below walk this same map.
                            ShareOptionsHolder.ShareOptions shareOptions = ShareOptionsHolder.shareOptions;
                            shareOptions.selection = "single";
                            shareOptions.stemFiles = stemFiles;
                            Log.d("pwd DK", "pwd save PERMISSION_GRANTED");
                            shareOptions.destination = "device";
                            // Tagging runs only on API 26 and above; any failure is logged and the
                            // export continues with whatever tags were already committed.
                            if (Build.VERSION.SDK_INT >= 26) {
                                try {
                                    // The artwork file is read once and reused for every stem;
                                    // without a cover path the tags are written without artwork.
                                    Artwork artwork = coverPath != null ? ArtworkFactory.createArtworkFromFile(new File(coverPath)) : null;
                                    Iterator fileIterator = shareOptions.stemFiles.values().iterator();
                                    while (fileIterator.hasNext()) {
                                        File file = new File((String) fileIterator.next());
                                        // Each stem is opened, given a default tag if it has none,
                                        // stamped with its file name as title plus fixed artist,
                                        // album and genre, then committed in place.
                                        AudioFile audioFile = AudioFileIO.read(file);
                                        Tag tag = audioFile.getTagOrCreateAndSetDefault();
                                        audioFile.setTag(tag);
                                        Intrinsics.checkNotNullExpressionValue(tag, "f.tagOrCreateAndSetDefault");
                                        tag.setField(FieldKey.TITLE, FilesKt.getNameWithoutExtension(file));
                                        tag.setField(FieldKey.ARTIST, "Splitteroo app");
                                        tag.setField(FieldKey.ALBUM, "Splitteroo exports");
                                        tag.setField(FieldKey.GENRE, "Music Separation");
                                        if (artwork != null) {
                                            tag.setField(artwork);
                                        }
                                        audioFile.commit();
                                    }
                                } catch (Exception e) {
                                    Log.d("pwd DK", "pwd error trying to set metadata: " + e.getLocalizedMessage());
                                }
                            }
                            if (Intrinsics.areEqual(shareOptions.destination, "share")) {
                                ArrayList uris = new ArrayList();
                                try {
                                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setType("*/*");
                                    intent.putExtra("android.intent.extra.SUBJECT",
                                            "Here are the files from Splitteroo");
                                    for (String path : (Collection<String>) shareOptions.stemFiles.values()) {
                                        File file = new File(path);
                                        Uri uri = FileProvider.getUriForFile(MyApp.appContext, MyApp.appContext.getPackageName() + ".fileprovider", file);
                                        uris.add(uri);
                                    }
                                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Looper mainLooper = Looper.getMainLooper();
                                    new Handler(mainLooper).post(
                                            new JaltarexActionRunnable(12));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("pwd DK", "pwd share error " + e);
                                    PRAlertsManagerKt.getAlertsManager().showSystemAlert("Error",
                                            "Error sharing file: " + e);
                                }
                            } else {
                                // Saves each stem into the shared Music collection through
                                // MediaStore by inserting an entry and copying the file bytes into
                                // it.
                                for (String path : (Collection<String>) shareOptions.stemFiles.values()) {
                                    File file = new File(path);
                                    String name = file.getName();
                                    Log.d("pwd DK", "pwd save filename: " + name + " path " + path);
                                    // A path that cannot be opened throws before the try and ends
                                    // onClick; once opened, the stream is closed in the finally
                                    // below.
                                    FileInputStream fileInputStream = new FileInputStream(path);
                                    try {
                                        ContentValues contentValues = new ContentValues();
                                        Uri uri = null;
                                        // Above API 29 the entry gets a relative path under the
                                        // Music directory on the primary external volume; older
                                        // versions instead set title, artist, album and an
                                        // absolute _data path in the public Music directory.
                                        if (Build.VERSION.SDK_INT > 29) {
                                            Log.d("pwd DK",
                                                    "pwd save file Build.VERSION.SDK_INT > Build.VERSION_CODES.Q " + path);
                                            contentValues.put("_display_name", FilesKt.getNameWithoutExtension(file));
                                            contentValues.put("mime_type", "audio/mpeg");
                                            contentValues.put("relative_path", Environment.DIRECTORY_MUSIC + "/Splitteroo");
                                            uri = MyApp.appContext.getContentResolver().insert(
                                                    MediaStore.Audio.Media.getContentUri("external_primary"),
                                                    contentValues);
                                        } else {
                                            Log.d("pwd DK",
                                                    "pwd save file Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q " + path);
                                            contentValues.put("_display_name", FilesKt.getNameWithoutExtension(file));
                                            contentValues.put("mime_type", "audio/mpeg");
                                            contentValues.put("title", name);
                                            contentValues.put("artist", "Splitteroo app");
                                            contentValues.put("album", "Splitteroo");
                                            contentValues.put("_data", new File(
                                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                                                    name).getAbsolutePath());
                                            uri = MyApp.appContext.getContentResolver().insert(
                                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                                        }
                                        Log.d("pwd DK", "pwd save file uri " + uri);
                                        // A null uri or null output stream skips the copy without
                                        // an error; when a stream is opened it is closed even if a
                                        // write fails.
                                        if (uri != null) {
                                            OutputStream outputStream = MyApp.appContext.getContentResolver().openOutputStream(uri);
                                            if (outputStream != null) {
                                                try {
                                                    // Copies in 8192-byte chunks until read returns -1,
                                                    // writing only the bytes read; a 20000-byte file,
                                                    // for example, is written as 8192, 8192 and 3616
                                                    // bytes.
                                                    byte[] buffer = new byte[8192];
                                                    int read = fileInputStream.read(buffer);
                                                    while (read >= 0) {
                                                        outputStream.write(buffer, 0, read);
                                                        read = fileInputStream.read(buffer);
                                                    }
                                                } finally {
                                                    outputStream.close();
                                                }
                                            }
                                        }
                                        Log.d("pwd DK", "pwd save file end");
                                    } catch (Exception e) {
                                        // A failure for one stem is reported on the main thread
                                        // through ErrorNotifier, and the loop moves on to the next
                                        // stem.
                                        Looper mainLooper = Looper.getMainLooper();
                                        new Handler(mainLooper).post(
                                                new ErrorNotifier(e, 1));
                                    } finally {
                                        try {
                                            fileInputStream.close();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                // After the loop, JaltarexActionRunnable(13) is posted to the main
                                // thread even when stemFiles was empty or a copy failed.
                                Looper mainLooper = Looper.getMainLooper();
                                new Handler(mainLooper).post(
                                        new JaltarexActionRunnable(13));
                            }
                            Log.d("pwd DK", "pwd should share " + songKey + " " + stemFiles);
                            return;
                        }
                        // Non-subscribers get a system alert with the premium-only text instead of
                        // an export.
                        PRAlertsManager alerts = PRAlertsManagerKt.getAlertsManager();
                        String string = MyApp.appContext
                                .getString(R.string.only_available_to_fennetec_premium_users);
                        Intrinsics.checkNotNullExpressionValue(string, "MyApp.appContext.getStri\u2026o_fennetec_premium_users)");
                        alerts.showSystemAlert("Premium", string);
                        return;
                    } else if (screen == 3) {
                        // Share on screen 3 resolves the file as the delete branch does, but
                        // stores the path with setFileToShare and requests the share dialog.
                        PRRecordingPlayer playbackController = (PRRecordingPlayer) player.playQueue;
                        String title = (String) ((List) playbackController.getSortedSongNames()).get(this.position);
                        String fileName = (String) ((Map) playbackController.getSongNames()).get(title);
                        if (fileName != null) {
                            Log.d("pwd DK", "pwd should share ".concat(fileName));
                            File file = new File(MyApp.appContext.getFilesDir(), fileName);
                            PRFileManager sharedFileState = PRFileManagerKt.getFileManager();
                            String path = file.getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "file.path");
                            sharedFileState.setFileToShare(path);
                            LocalBroadcastManager.getInstance(MyApp.appContext)
                                    .sendBroadcast(new Intent("shouldShowFileShareDialog"));
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only gives the compiler a
            // terminating statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them on onClick.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original Throwable is rethrown as is,
        // keeping its type and stack trace.
        throw (T) thrown;
    }
}
