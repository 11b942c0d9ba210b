/*
 * Shows the pad setup panel: a horizontal list of sounds backed by PadAdapter, navigation buttons,
 * a close button and an on/off switch for the current pad. onCreateView checks that each required
 * child view exists and builds the binding. onViewCreated attaches the adapter and listeners and
 * registers five DranoNixReceiver instances. Each receiver is kept in receivers so onDestroyView
 * can unregister them all before it drops the binding. updateUI, which also runs on every onStart,
 * posts a DranoNixRefresher to the main thread only while the window manager reports the pads
 * window as up. PadActivationListener reads the adapter's padIndex to choose which pad entry to
 * remove from the kit's styleSettings.
 */
package com.elnoro.fennetec.Windowing.PadsSetup;

import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import android.content.Intent;
import android.widget.CompoundButton;
import java.util.Arrays;
import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.databinding.FragmentPadsSetupViewBinding;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import app.dranonix.PadAdapter;
import app.dranonix.PadNavigationListener;
import app.dranonix.DranoNixReceiver;
import app.dranonix.DranoNixRefresher;


import java.util.ArrayList;



import app.ui.UiEvent;


public final class PRDranoNixFragment extends Fragment {
   public static final int defaultValue = 0;
   public FragmentPadsSetupViewBinding binding;
   /**
    * This one adapter instance is set on the RecyclerView and is also read by
    * PadActivationListener through its padIndex.
    */
   public final PadAdapter adapter = new PadAdapter();
   /**
    * Holds every receiver registered in onViewCreated, so that onDestroyView can unregister
    * exactly those receivers.
    */
   private final ArrayList<DranoNixReceiver> receivers = new ArrayList<>();
   /**
    * Sixteen sound names in a fixed order. They are copied into a new ArrayList, so unlike the
    * fixed-size list from Arrays.asList, this list can grow and shrink.
    */
   public final ArrayList<String> soundNames = new ArrayList<>(Arrays.asList(new String[]{"kick", "snare", "tomHigh", "tomLow", "tomFloor", "crash", "ride", "closedHiHat", "hiHat", "tambourine", "cowbell", "percussion", "sticks", "rim", "claps", "effects"}));

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Unregistering through MyApp.appContext also removes the receiver that was registered with
      // requireContext. This works because LocalBroadcastManager.getInstance returns one manager
      // per process, built from the application context.
      for (DranoNixReceiver registered : this.receivers) {
         LocalBroadcastManager.getInstance(MyApp.appContext).unregisterReceiver(registered);
      }
      // Clearing the list means a recreated view starts with an empty list and only tracks its own
      // receivers.
      this.receivers.clear();
      this.binding = null;
   }

   @Override
   public void onStart() {
      super.onStart();
      Log.d("pwd DK", "pwd onStart PadsFragment");
      // The panel is refreshed each time the fragment becomes visible, not only when it is first
      // created.
      this.updateUI();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      view.setOnTouchListener((v, event) -> true);
      FragmentPadsSetupViewBinding current = this.binding;
      RecyclerView soundsView;
      if (current != null) {
         soundsView = current.soundsCollectionView;
      } else {
         soundsView = null;
      }

      if (soundsView != null) {
         // A horizontal layout that is not reversed, so the first sound appears at the start of
         // the row.
         soundsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      }

      current = this.binding;
      if (current != null) {
         soundsView = current.soundsCollectionView;
      } else {
         soundsView = null;
      }

      if (soundsView != null) {
         soundsView.setAdapter(this.adapter);
      }

      current = this.binding;
      ImageView imageView;
      if (current != null) {
         imageView = current.closeButton;
         if (imageView != null) {
            imageView.setOnClickListener(new ActionClickListener(27));
         }
      }

      current = this.binding;
      if (current != null) {
         imageView = current.backLevelButton;
         if (imageView != null) {
            // The four navigation views share PadNavigationListener and differ only in the int
            // passed with this fragment: 0 for the back-level button, 1 for its label, 2 for back
            // position and 3 for forward position.
            imageView.setOnClickListener(new PadNavigationListener(this, 0));
         }
      }

      current = this.binding;
      TextView backLabel;
      if (current != null) {
         backLabel = current.backLabel;
         if (backLabel != null) {
            backLabel.setOnClickListener(new PadNavigationListener(this, 1));
         }
      }

      current = this.binding;
      if (current != null) {
         imageView = current.backPosition;
         if (imageView != null) {
            imageView.setOnClickListener(new PadNavigationListener(this, 2));
         }
      }

      current = this.binding;
      if (current != null) {
         imageView = current.forwardPosition;
         if (imageView != null) {
            imageView.setOnClickListener(new PadNavigationListener(this, 3));
         }
      }

      current = this.binding;
      if (current != null) {
         Switch activatedSwitch = current.activatedSwitch;
         if (activatedSwitch != null) {
            activatedSwitch.setOnCheckedChangeListener(new PadActivationListener(this, 2));
         }
      }

      // The first receiver is registered with this fragment's context. The others use the
      // application-wide context MyApp.appContext.
      DranoNixReceiver receiver = new DranoNixReceiver(this, 3);
      LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter(UiEvent.didTapPadsTopMenu.name()));
      this.receivers.add(receiver);
      // Each DranoNixReceiver gets its own int and its own action. The action strings come from
      // the UiEvent constants through name(), so renaming a constant changes the action it listens
      // for.
      receiver = new DranoNixReceiver(this, 4);
      LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(receiver, new IntentFilter(UiEvent.didUpdateProducts.name()));
      this.receivers.add(receiver);
      receiver = new DranoNixReceiver(this, 2);
      LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(receiver, new IntentFilter(UiEvent.didTapChangeJaltarexSound.name()));
      this.receivers.add(receiver);
      receiver = new DranoNixReceiver(this, 1);
      LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(receiver, new IntentFilter(UiEvent.didChangePadsLevel.name()));
      this.receivers.add(receiver);
      receiver = new DranoNixReceiver(this, 0);
      LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(receiver, new IntentFilter(UiEvent.didActivateAPad.name()));
      this.receivers.add(receiver);
   }

   /**
    * Posting to the main looper lets a caller on another thread ask for a refresh. The
    * DranoNixRefresher then runs later on the UI thread.
    */
   public final void updateUI() {
      Log.d("pwd DK", "pwd updateUI pads setup");
      // When the pads window is down, nothing is posted and only a log line is written.
      if (!PRWindowManagerKt.getWindowingManager().isPadsConfigUp()) {
         Log.d("pwd DK", "pwd updateUI pads setup stopped");
      } else {
         (new Handler(Looper.getMainLooper())).post(new DranoNixRefresher(this, 0));
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   /**
    * Twelve child views are checked in turn, and all of them must exist before bind runs. The id
    * variable holds the view being checked, so the exception below names the first one that is
    * missing.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_pads_setup_view, container, false);
      int id = R.id.activatedSwitch;
      Switch activatedSwitch = (Switch)ViewBindings.findChildViewById(view, R.id.activatedSwitch);
      if (activatedSwitch != null) {
         id = R.id.backLabel;
         TextView backLabel = (TextView)ViewBindings.findChildViewById(view, R.id.backLabel);
         if (backLabel != null) {
            id = R.id.backLevelButton;
            ImageView backLevelButton = (ImageView)ViewBindings.findChildViewById(view, R.id.backLevelButton);
            if (backLevelButton != null) {
               id = R.id.backPosition;
               ImageView backPosition = (ImageView)ViewBindings.findChildViewById(view, R.id.backPosition);
               if (backPosition != null) {
                  id = R.id.closeButton;
                  ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, R.id.closeButton);
                  if (closeButton != null) {
                     id = R.id.currentJaltarexNameLabel;
                     TextView currentJaltarexNameLabel = (TextView)ViewBindings.findChildViewById(view, R.id.currentJaltarexNameLabel);
                     if (currentJaltarexNameLabel != null) {
                        id = R.id.currentLevelPieceNameLabel;
                        TextView currentLevelPieceNameLabel = (TextView)ViewBindings.findChildViewById(view, R.id.currentLevelPieceNameLabel);
                        if (currentLevelPieceNameLabel != null) {
                           id = R.id.currentPositionImage;
                           ImageView currentPositionImage = (ImageView)ViewBindings.findChildViewById(view, R.id.currentPositionImage);
                           if (currentPositionImage != null) {
                              id = R.id.currentPositionLabelName;
                              TextView currentPositionLabelName = (TextView)ViewBindings.findChildViewById(view, R.id.currentPositionLabelName);
                              if (currentPositionLabelName != null) {
                                 id = R.id.currentPositionLabelNumber;
                                 TextView currentPositionLabelNumber = (TextView)ViewBindings.findChildViewById(view, R.id.currentPositionLabelNumber);
                                 if (currentPositionLabelNumber != null) {
                                    id = R.id.forwardPosition;
                                    ImageView forwardPosition = (ImageView)ViewBindings.findChildViewById(view, R.id.forwardPosition);
                                    if (forwardPosition != null) {
                                       id = R.id.soundsCollectionView;
                                       RecyclerView soundsCollectionView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.soundsCollectionView);
                                       if (soundsCollectionView != null) {
                                          // The root of the layout must be a RelativeLayout, or
                                          // this cast throws ClassCastException.
                                          RelativeLayout root = (RelativeLayout)view;
                                          // bind() looks the same views up again and keeps each
                                          // in the binding field named after its id.
                                          this.binding = FragmentPadsSetupViewBinding.bind(root);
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
            }
         }
      }

      // Example: if currentPositionImage is absent, id still equals R.id.currentPositionImage and
      // the message carries that view's resource name.
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(view.getResources().getResourceName(id));
      throw new NullPointerException(message.toString());
   }

   /**
    * The pad's on/off switch. It is enabled only while the kit holds the pad, so a tap can only
    * switch it off: the pad leaves the user kit, which is saved and announced as its sound changes
    * are (PRAdManager "drumSoundSetup"). Only taps count.
    */
   public static final class PadActivationListener implements CompoundButton.OnCheckedChangeListener {
      public final PRDranoNixFragment fragment;
      public final int variant;

      public PadActivationListener(PRDranoNixFragment fragment, int variant) {
         this.fragment = fragment;
         this.variant = variant;
      }

      @Override
      public final void onCheckedChanged(CompoundButton button, boolean checked) {
         // When code calls setChecked, isPressed is false, so such calls return here and change
         // nothing in the kit.
         if (!button.isPressed()) {
            return;
         }
         PRJaltaRex kit = JaltaRexHolder.kit;
         // Pad keys are numbered from 1: a padIndex of 0 gives "pad1", and a padIndex of 15 gives
         // "pad16".
         String padKey = "pad" + (this.fragment.adapter.padIndex + 1);
         // Switching on does nothing here, and neither does switching off a pad that has no entry;
         // only an existing entry is removed.
         if (!checked && kit.styleSettings.get(padKey) != null) {
            kit.styleSettings.remove(padKey);
            // The style is saved first, and then two broadcasts go out through the app context.
            // The second broadcast uses the same action as the fragment's receiver created with 2,
            // so this panel is notified as well.
            PRJsonManagerKt.getJsonManager().saveUserJaltarexJson(kit.jaltarexStyle);
            LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("shouldUpdateJaltarexStyle"));
            LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didTapChangeJaltarexSound"));
         }
      }
   }
}
