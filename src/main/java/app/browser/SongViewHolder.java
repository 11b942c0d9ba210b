package app.browser;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.wang.avi.AVLoadingIndicatorView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of one song row so binding code can reach them without repeated lookups.
 */
public final class SongViewHolder extends e1_2 {
    public final ImageView accessory1ImageView;
    public final ImageView accessory2ImageView;
    public final TextView artistLabel;
    public final ImageView artworkImage;
    public final TextView songNameLabel;
    public final SeekBar progressBar;
    public final AVLoadingIndicatorView processingView;

    /**
     * Each binding view is cast and checked for null here. A layout that lacks one of these views
     * fails when the holder is created, not later when a row is bound.
     */
    public SongViewHolder(android.support.v4.media.b_2 binding) {
        super(binding.a());
        TextView textView = (TextView) binding.i;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.songNameLabel");
        this.songNameLabel = textView;
        TextView artistTextView = (TextView) binding.e;
        Intrinsics.checkNotNullExpressionValue(artistTextView, "binding.artistLabel");
        this.artistLabel = artistTextView;
        ImageView imageView = (ImageView) binding.f;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.artworkImage");
        this.artworkImage = imageView;
        ImageView firstAccessoryView = (ImageView) binding.c;
        Intrinsics.checkNotNullExpressionValue(firstAccessoryView, "binding.accessory1ImageView");
        this.accessory1ImageView = firstAccessoryView;
        ImageView secondAccessoryView = (ImageView) binding.d;
        Intrinsics.checkNotNullExpressionValue(secondAccessoryView, "binding.accessory2ImageView");
        this.accessory2ImageView = secondAccessoryView;
        SeekBar seekBar = (SeekBar) binding.h;
        Intrinsics.checkNotNullExpressionValue(seekBar, "binding.progressBar");
        this.progressBar = seekBar;
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) binding.g;
        Intrinsics.checkNotNullExpressionValue(loadingIndicatorView, "binding.processingView");
        this.processingView = loadingIndicatorView;
    }
}
