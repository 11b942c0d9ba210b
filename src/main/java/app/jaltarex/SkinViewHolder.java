/*
 * Row holder for a drum skin list cell. It uses the binding's root as the row view and caches the
 * status label, skin image, active indicator and new-skin label, so a binding adapter can set them
 * without looking them up again.
 */
package app.jaltarex;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellDrumskinsListBinding;

public final class SkinViewHolder extends RecyclerView.ViewHolder {
    public final TextView statusLabel;
    public final ImageView skinImage;
    public final TextView activeIndicator;
    public final TextView newSkinLabel;

    public SkinViewHolder(CellDrumskinsListBinding cellBinding) {
        super(cellBinding.getRoot());
        this.statusLabel = cellBinding.statusLabel;
        this.skinImage = cellBinding.skinImageView;
        this.activeIndicator = cellBinding.activeIndicator;
        this.newSkinLabel = cellBinding.newSkinLabel;
    }
}
