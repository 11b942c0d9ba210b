/*
 * Holds the current song's display state, starting from a placeholder title and zero times.
 */
package com.elnoro.fennetec.AudioEngine

import android.net.Uri

class PRSong {
    var songName = "DK Music - Select Song"
    var artistName = ""
    var albumName = ""
    var progress = 0.0
    var remainingDuration = "0:00"
    var currentPosition = "0:00"
    var albumArtUri: Uri? = null
}
