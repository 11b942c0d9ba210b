/*
 * Holds references to one mixer list cell's views, taken once from the generated view binding, so
 * adapters and listeners reach them without repeated lookups.
 */
package app.mixer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.CellMixerListBinding;

public final class DrumPieceViewHolder extends RecyclerView.ViewHolder {
    public final ImageView instrumentImage;
    public final ImageView smallInstrumentImage;
    public final TextView drumPieceName;
    /**
     * Seek bar that DrumPieceSeekListener reads for amplitude or tuning.
     */
    public final SeekBar slider;
    /**
     * Text showing the slider's value; it is rewritten on every progress change and again when the
     * touch ends.
     */
    public final TextView valueLabel;

    public DrumPieceViewHolder(CellMixerListBinding binding) {
        super(binding.getRoot());
        SeekBar seekBar = binding.slider;
        this.slider = seekBar;
        TextView textView = (TextView) binding.drumPieceName;
        this.drumPieceName = textView;
        ImageView imageView = binding.instrumentImageView;
        this.instrumentImage = imageView;
        ImageView imageView2 = binding.smallIntrImageView;
        this.smallInstrumentImage = imageView2;
        TextView textView2 = binding.valueLabel;
        this.valueLabel = textView2;
    }
}
