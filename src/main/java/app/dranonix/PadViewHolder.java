/*
 * Holds the three text views of one setup row, taken from the inflated cell binding once so that
 * PadAdapter can reset and fill them on every bind.
 */
package app.dranonix;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.elnoro.fennetec.databinding.CellSetupItemListBinding;

public final class PadViewHolder extends RecyclerView.ViewHolder {
    public final TextView description;
    public final TextView indicator;
    public final TextView status;

    public PadViewHolder(CellSetupItemListBinding backgroundBinding) {
        super(backgroundBinding.getRoot());
        TextView itemDescription = backgroundBinding.itemDescription;
        // Fails fast with an exception if the layout lacks the view, rather than leaving a null
        // field.
        Intrinsics.checkNotNullExpressionValue(itemDescription, "binding.itemDescription");
        this.description = itemDescription;
        TextView itemStatus = backgroundBinding.itemStatus;
        Intrinsics.checkNotNullExpressionValue(itemStatus, "binding.itemStatus");
        this.status = itemStatus;
        TextView activeIndicator = backgroundBinding.activeIndicator;
        Intrinsics.checkNotNullExpressionValue(activeIndicator, "binding.activeIndicator");
        this.indicator = activeIndicator;
    }
}
