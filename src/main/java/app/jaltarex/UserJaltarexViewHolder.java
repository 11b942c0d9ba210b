/*
 * Row holder for a user kit list cell. It uses the binding's root as the row view and caches the
 * kit's label, image, status label, banner image, delete button, new-kit label and active
 * indicator, so a binding adapter can reset and fill each row directly.
 */
package app.jaltarex;

import com.elnoro.fennetec.databinding.CellJaltarexListBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class UserJaltarexViewHolder extends RecyclerView.ViewHolder {
    public final TextView userJaltarexLabel;
    public final ImageView userJaltarexImage;
    public final TextView statusLabel;
    public final ImageView bannerImage;
    public final ImageView deleteButton;
    public final TextView newKitLabel;
    public final TextView activeIndicator;

    public UserJaltarexViewHolder(CellJaltarexListBinding binding) {
        // The row view must be passed to super before any field is read, which is why the fields
        // are assigned only after this call.
        super(binding.getRoot());
        this.userJaltarexLabel = binding.userDefinedJaltarexLabel;
        this.userJaltarexImage = binding.userDefinedJaltarexImage;
        this.statusLabel = binding.statusLabel;
        this.bannerImage = binding.jaltarexBannerImageView;
        this.deleteButton = binding.deleteButton;
        this.newKitLabel = binding.newKitLabel;
        this.activeIndicator = binding.activeIndicator;
    }
}
