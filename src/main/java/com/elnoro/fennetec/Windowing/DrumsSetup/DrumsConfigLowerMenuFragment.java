package com.elnoro.fennetec.Windowing.DrumsSetup;

import app.measurement.tasks.ViewFinder;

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

import menus.MenuViews;

/**
 * Lower menu with three text buttons. Every view access goes through binding, which is null
 * whenever no view exists.
 */
public final class DrumsConfigLowerMenuFragment extends Fragment {
   public static final int DEFAULT_INDEX = 0;
   public MenuViews binding;

   @Override
   public final void A() {
      this.F = true;
      // The binding must not outlive the view
      this.binding = null;
   }

   @Override
   public final void I(View view) {
      // A null binding leaves the button null, so its listener is skipped instead of failing.
      MenuViews views = this.binding;
      View button;
      if (views != null) {
         button = (TextView)views.firstView;
      } else {
         button = null;
      }

      if (button != null) {
         // The buttons are told apart only by this index: first is 0, second is 1, third is 2.
         button.setOnClickListener(new ConfigMenuClickListener(this, 0));
      }

      views = this.binding;
      if (views != null) {
         button = (TextView)views.secondView;
      } else {
         button = null;
      }

      if (button != null) {
         button.setOnClickListener(new ConfigMenuClickListener(this, 1));
      }

      views = this.binding;
      if (views != null) {
         button = (TextView)views.thirdView;
      } else {
         button = null;
      }

      if (button != null) {
         button.setOnClickListener(new ConfigMenuClickListener(this, 2));
      }

      this.updateUI();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_drums_config_lower_menu, container, false);
      // missingId always holds the id being looked up, so the exception names the first view
      // absent from the layout.
      int missingId = R.id.kitsButton;
      TextView kitsButton = (TextView)ViewFinder.findChildViewById(R.id.kitsButton, view);
      if (kitsButton != null) {
         missingId = R.id.setupButton;
         TextView setupButton = (TextView)ViewFinder.findChildViewById(R.id.setupButton, view);
         if (setupButton != null) {
            missingId = R.id.skinsButton;
            TextView skinsButton = (TextView)ViewFinder.findChildViewById(R.id.skinsButton, view);
            if (skinsButton != null) {
               FrameLayout root = (FrameLayout)view;
               MenuViews views = new MenuViews(root, kitsButton, setupButton, skinsButton, 18);
               this.binding = views;
               return root;
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Both updaters go through the main looper's queue, so they run after the current message, in
    * posting order: 1 before 0.
    */
   public final void updateUI() {
      (new Handler(Looper.getMainLooper())).post(new TopMenuStyleUpdater(this, 1));
      (new Handler(Looper.getMainLooper())).post(new TopMenuStyleUpdater(this, 0));
   }
}
