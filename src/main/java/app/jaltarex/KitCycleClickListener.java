/*
 * Handles a click by stepping the setup fragment's sounds adapter selectedIndex one place through
 * instrumentNames. It then calls updateUI so the fragment redraws with the new selection.
 */
package app.jaltarex;

import android.view.View;

import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;

import java.util.List;

public final class KitCycleClickListener implements View.OnClickListener {
    // 0 steps back through the instruments, anything else steps forward; both wrap around
    public final int direction;
    public final PRDrumSetupFragment fragment;

    public KitCycleClickListener(PRDrumSetupFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        PRDrumSetupFragment fragment = this.fragment;
        switch (direction) {
            case 0: {
                JaltarexListAdapter adapter = fragment.soundsAdapter;
                int index = adapter.selectedIndex;
                if (index > 0) {
                    index--;
                    adapter.selectedIndex = index;
                } else if (index == 0) {
                    adapter.selectedIndex = adapter.instrumentNames.size() - 1;
                }
                // updateUI runs even when the index was not changed.
                fragment.updateUI();
                return;
            }
            default: {
                JaltarexListAdapter adapter = fragment.soundsAdapter;
                int index = adapter.selectedIndex;
                List instrumentNames = adapter.instrumentNames;
                if (index < instrumentNames.size() - 1) {
                    // Moving forward from 5 gives 6, and from 6 it wraps to 0. An index above 6 is
                    // left as it is.
                    adapter.selectedIndex++;
                } else if (adapter.selectedIndex == instrumentNames.size() - 1) {
                    adapter.selectedIndex = 0;
                }
                fragment.updateUI();
                return;
            }
        }
    }
}
