/*
 * Handles clicks on the setup screen's navigation controls, choosing behaviour by the action code
 * set at construction. Actions 0 and 1 both go back to the edit-group list, action 2 steps to the
 * previous pad and any other code to the next one. Every action sets the adapter to mode 0 and
 * then calls updateUI, so the list is redrawn for the new pad.
 */
package app.dranonix;

import android.view.View;

import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PadNavigationListener implements View.OnClickListener {
    public final int action;
    public final PRDranoNixFragment fragment;

    public PadNavigationListener(PRDranoNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PRDranoNixFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.adapter.mode = 0;
                fragment.updateUI();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.adapter.mode = 0;
                fragment.updateUI();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PadAdapter adapter = fragment.adapter;
                int padIndex = adapter.padIndex;
                // previous pad, wrapping to the last one
                if (padIndex > 0) {
                    padIndex--;
                    adapter.padIndex = padIndex;
                } else if (padIndex == 0) {
                    adapter.padIndex = adapter.padNames.size() - 1;
                }
                adapter.mode = 0;
                fragment.updateUI();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PadAdapter adapter = fragment.adapter;
                int padIndex = adapter.padIndex;
                List padNames = adapter.padNames;
                // next pad, wrapping to the first one
                if (padIndex < padNames.size() - 1) {
                    adapter.padIndex++;
                } else if (adapter.padIndex == padNames.size() - 1) {
                    adapter.padIndex = 0;
                }
                adapter.mode = 0;
                fragment.updateUI();
                return;
            }
        }
    }
}
