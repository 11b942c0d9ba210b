/*
 * Keeps the path of a file the user wants to share or delete and asks the UI, through
 * NotificationCenter, to show the matching dialog. shareFile and prepareFileToDelete store the
 * path in a field and post the event. deleteFile later reads fileToDelete, so prepareFileToDelete
 * must run first. After a deletion, the recording player's song list is reloaded.
 */
package com.elnoro.fennetec.FirebaseManager

import android.util.Log
import app.fennetec.audio.ServiceHolder
import app.ui.UiEvent
import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import java.io.File
import java.io.IOException

class PRFileManager {

    // if want to share a file, set the path here
    var fileToShare = ""

    // if want to delete a file, set the path here
    var fileToDelete = ""

    fun isValidFilePath(path: String): Boolean {
        val file = File(path)
        try {
            // Only whether resolving the canonical path throws IOException matters, and the
            // resolved path itself is discarded.
            file.canonicalPath
            return true
        } catch (e: IOException) {
            return false
        }
    }


    fun shareFile(path: String) {
        fileToShare = path
        NotificationCenter.post(MyApp.appContext, UiEvent.shouldShowFileShareDialog)
    }

    fun prepareFileToDelete(path: String) {
        fileToDelete = path
        NotificationCenter.post(MyApp.appContext, UiEvent.shouldShowFileDeleteDialog)
    }

    fun deleteFile() {
        try {
            val file = File(fileToDelete)
            if (file.exists()) {
                file.delete()
                (ServiceHolder.store.playQueue as PRRecordingPlayer).loadSongNames()
            }
        } catch (e: IOException) {
            Log.d("pwd DK", "pwd error deletting file" + fileToDelete)
        }
    }
}
