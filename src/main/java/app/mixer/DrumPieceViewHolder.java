package app.mixer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DrumPieceBinding;

/**
 * Caches the widgets of one mixer row so that binding the row does not look them up again.
 */
public final class DrumPieceViewHolder extends RecyclerView.ViewHolder {
    public final ImageView instrumentImage;
    public final ImageView smallInstrumentImage;
    public final TextView drumPieceName;
    public final SeekBar slider;
    public final TextView valueLabel;

    public DrumPieceViewHolder(DrumPieceBinding binding) {
        RelativeLayout relativeLayout;
        // Every binding type takes the same path. The root must be a RelativeLayout, or the cast
        // throws ClassCastException.
        switch (binding.bindingType) {
            case 10:
                relativeLayout = (RelativeLayout) binding.root;
                break;
            default:
                relativeLayout = (RelativeLayout) binding.root;
                break;
        }
        super(relativeLayout);
        // Each cast requires the matching widget type in the row layout.
        SeekBar seekBar = (SeekBar) binding.slider;
        this.slider = seekBar;
        TextView textView = (TextView) binding.drumPieceName;
        this.drumPieceName = textView;
        ImageView imageView = (ImageView) binding.instrumentImageView;
        this.instrumentImage = imageView;
        ImageView imageView2 = (ImageView) binding.smallIntrImageView;
        this.smallInstrumentImage = imageView2;
        TextView textView2 = (TextView) binding.valueLabel;
        this.valueLabel = textView2;
    }
}
