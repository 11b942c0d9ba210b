/*
 * Shows a wrapping grid of drum skins with a close button, and reacts to two local broadcasts
 * while its view exists. onCreateView checks the two required child views and stores the binding.
 * onViewCreated sets a FlexboxLayoutManager and a new ShowcaseAdapter on the list, wires the close
 * button and registers two SkinsReceiver instances. onDestroyView unregisters both before dropping
 * the binding. updateUI runs on every onStart and queues two SkinsSelectionScroller tasks on the
 * main thread, but only while the windowing manager reports the drum configuration as up.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup;

import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexDirection;
import app.ui.ActionClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import com.elnoro.fennetec.databinding.FragmentDrumsSkinsSelectionBinding;


import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.ShowcaseAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.elnoro.fennetec.R;

import app.jaltarex.SkinsSelectionScroller;
import app.jaltarex.SkinsReceiver;


public final class DrumsSkinsSelectionFragment extends Fragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Both receivers are created once per fragment and differ only in their number argument. The
    * same objects are registered in onViewCreated and unregistered in onDestroyView, so
    * registration and removal always match.
    */
   public final SkinsReceiver drumSkinSettingReceiver = new SkinsReceiver(this, 0);
   public final SkinsReceiver jaltarexTapReceiver = new SkinsReceiver(this, 1);
   public FragmentDrumsSkinsSelectionBinding binding;

   @Override
   public final void onDestroyView() {
      // Unregistration comes before super.onDestroyView(). requireContext() throws
      // IllegalStateException if the fragment is no longer attached.
      LocalBroadcastManager registry = LocalBroadcastManager.getInstance(requireContext());
      registry.unregisterReceiver(this.jaltarexTapReceiver);
      registry.unregisterReceiver(this.drumSkinSettingReceiver);
      super.onDestroyView();
      // The binding must not outlive the view
      this.binding = null;
   }

   @Override
   public final void onStart() {
      super.onStart();
      Log.d("pwd DK", "pwd onStart DrumsSkinsSelectionFragment");
      this.updateUI();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Row direction with wrap and start alignment lays the skins out left to right and starts a
      // new line when a row is full.
      FlexboxLayoutManager manager = new FlexboxLayoutManager(this.getContext());
      manager.setFlexDirection(FlexDirection.ROW);
      manager.setFlexWrap(FlexWrap.WRAP);
      manager.setJustifyContent(JustifyContent.FLEX_START);

      FragmentDrumsSkinsSelectionBinding views = this.binding;
      RecyclerView layoutTarget;
      if (views != null) {
         layoutTarget = views.drumSkinsBarRecyclerView;
      } else {
         layoutTarget = null;
      }

      if (layoutTarget != null) {
         layoutTarget.setLayoutManager(manager);
      }

      views = this.binding;
      RecyclerView adapterTarget;
      if (views != null) {
         adapterTarget = views.drumSkinsBarRecyclerView;
      } else {
         adapterTarget = null;
      }

      if (adapterTarget != null) {
         // A new ShowcaseAdapter is built on each view creation, so adapter state does not carry
         // over when the view is rebuilt.
         adapterTarget.setAdapter(new ShowcaseAdapter(2));
      }

      views = this.binding;
      ImageView closeButton;
      if (views != null) {
         closeButton = views.closeButton;
      } else {
         closeButton = null;
      }

      if (closeButton != null) {
         // The close action is identified only by the number 10. PRDrumSetupFragment's close
         // button uses 11.
         closeButton.setOnClickListener(new ActionClickListener(10));
      }

      // The literal "didTapJaltarexTopMenu" equals UiEvent.didTapJaltarexTopMenu.name(), so the
      // top-menu broadcast that PRDrumSetupFragment listens for also reaches this receiver.
      LocalBroadcastManager registry = LocalBroadcastManager.getInstance(requireContext());
      SkinsReceiver receiver = this.jaltarexTapReceiver;
      IntentFilter filter = new IntentFilter("didTapJaltarexTopMenu");
      registry.registerReceiver(receiver, filter);
      registry = LocalBroadcastManager.getInstance(requireContext());
      receiver = this.drumSkinSettingReceiver;
      filter = new IntentFilter("didFinishSettingDrumSkin");
      registry.registerReceiver(receiver, filter);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_drums_skins_selection, container, false);
      // Same first-missing-view scheme as the lower menu: closeButton is checked, then
      // drumSkinsBarRecyclerView.
      int missingId = R.id.closeButton;
      ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, R.id.closeButton);
      if (closeButton != null) {
         missingId = R.id.drumSkinsBarRecyclerView;
         RecyclerView skinsList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.drumSkinsBarRecyclerView);
         if (skinsList != null) {
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout)view;
            FragmentDrumsSkinsSelectionBinding views = FragmentDrumsSkinsSelectionBinding.bind(root);
            this.binding = views;
            return root;
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void updateUI() {
      // When the drum configuration is not up, only the log lines run and nothing is posted.
      // Otherwise variant 1 of the scroller is queued ahead of variant 0.
      Log.d("pwd DK", "pwd updateUI drums skins");
      // Nothing is refreshed while stopped
      if (!PRWindowManagerKt.getWindowingManager().isDrumConfigUp()) {
         Log.d("pwd DK", "pwd updateUI drums skins stopped");
      } else {
         (new Handler(Looper.getMainLooper())).post(new SkinsSelectionScroller(this, 1));
         (new Handler(Looper.getMainLooper())).post(new SkinsSelectionScroller(this, 0));
      }
   }
}
