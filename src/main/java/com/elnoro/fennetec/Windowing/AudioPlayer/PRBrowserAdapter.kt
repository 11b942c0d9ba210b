/*
 * Shows a three-row list of music library sources, highlights the row whose index equals the
 * current source's ordinal, and on a tap switches the audio player manager to that source. Each
 * tap marks the music list adapter as changed, resets the chosen source's browse state, starts its
 * load, and then rebinds this list so the highlight moves.
 */
package com.elnoro.fennetec.Windowing.AudioPlayer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elnoro.fennetec.AudioEngine.audioPlayerManager
import com.elnoro.fennetec.LibraryLevel
import com.elnoro.fennetec.LibrarySource
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.MyApp.Companion.appContext
import com.elnoro.fennetec.R
import com.elnoro.fennetec.databinding.CellBrowserLibraryBinding

class PRBrowserAdapter : RecyclerView.Adapter<PRBrowserAdapter.PRViewHolder>() {

    /**
     * Row order must follow the LibrarySource ordinals, because binding highlights a row by
     * comparing its index with currentLibrarySource.ordinal. The first label is a literal and is
     * not localized.
     */
    var musicLibrarySources = listOf<String>(
        "DK Music",
        MyApp.appContext.getString(R.string.My_Library),
        MyApp.appContext.getString(R.string.Recordings), )

    /**
     * Must be assigned before any row is tapped, because every click branch uses it and reading a
     * lateinit before assignment throws.
     */
    lateinit var musicAdapter: PRMusicLibraryAdapter

    class PRViewHolder (binding: CellBrowserLibraryBinding) : RecyclerView.ViewHolder(binding.root){
        val largeCenteredLabel = binding.songNameLabel
        val centeredLabelMessage = binding.centeredLabelMessage
        val artworkImage = binding.artworkImage
        /**
         * These defaults are captured once, when the holder is built. A recycled holder that
         * showed the first row's styling can then be put back to its layout's look.
         */
        val defaultTitleColors = binding.songNameLabel.textColors
        val defaultMessage = binding.centeredLabelMessage.text
        val defaultArtwork = binding.artworkImage.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PRViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PRViewHolder(CellBrowserLibraryBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount() = musicLibrarySources.size

    override fun onBindViewHolder(holder: PRViewHolder, position: Int) {
        holder.largeCenteredLabel.text = musicLibrarySources[position]

        // Example: if currentLibrarySource.ordinal is 1, row 1 gets darkSelected and rows 0 and 2
        // get colorMenuTab.
        if (audioPlayerManager.currentLibrarySource.ordinal == position) {
            holder.itemView.setBackgroundColor(appContext.getColor(R.color.darkSelected))
        } else {
            holder.itemView.setBackgroundColor(appContext.getColor(R.color.colorMenuTab))
        }

        if (position == 0) {
            holder.centeredLabelMessage.text = MyApp.appContext.getString(R.string.Subscription_required)
            holder.largeCenteredLabel.setTextColor(appContext.getColor(R.color.dk_blue))
            Glide.with(appContext).load(R.drawable.appicon2).apply(RequestOptions.bitmapTransform(RoundedCorners(40))).into(holder.artworkImage)
        } else {
            holder.centeredLabelMessage.text = holder.defaultMessage
            holder.largeCenteredLabel.setTextColor(holder.defaultTitleColors)
            // Clearing cancels any icon load still pending for this holder, so the first row's
            // icon cannot land on a recycled row after the default artwork is set.
            Glide.with(appContext).clear(holder.artworkImage)
            holder.artworkImage.setImageDrawable(holder.defaultArtwork)
        }

        holder.itemView.setOnClickListener {

            // Uses the position captured when the row was bound. Any index past 2 changes no
            // source but still rebinds the list.
            when(position) {
                0 -> {
                    // Tells the music list that its rows are stale before its source changes
                    // and reloads.
                    musicAdapter.notifyDataSetChanged()
                    audioPlayerManager.currentLibrarySource = LibrarySource.DKMusic
                    // The first two sources go back to the artist level with no artist chosen
                    // before their names are loaded.
                    audioPlayerManager.dkMusicPlayer.selectedArtist = ""
                    audioPlayerManager.dkMusicPlayer.currentLevel = LibraryLevel.artists
                    audioPlayerManager.dkMusicPlayer.loadArtistNames()
                }
                1 -> {
                    musicAdapter.notifyDataSetChanged()
                    audioPlayerManager.currentLibrarySource = LibrarySource.myLibrary
                    audioPlayerManager.myLibraryPlayer.selectedArtist = ""
                    audioPlayerManager.myLibraryPlayer.currentLevel = LibraryLevel.artists
                    audioPlayerManager.myLibraryPlayer.handlePlaybackMyLibraryViewUp()
                }
                2 -> {
                    musicAdapter.notifyDataSetChanged()
                    audioPlayerManager.currentLibrarySource = LibrarySource.recorded
                    // Recordings keep no artist or level state here; only their song names are
                    // reloaded.
                    audioPlayerManager.recordingPlayer.loadSongNames()
                }
            }
            // Rebinds every row so the background highlight follows the newly chosen source.
            notifyDataSetChanged()
        }
    }
}
