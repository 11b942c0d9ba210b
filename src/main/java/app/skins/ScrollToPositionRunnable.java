/*
 * When run, scrolls one list of a setup fragment to a stored position, posted as a Runnable. The
 * action picks both the fragment type to cast to and which RecyclerView to scroll. A null binding
 * or list makes the run a no-op.
 */
package app.skins;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.FragmentCymbalSkinSetupBinding;
import com.elnoro.fennetec.databinding.FragmentCymbalsSoundSetupViewBinding;
import com.elnoro.fennetec.databinding.FragmentDrumSetupViewBinding;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSoundSetupFragment;
import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSkinSetupFragment;

public final class ScrollToPositionRunnable implements Runnable {
    /**
     * Stored untyped; run() casts it by action, so a fragment of the wrong type throws
     * ClassCastException.
     */
    public final Object fragment;
    public final int position;
    public final int action;

    public ScrollToPositionRunnable(Object fragment, int position, int action) {
        this.action = action;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int action = this.action;
        final Object f = this.fragment;
        int position = this.position;
        // 0 scrolls the default skins list, 5 the cymbal sound list, 6 the drum setup sound list,
        // and every other value the user skins list.
        switch (action) {
            case 0:
                scrollPrimaryList((PRCymbalSkinSetupFragment) f, position);
                return;
            case 5: {
                // the sounds list of the cymbal sound setup
                FragmentCymbalsSoundSetupViewBinding binding = ((PRCymbalSoundSetupFragment) f).binding;
                // The binding may already be null by the time the runnable runs, so the scroll is
                // skipped rather than dereferencing it.
                if (binding != null) {
                    binding.soundsCollectionView.scrollToPosition(position);
                }
                return;
            }
            case 6: {
                // the sounds list of the drum setup
                FragmentDrumSetupViewBinding binding = ((PRDrumSetupFragment) f).binding;
                if (binding != null) {
                    binding.soundsCollectionView.scrollToPosition(position);
                }
                return;
            }

            default:
                scrollSecondaryList((PRCymbalSkinSetupFragment) f, position);
                return;
        }
    }

    private static void scrollSecondaryList(final PRCymbalSkinSetupFragment fragment, int position) {
        FragmentCymbalSkinSetupBinding binding = fragment.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.userSkinsCollectionView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    private static void scrollPrimaryList(final PRCymbalSkinSetupFragment fragment, int position) {
        FragmentCymbalSkinSetupBinding binding = fragment.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.defaultSkinsCollectionView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
