/*
 * Runnable that acts on a cymbal default skins fragment's RecyclerView according to the action
 * code given at construction. Action 0 scrolls the list to the skin saved for the current
 * jaltarexStyle, and any other value makes the adapter reload all rows. Each step reads
 * fragment.binding when it runs and does nothing when the binding, its RecyclerView or the adapter
 * is null.
 */
package app.skins;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalDefaultSkinsSelectionFragment;

import app.fennetec.audio.JaltaRexHolder;
import app.ui.PreferencesStore;
import com.elnoro.fennetec.databinding.FragmentCymbalDefaultSkinsSelectionBinding;

public final class SkinsRefreshTask implements Runnable {
   public final int action;
   public final PRCymbalDefaultSkinsSelectionFragment fragment;

   public SkinsRefreshTask(PRCymbalDefaultSkinsSelectionFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int action = this.action;
      PRCymbalDefaultSkinsSelectionFragment fragment = this.fragment;
      switch (action) {
         case 0: {
            SharedPreferences preferences = PreferencesStore.prefs;
            PRJaltaRex kit = JaltaRexHolder.kit;
            // The key joins the prefix with jaltarexStyle, so style "Rock" gives
            // "userCymbalSkinTypecrashLeftRock". When nothing is saved, "goldenRegular" is used.
            String savedSkin = PreferencesStore.getString("userCymbalSkinTypecrashLeft" + kit.jaltarexStyle);
            String skinName = savedSkin == null ? "goldenRegular" : savedSkin;
            // The saved name is searched in kit.snarePieces, the same list ShowcaseAdapter counts
            // for list type 0. A result of -1 means the skin is not listed, and no scroll happens.
            int index = kit.snarePieces.indexOf(skinName);
            if (index != -1) {
               FragmentCymbalDefaultSkinsSelectionBinding binding = fragment.binding;
               if (binding != null) {
                  RecyclerView recyclerView = binding.cymbalsSkinsBarRecyclerView;
                  if (recyclerView != null) {
                     recyclerView.scrollToPosition(index);
                  }
               }
            }
            return;
         }
         default: {
            // Drops every row, then reloads the whole list
            FragmentCymbalDefaultSkinsSelectionBinding binding = fragment.binding;
            if (binding != null) {
               RecyclerView recyclerView = binding.cymbalsSkinsBarRecyclerView;
               if (recyclerView != null) {
                  RecyclerView.Adapter adapter = recyclerView.getAdapter();
                  if (adapter != null) {
                     adapter.notifyItemRangeRemoved(0, 1000);
                  }
               }
            }
            // The notifyDataSetChanged step checks the binding again on its own, so it runs
            // whether or not the removal step found an adapter.
            FragmentCymbalDefaultSkinsSelectionBinding currentBinding = fragment.binding;
            if (currentBinding != null) {
               RecyclerView recyclerView = currentBinding.cymbalsSkinsBarRecyclerView;
               if (recyclerView != null) {
                  RecyclerView.Adapter adapter = recyclerView.getAdapter();
                  if (adapter != null) {
                     adapter.notifyDataSetChanged();
                  }
               }
            }
            return;
         }
      }
   }
}
