/*
 * Holds the three views of one built-in skin row, taken from the row's binding so the adapter can
 * reset and fill them on every bind without looking them up again.
 */
package app.skins;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellSetupDefaultSkinsListBinding;

public final class DefaultSkinViewHolder extends RecyclerView.ViewHolder {
    public final ImageView skinImage;
    public final TextView activeIndicator;
    public final TextView itemStatus;

    /**
     * The binding's root becomes itemView, and activeIndicator is cast to TextView, so the
     * layout's view with that id must be a TextView.
     */
    public DefaultSkinViewHolder(CellSetupDefaultSkinsListBinding menuViews) {
        super(menuViews.getRoot());
        TextView textView = menuViews.itemStatus;
        this.itemStatus = textView;
        TextView textView2 = (TextView) menuViews.activeIndicator;
        this.activeIndicator = textView2;
        ImageView imageView = menuViews.skinImage;
        this.skinImage = imageView;
    }
}
