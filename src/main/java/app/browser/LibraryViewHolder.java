package app.browser;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CellBinding;

import e7.q3_2;

/**
 * Holds the four views of a browser library cell so binding code can reach them without looking
 * them up again. The binding root becomes itemView.
 */
public final class LibraryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView artwork;
    public final TextView centeredMessage;
    public final TextView newItemLabel;
    public final TextView songName;

    public LibraryViewHolder(CellBinding cellBinding) {
        super(cellBinding.root);
        TextView textView = cellBinding.songNameLabel;
        q3_2.g(textView, "binding.songNameLabel");
        this.songName = textView;
        TextView textView2 = cellBinding.centeredLabelMessage;
        q3_2.g(textView2, "binding.centeredLabelMessage");
        this.centeredMessage = textView2;
        ImageView imageView = cellBinding.artworkImage;
        q3_2.g(imageView, "binding.artworkImage");
        this.artwork = imageView;
        TextView textView3 = cellBinding.newItemLabel;
        q3_2.g(textView3, "binding.newItemLabel");
        this.newItemLabel = textView3;
    }
}
