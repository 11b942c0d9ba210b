/*
 * Holds the two TextViews of one list row, taken once from its cell binding for an adapter to
 * fill.
 */
package app.store;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.elnoro.fennetec.databinding.CellMidiSettingsBinding;

/**
 * Row holder for two text lines. The RelativeLayout taken from binding.getRoot() becomes the item view.
 */
public final class TextPairViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;

    public TextPairViewHolder(CellMidiSettingsBinding binding) {
        super(binding.getRoot());
        TextView textView1 = binding.textView1;
        // Each view is checked before it is stored, so title and subtitle are never null after
        // construction, and a missing one makes the constructor throw.
        Intrinsics.checkNotNullExpressionValue(textView1, "binding.textView1");
        this.title = textView1;
        TextView textView2 = binding.textView2;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.textView2");
        this.subtitle = textView2;
    }
}
