/*
 * Plays one song at a time from a music source picked by the ordinal of sourceType (0 to 3), and
 * keeps a shared TrackRecord with what the screen shows for it. playCurrentSong finds the current
 * song of the active source and turns it into a file. It starts that file on the shared
 * PRMediaPlayer, either directly or through playFile, which first sends mime type and bit rate to
 * Firebase Analytics. It then fills nowPlaying and restarts a one-second Timer that calls
 * updateSongTime. togglePlayback and pausePlayback flip the player's songReady and songLoading
 * flags and stop or replace that timer. Each change is announced by a local broadcast.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import ads2.BillingHolder;
import ads2.ObjectMapTypeOne;
import ads2.PlaylistState;
import ads2.PlaylistStore;
import ads2.SessionInfoHolder;
import ads2.SongRepositoryHolder;
import ads2.SongStore;

import app.AppContextProvider;
import app.fennetec.audio.ErrorNotifier;
import app.fennetec.audio.LocalMusicLibrary;
import app.fennetec.audio.ServiceHolder;
import app.fennetec.audio.TrackRecord;
import app.fennetec.audio.UiUpdateTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.managers.PRAlertsManager;

import app.ui.AppScreen;
import app.ui.LibrarySection;
import app.ui.MusicSource;
import app.ui.PreferencesStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;

public final class SongPlayer {
    /**
     * PRDKMusicPlayer used when sourceType has ordinal 1; it starts at the songs level of the
     * library.
     */
    public final Object libraryState;
    /**
     * LocalMusicLibrary used when sourceType has ordinal 2; sortOrder serves as its current index
     * into titles.
     */
    public final Object artistState;
    /**
     * PRRecordingPlayer used when sourceType has ordinal 3.
     */
    public final Object playQueue;
    public Object playlistMode;
    public Object sourceType;
    /**
     * Replaced rather than reused after each cancel, because a cancelled java.util.Timer throws
     * IllegalStateException if anything is scheduled on it again.
     */
    public Object progressTimer;
    /**
     * Display record: path holds the song name, album the subtitle, title the elapsed time, artist
     * the remaining time and duration the progress percent.
     */
    public final Object nowPlaying;
    public final Object mediaPlayer;
    /**
     * Counts preview plays for non-subscribers in the ordinal 1 source; only the play seen while
     * it equals 2 gets a system alert instead of a toast.
     */
    public int previewCount;

    public SongPlayer() {
        PRDKMusicPlayer songList = new PRDKMusicPlayer();
        songList.setCurrentLevel(LibrarySection.songs);
        // Kotlin's emptyList is read-only, and artists, albums and titles all share this one
        // instance, so they must be replaced with new lists rather than added to.
        List appState = CollectionsKt.emptyList();
        this.libraryState = songList;
        LocalMusicLibrary localMusicLibrary = new LocalMusicLibrary();
        localMusicLibrary.songs = new ArrayList();
        localMusicLibrary.source = LibrarySection.artists;
        localMusicLibrary.currentArtist = "";
        localMusicLibrary.currentAlbum = "";
        localMusicLibrary.artworkByArtist = new LinkedHashMap();
        localMusicLibrary.artists = appState;
        localMusicLibrary.artworkByAlbum = new LinkedHashMap();
        localMusicLibrary.albums = appState;
        localMusicLibrary.artworkByTitle = new LinkedHashMap();
        localMusicLibrary.titles = appState;
        this.artistState = localMusicLibrary;
        this.playQueue = new PRRecordingPlayer();
        this.playlistMode = AppScreen.Splitteroo;
        this.sourceType = MusicSource.Splitteroo;
        this.progressTimer = new Timer();
        TrackRecord trackRecord = new TrackRecord();
        // Until a song plays, path shows a prompt and both time fields read 0:00.
        trackRecord.path = "DK Music - Select Song";
        trackRecord.album = "";
        trackRecord.artist = "0:00";
        trackRecord.title = "0:00";
        this.nowPlaying = trackRecord;
        this.mediaPlayer = new PRMediaPlayer();
    }

    /**
     * Runs every second while a song plays: the progress in percent (duration field), the current
     * (title) and remaining (artist) times of nowPlaying, then didUpdateSongTime.
     */
    public final void updateSongTime() {
        PRMediaPlayer player = (PRMediaPlayer) this.mediaPlayer;
        double duration = player.getSongPlayerDurationNative();
        double currentPosition = player.getSongPlayerCurrentPositionNative();
        TrackRecord track = (TrackRecord) this.nowPlaying;
        // Both values are in milliseconds. For example, a 200000 duration at position 50000 gives
        // 25.0. An unknown or zero duration gives 0 instead of dividing by zero.
        track.duration = duration > 0 ? currentPosition / duration * 100 : 0.0;
        // For example, 50000 gives "0:50".
        track.title = formatDuration((long) currentPosition);
        // For example, 200000 - 50000 = 150000 gives "2:30". If the position runs past the
        // duration, the negative value formats as "0:00".
        track.artist = formatDuration((long) (duration - currentPosition));
        // This runs on the Timer's own thread, not the main thread, so receivers of the broadcast
        // must not assume they are on the UI thread.
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didUpdateSongTime"));
    }

    /**
     * Android 13 (API 33, TIRAMISU) and later replaced broad storage read access with the
     * READ_MEDIA_AUDIO permission for audio files.
     */
    public static String getReadAudioPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
    }

    /**
     * Truncates to whole seconds, and minutes are never folded into hours. For example, 65000
     * gives "1:05" and 600000 gives "10:00". 999 gives "0:00". -5000 also gives "0:00", because
     * minutes becomes 0 and the negative seconds fall through to the last branch.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        String prefix = minutes >= 1 ? minutes + ":" : "0:";
        if (1 <= seconds && seconds < 10) {
            return prefix + "0" + seconds;
        } else if (seconds >= 10) {
            return prefix + seconds;
        } else {
            return prefix + "00";
        }
    }

    /**
     * songReady marks a playing song and songLoading a paused or loaded one. If neither flag is
     * set, the call does nothing.
     */
    public final void togglePlayback() {
        PRMediaPlayer player = (PRMediaPlayer) this.mediaPlayer;
        // A playing song is paused.
        if (player.songReady) {
            pausePlayback();
            // This reads the sourceType of the global ServiceHolder.store, not this instance's
            // sourceType.
            if (((MusicSource) ServiceHolder.store.sourceType) == MusicSource.myLibrary) {
                Context context = AppContextProvider.getAppContext();
                Intent intent = new Intent("didReachPossibleAdPoint");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else if (player.songLoading) {
            // Resuming is blocked only for the DKMusic source when the user has no subscription
            // and the selected artist is not exactly "  Free Songs", with its two leading spaces.
            // In that case the call returns silently.
            if (((MusicSource) this.sourceType) != MusicSource.DKMusic || BillingHolder.INSTANCE.isUserSubscribed() || Intrinsics.areEqual(((PRDKMusicPlayer) ServiceHolder.store.libraryState).getSelectedArtist(), "  Free Songs")) {
                player.startPlayback();
                ((Timer) this.progressTimer).cancel();
                Timer timer = new Timer();
                this.progressTimer = timer;
                // A delay of 0 refreshes the time display at once; after that it updates every
                // 1000 ms.
                timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateSongTime();
            }
        }, 0, 1000);
            }
        }
    }

    public final void pausePlayback() {
        PRMediaPlayer player = (PRMediaPlayer) this.mediaPlayer;
        // songLoading is set so that the next togglePlayback call resumes instead of pausing.
        player.songLoading = true;
        player.songReady = false;
        // The broadcast goes out before the timer is cancelled, so one more updateSongTime tick
        // may already be running when willPausePlayback is received.
        player.pauseSongPlayerNative();
        Context context = AppContextProvider.getAppContext();
        Intent intent = new Intent("willPausePlayback");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        ((Timer) this.progressTimer).cancel();
    }

    public final void playFile(String path) {
        // These defaults remain if reading the metadata throws, and are then logged to analytics
        // as "unknown".
        String mimeType = "unknown";
        String bitRate = "unknown";
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // Metadata reading is best effort: any failure is logged, and the player is released
            // in finally whether or not reading succeeded.
            mediaMetadataRetriever.setDataSource(path);
            mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            bitRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            Log.d("pwd DK", "pwd mp3 data mimeType " + mimeType);
            Log.d("pwd DK", "pwd mp3 data bitRate " + bitRate);
        } catch (Exception e) {
            Log.d("pwd DK", "pwd MediaMetadataRetriever error: " + e.getLocalizedMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    Log.d("pwd DK", "pwd MediaMetadataRetriever error: " + e.getLocalizedMessage());
                }
            }
        }
        // extractMetadata returns null when a key is absent, and the matching analytics event is
        // then skipped. The item_name looks like "audio_file_type|audio/mpeg".
        if (mimeType != null) {
            FirebaseAnalytics firebaseAnalytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            String itemName = "audio_file_type|" + mimeType;
            bundle.putString("item_name", itemName);
            bundle.putString("content_type", "audio_file_type");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        if (bitRate != null) {
            FirebaseAnalytics firebaseAnalytics2 = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
            Bundle bundle2 = new Bundle();
            String itemName2 = "audio_bit_rate|" + bitRate;
            bundle2.putString("item_name", itemName2);
            bundle2.putString("content_type", "audio_bit_rate");
            firebaseAnalytics2.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle2);
        }
        // mimeType is passed on as it is, which may be null or "unknown". A playback exception is
        // shown through ErrorNotifier, posted to the main looper.
        try {
            File file = new File(path);
            ((PRMediaPlayer) this.mediaPlayer).playSong(file, mimeType);
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(e, 0));
        }
    }

    /**
     * Runs two switches over the same ordinal: the first starts the file, the second fills
     * nowPlaying. Afterwards the timer restarts and didChangeSong is sent even if nothing played.
     * The only exceptions are the early returns in the ordinal 0 branch.
     */
    public final void playCurrentSong() {
        int ordinal = ((MusicSource) this.sourceType).ordinal();
        Object songListState = this.libraryState;
        Object libraryObject = this.artistState;
        Object queueObject = this.playQueue;
        // Any ordinal above 3 skips both switches but still restarts the timer and sends the
        // broadcast.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        PRRecordingPlayer playbackController = (PRRecordingPlayer) queueObject;
                        // An index at or past the end of the sorted names skips playback without
                        // any message.
                        if (playbackController.getCurrentSongIndex() < ((List) playbackController.getSortedSongNames()).size()) {
                            String songKey = (String) ((List) playbackController.getSortedSongNames()).get(playbackController.getCurrentSongIndex());
                            // Each sorted name is a key in songNames; the value found there is a
                            // file name inside the app's files directory.
                            String fileName = (String) ((Map) playbackController.getSongNames()).get(songKey);
                            if (fileName != null) {
                                Log.d("pwd DK", "pwd should play ".concat(fileName));
                                String absolutePath = AppContextProvider.getAppContext().getFilesDir().getAbsolutePath();
                                String path = new File(absolutePath, fileName).getPath();
                                playFile(path);
                            }
                        }
                    }
                } else {
                    LocalMusicLibrary localMusicLibrary = (LocalMusicLibrary) libraryObject;
                    if (localMusicLibrary.sortOrder < localMusicLibrary.titles.size()) {
                        String songTitle = (String) localMusicLibrary.titles.get(localMusicLibrary.sortOrder);
                        // The value artworkByTitle holds for the title is used as the path of the
                        // file to play.
                        String songPath = (String) localMusicLibrary.artworkByTitle.get(songTitle);
                        if (songPath != null) {
                            Log.d("pwd DK", "pwd should play ".concat(songPath));
                            playFile(songPath);
                        }
                    }
                }
            } else {
                PRDKMusicPlayer songList = (PRDKMusicPlayer) songListState;
                if (songList.getCurrentSongIndex() < ((List) songList.getSortedSongNames()).size()) {
                    String songName = (String) ((List) songList.getSortedSongNames()).get(songList.getCurrentSongIndex());
                    String fileName = (String) ((Map) songList.getSongNames()).get(songName);
                    if (fileName != null) {
                        boolean isPreview;
                        // Unless the user is subscribed or the artist is "  Free Songs", the
                        // preview file is played instead. "song.mp3" becomes "song_preview.mp3",
                        // and a name without ".mp3" such as "song" also becomes
                        // "song_preview.mp3".
                        if (!Intrinsics.areEqual(((PRDKMusicPlayer) ServiceHolder.store.libraryState).getSelectedArtist(), "  Free Songs") && !BillingHolder.INSTANCE.isUserSubscribed()) {
                            fileName = StringsKt.removeSuffix(fileName, ".mp3").concat("_preview.mp3");
                            isPreview = true;
                        } else {
                            isPreview = false;
                        }
                        Log.d("pwd DK", "pwd should play " + fileName);
                        try {
                            // Keeps the IOException handler below valid; the playback calls declare no checked exceptions.
                            if (false) {
                                throw (IOException) null;
                            }
                            // If the file is missing, nothing plays and no message is shown, but
                            // nowPlaying and the timer are still updated below.
                            if (AppContextProvider.fileExists(fileName)) {
                                File filesDir = AppContextProvider.getAppContext().getFilesDir();
                                File file = new File(filesDir, fileName);
                                ((PRMediaPlayer) this.mediaPlayer).playSong(file, "audio/mpeg");
                                if (isPreview) {
                                    // The counter starts at 0 and is never reset here. The first
                                    // two previews get a toast, the third gets a system alert, and
                                    // every later one gets a toast again.
                                    if (this.previewCount == 2) {
                                        PRAlertsManager sessionInfo = SessionInfoHolder.sessionInfo;
                                        String string = AppContextProvider.getAppContext().getString(R.string.Limited_playing);
                                        sessionInfo.showSystemAlert("DK Music", string);
                                        this.previewCount++;
                                    } else {
                                        // Toast must be shown from the main looper, and this
                                        // method may be called from another thread.
                                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApp.appContext, R.string.Limited_playing, Toast.LENGTH_SHORT).show());
                                        this.previewCount++;
                                    }
                                    // This is called after every preview play, not just when the
                                    // alert is shown.
                                    BillingHolder.INSTANCE.restorePurchasesLocally();
                                }
                            }
                        } catch (IOException e) {
                            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(e, 0));
                        } catch (IllegalArgumentException e2) {
                            // Each exception type gets its own UiUpdateTask code: 0, 1 or 2.
                            new Handler(Looper.getMainLooper()).post(new UiUpdateTask(e2, 0));
                        } catch (SecurityException e3) {
                            new Handler(Looper.getMainLooper()).post(new UiUpdateTask(e3, 1));
                        } catch (IllegalStateException e4) {
                            new Handler(Looper.getMainLooper()).post(new UiUpdateTask(e4, 2));
                        }
                    }
                }
            }
        } else {
            // The playlist's current index picks a song id. Its repository entry must be a mutable
            // map with string fields; otherwise nothing plays.
            PlaylistState playlistState = PlaylistStore.state;
            String song = playlistState.getSong(playlistState.index);
            Object songEntry = SongRepositoryHolder.songRepository.songs.get(song);
            Map songJson;
            if (TypeIntrinsics.isMutableMap(songEntry)) {
                songJson = (Map) songEntry;
            } else {
                songJson = null;
            }
            if (songJson != null) {
                Object status = songJson.get("status");
                // Only a song whose status is "done" plays. Any other status shows a "files not
                // ready" alert instead.
                if (Intrinsics.areEqual(status instanceof String ? (String) status : null, "done")) {
                    AppContextProvider.log("pwd songJson[status].string == done");
                    Object friendlyNameValue = songJson.get("friendlyName");
                    String friendlyName;
                    if (friendlyNameValue instanceof String) {
                        friendlyName = (String) friendlyNameValue;
                    } else {
                        friendlyName = null;
                    }
                    if (friendlyName == null) {
                        // A missing friendlyName or model_name returns before the timer restart
                        // and the didChangeSong broadcast.
                        return;
                    }
                    Object modelNameValue = songJson.get("model_name");
                    String modelName;
                    if (modelNameValue instanceof String) {
                        modelName = (String) modelNameValue;
                    } else {
                        modelName = null;
                    }
                    if (modelName == null) {
                        return;
                    }
                    // The file name is the stem prefix built for "drums" and the model name,
                    // followed by "_no_drums.mp3", and it is looked up in the files directory.
                    String fileName = SongStore.buildStemFilePrefix(friendlyName, "drums", modelName) + "_no_drums.mp3";
                    String absolutePath = AppContextProvider.getAppContext().getFilesDir().getAbsolutePath();
                    String path = new File(absolutePath, fileName).getPath();
                    playFile(path);
                    // Updates the stored "playlists" JSON so that this song heads recentSongs.
                    String playlistsJson = PreferencesStore.getString("playlists");
                    Gson gson = playlistState.gson;
                    if (playlistsJson != null) {
                        Map map = (Map) gson.fromJson(playlistsJson, new ObjectMapTypeOne().getType());
                        Object recentSongs = map.get("recentSongs");
                        List list;
                        // If recentSongs is missing or is not a mutable list, it is replaced below
                        // by a list holding only this song.
                        if (TypeIntrinsics.isMutableList(recentSongs)) {
                            list = (List) recentSongs;
                        } else {
                            list = null;
                        }
                        Unit presentMarker;
                        if (list != null) {
                            // Removing the song before inserting it keeps each song once and moves
                            // it to the front. For example, ["b","a"] becomes ["a","b"] when "a"
                            // plays.
                            list.remove(song);
                            list.add(0, song);
                            // Recent songs are capped at 25 entries; the oldest one is dropped.
                            if (Intrinsics.areEqual("recentSongs", "recentSongs") && list.size() > 25) {
                                if (list.isEmpty()) {
                                    throw new NoSuchElementException("List is empty.");
                                }
                                // After inserting into a list of 25, the size is 26, and the last
                                // and oldest entry is dropped to return to 25.
                                list.remove(CollectionsKt.getLastIndex(list));
                            }
                            map.put("recentSongs", list);
                            presentMarker = Unit.INSTANCE;
                        } else {
                            presentMarker = null;
                        }
                        if (presentMarker == null) {
                            map.put("recentSongs", CollectionsKt.listOf(song));
                        }
                        // putString takes the value first and the key second.
                        PreferencesStore.putString(gson.toJson(map), "playlists");
                    } else {
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        linkedHashMap.put("recentSongs", CollectionsKt.listOf(song));
                        PreferencesStore.putString(gson.toJson(linkedHashMap), "playlists");
                    }
                    // Both calls come after the save, so they see the updated recentSongs.
                    playlistState.printPlaylists();
                    playlistState.refreshSongs();
                } else {
                    AppContextProvider.log("pwd areAllFilesAvailable == FALSE");
                    PRAlertsManager sessionInfo = SessionInfoHolder.sessionInfo;
                    String title = AppContextProvider.getAppContext().getString(R.string.Processing___);
                    String message = AppContextProvider.getAppContext().getString(R.string.files_are_not_ready_yet);
                    sessionInfo.showSystemAlert(title, message);
                }
            }
        }
        // The second switch only updates the display and reads the same indexes the first switch
        // used.
        int ordinal2 = ((MusicSource) this.sourceType).ordinal();
        Object trackObject = this.nowPlaying;
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    if (ordinal2 == 3) {
                        PRRecordingPlayer playbackController2 = (PRRecordingPlayer) queueObject;
                        if (playbackController2.getCurrentSongIndex() < ((List) playbackController2.getSortedSongNames()).size()) {
                            String songKey = (String) ((List) playbackController2.getSortedSongNames()).get(playbackController2.getCurrentSongIndex());
                            TrackRecord trackRecord = (TrackRecord) trackObject;
                            // Recordings show their sorted key as the name, "You" as the subtitle,
                            // and no artwork.
                            trackRecord.path = songKey;
                            trackRecord.album = "You";
                            trackRecord.artworkUri = null;
                        }
                    }
                } else {
                    LocalMusicLibrary localMusicLibrary2 = (LocalMusicLibrary) libraryObject;
                    if (localMusicLibrary2.sortOrder < localMusicLibrary2.titles.size()) {
                        String songTitle = (String) localMusicLibrary2.titles.get(localMusicLibrary2.sortOrder);
                        TrackRecord trackRecord2 = (TrackRecord) trackObject;
                        // The subtitle is the library's current artist, and the artwork is looked
                        // up by its current album, not by the song.
                        trackRecord2.path = songTitle;
                        trackRecord2.album = localMusicLibrary2.currentArtist;
                        trackRecord2.artworkUri = (Uri) localMusicLibrary2.artworkByAlbum.get(localMusicLibrary2.currentAlbum);
                    }
                }
            } else {
                PRDKMusicPlayer songList2 = (PRDKMusicPlayer) songListState;
                if (songList2.getCurrentSongIndex() < ((List) songList2.getSortedSongNames()).size()) {
                    String songName = (String) ((List) songList2.getSortedSongNames()).get(songList2.getCurrentSongIndex());
                    TrackRecord trackRecord3 = (TrackRecord) trackObject;
                    trackRecord3.path = songName;
                    // The subtitle is the selected artist, and the artwork is cleared.
                    trackRecord3.album = songList2.getSelectedArtist();
                    trackRecord3.artworkUri = null;
                }
            }
        } else {
            // This runs even when status is not "done", so the display may name a song that did
            // not start.
            PlaylistState playlistState2 = PlaylistStore.state;
            String song2 = playlistState2.getSong(playlistState2.index);
            Object songEntry2 = SongRepositoryHolder.songRepository.songs.get(song2);
            Map songJson2;
            if (TypeIntrinsics.isMutableMap(songEntry2)) {
                songJson2 = (Map) songEntry2;
            } else {
                songJson2 = null;
            }
            if (songJson2 != null) {
                Object friendlyNameValue = songJson2.get("friendlyName");
                String friendlyName;
                if (friendlyNameValue instanceof String) {
                    friendlyName = (String) friendlyNameValue;
                } else {
                    friendlyName = null;
                }
                // If the entry has neither friendlyName nor songNameOverride, path keeps the
                // previous song's name.
                if (friendlyName != null) {
                    ((TrackRecord) trackObject).path = friendlyName;
                }
                Object nameOverrideValue = songJson2.get("songNameOverride");
                String nameOverride;
                if (nameOverrideValue instanceof String) {
                    nameOverride = (String) nameOverrideValue;
                } else {
                    nameOverride = null;
                }
                // songNameOverride is assigned after friendlyName, so it wins when both are
                // present.
                if (nameOverride != null) {
                    ((TrackRecord) trackObject).path = nameOverride;
                }
                ((TrackRecord) trackObject).album = "Splitteroo App";
            }
        }
        ((Timer) this.progressTimer).cancel();
        // The timer restarts with a fresh instance, for the same reason as in togglePlayback.
        Timer timer = new Timer();
        this.progressTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateSongTime();
            }
        }, 0, 1000);
        Context context = AppContextProvider.getAppContext();
        // Sent after nowPlaying is filled, so receivers can read the new name at once.
        Intent intent = new Intent("didChangeSong");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
