/*
 * Builds a three-level browse of the device's MP3 files: artists, then the albums of
 * selectedArtist, then the song titles of selectedAlbum. loadLocalFiles queries MediaStore into
 * localAudioFiles, and each of the three name loaders rebuilds its map and sorted key list from
 * that list alone. The album and song loaders filter on selectedArtist and selectedAlbum, so those
 * must be set, and files loaded, before they run. handlePlaybackMyLibraryViewUp loads only when
 * read permission is granted, and otherwise posts a permission-request notification.
 */
package com.elnoro.fennetec.AudioEngine

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.elnoro.fennetec.LibraryLevel
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType

class PRMyLibraryPlayer {
    /**
     * Replaced only by loadLocalFiles; all three name loaders read from it.
     */
    var localAudioFiles: List<ModelAudio> = mutableListOf()

    var currentLevel = LibraryLevel.artists;

    var selectedArtist: String = ""
    var selectedAlbum: String = ""

    var currentSongIndex: Int = 0

    /**
     * Each artist maps to the first non-null art URI among their tracks, or to null if none has
     * one.
     */
    var artistNames: MutableMap<String, Uri?> = mutableMapOf()
    var sortedArtistNames: List<String> = listOf()

    /**
     * Each album maps to the art URI of its first matching track, even if that is null, because
     * later tracks never replace it.
     */
    var albumNames: MutableMap<String, Uri?> = mutableMapOf()
    var sortedAlbumNames: List<String> = listOf()

    /**
     * Title to file path; when two tracks share a title, the later one overwrites the earlier.
     */
    var songNames: MutableMap<String, String> = mutableMapOf()
    var sortedSongNames: List<String> = listOf()

    fun handlePlaybackMyLibraryViewUp() {
        Log.d("pwd DK","pwd local song handlePlaybackViewUp")
        // When permission is missing, nothing is loaded here.
        if (ContextCompat.checkSelfPermission(MyApp.appContext, audioPlayerManager.audioPermission()) != PackageManager.PERMISSION_GRANTED) {
            NotificationCenter.post(MyApp.appContext, NotificationType.shouldRequestReadStoragePermission)
        }
        else {
            audioPlayerManager.myLibraryPlayer.loadLocalFiles()
        }
    }

    fun loadLocalFiles() {
        Log.d("pwd DK","pwd local song loadLocalFiles")
        // Artist names are rebuilt before the notification is posted, so listeners see the new
        // files and the new artist list together.
        localAudioFiles    = getAllAudioFromDevice(MyApp.appContext)
        loadArtistNames()
        NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateMusicLibrary)
    }

    fun getAllAudioFromDevice(context: Context): List<ModelAudio> {
        val tempAudioList: MutableList<ModelAudio> = ArrayList()
        val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection: Array<String> = arrayOf(
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.ArtistColumns.ARTIST,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media._ID,
        )
        // No selection is given, so every row is returned; a null cursor yields an empty list.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)

        cursor?.let {
            while (it.moveToNext()) {
                val audioModel = ModelAudio()
                // Column indexes follow the projection order, so 0 is DATA, 1 ALBUM, 2 ARTIST, 3
                // TITLE and 4 ALBUM_ID.
                val path: String = it.getString(0)
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                // For example "/music/a/song.mp3" gives fileName "song.mp3" and ext "mp3"; the
                // match is case-sensitive, so "song.MP3" is skipped.
                val ext = fileName.takeLast(3)
                if (ext == "mp3") {
                    var album: String? = it.getString(1)
                    val artist: String? = it.getString(2)
                    val title: String? = it.getString(3)
                    val albumId: Long = it.getLong(4)

                    audioModel.fileName = fileName
                    audioModel.artist = artist
                    audioModel.path = path
                    audioModel.title = title
                    // A track whose album is exactly "Music" takes its artist as the album name
                    // and gets no art URI.
                    if (album == "Music") {
                        audioModel.albumArtUri = null
                        album = audioModel.artist
                    } else {
                        val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
                        audioModel.albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId)
                    }
                    audioModel.album = album
                    tempAudioList.add(audioModel)

                } // if ext == "mp3"
            } // while it.moveToNext

            it.close()
        }
        return tempAudioList
    }

    fun loadArtistNames() {
        artistNames.clear()
        for (audioFile in localAudioFiles) {
            val artist = audioFile.artist
            if (artist != null) {
                // An existing entry is replaced only while its URI is still null, so the first
                // non-null URI sticks.
                if (!(artist in artistNames) || (artistNames[artist] == null)) {
                    val albumArtUri = audioFile.albumArtUri
                    if (albumArtUri != null) {
                        artistNames.set(artist, albumArtUri)
                    }
                    else {
                        artistNames.set(artist, null)
                    }
                } // if
            } // if artist != null
        } // for
        // String sorting is case-sensitive, so "Zed" comes before "abba".
        sortedArtistNames = artistNames.keys.sorted()
    } // loadArtistNames

    fun loadAlbumNames() {
        albumNames.clear()
        for (audioFile in localAudioFiles) {
            val artist = audioFile.artist
            if (artist != null) {
                if (artist == selectedArtist) {
                    val album = audioFile.album
                    if (album != null) {
                        // First track seen for an album decides its art URI.
                        if (!(album in albumNames)) {
                            val albumArtUri = audioFile.albumArtUri
                            if (albumArtUri != null) {
                                albumNames.set(album, albumArtUri)
                            }
                            else {
                                albumNames.set(album, null)
                            }
                        } // if
                    } // if album
                } // if
            } // if artist != null
        } // for
        sortedAlbumNames = albumNames.keys.sorted()
    } // loadAlbumNames

    fun loadSongNames() {
        songNames.clear()
        for (audioFile in localAudioFiles) {
            val artist = audioFile.artist
            if (artist != null) {
                if (artist == selectedArtist) {
                    val album = audioFile.album
                    if (album != null) {
                        if (album == selectedAlbum) {
                            val title = audioFile.title
                            if (title != null) {
                                val path = audioFile.path
                                if (path != null) {
                                    // A track needs a non-null title and path to be listed.
                                    songNames.set(title, path)
                                }
                            }
                        } // if album
                    } // if album
                } // if
            } // if artist != null
        } // for
        sortedSongNames = songNames.keys.sorted()
    } // loadSongNames

}
