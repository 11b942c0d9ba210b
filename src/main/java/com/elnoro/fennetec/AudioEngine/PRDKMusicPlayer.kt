/*
 * Builds the DK Music browse lists from firebaseDrumlessTracksPremiumJson: a sorted, de-duplicated
 * artist list, and for the selected artist a title-to-file map plus its sorted titles. Entries
 * that are not maps, or whose isReleased is missing or 0, are skipped. start registers a receiver
 * that rebuilds the artist list whenever online music is updated, and loads at once if data is
 * already present. selectedArtist must be set before loadSongNames is called.
 */
package com.elnoro.fennetec.AudioEngine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.elnoro.fennetec.FirebaseManager.firebaseDrumlessTracksPremiumJson
import app.ui.LibrarySection
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType

class PRDKMusicPlayer() {
    /**
     * Index into sortedSongNames, read by PRAudioPlayerManager to pick the current song.
     */
    var currentSongIndex = 0
    var currentLevel: LibrarySection = LibrarySection.artists
    var selectedArtist: String = ""

    var artistNames: MutableList<String> = mutableListOf()
    /**
     * Maps song title to file name for selectedArtist only; a repeated title keeps the last file
     * name seen.
     */
    var songNames: MutableMap<String, String> = mutableMapOf()
    var sortedSongNames = emptyList<String>()

    fun start() {
        NotificationCenter.addObserver(
            MyApp.appContext,
            handleDidUpdateAvailableMusic,
            NotificationType.didUpdateAvailableOnlineMusic
        )

        if (firebaseDrumlessTracksPremiumJson.isNotEmpty()) {
            loadArtistNames()
        }

    }

    val handleDidUpdateAvailableMusic = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadArtistNames()

        }
    }

    fun loadArtistNames() {
        artistNames.clear()

        firebaseDrumlessTracksPremiumJson.entries.forEach { (_, song) ->
            val songMap = song as? MutableMap<String, Any> ?: return@forEach

            // isReleased may be a number or a string: "1" and 1 pass, a missing key counts as 0,
            // and text that is not an integer throws NumberFormatException.
            if ((songMap["isReleased"]?.toString()?.toInt() ?: 0) == 0) return@forEach

            (songMap["artist"] as? String)?.let {
                if (!artistNames.contains(it)) {
                    artistNames.add(it)
                }
            }

        }

        artistNames.sort()

        // Listeners are told only after the list is sorted; loadSongNames posts nothing.
        NotificationCenter.post(
            MyApp.appContext,
            NotificationType.didUpdateMusicLibrary
        )
    }

    fun loadSongNames() {
        songNames.clear()

        firebaseDrumlessTracksPremiumJson.entries.forEach { (_, song) ->
            val songMap = song as? MutableMap<String, Any> ?: return@forEach

            if ((songMap["isReleased"]?.toString()?.toInt() ?: 0) == 0) return@forEach

            (songMap["artist"] as? String)?.let { artistName ->
                if (artistName == selectedArtist) {
                    (songMap["song"] as? String)?.let { songName ->
                        (songMap["fileName"] as? String)?.let { fileName ->
                            songNames[songName] = fileName
                        }
                    }
                }
            }
        }

        // Sorted titles fix the order that currentSongIndex indexes into.
        sortedSongNames = songNames.keys.toList().sorted()
        Log.d("pwd DK", "pwd sortedSongNames $sortedSongNames")
    }
}
