/*
 * Holds the views of one song-library cell, taken from its generated binding, so an adapter can
 * fill rows without looking views up again. The constructor passes the binding's root to
 * RecyclerView.ViewHolder and copies each child view into a final field.
 */
package app.browser;

import com.elnoro.fennetec.databinding.CellSongLibraryBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.wang.avi.AVLoadingIndicatorView;

import kotlin.jvm.internal.Intrinsics;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final ImageView accessory1ImageView;
    public final ImageView accessory2ImageView;
    public final TextView artistLabel;
    public final ImageView artworkImage;
    public final TextView songNameLabel;
    public final SeekBar progressBar;
    public final AVLoadingIndicatorView processingView;

    /**
     * Each binding field is checked with checkNotNullExpressionValue before assignment, so a
     * layout lacking one of these views fails here with that field's name rather than later when a
     * row is filled.
     */
    public SongViewHolder(CellSongLibraryBinding binding) {
        super(binding.getRoot());
        TextView textView = binding.songNameLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.songNameLabel");
        this.songNameLabel = textView;
        TextView artistTextView = binding.artistLabel;
        Intrinsics.checkNotNullExpressionValue(artistTextView, "binding.artistLabel");
        this.artistLabel = artistTextView;
        ImageView imageView = binding.artworkImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.artworkImage");
        this.artworkImage = imageView;
        ImageView firstAccessoryView = binding.accessory1ImageView;
        Intrinsics.checkNotNullExpressionValue(firstAccessoryView, "binding.accessory1ImageView");
        this.accessory1ImageView = firstAccessoryView;
        ImageView secondAccessoryView = binding.accessory2ImageView;
        Intrinsics.checkNotNullExpressionValue(secondAccessoryView, "binding.accessory2ImageView");
        this.accessory2ImageView = secondAccessoryView;
        SeekBar seekBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.progressBar");
        this.progressBar = seekBar;
        AVLoadingIndicatorView loadingIndicatorView = binding.processingView;
        Intrinsics.checkNotNullExpressionValue(loadingIndicatorView, "binding.processingView");
        this.processingView = loadingIndicatorView;
    }
}
