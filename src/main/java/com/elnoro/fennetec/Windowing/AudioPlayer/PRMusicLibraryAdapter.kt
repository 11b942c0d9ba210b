/*
 * Drives a three-source music library list: the remote DK Music catalog, the device's own library,
 * and recordings, all read from the shared audioPlayerManager state rather than from a list held
 * by the adapter. getItemCount and onBindViewHolder choose the backing list by
 * currentLibrarySource and then by that player's currentLevel, so both must see the same state for
 * positions to line up. A row click either drills down one level or starts playback. To drill
 * down, it stores the selection, loads the next list, switches the level and posts
 * didUpdateMusicLibrary. To play, it sets playbackMode and currentSongIndex, then calls
 * playSelectedSong. Remote songs also show download progress from firebaseManager.downloadedStatus
 * and local file presence, and recorded rows get delete and share buttons.
 */
package com.elnoro.fennetec.Windowing.AudioPlayer

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.AudioEngine.audioPlayerManager
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.fileManager
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.artistsImagesJson
import com.elnoro.fennetec.LibraryLevel
import com.elnoro.fennetec.LibrarySource
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.MyApp.Companion.appContext
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.PlaybackMode
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellSongLibraryBinding
import com.elnoro.fennetec.managers.storeManager

import java.io.File

class PRMusicLibraryAdapter : RecyclerView.Adapter<PRMusicLibraryAdapter.PRViewHolder>() {

    /**
     * Keeps direct references to the binding's views so binding a row does not look them up again.
     */
    class PRViewHolder(binding: CellSongLibraryBinding) : RecyclerView.ViewHolder(binding.root) {
        val songNameLabel: TextView = binding.songNameLabel
        val artistLabel: TextView = binding.artistLabel
        val artworkImage: ImageView = binding.artworkImage
        val accessory1ImageView: ImageView = binding.accessory1ImageView
        val accessory2ImageView: ImageView = binding.accessory2ImageView
        val progressBar: SeekBar = binding.progressBar
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // as well would make the view have two parents.
        val binding = CellSongLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PRViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {

        // Holders are recycled, so every field is reset first; otherwise a row could keep the
        // text, progress bar or icons of whatever row it last showed.
        holder.songNameLabel.text = ""
        holder.artistLabel.text = ""

        holder.songNameLabel.setTextColor(appContext.getColor(R.color.topMenuSelectedText))

        // Every optional view starts hidden, and each branch below makes visible only the views it
        // fills.
        holder.accessory1ImageView.visibility = View.GONE
        holder.accessory2ImageView.visibility = View.GONE
        holder.artworkImage.visibility = View.GONE
        holder.progressBar.visibility = View.GONE

        when (audioPlayerManager.currentLibrarySource) {
            LibrarySource.DKMusic -> {

                when (audioPlayerManager.dkMusicPlayer.currentLevel) {
                    LibraryLevel.artists -> {
                        // At the artists level DK Music indexes the unsorted artistNames list, and
                        // both the click handler and getItemCount use that same list.
                        val artistName = audioPlayerManager.dkMusicPlayer.artistNames[position]

                        // These entries are matched by exact string, including their leading
                        // spaces, and shown with localized labels; " New Songs" with one space and
                        // "  Free Songs" with two are different keys, and any other name is shown
                        // as-is.
                        when (artistName) {
                            " DK Music Favorites" -> {
                                holder.songNameLabel.text = appContext.getString(R.string.most_played)
                            }
                            " New Songs" -> {
                                holder.songNameLabel.text = appContext.getString(R.string.new_songs)
                            }
                            "  Free Songs" -> {
                                holder.songNameLabel.text = appContext.getString(R.string.free_songs)
                            }
                            else -> {
                                holder.songNameLabel.text = artistName
                            }
                        }

                        // The artwork lookup uses the raw artist name, so the special entries must
                        // appear in artistsImagesJson with their exact spacing to get a picture.
                        val entry = artistsImagesJson[artistName]

                        // A map entry with a String imageLink loads "photos/<imageLink>" from
                        // storage. A map entry without a String imageLink leaves the artwork
                        // hidden. A missing or non-map entry shows the default album drawable.
                        if (entry is Map<*, *>) {
                            val imageFileName = entry["imageLink"]

                            if (imageFileName is String) {
                                val imageRef = firebaseManager.storageRef.child("photos/$imageFileName")
                                holder.artworkImage.visibility = View.VISIBLE
                                // Glide is bound to the application context, so this request is
                                // not tied to the lifecycle of the screen showing the list.
                                Glide.with(appContext)
                                    .load(imageRef)
                                    .placeholder(R.drawable.music_album)
                                    .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                                    .into(holder.artworkImage)
                            }
                        } else {
                            holder.artworkImage.visibility = View.VISIBLE
                            Glide.with(appContext).load(R.drawable.music_album).into(holder.artworkImage)
                        }
                    }
                    LibraryLevel.songs -> {
                        // The row shows the sorted display name, and songNames maps that name to
                        // the file name used for storage, disk and progress lookups; with no
                        // mapping the row shows only the title.
                        val songName = audioPlayerManager.dkMusicPlayer.sortedSongNames[position]
                        holder.songNameLabel.text = songName

                        var songFileName = audioPlayerManager.dkMusicPlayer.songNames[songName]

                        if (songFileName != null) {
                            // Non-subscribers only get previews outside the free songs list
                            if (audioPlayerManager.dkMusicPlayer.selectedArtist != "  Free Songs" && !storeManager.isUserSubscribed()) {
                                // The preview name is derived by suffix: "track.mp3" becomes
                                // "track_preview.mp3", while a name without ".mp3" keeps its whole
                                // text, so "track.wav" becomes "track.wav_preview.mp3".
                                songFileName = songFileName.removeSuffix(".mp3") + "_preview.mp3"
                            }

                            // Progress is keyed by the possibly renamed file, so a preview and its
                            // full song are tracked separately.
                            val progress = firebaseManager.downloadedStatus[songFileName]

                            // If the file is on disk and has no progress entry, or progress is
                            // 100, the song is treated as ready. If the file exists with progress
                            // below 100, it is shown as still downloading. If it is absent, the
                            // row invites a download.
                            if (MyApp.existsInFiles(songFileName)) {
                                if (progress == null || progress == 100) {
                                    // Song rows show the selected artist as their subtitle, mapped
                                    // through the same special-name labels as the artist list.
                                    val artistName = audioPlayerManager.dkMusicPlayer.selectedArtist

                                    when (artistName) {
                                        " DK Music Favorites" -> {
                                            holder.artistLabel.text = appContext.getString(R.string.most_played)
                                        }
                                        " New Songs" -> {
                                            holder.artistLabel.text = appContext.getString(R.string.new_songs)
                                        }
                                        "  Free Songs" -> {
                                            holder.artistLabel.text = appContext.getString(R.string.free_songs)
                                        }
                                        else -> {
                                            holder.artistLabel.text = artistName
                                        }
                                    }
                                }
                                else {
                                    // With progress 42 the subtitle reads the localized
                                    // downloading text followed by " 42%", and the seek bar is set
                                    // to 42.
                                    val text = appContext.getString(R.string.downloading) + " " + progress + "%"

                                    holder.artistLabel.text = text
                                    holder.progressBar.visibility = View.VISIBLE
                                    holder.progressBar.progress = progress
                                }
                            }
                            else {
                                // The cloud icon marks a song not yet on the device.
                                holder.artistLabel.text = appContext.getString(R.string.click_to_download)

                                holder.accessory2ImageView.visibility = View.VISIBLE
                                Glide.with(appContext).load(R.drawable.cloud_computing_2).into(holder.accessory2ImageView)

                                // A progress entry without a file on disk means a download is
                                // running, so the downloading text replaces "click to download"
                                // while the cloud icon stays visible.
                                if (progress != null) {
                                    val text = appContext.getString(R.string.downloading) + " " + progress + "%"

                                    holder.artistLabel.text = text
                                    holder.progressBar.visibility = View.VISIBLE
                                    holder.progressBar.progress = progress
                                }
                            }
                        }

                    }
                    else -> {}
                }
            }
            LibrarySource.myLibrary -> {
                when (audioPlayerManager.myLibraryPlayer.currentLevel) {
                    LibraryLevel.artists -> {
                        // The device library indexes sorted lists at every level, and artistNames
                        // and albumNames map each name to the model Glide loads as artwork.
                        val artistName = audioPlayerManager.myLibraryPlayer.sortedArtistNames[position]

                        holder.songNameLabel.text = artistName

                        holder.artworkImage.visibility = View.VISIBLE
                        Glide.with(appContext)
                            .load(audioPlayerManager.myLibraryPlayer.artistNames[artistName])
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                            .placeholder(R.drawable.music_album)
                            .into(holder.artworkImage)
                    }
                    LibraryLevel.albums -> {
                        val albumName = audioPlayerManager.myLibraryPlayer.sortedAlbumNames[position]

                        holder.songNameLabel.text = albumName

                        holder.artworkImage.visibility = View.VISIBLE
                        Glide.with(appContext)
                            .load(audioPlayerManager.myLibraryPlayer.albumNames[albumName])
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                            .placeholder(R.drawable.music_album)
                            .into(holder.artworkImage)
                    }
                    LibraryLevel.songs -> {
                        val songName = audioPlayerManager.myLibraryPlayer.sortedSongNames[position]

                        holder.songNameLabel.text = songName

                        // Every song row repeats the currently selected artist rather than a
                        // per-song artist.
                        holder.artistLabel.text = audioPlayerManager.myLibraryPlayer.selectedArtist
                    }
                    else -> {}
                }
            }
            LibrarySource.recorded -> {
                // Recordings have no levels; positions index sortedSongNames directly.
                val songName = audioPlayerManager.recordingPlayer.sortedSongNames[position]

                holder.songNameLabel.text = songName

                holder.artistLabel.text = appContext.getString(R.string.You)

                // accessory1 shows a close icon and deletes the recording; accessory2 shows a
                // share icon and shares it. The handlers are set up below.
                holder.accessory1ImageView.visibility = View.VISIBLE
                holder.accessory2ImageView.visibility = View.VISIBLE
                holder.artworkImage.visibility = View.VISIBLE

                Glide.with(appContext).load(R.drawable.close_3).into(holder.accessory1ImageView)
                Glide.with(appContext).load(R.drawable.share).into(holder.accessory2ImageView)

                Glide.with(appContext)
                    .load(R.drawable.appicon2)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(40)))
                    .placeholder(R.drawable.music_album)
                    .into(holder.artworkImage)

            }
            else -> {}
        }

        // The listener keeps the position given to this bind but reads the source and level when
        // clicked, so it acts on whatever state is current at that moment.
        holder.itemView.setOnClickListener {
            when (audioPlayerManager.currentLibrarySource) {
                LibrarySource.DKMusic -> {

                    when (audioPlayerManager.dkMusicPlayer.currentLevel) {
                        LibraryLevel.artists -> {
                            val selectedArtist = audioPlayerManager.dkMusicPlayer.artistNames[position]

                            // The selection is stored before loadSongNames runs. The level changes
                            // to songs only after the list is loaded, so getItemCount counts the
                            // new sortedSongNames once the notification triggers a redraw.
                            audioPlayerManager.dkMusicPlayer.selectedArtist = selectedArtist

                            audioPlayerManager.dkMusicPlayer.loadSongNames()

                            audioPlayerManager.dkMusicPlayer.currentLevel = LibraryLevel.songs

                            NotificationCenter.post(appContext, NotificationType.didUpdateMusicLibrary)
                        }
                        LibraryLevel.songs -> {

                            // Guards against a position beyond the current song list, for example
                            // when the list changed after this row was bound.
                            if (position < audioPlayerManager.dkMusicPlayer.sortedSongNames.size) {

                                val songName = audioPlayerManager.dkMusicPlayer.sortedSongNames[position]

                                var songFileName = audioPlayerManager.dkMusicPlayer.songNames[songName]

                                if (songFileName != null) {

                                    // The storage folder and file name follow the same preview
                                    // rule as the bind code, so the file requested here is the one
                                    // the row checks on disk and in downloadedStatus.
                                    var path = "songs"

                                    if (audioPlayerManager.dkMusicPlayer.selectedArtist != "  Free Songs" && !storeManager.isUserSubscribed()) {

                                        path = "songsPreviews"

                                        songFileName = songFileName.removeSuffix(".mp3") + "_preview.mp3"
                                    }

                                    // Playback starts only for a local file; otherwise the click
                                    // starts a download. The row position becomes
                                    // currentSongIndex, which matches sortedSongNames order.
                                    if (MyApp.existsInFiles(songFileName)) {
                                        audioPlayerManager.playbackMode = PlaybackMode.DKMusic
                                        audioPlayerManager.dkMusicPlayer.currentSongIndex = position

                                        audioPlayerManager.playSelectedSong()
                                    }
                                    else {
                                        // Downloads run only while online. Offline clicks show a
                                        // short toast and leave state unchanged.
                                        when (firebaseManager.connectionStatus) {
                                            ConnectionStatus.online -> {
                                                // Access Firebase
                                                firebaseManager.downloadFile(path, songFileName)
                                            }
                                            ConnectionStatus.offline -> {
                                                // The toast is queued onto the main looper, where
                                                // Toast must be shown.
                                                Handler(Looper.getMainLooper()).post {
                                                    Toast.makeText(appContext, appContext.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> { }
                    }
                }
                LibrarySource.myLibrary -> {
                    when (audioPlayerManager.myLibraryPlayer.currentLevel) {
                        LibraryLevel.artists -> {
                            // Drilling down from artists stores the artist, loads its albums and
                            // switches to the albums level, in that order, before notifying.
                            if (position < audioPlayerManager.myLibraryPlayer.sortedArtistNames.size) {
                                audioPlayerManager.myLibraryPlayer.selectedArtist = audioPlayerManager.myLibraryPlayer.sortedArtistNames[position]

                                audioPlayerManager.myLibraryPlayer.loadAlbumNames()

                                audioPlayerManager.myLibraryPlayer.currentLevel = LibraryLevel.albums

                                NotificationCenter.post(appContext, NotificationType.didUpdateMusicLibrary)
                            }
                        }
                        LibraryLevel.albums -> {
                            // Albums lead to songs in the same way: store the album, load its
                            // songs, switch level, then notify.
                            if (position < audioPlayerManager.myLibraryPlayer.sortedAlbumNames.size) {
                                audioPlayerManager.myLibraryPlayer.selectedAlbum = audioPlayerManager.myLibraryPlayer.sortedAlbumNames[position]

                                audioPlayerManager.myLibraryPlayer.loadSongNames()

                                audioPlayerManager.myLibraryPlayer.currentLevel = LibraryLevel.songs

                                NotificationCenter.post(appContext, NotificationType.didUpdateMusicLibrary)
                            }
                        }
                        LibraryLevel.songs -> {
                            // In the device library a song click always plays, with the row
                            // position as the index into sortedSongNames.
                            audioPlayerManager.playbackMode = PlaybackMode.myLibrary
                            audioPlayerManager.myLibraryPlayer.currentSongIndex = position

                            audioPlayerManager.playSelectedSong()
                        }
                        else -> {}
                    }
                }
                LibrarySource.recorded -> {
                    // Recordings play directly by position, with playbackMode switched to recorded
                    // first.
                    audioPlayerManager.playbackMode = PlaybackMode.recorded
                    audioPlayerManager.recordingPlayer.currentSongIndex = position

                    audioPlayerManager.playSelectedSong()
                }
                else -> {}
            }
        }

        holder.accessory1ImageView.setOnClickListener {
            when (audioPlayerManager.currentLibrarySource) {
                LibrarySource.recorded -> {
                    // The recording's display name maps to a file name, and the file is resolved
                    // inside the app's private files directory. A missing mapping makes the click
                    // do nothing.
                    val songName = audioPlayerManager.recordingPlayer.sortedSongNames[position]

                    val songFileName = audioPlayerManager.recordingPlayer.songNames[songName]

                    songFileName?.let {
                        Log.d("pwd DK", "pwd should share $songFileName")

                        val file = File(appContext.filesDir, songFileName)
                        // Deletion goes through fileManager.prepareFileToDelete, which is given
                        // the absolute path.
                        fileManager.prepareFileToDelete(file.path)
                    }
                }
                else -> {}
            }

        }

        holder.accessory2ImageView.setOnClickListener {
            when (audioPlayerManager.currentLibrarySource) {
                LibrarySource.recorded -> {
                    // Sharing resolves the file the same way as deletion and passes its path to
                    // fileManager.shareFile.
                    val songName = audioPlayerManager.recordingPlayer.sortedSongNames[position]

                    val songFileName = audioPlayerManager.recordingPlayer.songNames[songName]

                    songFileName?.let {
                        Log.d("pwd DK", "pwd should share $songFileName")

                        val file = File(appContext.filesDir, songFileName)
                        fileManager.shareFile(file.path)
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * The counts mirror the lists used in binding: DK Music artists use the unsorted artistNames,
     * and any level a branch does not name counts as zero rows.
     */
    override fun getItemCount(): Int {
        return when (audioPlayerManager.currentLibrarySource) {
            LibrarySource.DKMusic -> {
                when (audioPlayerManager.dkMusicPlayer.currentLevel) {
                    LibraryLevel.artists -> audioPlayerManager.dkMusicPlayer.artistNames.size
                    LibraryLevel.songs -> audioPlayerManager.dkMusicPlayer.sortedSongNames.size
                    else -> 0
                }
            }
            LibrarySource.myLibrary -> {
                // This when is used as a value with no else branch, which Kotlin accepts only
                // because artists, albums and songs cover every LibraryLevel.
                when (audioPlayerManager.myLibraryPlayer.currentLevel) {
                    LibraryLevel.artists -> audioPlayerManager.myLibraryPlayer.sortedArtistNames.size
                    LibraryLevel.albums -> audioPlayerManager.myLibraryPlayer.sortedAlbumNames.size
                    LibraryLevel.songs -> audioPlayerManager.myLibraryPlayer.sortedSongNames.size
                }
            }
            LibrarySource.recorded -> {
                audioPlayerManager.recordingPlayer.sortedSongNames.size
            }
            else -> 0
        }
    }
}
