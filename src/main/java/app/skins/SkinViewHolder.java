/*
 * Keeps the active indicator and skin image of one list cell from its view binding, so an adapter
 * can update both views without looking them up again.
 */
package app.skins;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellCymbalSkinsNormalMapListBinding;

public final class SkinViewHolder extends RecyclerView.ViewHolder
{
    public final ImageView activeIndicator;
    public final ImageView skinImage;

    public SkinViewHolder(CellCymbalSkinsNormalMapListBinding binding) {
        // The binding's RelativeLayout root becomes the item view that RecyclerView reuses.
        super(rootOf(binding));

        ImageView indicator = (ImageView) binding.activeIndicator;
        // Each field is checked for null before it is stored, so a missing view fails here at
        // construction.
        Intrinsics.checkNotNullExpressionValue(indicator, "binding.activeIndicator");
        this.activeIndicator = indicator;

        ImageView skinImage = binding.skinImageView;
        Intrinsics.checkNotNullExpressionValue(skinImage, "binding.skinImageView");
        this.skinImage = skinImage;
    }

    private static final RelativeLayout rootOf(CellCymbalSkinsNormalMapListBinding binding) {
        return binding.getRoot();
    }
}
