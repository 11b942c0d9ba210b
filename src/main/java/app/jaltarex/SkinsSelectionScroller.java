/*
 * Runnable acting on the skins RecyclerView of a DrumsSkinsSelectionFragment. Mode 0 scrolls to
 * the skin saved for the current drum style; any other mode makes the adapter rebind every row.
 * The saved skin comes from two PreferencesStore entries keyed by the style of the shared
 * JaltaRexHolder.kit. Each view access re-reads the fragment binding and skips the step on null.
 */
package app.jaltarex;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.FragmentDrumsSkinsSelectionBinding;


import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsSkinsSelectionFragment;

import app.fennetec.audio.JaltaRexHolder;

import app.ui.PreferencesStore;


// Class: SkinsSelectionScroller
// Package: app.jaltarex

public final class SkinsSelectionScroller implements Runnable {
    public final int mode;
    public final DrumsSkinsSelectionFragment fragment;

    public SkinsSelectionScroller(DrumsSkinsSelectionFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void run() {
        FragmentDrumsSkinsSelectionBinding binding;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                SharedPreferences prefs = PreferencesStore.prefs;
                PRJaltaRex kit = JaltaRexHolder.kit;
                // Both preference keys end with the current style, so each style keeps its own
                // skin and edge choice.
                String skin = PreferencesStore.getString("userSkinType" + kit.jaltarexStyle);
                String edge = "metallicRed_chrome";
                // The saved pair is used only if both entries exist. With skin "gold" and edge
                // "black" the name becomes "gold_black"; if either entry is missing, the fixed
                // default name is kept.
                if (skin != null) {
                    String edge1 = PreferencesStore.getString("userEdgeType" + kit.jaltarexStyle);
                    if (edge1 != null) {
                        edge = skin + "_" + edge1;
                    }
                }
                // The combined name is looked up in the kit's cymbalPieces list, and its index is
                // the scroll position; a name not in the list leaves the scroll where it is.
                int index = kit.cymbalPieces.indexOf(edge);
                if (index != -1) {
                    binding = this.fragment.binding;
                    if (binding != null) {
                        RecyclerView recyclerView = binding.drumSkinsBarRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(index);
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                binding = this.fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView2 = binding.drumSkinsBarRecyclerView;
                    if (recyclerView2 != null) {
                        RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                        if (adapter != null) {
                            // Same two-step notice as the drumkits bar: a fixed range removal from
                            // position 0, then a full data change.
                            adapter.notifyItemRangeRemoved(0, 1000);
                        }
                    }
                }
                binding = this.fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView3 = binding.drumSkinsBarRecyclerView;
                    if (recyclerView3 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView3.getAdapter();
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
