/*
 * Caches the active-indicator and skin image views from a CellCymbalSkinsNormalMapListBinding row
 * for the adapter that binds skin cells.
 */
package app.skins;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellCymbalSkinsNormalMapListBinding;

public final class SkinViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView activeIndicator;
    public final ImageView skinImage;

    public SkinViewHolder2(CellCymbalSkinsNormalMapListBinding binding) {
        super(binding.getRoot());
        ImageView view = binding.activeIndicator;
        this.activeIndicator = view;
        view = binding.skinImageView;
        this.skinImage = view;
    }
}
