/*
 * Drives the drum setup panel: a wrapping list of kit sounds, back and forward buttons, a close
 * button, labels for the current position, and an accessory switch. onCreateView checks nine child
 * views before storing the binding. onViewCreated attaches the fragment-owned JaltarexListAdapter
 * and the click and switch listeners, then registers four SetupRefreshReceiver instances, which
 * onDestroyView unregisters and drops. updateUI queues a UiUpdateTask when the drum configuration
 * is up. scrollToSound maps a sound to its product prefix and scrolls the list to it. The nested
 * switch listener writes accessory flags into JaltaRexHolder.kit and saves them per style.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup;

import app.ui.PreferencesStore;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import android.content.Intent;
import android.widget.CompoundButton;
import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexDirection;
import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.elnoro.fennetec.MyApp;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;


import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.elnoro.fennetec.R;

import app.jaltarex.JaltarexListAdapter;
import app.jaltarex.KitCycleClickListener;
import app.jaltarex.SetupRefreshReceiver;

import app.skins.ScrollToPositionRunnable;


import com.elnoro.fennetec.databinding.FragmentDrumSetupViewBinding;


import app.ui.UiEvent;

import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.UiUpdateTask;


public final class PRDrumSetupFragment extends Fragment {
   public static final int DEFAULT_INDEX = 0;
   public FragmentDrumSetupViewBinding binding;
   /**
    * Created with the fragment, not the view, so the same adapter instance, with its productIds
    * and selectedIndex, is reattached when the view is rebuilt. scrollToSound and
    * ActivatedSwitchListener both read it.
    */
   public final JaltarexListAdapter soundsAdapter = new JaltarexListAdapter();
   /**
    * All four receivers are non-null only between onViewCreated and onDestroyView; unregister
    * skips them when they are null.
    */
   private SetupRefreshReceiver menuReceiver;
   private SetupRefreshReceiver productsReceiver;
   private SetupRefreshReceiver soundReceiver;
   private SetupRefreshReceiver styleReceiver;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Each receiver goes through the same context kind it was registered with in onViewCreated:
      // menu and style use requireContext(), products and sound use the app context.
      unregister(requireContext(), this.menuReceiver);
      unregister(MyApp.appContext, this.productsReceiver);
      unregister(MyApp.appContext, this.soundReceiver);
      unregister(requireContext(), this.styleReceiver);
      this.menuReceiver = null;
      this.productsReceiver = null;
      this.soundReceiver = null;
      this.styleReceiver = null;
      // The binding must not outlive the view
      this.binding = null;
   }

   /**
    * A null receiver is skipped, so calling this before registration, or again after the fields
    * are cleared, does nothing.
    */
   private static void unregister(android.content.Context context, SetupRefreshReceiver receiver) {
      if (receiver != null) {
         LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      Log.d("pwd DK", "pwd onStart PRDrumSetupFragment");
      // The refresh is attempted on every start, not only the first; updateUI decides whether
      // anything is posted.
      this.updateUI();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Returning true marks every touch on the root as handled, so the touch is not passed on.
      view.setOnTouchListener((v, event) -> true);
      // Rows wrap with start alignment, so sounds flow left to right onto new lines.
      FlexboxLayoutManager manager = new FlexboxLayoutManager(this.getContext());
      manager.setFlexDirection(FlexDirection.ROW);
      manager.setFlexWrap(FlexWrap.WRAP);
      manager.setJustifyContent(JustifyContent.FLEX_START);

      FragmentDrumSetupViewBinding views = this.binding;
      RecyclerView layoutTarget;
      if (views != null) {
         layoutTarget = (RecyclerView)views.soundsCollectionView;
      } else {
         layoutTarget = null;
      }

      if (layoutTarget != null) {
         layoutTarget.setLayoutManager(manager);
      }

      views = this.binding;
      RecyclerView adapterTarget;
      if (views != null) {
         adapterTarget = (RecyclerView)views.soundsCollectionView;
      } else {
         adapterTarget = null;
      }

      if (adapterTarget != null) {
         adapterTarget.setAdapter(this.soundsAdapter);
      }

      views = this.binding;
      ImageView closeButton;
      if (views != null) {
         closeButton = (ImageView)views.closeButton;
      } else {
         closeButton = null;
      }

      if (closeButton != null) {
         // The close action is identified only by the number 11.
         closeButton.setOnClickListener(new ActionClickListener(11));
      }

      views = this.binding;
      ImageView backButton;
      if (views != null) {
         backButton = (ImageView)views.backPosition;
      } else {
         backButton = null;
      }

      if (backButton != null) {
         // Back and forward share KitCycleClickListener and differ only by the number 0 or 1.
         backButton.setOnClickListener(new KitCycleClickListener(this, 0));
      }

      views = this.binding;
      ImageView forwardButton;
      if (views != null) {
         forwardButton = (ImageView)views.forwardPosition;
      } else {
         forwardButton = null;
      }

      if (forwardButton != null) {
         forwardButton.setOnClickListener(new KitCycleClickListener(this, 1));
      }

      views = this.binding;
      Switch activatedSwitch;
      if (views != null) {
         activatedSwitch = (Switch)views.activatedSwitch;
      } else {
         activatedSwitch = null;
      }

      if (activatedSwitch != null) {
         // At each change the listener reads the adapter's selectedIndex, so it acts on whichever
         // position is selected at that moment.
         activatedSwitch.setOnCheckedChangeListener(new ActivatedSwitchListener(this, 1));
      }

      // Two receivers register against requireContext() and two against the app context. Keep each
      // one paired with its UiEvent and its SetupRefreshReceiver index.
      this.menuReceiver = new SetupRefreshReceiver(this, 2);
      this.productsReceiver = new SetupRefreshReceiver(this, 3);
      this.soundReceiver = new SetupRefreshReceiver(this, 1);
      this.styleReceiver = new SetupRefreshReceiver(this, 0);
      // The filter actions are the enum constant names, so a sender must broadcast exactly those
      // strings to reach these receivers.
      LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.menuReceiver, new IntentFilter(UiEvent.didTapJaltarexTopMenu.name()));
      LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(this.productsReceiver, new IntentFilter(UiEvent.didUpdateProducts.name()));
      LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(this.soundReceiver, new IntentFilter(UiEvent.didTapChangeJaltarexSound.name()));
      LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.styleReceiver, new IntentFilter(UiEvent.didFinishSettingJaltarexStyle.name()));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // missingId tracks the view being checked, in this order: activatedSwitch, backPosition,
      // closeButton, currentPositionImage, currentPositionLabelName, currentPositionLabelNumber,
      // forwardPosition, soundsCollectionView, textView22. The first one missing is reported.
      View view = inflater.inflate(R.layout.fragment_drum_setup_view, container, false);
      int missingId = R.id.activatedSwitch;
      Switch activatedSwitch = (Switch)ViewBindings.findChildViewById(view, R.id.activatedSwitch);
      if (activatedSwitch != null) {
         missingId = R.id.backPosition;
         ImageView backPosition = (ImageView)ViewBindings.findChildViewById(view, R.id.backPosition);
         if (backPosition != null) {
            missingId = R.id.closeButton;
            ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, R.id.closeButton);
            if (closeButton != null) {
               missingId = R.id.currentPositionImage;
               ImageView currentPositionImage = (ImageView)ViewBindings.findChildViewById(view, R.id.currentPositionImage);
               if (currentPositionImage != null) {
                  missingId = R.id.currentPositionLabelName;
                  TextView currentPositionLabelName = (TextView)ViewBindings.findChildViewById(view, R.id.currentPositionLabelName);
                  if (currentPositionLabelName != null) {
                     missingId = R.id.currentPositionLabelNumber;
                     TextView currentPositionLabelNumber = (TextView)ViewBindings.findChildViewById(view, R.id.currentPositionLabelNumber);
                     if (currentPositionLabelNumber != null) {
                        missingId = R.id.forwardPosition;
                        ImageView forwardPosition = (ImageView)ViewBindings.findChildViewById(view, R.id.forwardPosition);
                        if (forwardPosition != null) {
                           missingId = R.id.soundsCollectionView;
                           RecyclerView soundsCollectionView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.soundsCollectionView);
                           if (soundsCollectionView != null) {
                              missingId = R.id.textView22;
                              TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.textView22);
                              if (titleText != null) {
                                 // The layout root must be a RelativeLayout, or this cast throws
                                 // ClassCastException.
                                 RelativeLayout root = (RelativeLayout)view;
                                 // The argument order must match FragmentDrumSetupViewBinding's constructor. A
                                 // swap between two views of the same type would still compile.
                                 FragmentDrumSetupViewBinding views = FragmentDrumSetupViewBinding.bind(root);
                                 this.binding = views;
                                 return root;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. If, say, soundsCollectionView is absent, its
      // resource name is appended to the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Each failed step ends the method without scrolling: the kit has no prefix for the sound, the
    * prefix is not in productIds, or the index is not below the list's item count. For example,
    * index 3 with 10 items posts a scroll to 3; index 12 with 10 items posts nothing.
    */
   public final void scrollToSound(String sound) {
      String productId = JaltaRexHolder.kit.getPositionPrefix(sound);
      if (productId != null) {
         int index = this.soundsAdapter.productIds.indexOf(productId);
         if (index != -1) {
            FragmentDrumSetupViewBinding views = this.binding;
            // itemCount stays null when the binding, the list or its adapter is missing, and a
            // null count also blocks the scroll.
            Integer itemCount = null;
            RecyclerView soundsList;
            if (views != null && (soundsList = (RecyclerView)views.soundsCollectionView) != null) {
               RecyclerView.Adapter<?> adapter = soundsList.getAdapter();
               if (adapter != null) {
                  itemCount = adapter.getItemCount();
               }
            }

            // Only scroll to a position the list actually holds
            if (itemCount != null && index < itemCount) {
               (new Handler(Looper.getMainLooper())).post(new ScrollToPositionRunnable(this, index, 6));
            }
         }
      }

   }

   /**
    * The gate reads the shared PRWindowManagerKt.getWindowingManager().isDrumConfigUp(), not this fragment's own state.
    */
   public final void updateUI() {
      // When the gate is closed, only the two log lines run. When it is open, one UiUpdateTask
      // with variant 8 is queued on the main looper.
      Log.d("pwd DK", "pwd updateUI drums setup");
      // Nothing is refreshed while stopped
      if (!PRWindowManagerKt.getWindowingManager().isDrumConfigUp()) {
         Log.d("pwd DK", "pwd updateUI drums setup stopped");
      } else {
         (new Handler(Looper.getMainLooper())).post(new UiUpdateTask(this, 8));
      }
   }

   /**
    * The tambourine / cowbell switch: position 5 switches the tambourine and position 6 the
    * cowbell, saved per style. Only taps count; setChecked from the screen refresh does nothing.
    */
   public static final class ActivatedSwitchListener implements CompoundButton.OnCheckedChangeListener {
      /**
       * The fragment gives the listener access to the fragment's adapter; variant is whatever
       * number the fragment passed in.
       */
      public final PRDrumSetupFragment fragment;
      public final int variant;

      public ActivatedSwitchListener(PRDrumSetupFragment fragment, int variant) {
         this.fragment = fragment;
         this.variant = variant;
      }

      @Override
      public final void onCheckedChanged(CompoundButton button, boolean checked) {
         // isPressed() is true only while the user is touching the switch, so a change made in
         // code returns here before any kit field, preference or broadcast is touched.
         if (!button.isPressed()) {
            return;
         }
         PRJaltaRex kit = JaltaRexHolder.kit;
         // Only positions 5 and 6 change settings. A pressed change at any other position still
         // sends the broadcast below.
         int position = this.fragment.soundsAdapter.selectedIndex;
         if (position == 5) {
            // The tambourine flag is stored inverted: checking the switch sets blockTambourine to
            // false, unchecking sets it to true.
            kit.blockTambourine = !checked;
            // The key is the current jaltarexStyle with a fixed suffix appended, so each style
            // keeps its own tambourine and cowbell values.
            PreferencesStore.setBoolean(kit.jaltarexStyle + "blockTambourine", !checked);
         } else if (position == 6) {
            kit.cowbellActivated = checked;
            PreferencesStore.setBoolean(kit.jaltarexStyle + "cowbellActivated", checked);
         }
         // Sent through the app-context LocalBroadcastManager after every pressed change.
         LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didUpdateAccessoriesStatus"));
      }
   }
}
