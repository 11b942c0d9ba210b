package app.skins;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import e7.l_2;

/**
 * Row holder for a skin item. binding.d must be a RelativeLayout, and binding.c and binding.f must
 * be ImageViews, or the casts throw.
 */
public final class SkinViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView activeIndicator;
    public final ImageView skinImage;

    public SkinViewHolder2(l_2 binding) {
        super((RelativeLayout) binding.d);
        ImageView view = (ImageView) binding.c;
        this.activeIndicator = view;
        view = (ImageView) binding.f;
        this.skinImage = view;
    }
}
