/*
 * Steps the cymbal skin setup one slot back (action 0) or forward (any other action) and refreshes
 * the fragment. The default and user skins adapters always receive the same categoryIndex, with
 * wrap-around at both ends of slotNames.
 */
package app.skins;

import android.view.View;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSkinSetupFragment;

public final class SkinStepClickListener implements View.OnClickListener {
    public final PRCymbalSkinSetupFragment fragment;
    public final int action;

    public SkinStepClickListener(PRCymbalSkinSetupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final PRCymbalSkinSetupFragment f = this.fragment;
        switch (action) {
            case 0:
                stepBack(f);
                return;

            default:
                stepForward(f);
                return;
        }
    }

    // Moves both adapters to the previous slot, wrapping around to the last one.
    private static void stepBack(final PRCymbalSkinSetupFragment fragment) {
        if (fragment.defaultSkinsAdapter.categoryIndex > 0) {
            final DefaultSkinsAdapter adapter = fragment.defaultSkinsAdapter;
            --adapter.categoryIndex;
            // The user skins adapter copies the new index so both lists show the same slot.
            fragment.userSkinsAdapter.categoryIndex = adapter.categoryIndex;
        } else if (fragment.defaultSkinsAdapter.categoryIndex == 0) {
            final UserSkinsAdapter userAdapter = fragment.userSkinsAdapter;
            final DefaultSkinsAdapter defaultAdapter = fragment.defaultSkinsAdapter;
            // With five slotNames, index 0 wraps to 4; slotNames must be non-empty for the result
            // to be a valid index.
            userAdapter.categoryIndex = defaultAdapter.categoryIndex = defaultAdapter.slotNames.size() - 1;
        }

        // The refresh runs even when neither branch matched, for example with a negative index,
        // which is then left unchanged.
        fragment.updateUi();
    }

    // Moves both adapters to the next slot, wrapping around to the first one.
    private static void stepForward(final PRCymbalSkinSetupFragment fragment) {
        if (fragment.defaultSkinsAdapter.categoryIndex < fragment.defaultSkinsAdapter.slotNames.size() - 1) {
            final DefaultSkinsAdapter adapter = fragment.defaultSkinsAdapter;
            // With five slotNames, index 3 becomes 4 in both adapters; an index already past the
            // end matches neither branch and stays as it is.
            fragment.userSkinsAdapter.categoryIndex = ++adapter.categoryIndex;
        } else if (fragment.defaultSkinsAdapter.categoryIndex == fragment.defaultSkinsAdapter.slotNames.size() - 1) {
            fragment.userSkinsAdapter.categoryIndex = fragment.defaultSkinsAdapter.categoryIndex = 0;
        }

        fragment.updateUi();
    }
}
