/*
 * Caches the description, status and active-indicator views of a CellSetupItemListBinding row so
 * that PieceAdapter can reset and fill them on each bind.
 */
package app.skins;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellSetupItemListBinding;

public final class PieceViewHolder extends RecyclerView.ViewHolder {
   public final TextView description;
   public final TextView status;
   public final TextView activeIndicator;

   public PieceViewHolder(CellSetupItemListBinding binding) {
      super(binding.getRoot());
      TextView view = binding.itemDescription;
      this.description = view;
      view = binding.itemStatus;
      this.status = view;
      // If the layout's activeIndicator is not a TextView, this cast throws ClassCastException
      // when the holder is created.
      view = (TextView) binding.activeIndicator;
      this.activeIndicator = view;
   }
}
