/*
 * Runs one update for a drum pad, chosen by mode. Mode 0 replays a long-press hit through the
 * pad's listeners. Modes 1 and 2, the ones PieceReceiver posts on the main looper, set the pad's
 * alpha. Every mode reads shared state from JaltaRexHolder.kit.
 */
package app.fennetec.audio;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import com.elnoro.fennetec.AudioEngine.PRDrumPiece;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PieceUpdater implements Runnable {

    public final PRDrumPiece piece;

    public final int mode;

    public PieceUpdater(PRDrumPiece piece, int mode) {
        this.mode = mode;
        this.piece = piece;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PRDrumPiece piece = this.piece;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(piece, "this$0");
                // Nothing happens unless the pad is flagged as long-pressed and the kit is not
                // blocking chokes.
                if (piece.longPress) {
                    if (!JaltaRexHolder.kit.blockChoke) {
                        // The samplers are loaded before any listener hears the hit; listeners are
                        // then called in list order, each given the pad id and samplerLongPressed.
                        PRDrumPiece.loadSamplers(piece.samplersToStopWhenLongPressed);
                        for (PieceListener listener : (ArrayList<PieceListener>) piece.mListeners) {
                            listener.onHit(piece.getId(), piece.samplerLongPressed);
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(piece, "this$0");
                // Alpha ends at 0.7 only when the pads config is up and this pad's tag differs
                // from lastSoundName; otherwise it ends at 1.0.
                if (PRWindowManagerKt.getWindowingManager().isPadsConfigUp()) {
                    piece.setAlpha(0.7f);
                } else {
                    piece.setAlpha(1.0f);
                }
                // This equality check is null-safe, so a null lastSoundName just leaves the alpha
                // set above.
                if (Intrinsics.areEqual(JaltaRexHolder.kit.lastSoundName, piece.drumPieceTag)) {
                    piece.setAlpha(1.0f);
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(piece, "this$0");
                if (PRWindowManagerKt.getWindowingManager().isPadsConfigUp()) {
                    piece.setAlpha(0.7f);
                } else {
                    piece.setAlpha(1.0f);
                }
                // The same dimming rule applies here, but the pad stays at full alpha when it is
                // the kit's selected piece.
                if (Intrinsics.areEqual(JaltaRexHolder.kit.selectedPiece, piece)) {
                    piece.setAlpha(1.0f);
                    return;
                }
                return;
            }
        }
    }
}
