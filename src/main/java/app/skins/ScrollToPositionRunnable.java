package app.skins;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.m8_2;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSkinSetupFragment;

/**
 * Scrolls one of the fragment's two lists to a position. Action 0 uses binding.g and any other
 * value uses binding.k.
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final PRCymbalSkinSetupFragment fragment;
    public final int position;
    public final int action;

    public ScrollToPositionRunnable(PRCymbalSkinSetupFragment fragment, int position, int action) {
        this.action = action;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int action = this.action;
        final PRCymbalSkinSetupFragment f = this.fragment;
        int position = this.position;
        switch (action) {
            case 0:
                scrollPrimaryList(f, position);
                return;

            default:
                scrollSecondaryList(f, position);
                return;
        }
    }

    private static void scrollSecondaryList(final PRCymbalSkinSetupFragment fragment, int position) {
        m8_2 binding = fragment.binding;
        // If the binding or the list is null, the scroll is skipped without any error, so this can
        // run at any time.
        if (binding != null) {
            RecyclerView recyclerView = (RecyclerView) binding.k;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    private static void scrollPrimaryList(final PRCymbalSkinSetupFragment fragment, int position) {
        m8_2 binding = fragment.binding;
        if (binding != null) {
            RecyclerView recyclerView = (RecyclerView) binding.g;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
