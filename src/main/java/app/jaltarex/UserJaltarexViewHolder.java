package app.jaltarex;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the seven views of one user drum kit row, so they are looked up once per row rather than
 * on every bind.
 */
public final class UserJaltarexViewHolder extends RecyclerView.ViewHolder {
    public final TextView userJaltarexLabel;
    public final ImageView userJaltarexImage;
    public final TextView statusLabel;
    public final ImageView bannerImage;
    public final ImageView deleteButton;
    public final TextView newKitLabel;
    public final TextView activeIndicator;

    /**
     * Each field is cast from a binding slot. A slot holding another view type throws
     * ClassCastException when the holder is created, not when it is bound.
     */
    public UserJaltarexViewHolder(android.support.v4.media.b_2 binding) {
        super(binding.a());
        this.userJaltarexLabel = (TextView) binding.i;
        this.userJaltarexImage = (ImageView) binding.h;
        this.statusLabel = (TextView) binding.g;
        this.bannerImage = (ImageView) binding.e;
        this.deleteButton = (ImageView) binding.d;
        this.newKitLabel = (TextView) binding.f;
        this.activeIndicator = (TextView) binding.c;
    }
}
