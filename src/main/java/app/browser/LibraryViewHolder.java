/*
 * Holds the four views of one library menu cell, taken once from its binding so MenuAdapter can
 * fill them on each bind without looking them up again.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellBrowserLibraryBinding;


public final class LibraryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView artwork;
    public final TextView centeredMessage;
    public final TextView newItemLabel;
    public final TextView songName;

    /**
     * The item view is the binding's root. Each check throws if the binding left a field null, so
     * a built holder carries no null view.
     */
    public LibraryViewHolder(CellBrowserLibraryBinding cellBinding) {
        super(cellBinding.getRoot());
        TextView textView = cellBinding.songNameLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.songNameLabel");
        this.songName = textView;
        TextView textView2 = cellBinding.centeredLabelMessage;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.centeredLabelMessage");
        this.centeredMessage = textView2;
        ImageView imageView = cellBinding.artworkImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.artworkImage");
        this.artwork = imageView;
        TextView textView3 = cellBinding.newItemLabel;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.newItemLabel");
        this.newItemLabel = textView3;
    }
}
