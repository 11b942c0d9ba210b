/*
 * A RecyclerView holder for one drum-skin list row. It caches the status label, skin preview
 * image, active indicator and new-skin label from the row binding so later code can use them
 * without looking them up.
 */
package app.skins;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.elnoro.fennetec.databinding.CellDrumskinsListBinding;

public final class StatusViewHolder extends RecyclerView.ViewHolder {
    public final TextView activeIndicator;
    public final TextView newSkinLabel;
    public final ImageView skinImageView;
    public final TextView statusLabel;

    /**
     * The binding's root becomes itemView. If any of the four views is null, the Kotlin null
     * checks throw NullPointerException while the holder is being constructed.
     */
    public StatusViewHolder(CellDrumskinsListBinding cellBinding) {
        super(cellBinding.getRoot());
        TextView statusLabel = cellBinding.statusLabel;
        Intrinsics.checkNotNullExpressionValue(statusLabel, "binding.statusLabel");
        this.statusLabel = statusLabel;
        ImageView skinImageView = cellBinding.skinImageView;
        Intrinsics.checkNotNullExpressionValue(skinImageView, "binding.skinImageView");
        this.skinImageView = skinImageView;
        TextView activeIndicator = cellBinding.activeIndicator;
        Intrinsics.checkNotNullExpressionValue(activeIndicator, "binding.activeIndicator");
        this.activeIndicator = activeIndicator;
        TextView newSkinLabel = cellBinding.newSkinLabel;
        Intrinsics.checkNotNullExpressionValue(newSkinLabel, "binding.newSkinLabel");
        this.newSkinLabel = newSkinLabel;
    }
}
