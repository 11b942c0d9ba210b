/*
 * Moves the sound setup fragment's PieceAdapter.selectedIndex one slot back (action 0) or forward
 * (any other action), wrapping around pieceNames, then calls updateUI so the rows and indicators
 * show the new slot.
 */
package app.skins;

import android.view.View;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSoundSetupFragment;

public final class SoundStepClickListener implements View.OnClickListener {
    public final PRCymbalSoundSetupFragment fragment;
    public final int action;

    public SoundStepClickListener(PRCymbalSoundSetupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final PRCymbalSoundSetupFragment f = this.fragment;
        switch (action) {
            case 0:
                stepBack(f);
                return;

            default:
                stepForward(f);
                return;
        }
    }

    // Moves to the previous piece, wrapping around to the last one.
    private static void stepBack(final PRCymbalSoundSetupFragment fragment) {
        if (fragment.adapter.selectedIndex > 0) {
            final PieceAdapter adapter = fragment.adapter;
            --adapter.selectedIndex;
        } else if (fragment.adapter.selectedIndex == 0) {
            final PieceAdapter adapter = fragment.adapter;
            // With the five pieceNames, index 0 wraps to 4, the "hiHat" slot.
            adapter.selectedIndex = adapter.pieceNames.size() - 1;
        }

        // updateUI runs even if the index was out of range and left unchanged.
        fragment.updateUI();
    }

    // Moves to the next piece, wrapping around to the first one.
    private static void stepForward(final PRCymbalSoundSetupFragment fragment) {
        // For example, index 4 matches the else branch and wraps to 0 ("crashLeft"), while index 1
        // simply becomes 2.
        if (fragment.adapter.selectedIndex < fragment.adapter.pieceNames.size() - 1) {
            PieceAdapter adapter = fragment.adapter;
            ++adapter.selectedIndex;
        } else if (fragment.adapter.selectedIndex == fragment.adapter.pieceNames.size() - 1) {
            fragment.adapter.selectedIndex = 0;
        }

        fragment.updateUI();
    }
}
