package app.store;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import e7.l_2;
import e7.q3_2;

/**
 * Row holder for two text lines. The RelativeLayout taken from binding.d becomes the item view.
 */
public final class TextPairViewHolder extends e1_2 {
    public final TextView title;
    public final TextView subtitle;

    public TextPairViewHolder(l_2 binding) {
        super((RelativeLayout) binding.d);
        TextView textView1 = (TextView) binding.c;
        q3_2.g(textView1, "binding.textView1");
        this.title = textView1;
        TextView textView2 = (TextView) binding.f;
        q3_2.g(textView2, "binding.textView2");
        this.subtitle = textView2;
    }
}
