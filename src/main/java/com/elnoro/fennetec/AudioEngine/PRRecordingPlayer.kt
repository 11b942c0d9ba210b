package com.elnoro.fennetec.AudioEngine

import android.util.Log
import com.elnoro.fennetec.LibraryLevel
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType

class PRRecordingPlayer {

    var currentLevel = LibraryLevel.songs;
    var currentSongIndex: Int = 0

    var songNames: MutableMap<String, String> = mutableMapOf()
    var sortedSongNames: List<String> = listOf()

    fun start() {
        loadSongNames()
    }

    fun loadSongNames() {
        songNames.clear()
        val files: Array<String> = MyApp.appContext.fileList()
        for (file in files) {
            // Keeps only files whose text before the first underscore is "fennetec".
            if (file.split("_")[0] == "fennetec") {
                // For example, "fennetec_take1.mp3" is shown as "take1". Every occurrence is
                // removed, not only the prefix and suffix.
                val songName = (file.replace("fennetec_", "")).replace(".mp3", "")
                // File names that reduce to the same song name collapse to one entry.
                songNames.set(songName, file)
            }
        }
        sortedSongNames = songNames.keys.sorted()
        Log.d("pwd DK","pwd sortedSongNames " + sortedSongNames.toString())
        NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateMusicLibrary)
    }

}
