/*
 * Coordinates playback across three sources: the DK Music catalog, the user's library and in-app
 * recordings. playbackMode picks which of three player objects supplies the song list and current
 * index. playSelectedSong resolves the file, hands it to prMediaPlayer, refreshes currentSongData
 * and starts a one-second timer whose ticks fill in progress and time strings and post
 * didUpdateSongTime. Pausing cancels that timer and resuming recreates it. For non-subscribers
 * outside the free-songs artist, DK Music plays preview files, counts them, and blocks resuming
 * and rewinding.
 */
package com.elnoro.fennetec.AudioEngine

import android.Manifest
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.LibrarySource
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.PlaybackMode
import com.elnoro.fennetec.R
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.storeManager
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class PRAudioPlayerManager {
    /**
     * Single underlying player used by every mode, so all three sources play through it.
     */
    val prMediaPlayer = PRMediaPlayer()

    var dkMusicPlayer = PRDKMusicPlayer()

    var myLibraryPlayer = PRMyLibraryPlayer()

    var recordingPlayer = PRRecordingPlayer()

    var currentLibrarySource: LibrarySource = LibrarySource.DKMusic

    /**
     * Selects which player's sortedSongNames and currentSongIndex loadSongInfo and
     * playSelectedSong read; any mode other than the three handled branches makes both skip the
     * song itself.
     */
    var playbackMode: PlaybackMode = PlaybackMode.DKMusic

    /**
     * Replaced rather than reused in createSongTimerAndFire, because a cancelled java.util.Timer
     * rejects new tasks.
     */
    var songUpdateTimer: Timer = Timer()

    /**
     * One mutable instance overwritten in place: loadSongInfo sets the titles, and updateSongTime,
     * running on the timer's thread, sets progress and the time strings.
     */
    var currentSongData: PRSong =
        PRSong()

    var previewsCounter: Int = 0  //counter of DK Music previews played

    /**
     * Copies the title, artist, album and artwork of the song at the active player's
     * currentSongIndex into currentSongData; an index at or past the list size leaves the previous
     * values untouched.
     */
    fun loadSongInfo() {
        when (playbackMode) {
            PlaybackMode.DKMusic -> {
                if (dkMusicPlayer.currentSongIndex < dkMusicPlayer.sortedSongNames.count()) {
                    val selectedSong =
                        dkMusicPlayer.sortedSongNames[dkMusicPlayer.currentSongIndex]
                    currentSongData.songName = selectedSong
                    currentSongData.artistName = dkMusicPlayer.selectedArtist
                    currentSongData.albumName = null
                    currentSongData.albumArtUri = null
                }

            }

            PlaybackMode.myLibrary -> {
                if (myLibraryPlayer.currentSongIndex < myLibraryPlayer.sortedSongNames.count()) {
                    val selectedSong =
                        myLibraryPlayer.sortedSongNames[myLibraryPlayer.currentSongIndex]
                    currentSongData.songName = selectedSong
                    currentSongData.artistName = myLibraryPlayer.selectedArtist
                    currentSongData.albumName = myLibraryPlayer.selectedAlbum
                    // albumNames is looked up by album name; the cast accepts null or a Uri and
                    // throws ClassCastException for any other value type.
                    currentSongData.albumArtUri =
                        myLibraryPlayer.albumNames[myLibraryPlayer.selectedAlbum] as Uri?
                }
            }

            PlaybackMode.recorded -> {
                if (recordingPlayer.currentSongIndex < recordingPlayer.sortedSongNames.count()) {
                    val selectedSong =
                        recordingPlayer.sortedSongNames[recordingPlayer.currentSongIndex]
                    currentSongData.songName = selectedSong
                    // Recordings have no catalog metadata, so a fixed artist and an empty album
                    // are shown.
                    currentSongData.artistName = "You"
                    currentSongData.albumName = ""
                    currentSongData.albumArtUri = null
                }
            }

            else -> {}
        }
    }


    /**
     * Resolves the file for the current index in the active mode and starts it, then refreshes the
     * song info, restarts the progress timer and posts didChangeSong; those last three steps run
     * even when the index is out of range or the title has no file entry.
     */
    fun playSelectedSong() {
        when (playbackMode) {
            PlaybackMode.DKMusic -> {
                if (dkMusicPlayer.currentSongIndex < dkMusicPlayer.sortedSongNames.count()) {
                    val selectedSong =
                        dkMusicPlayer.sortedSongNames[dkMusicPlayer.currentSongIndex]
                    dkMusicPlayer.songNames[selectedSong]?.let { fileName ->
                        var fileNameToUse = fileName
                        var isPreview = false
                        // Songs of any artist other than the free-songs entry are locked for
                        // non-subscribers, who get the preview file instead.
                        if (audioPlayerManager.dkMusicPlayer.selectedArtist != "  Free Songs") {
                            if (!storeManager.isUserSubscribed()) {  // user is a free user
                                val fileWithoutExtension =
                                    fileName.removeSuffix(".mp3")  // Assuming the file extension is ".mp3"
                                // Example: "track.mp3" becomes "track_preview.mp3"; removeSuffix
                                // strips only a matching ending, so "track.wav" would become
                                // "track.wav_preview.mp3".
                                fileNameToUse = fileWithoutExtension + "_preview.mp3"
                                isPreview = true
                            }
                        }
                        Log.d("pwd DK", "pwd should play $fileNameToUse")
                        playDKMusicSong(fileNameToUse, isPreview)
                    }
                }
            }

            PlaybackMode.myLibrary -> {
                if (myLibraryPlayer.currentSongIndex < myLibraryPlayer.sortedSongNames.count()) {
                    val selectedSong =
                        myLibraryPlayer.sortedSongNames[myLibraryPlayer.currentSongIndex]
                    myLibraryPlayer.songNames[selectedSong]?.let { fileName ->
                        Log.d("pwd DK", "pwd should play $fileName")

                        // Library entries already hold a full path, unlike recordings below.
                        playLocalSong(fileName)

                    }
                }
            }

            PlaybackMode.recorded -> {
                if (recordingPlayer.currentSongIndex < recordingPlayer.sortedSongNames.count()) {
                    val selectedSong =
                        recordingPlayer.sortedSongNames[recordingPlayer.currentSongIndex]
                    recordingPlayer.songNames[selectedSong]?.let { fileName ->
                        Log.d("pwd DK", "pwd should play $fileName")

                        val context = MyApp.appContext
                        // Recordings are stored by bare name, so they are resolved under the app's
                        // private files directory.
                        val filePath = File(context.filesDir.absolutePath, fileName).path

                        playLocalSong(filePath)

                    }
                }
            }

            else -> {}
        }

        loadSongInfo()
        createSongTimerAndFire()
        NotificationCenter.post(MyApp.appContext, NotificationType.didChangeSong)
    }

    /**
     * Reads the file's MIME type and bit rate for analytics, then plays it. Both values start as
     * "unknown" and keep that value if setDataSource fails. They become null if the retriever has
     * no value for the key.
     */
    fun playLocalSong(path: String) {
        var bitRate: String? = "unknown"
        var mimeType: String? = "unknown"

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            try {
                bitRate =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)

                Log.d("pwd DK", "pwd mp3 data mimeType $mimeType")
                Log.d("pwd DK", "pwd mp3 data bitRate $bitRate")
            } catch (e: Exception) {
                Log.d(
                    "pwd DK",
                    "pwd MediaMetadataRetriever error: ${e.localizedMessage}"
                )
            }

        } catch (e: Exception) {
            Log.d(
                "pwd DK",
                "pwd MediaMetadataRetriever error: ${e.localizedMessage}"
            )
        } finally {
            try {
                // Released in finally so the native retriever is freed whether or not reading the
                // metadata succeeded.
                retriever.release()
            } catch (e: Exception) {
                Log.d(
                    "pwd DK",
                    "pwd MediaMetadataRetriever error: ${e.localizedMessage}"
                )
            }
        }

        // A null value skips the event, while "unknown" is still logged.
        mimeType?.let {
            firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                param(FirebaseAnalytics.Param.ITEM_NAME, "audio_file_type|" + it)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "audio_file_type")
            }
        }

        bitRate?.let {
            firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                param(FirebaseAnalytics.Param.ITEM_NAME, "audio_bit_rate|" + it)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "audio_bit_rate")
            }
        }

        try {
            val file = File(path)
            // The detected MIME type, possibly "unknown" or null, is passed through to the player.
            prMediaPlayer.playMp3(file, mimeType)
        } catch (e: Exception) {
            // Posting to the main looper lets the toast appear even when this runs on a thread
            // without a looper.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(MyApp.appContext, e.toString(), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Plays a file from the app's files directory only when MyApp.existsInFiles reports it;
     * otherwise nothing plays and no message is shown.
     */
    fun playDKMusicSong(fileName: String, isPreview: Boolean = false) {
        try {
            if (MyApp.existsInFiles(fileName)) {
                val file = File(MyApp.appContext.filesDir, fileName)
                prMediaPlayer.playMp3(file, "audio/mpeg")

                if (isPreview) {
                    // With the counter starting at 0, the first two previews show a short toast
                    // and the third (counter 2) shows a system alert. From the fourth on, toasts
                    // appear again, since the counter only grows.
                    if (previewsCounter == 2) {
                        alertsManager.showSystemAlert(
                            "DK Music",
                            MyApp.appContext.getString(R.string.Limited_playing)
                        )
                        previewsCounter++
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                MyApp.appContext,
                                MyApp.appContext
                                    .getString(R.string.Limited_playing),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        previewsCounter++
                    }
                    storeManager.callStore(2000)
                }

            }
        } catch (e: IOException) {
            // Each of these failure types is reported the same way, as a long toast posted to the
            // main thread; other exception types propagate to the caller.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(MyApp.appContext, e.toString(), Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: IllegalArgumentException) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(MyApp.appContext, e.toString(), Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: SecurityException) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(MyApp.appContext, e.toString(), Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: IllegalStateException) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(MyApp.appContext, e.toString(), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }


    fun pausePlayerNative() {
        prMediaPlayer.pause()
        songUpdateTimer.cancel()  //no time updates needed while paused
    }

    /**
     * Toggles playback: a playing player is paused, and a paused one is resumed with a fresh
     * timer; when the player is neither playing nor paused the call does nothing.
     */
    fun handlePlayButton() {
        if (prMediaPlayer.isPlaying) {
            pausePlayerNative()
            if (audioPlayerManager.playbackMode == PlaybackMode.myLibrary) {  //possible ad point
                NotificationCenter.post(
                    MyApp.appContext,
                    NotificationType.didReachPossibleAdPoint
                )
            }
        } else if (prMediaPlayer.isPaused) {
            if (playbackMode == PlaybackMode.DKMusic) { // non-subscribers can't resume locked DK Music songs
                if (!storeManager.isUserSubscribed()) {
                    if (audioPlayerManager.dkMusicPlayer.selectedArtist != "  Free Songs") {
                        return
                    }
                }
            }
            prMediaPlayer.start()
            createSongTimerAndFire()
        }
    }

    /**
     * Rewinds 15 seconds and resumes if paused, except for locked DK Music songs of
     * non-subscribers, which get a toast and no seek.
     */
    fun handleBackSeconds() {
        when (audioPlayerManager.playbackMode) {
            PlaybackMode.DKMusic -> {
                if (!storeManager.isUserSubscribed()) {
                    if (audioPlayerManager.dkMusicPlayer.selectedArtist != "  Free Songs") {
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                MyApp.appContext,
                                "DK Music subscribers only",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        return
                    }
                }
            }

            else -> {}
        }

        // Positions are in milliseconds, so at 40000 ms this seeks to 25000 ms.
        val currentSeconds = prMediaPlayer.currentPosition - 15 * 1000
        Log.d("pwd DK", "pwd valToSeek back seconds $currentSeconds")
        prMediaPlayer.seekTo(currentSeconds)
        if (prMediaPlayer.isPaused) {  //resume playback if paused
            // Resuming through handlePlayButton also recreates the progress timer.
            handlePlayButton()
        }
    }

    /**
     * Cancels any earlier timer and schedules updateSongTime immediately and then every 1000 ms on
     * the timer's own background thread.
     */
    fun createSongTimerAndFire() {
        songUpdateTimer.cancel()
        songUpdateTimer = Timer()
        songUpdateTimer.schedule(object : TimerTask() { // canceled in pausePlayerNative()
            override fun run() {
                updateSongTime()
            }
        }, 0, 1000)
    }

    /**
     * Computes percent progress and the elapsed and remaining time strings from the player's
     * millisecond position and duration, then posts didUpdateSongTime. Example: position 30000 and
     * duration 120000 give progress 25.0, "0:30" elapsed and "1:30" remaining.
     */
    fun updateSongTime() {
        val duration = prMediaPlayer.duration.toDouble()
        val currentPosition = prMediaPlayer.currentPosition.toDouble()

        if (duration > 0) {  //duration > 0 to prevent division by zero
            val normalizedCurrentPos = currentPosition / duration
            currentSongData.progress = normalizedCurrentPos * 100
        } else {
            currentSongData.progress = 0.0
        }

        currentSongData.currentPosition =
            secondsToHoursMinutesSeconds((currentPosition).toLong())

        currentSongData.remainingDuration = secondsToHoursMinutesSeconds((duration - currentPosition).toLong())


        NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateSongTime)
    }

    /**
     * Despite the name, it takes milliseconds and yields minutes:seconds with no hour field,
     * padding seconds to two digits. For example, 125000 gives "2:05", 45000 gives "0:45", 0 gives
     * "0:00" and 3725000 gives "62:05". Negative input such as -5000 also falls to "0:00".
     */
    fun secondsToHoursMinutesSeconds(millis: Long): String {
        val remainingSeconds = (millis / 1000) // Convert millis to seconds
        val minutes = (remainingSeconds / 60)
        val remainingAfterMinutes = remainingSeconds % 60

        var stringToReturn = if (minutes >= 1) {
            "$minutes:"
        } else {
            "0:"
        }

        if (remainingAfterMinutes in 1..9) {
            stringToReturn += "0$remainingAfterMinutes"
        } else if (remainingAfterMinutes >= 10) {
            stringToReturn += "$remainingAfterMinutes"
        } else {
            stringToReturn += "00"
        }

        return stringToReturn
    }

    /**
     * Returns the runtime permission for reading audio files. From API 33 it is READ_MEDIA_AUDIO,
     * which replaced READ_EXTERNAL_STORAGE for media there; below that it is
     * READ_EXTERNAL_STORAGE.
     */
    fun audioPermission(): String {
        return if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
}
