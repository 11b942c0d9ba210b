/*
 * Inflates the lower menu of the drum configuration screen, checks that its three text buttons
 * exist, and gives each button a ConfigMenuClickListener built from this fragment and a distinct
 * number. onCreateView must run first, because onViewCreated reads the binding it stores.
 * onViewCreated ends by calling updateUI, which queues two TopMenuStyleUpdater tasks on the main
 * thread. onDestroyView clears the binding.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;

import app.jaltarex.ConfigMenuClickListener;
import app.jaltarex.TopMenuStyleUpdater;

import com.elnoro.fennetec.databinding.FragmentDrumsConfigLowerMenuBinding;

public final class DrumsConfigLowerMenuFragment extends Fragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Public and nullable: it is null before onCreateView and after onDestroyView, so every read in
    * this fragment checks it first.
    */
   public FragmentDrumsConfigLowerMenuBinding binding;

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The binding must not outlive the view
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Each button is fetched behind its own null check on the binding, so a missing binding
      // skips the listener rather than throwing.
      FragmentDrumsConfigLowerMenuBinding views = this.binding;
      View button;
      if (views != null) {
         button = (TextView)views.kitsButton;
      } else {
         button = null;
      }

      if (button != null) {
         // The buttons are told apart only by this index: kits is 0, skins is 1, setup is 2.
         button.setOnClickListener(new ConfigMenuClickListener(this, 0));
      }

      views = this.binding;
      if (views != null) {
         button = (TextView)views.skinsButton;
      } else {
         button = null;
      }

      if (button != null) {
         button.setOnClickListener(new ConfigMenuClickListener(this, 1));
      }

      views = this.binding;
      if (views != null) {
         button = (TextView)views.setupButton;
      } else {
         button = null;
      }

      if (button != null) {
         button.setOnClickListener(new ConfigMenuClickListener(this, 2));
      }

      // Runs on every view creation, so a recreated menu gets its style refreshed too.
      this.updateUI();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_drums_config_lower_menu, container, false);
      // missingId always holds the ID being checked, so a failed lookup names that view. The order
      // is kits, then setup, then skins.
      int missingId = R.id.kitsButton;
      TextView kitsButton = (TextView)ViewBindings.findChildViewById(view, R.id.kitsButton);
      if (kitsButton != null) {
         missingId = R.id.setupButton;
         TextView setupButton = (TextView)ViewBindings.findChildViewById(view, R.id.setupButton);
         if (setupButton != null) {
            missingId = R.id.skinsButton;
            TextView skinsButton = (TextView)ViewBindings.findChildViewById(view, R.id.skinsButton);
            if (skinsButton != null) {
               // The layout root must be a FrameLayout, or this cast throws ClassCastException.
               FrameLayout root = (FrameLayout)view;
               FragmentDrumsConfigLowerMenuBinding views = FragmentDrumsConfigLowerMenuBinding.bind(root);
               this.binding = views;
               return root;
            }
         }
      }

      // Reached only when a lookup returned null. For example, if setupButton is absent, missingId
      // is R.id.setupButton and its resource name ends the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Posting queues both updates on the main thread behind the current message, even when called
    * from another thread. Variant 1 is queued ahead of variant 0, and the single main looper runs
    * them in that order.
    */
   public final void updateUI() {
      (new Handler(Looper.getMainLooper())).post(new TopMenuStyleUpdater(this, 1));
      (new Handler(Looper.getMainLooper())).post(new TopMenuStyleUpdater(this, 0));
   }
}
