/*
 * Scrolls the setup list to a row once the main looper runs it. Both action codes do the same
 * thing, and nothing happens when the fragment's binding or list view is already gone.
 */
package app.dranonix;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.FragmentPadsSetupViewBinding;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * DranoNixRefresher posts this with an index it has already checked against the list's item count.
 */
public final class PadScrollRunnable implements Runnable {
    /**
     * The refresher passes 0 for the mode 0 list and 1 for the mode 1 list; run treats them alike.
     */
    public final int action;
    public final PRDranoNixFragment fragment;
    public final int position;

    public PadScrollRunnable(PRDranoNixFragment fragment, int position, int action) {
        this.action = action;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int action = this.action;
        int position = this.position;
        PRDranoNixFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentPadsSetupViewBinding binding = fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView = binding.soundsCollectionView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(position);
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentPadsSetupViewBinding binding = fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView = binding.soundsCollectionView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(position);
                    }
                }
                return;
            }
        }
    }
}
