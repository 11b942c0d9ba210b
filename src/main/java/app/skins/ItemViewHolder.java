/*
 * Caches the status, logo, skin image and indicator views of one list cell from its view binding,
 * so an adapter can fill them in without searching the layout again.
 */
package app.skins;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.elnoro.fennetec.databinding.CellSetupUserSkinsListBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
    public final TextView indicatorView;
    public final TextView logoView;
    public final ImageView skinView;
    public final TextView statusView;

    public ItemViewHolder(CellSetupUserSkinsListBinding binding) {
        // The binding root becomes the item view that RecyclerView reuses for this holder.
        super(binding.getRoot());
        TextView status = binding.itemStatus;
        // Each view is checked for null before it is stored, so a layout without that view fails
        // at construction rather than later when the cell is bound.
        Intrinsics.checkNotNullExpressionValue(status, "binding.itemStatus");
        this.statusView = status;

        TextView logo = binding.logo;
        Intrinsics.checkNotNullExpressionValue(logo, "binding.logo");
        this.logoView = logo;

        ImageView image = binding.skinImage;
        Intrinsics.checkNotNullExpressionValue(image, "binding.skinImage");
        this.skinView = image;

        TextView indicator = binding.activeIndicator;
        Intrinsics.checkNotNullExpressionValue(indicator, "binding.activeIndicator");
        this.indicatorView = indicator;
    }
}
