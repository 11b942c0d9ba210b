/*
 * Turns a mixer row's seek bar into a drum piece's amplitude or tuning, depending on the shared
 * mixer mode read from MixerLowerMenuFragmentKt: ordinal 0 means amplitude, 1 means tuning, and
 * any other mode is ignored. While the thumb moves, onProgressChanged only rewrites the row's
 * value label, and the engine is changed only when the touch ends. onStopTrackingTouch resolves
 * the piece name through the adapter and adds the paired right piece for certain left pieces. It
 * then saves the value on JaltaRexHolder.kit and applies it to all three samplers of each piece.
 */
package app.mixer;

import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;
import android.util.Log;
import android.widget.SeekBar;

import app.fennetec.audio.JaltaRexHolder;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRDrumPiece;



import java.util.ArrayList;
import java.util.Iterator;

public final class DrumPieceSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Source of pieceNames, the lookup that turns the seek bar's id into a drum piece name.
     */
    public final MixerAdapter adapter;
    /**
     * Row whose valueLabel shows the current value; both callbacks write to it.
     */
    public final DrumPieceViewHolder viewHolder;

    public DrumPieceSeekListener(DrumPieceViewHolder viewHolder, MixerAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        if (seekBar != null) {
            int c = MixerLowerMenuFragmentKt.getMixerMode().ordinal();
            DrumPieceViewHolder drumPieceViewHolder = this.viewHolder;
            if (c != 0) {
                if (c == 1) {
                    PRJaltaRex pRJaltaRex = JaltaRexHolder.kit;
                    // Integer division runs first, so the label moves in steps. Progress 50 gives
                    // 1600/100 = 16, shown as 16*100/32 = 50. Progress 33 gives 1056/100 = 10,
                    // shown as 31.
                    int progress = seekBar.getProgress();
                    // Tuning spans -16..16 and is shown as 0..100
                    int tuningPercent = (int) ((progress * 32 / 100 - 16 + 16.0) * 100 / 32.0);
                    drumPieceViewHolder.valueLabel.setText(String.valueOf(tuningPercent));
                }
            } else {
                PRJaltaRex pRJaltaRex2 = JaltaRexHolder.kit;
                // Progress 0 maps to -40 dB, 50 maps to 2600/100 - 40 = -14 dB, and 100 maps to 12
                // dB; dbToPercent turns that into the shown number.
                int progress2 = seekBar.getProgress();
                // Amplitude spans -40..12
                drumPieceViewHolder.valueLabel.setText(String.valueOf(PRJaltaRex.dbToPercent(((progress2 * 52) / 100) - 40)));
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            int id = seekBar.getId();
            MixerAdapter mixerAdapter = this.adapter;
            // Same name lookup as the findPiece call below; here it only feeds the debug log line.
            Object pieceName = mixerAdapter.pieceNames.get(seekBar.getId());
            int progress = seekBar.getProgress();
            Log.d("pwd DK", "pwd " + id + " or " + pieceName + " " + progress);
            // Pieces to update: the touched piece if the kit knows its name, plus any paired right
            // piece; a name the kit does not know adds nothing.
            ArrayList<PRDrumPiece> arrayList = new ArrayList<>();
            PRJaltaRex pRJaltaRex = JaltaRexHolder.kit;
            PRDrumPiece findPiece = pRJaltaRex.findPiece((String) mixerAdapter.pieceNames.get(seekBar.getId()));
            if (findPiece != null) {
                arrayList.add(findPiece);
            }
            // Left pieces also drive their right counterpart
            switch ((String) mixerAdapter.pieceNames.get(seekBar.getId())) {
                case "kickLeft": {
                    PRDrumPiece findPiece2 = pRJaltaRex.findPiece("kickRight");
                    if (findPiece2 != null) {
                        arrayList.add(findPiece2);
                    }
                    break;
                }
                case "closedHiHatLeft": {
                    PRDrumPiece findPiece3 = pRJaltaRex.findPiece("closedHiHatRight");
                    if (findPiece3 != null) {
                        arrayList.add(findPiece3);
                    }
                    break;
                }
                case "snareLeft": {
                    PRDrumPiece findPiece5 = pRJaltaRex.findPiece("snareRight");
                    if (findPiece5 != null) {
                        arrayList.add(findPiece5);
                    }
                    break;
                }
                case "openHiHatLeft": {
                    PRDrumPiece findPiece4 = pRJaltaRex.findPiece("openHiHatRight");
                    if (findPiece4 != null) {
                        arrayList.add(findPiece4);
                    }
                    break;
                }
                default:
                    break;
            }
            // Every collected piece receives the same value, so a left piece and its right
            // counterpart end up equal.
            Iterator<PRDrumPiece> it = arrayList.iterator();
            while (it.hasNext()) {
                PRDrumPiece next = it.next();
                int c = MixerLowerMenuFragmentKt.getMixerMode().ordinal();
                DrumPieceViewHolder drumPieceViewHolder = this.viewHolder;
                if (c != 0) {
                    // Modes other than amplitude and tuning leave the pieces untouched.
                    if (c != 1) {
                        continue;
                    }
                    PRJaltaRex pRJaltaRex2 = JaltaRexHolder.kit;
                    int progress2 = seekBar.getProgress();
                    // Same mapping as in onProgressChanged: progress 0 gives -16, 50 gives 0, and
                    // 100 gives 16.
                    int tuning = ((progress2 * 32) / 100) - 16;
                    drumPieceViewHolder.valueLabel.setText(String.valueOf((int) ((tuning + 16.0) * 100 / 32.0)));
                    // The tuning is stored under the kit's current style and the piece's tag
                    // before loadPieceConfig runs, and only then pushed to all three of the
                    // piece's samplers.
                    pRJaltaRex2.saveSetting(pRJaltaRex2.jaltarexStyle, next.getDrumPieceTag(), "userTuning", tuning);
                    next.loadPieceConfig();
                    pRJaltaRex2.setTuning(next.getSamplerTapped1(), tuning, true);
                    pRJaltaRex2.setTuning(next.getSamplerTapped2(), tuning, true);
                    pRJaltaRex2.setTuning(next.getSamplerLongPressed(), tuning, true);
                } else {
                    PRJaltaRex pRJaltaRex3 = JaltaRexHolder.kit;
                    int progress3 = seekBar.getProgress();
                    int amplitudeDb = ((progress3 * 52) / 100) - 40;
                    drumPieceViewHolder.valueLabel.setText(String.valueOf(PRJaltaRex.dbToPercent(amplitudeDb)));
                    // The dB value, not the percent, is what gets persisted as userAmplitude.
                    pRJaltaRex3.saveSetting(pRJaltaRex3.jaltarexStyle, next.getDrumPieceTag(), "userAmplitude", amplitudeDb);
                    // Gain comes from the dB value saved above, as updateGains restores it. Progress
                    // 100 gives mixerVolume / 10.
                    float gain = (PRJaltaRex.dbToPercent(amplitudeDb) * pRJaltaRex3.mixerVolume) / 1000f;
                    pRJaltaRex3.setGain(next.getSamplerTapped1(), gain);
                    pRJaltaRex3.setGain(next.getSamplerTapped2(), gain);
                    pRJaltaRex3.setGain(next.getSamplerLongPressed(), gain);
                }
            }
        }
    }

}
