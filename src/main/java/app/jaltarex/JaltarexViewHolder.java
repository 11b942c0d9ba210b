/*
 * Wraps an inflated setup list cell, using its root as the row view and caching the views that the
 * adapter rewrites.
 */
package app.jaltarex;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellSetupItemListBinding;

/**
 * Row holder for JaltarexListAdapter. It keeps the three labels that every bind resets and
 * rewrites.
 */
public final class JaltarexViewHolder extends RecyclerView.ViewHolder {
    public final TextView descriptionLabel;
    public final TextView statusLabel;
    public final TextView activeIndicator;

    public JaltarexViewHolder(CellSetupItemListBinding backgroundBinding) {
        super(JaltarexViewHolder.rootOf(backgroundBinding));
        this.descriptionLabel = backgroundBinding.itemDescription;
        this.statusLabel = backgroundBinding.itemStatus;
        // The binding's view is cast to TextView, and the adapter only changes its alpha.
        this.activeIndicator = (TextView) backgroundBinding.activeIndicator;
    }

    /**
     * This method is static so it can run inside the super(...) argument, before the instance
     * fields are assigned.
     */
    private static RelativeLayout rootOf(CellSetupItemListBinding backgroundBinding) {
        return backgroundBinding.getRoot();
    }
}
