/*
 * Runnable that works on the drumkits bar RecyclerView of a DrumkitsBarFragment. Mode 0 scrolls to
 * the kit whose style is current in the shared JaltaRexHolder.kit; any other mode tells the bar's
 * adapter that its rows changed. Every step reads the fragment's binding again and stops quietly
 * if the binding, list or adapter is null, so a run after the view is gone does nothing.
 */
package app.jaltarex;

import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.FragmentDrumkitsBarViewBinding;


import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumkitsBarFragment;

import app.fennetec.audio.JaltaRexHolder;


// Class: DrumkitsScrollRunnable
// Package: app.jaltarex

public final class DrumkitsScrollRunnable implements Runnable {
    public final int mode;
    public final DrumkitsBarFragment fragment;

    public DrumkitsScrollRunnable(DrumkitsBarFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void run() {
        FragmentDrumkitsBarViewBinding binding;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                PRJaltaRex jaltarex = JaltaRexHolder.kit;
                // The scroll position is computed as user-defined kits first, then built-in
                // pieces, so a match here is offset by the size of the user list. For example,
                // with 3 user kits and the style at index 2, the bar scrolls to position 5.
                int styleIndex = jaltarex.tomPieces.indexOf(jaltarex.jaltarexStyle);
                if (styleIndex != -1) {
                    binding = this.fragment.binding;
                    if (binding != null) {
                        RecyclerView recyclerView = binding.drumkitsBarRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(PRJsonManagerKt.getUserDefinedDrumkitsSorted().size() + styleIndex);
                        }
                    }
                } else {
                    // The sorted user list is searched only when the style is not a built-in
                    // piece, and its index is used without offset. If neither list holds the
                    // style, no scroll happens.
                    int userKitIndex = PRJsonManagerKt.getUserDefinedDrumkitsSorted().indexOf(jaltarex.jaltarexStyle);
                    if (userKitIndex != -1) {
                        binding = this.fragment.binding;
                        if (binding != null) {
                            RecyclerView recyclerView2 = binding.drumkitsBarRecyclerView;
                            if (recyclerView2 != null) {
                                recyclerView2.scrollToPosition(userKitIndex);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                binding = this.fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView3 = binding.drumkitsBarRecyclerView;
                    if (recyclerView3 != null) {
                        RecyclerView.Adapter adapter = recyclerView3.getAdapter();
                        if (adapter != null) {
                            // Reports a removal of a fixed range starting at position 0 before the
                            // full change notice that follows.
                            adapter.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                binding = this.fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView4 = binding.drumkitsBarRecyclerView;
                    if (recyclerView4 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView4.getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
        }
    }
}
