/*
 * Keeps the pads-setup screen in step with broadcasts: each receiver carries a fragment and an
 * action code fixed at construction, and onReceive branches on that code. Action 0 moves the
 * fragment's adapter to the pad of the kit's selected piece and back to mode 0 before refreshing;
 * every other action only asks the fragment to refresh.
 */
package app.dranonix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fennetec.audio.JaltaRexHolder;

import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;

import kotlin.jvm.internal.Intrinsics;


public final class DranoNixReceiver extends BroadcastReceiver {
    /**
     * Chooses the branch in onReceive; 0 is the only code with its own behaviour, and 1, 2, 3 and
     * any other value all just call updateUI.
     */
    public final int action;
    public final PRDranoNixFragment fragment;

    public DranoNixReceiver(PRDranoNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int action = this.action;
        PRDranoNixFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.getClass();
                PRDrumPiece selectedPiece = JaltaRexHolder.kit.selectedPiece;
                PadAdapter padAdapter = fragment.adapter;
                // With no selected piece, padIndex keeps its old value and only the mode is reset.
                // substring(3) drops the first three characters of the tag, so a tag ending in "4"
                // after them gives padIndex 3; a non-numeric rest makes parseInt throw.
                if (selectedPiece != null) {
                    // the tag's characters after the first one hold the 1-based pad number
                    padAdapter.padIndex = Integer.parseInt(selectedPiece.getDrumPieceTag().substring(3)) - 1;
                }
                // Mode 0 makes the adapter list edit groups rather than the positions of one
                // group.
                padAdapter.mode = 0;
                fragment.updateUI();
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updateUI();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updateUI();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updateUI();
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                fragment.updateUI();
                return;
        }
    }
}
