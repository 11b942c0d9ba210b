/*
 * A broadcast receiver that refreshes one drum pad's highlight on the main thread. Each broadcast
 * posts a PieceUpdater for the stored piece to a Handler on the main looper. Mode 0 requests the
 * selected-piece check (updater mode 2), and any other mode requests the last-played-sound check
 * (updater mode 1).
 */
package app.fennetec.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.fennetec.AudioEngine.PRDrumPiece;

import kotlin.jvm.internal.Intrinsics;

public final class PieceReceiver extends BroadcastReceiver {

    public final PRDrumPiece piece;

    public final int mode;

    public PieceReceiver(PRDrumPiece piece, int mode) {
        this.mode = mode;
        this.piece = piece;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        PRDrumPiece piece = this.piece;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // A null piece throws here, before anything is posted.
                piece.getClass();
                // A new Handler is made for each broadcast, and the posted update runs later,
                // after onReceive has returned.
                Handler handler = new Handler(Looper.getMainLooper());
                PieceUpdater pieceUpdater = new PieceUpdater(piece, 2);
                handler.post(pieceUpdater);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                piece.getClass();
                Handler handler1 = new Handler(Looper.getMainLooper());
                PieceUpdater pieceUpdater1 = new PieceUpdater(piece, 1);
                handler1.post(pieceUpdater1);
                return;
        }
    }
}
