/*
 * A RecyclerView holder for one user-skin row. It caches five views from the row binding so later
 * binding code can use them without looking them up: the name and logo labels, the skin preview,
 * and the edit and delete icons. The binding's root view becomes the holder's itemView.
 */
package app.skins;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellUserSkinsSelectionListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SkinItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteImageView;
    public final ImageView editIconCymbalImageView;
    public final TextView itemName;
    public final TextView logo;
    public final ImageView skinImageView;

    /**
     * Each checkNotNullExpressionValue throws NullPointerException if the binding lacks that view,
     * so a layout missing any of the five fails when the holder is created.
     */
    public SkinItemViewHolder(CellUserSkinsSelectionListBinding drumPieceBinding) {
        super(drumPieceBinding.getRoot());
        TextView itemName = drumPieceBinding.itemName;
        Intrinsics.checkNotNullExpressionValue(itemName, "binding.itemName");
        this.itemName = itemName;
        TextView logo = drumPieceBinding.logo;
        Intrinsics.checkNotNullExpressionValue(logo, "binding.logo");
        this.logo = logo;
        ImageView skinImageView = drumPieceBinding.skinImageView;
        Intrinsics.checkNotNullExpressionValue(skinImageView, "binding.skinImageView");
        this.skinImageView = skinImageView;
        ImageView editIconCymbalImageView = drumPieceBinding.editIconCymbalImageView;
        Intrinsics.checkNotNullExpressionValue(editIconCymbalImageView, "binding.editIconCymbalImageView");
        this.editIconCymbalImageView = editIconCymbalImageView;
        ImageView deleteImageView = drumPieceBinding.deleteImageView;
        Intrinsics.checkNotNullExpressionValue(deleteImageView, "binding.deleteImageView");
        this.deleteImageView = deleteImageView;
    }
}
