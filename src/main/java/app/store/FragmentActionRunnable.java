/*
 * Posted work that calls showCoverView on the given PadWindowManager; both switch branches are
 * identical, so actionId does not change the result.
 */
package app.store;

import runtime.Intrinsics;

public final class FragmentActionRunnable implements Runnable {
    public final int actionId;
    public final PadWindowManager fragment;

    public FragmentActionRunnable(PadWindowManager fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        PadWindowManager fragment = this.fragment;
        switch (actionId) {
            case 0:
                // A null fragment throws here before showCoverView is reached.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showCoverView();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showCoverView();
                return;
        }
    }
}
