/*
 * Shows three reverb sliders and an effects switch, and pushes each slider change straight into
 * the reverb of the shared JaltaRexHolder.kit. onCreateView inflates the layout, checks that each
 * required child view exists and builds the binding. onViewCreated then makes this fragment the
 * listener of all three sliders and registers two local broadcast receivers; onDestroyView
 * unregisters them and then clears the binding. A slider value from 0 to 100 is scaled to a float
 * from 0 to 1 and used four ways: it is stored in the reverb field, passed to that field's native
 * setter, saved as a float preference and shown as a whole number in the matching label. updateUI
 * posts a UiUpdateTask to the main thread only while the window manager reports the effects window
 * as up.
 */
package com.elnoro.fennetec.Windowing.MixerSetup;

import app.ui.ActionClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.skins.SettingsSwitchListener;

import com.elnoro.fennetec.databinding.FragmentEffectsBinding;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRReverb;
import com.elnoro.fennetec.R;

import app.mixer.PREffectsReceiver;


import app.ui.PreferencesStore;

import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.UiUpdateTask;

/**
 * Reverb controls for the current drum kit. Three sliders set dry/wet mix, room size and damp on
 * JaltaRexHolder.kit, and each value is saved under its drum kit style.
 */
public final class PREffectsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
   public static final int DEFAULT_VALUE = 0;
   public FragmentEffectsBinding binding;
   /**
    * Registered in onViewCreated for the "didTapFXSettings" action and unregistered in
    * onDestroyView. It differs from jaltarexStyleHandler only in the int passed along with this
    * fragment.
    */
   public final PREffectsReceiver fxSettingsHandler = new PREffectsReceiver(this, 1);
   /**
    * Listens for "didFinishSettingJaltarexStyle" and lives as long as fxSettingsHandler does: from
    * view creation to view destruction.
    */
   public final PREffectsReceiver jaltarexStyleHandler = new PREffectsReceiver(this, 0);

   @Override
   public void onDestroyView() {
      // The receivers are registered once per created view, so they must be removed per view as
      // well; otherwise a recreated view would leave the old pair registered next to the new one.
      LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
      manager.unregisterReceiver(this.fxSettingsHandler);
      manager.unregisterReceiver(this.jaltarexStyleHandler);
      super.onDestroyView();
      // Because the binding is null once the view is gone, every later use of binding in this
      // class checks for null first.
      this.binding = null;
   }

   @Override
   public void onStart() {
      super.onStart();
      Log.d("pwd DK", "pwd onStart EffectsFragment");
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Returning true consumes every touch that reaches the panel's root, so taps on its empty
      // areas are not passed on to other views.
      view.setOnTouchListener((v, event) -> true);
      FragmentEffectsBinding current = this.binding;
      ImageView closeButton;
      if (current != null) {
         closeButton = current.closeButton;
         if (closeButton != null) {
            closeButton.setOnClickListener(new ActionClickListener(15));
         }
      }

      current = this.binding;
      SeekBar slider;
      if (current != null) {
         slider = current.roomSizeSlider;
         if (slider != null) {
            // All three sliders share this fragment as their listener. onProgressChanged and
            // onStopTrackingTouch tell them apart by comparing the bar with each slider field of
            // the binding.
            slider.setOnSeekBarChangeListener(this);
         }
      }

      current = this.binding;
      if (current != null) {
         slider = current.dryWetMixSlider;
         if (slider != null) {
            slider.setOnSeekBarChangeListener(this);
         }
      }

      current = this.binding;
      if (current != null) {
         slider = current.dampSlider;
         if (slider != null) {
            slider.setOnSeekBarChangeListener(this);
         }
      }

      current = this.binding;
      if (current != null) {
         Switch fxSwitch = current.currentFXSwitch;
         if (fxSwitch != null) {
            // The switch has its own listener, and nothing else in this class reads the switch
            // state.
            fxSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(2));
         }
      }

      Context context = requireContext();
      PREffectsReceiver handler = this.fxSettingsHandler;
      // LocalBroadcastManager delivers only intents sent inside this app process, and it matches
      // them to receivers by their action string.
      LocalBroadcastManager.getInstance(context).registerReceiver(handler, new IntentFilter("didTapFXSettings"));
      context = requireContext();
      handler = this.jaltarexStyleHandler;
      LocalBroadcastManager.getInstance(context).registerReceiver(handler, new IntentFilter("didFinishSettingJaltarexStyle"));
   }

   /**
    * The refresh is posted to the main looper, so the UiUpdateTask runs later on the UI thread
    * rather than inside this call. This makes the method usable from a non-UI thread.
    */
   public final void updateUI() {
      Log.d("pwd DK", "pwd updateUI effects");
      // When the effects window is not showing, nothing is posted and only a log line is written,
      // so hidden views are left alone.
      if (!PRWindowManagerKt.getWindowingManager().isEffectsUp()) {
         Log.d("pwd DK", "pwd updateUI effects stopped");
      } else {
         (new Handler(Looper.getMainLooper())).post(new UiUpdateTask(this, 10));
      }
   }

   /**
    * Handles movement of any of the three sliders. Only changes made while the bar is pressed are
    * applied: fromUser is ignored and isPressed decides, so progress set from code writes nothing
    * back. Example: a progress of 50 becomes 50 / 100.0F = 0.5F, which is stored, sent to the
    * native reverb, saved, and shown as (int)(0.5F * 100) = 50.
    */
   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      if (bar != null) {
         if (bar.isPressed()) {
            FragmentEffectsBinding current = this.binding;
            PRJaltaRex kit;
            PRReverb reverb;
            TextView valueLabel = null;
            if (bar.equals(current != null ? current.dryWetMixSlider : null)) {
               Log.d("pwd DK", "pwd dryWetMixSlider onProgressChanged " + bar.getProgress());
               kit = JaltaRexHolder.kit;
               reverb = kit.reverb;
               // The assignment inside the call sets the field on the Java side first. The same
               // value then goes to the native setter, so the two stay equal.
               reverb.setDryWetMixNative(reverb.dryWetMix = (float)bar.getProgress() / 100.0F);
               SharedPreferences preferences = PreferencesStore.prefs;
               // This saves on every pressed progress step, not only when the drag is released.
               // The key is built from the current kit's jaltarexStyle, so each style keeps its
               // own value.
               PreferencesStore.setFloat(kit.reverb.dryWetMix, kit.jaltarexStyle + "reverbDryWetMix");
               current = this.binding;
               if (current != null) {
                  valueLabel = current.dryWetMixValueLabel;
               }

               if (valueLabel != null) {
                  // The label shows the stored float times 100. The int cast truncates the value
                  // rather than rounding it.
                  valueLabel.setText(String.valueOf((int)(kit.reverb.dryWetMix * 100)));
               }
            } else {
               current = this.binding;
               if (bar.equals(current != null ? current.roomSizeSlider : null)) {
                  Log.d("pwd DK", "pwd roomSizelider onProgressChanged " + bar.getProgress());
                  kit = JaltaRexHolder.kit;
                  reverb = kit.reverb;
                  reverb.setRoomSizeNative(reverb.roomSize = (float)bar.getProgress() / 100.0F);
                  SharedPreferences preferences = PreferencesStore.prefs;
                  PreferencesStore.setFloat(kit.reverb.roomSize, kit.jaltarexStyle + "reverbRoomSize");
                  // The value is read back from preferences here only so it can be logged next to
                  // the field value that was written.
                  Log.d("pwd DK", "pwd roomSize saved " + PreferencesStore.getFloat(kit.jaltarexStyle + "reverbRoomSize") + " from " + kit.reverb.roomSize);
                  current = this.binding;
                  if (current != null) {
                     valueLabel = current.roomSizeValueLabel;
                  }

                  if (valueLabel != null) {
                     valueLabel.setText(String.valueOf((int)(kit.reverb.roomSize * 100)));
                  }
               } else {
                  current = this.binding;
                  // A bar that matches none of the three sliders falls through every branch with
                  // no effect.
                  if (bar.equals(current != null ? current.dampSlider : null)) {
                     Log.d("pwd DK", "pwd dampSlider onProgressChanged " + bar.getProgress());
                     kit = JaltaRexHolder.kit;
                     reverb = kit.reverb;
                     reverb.setDampNative(reverb.damp = (float)bar.getProgress() / 100.0F);
                     SharedPreferences preferences = PreferencesStore.prefs;
                     PreferencesStore.setFloat(kit.reverb.damp, kit.jaltarexStyle + "reverbDamp");
                     current = this.binding;
                     if (current != null) {
                        valueLabel = current.dampValueLabel;
                     }

                     if (valueLabel != null) {
                        valueLabel.setText(String.valueOf((int)(kit.reverb.damp * 100)));
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * Nothing is needed when a drag starts, because onProgressChanged already applies values while
    * the bar moves.
    */
   @Override
   public void onStartTrackingTouch(SeekBar bar) {
   }

   /**
    * On release, the final progress is applied, saved and shown again. It goes through the same
    * three branches and the same isPressed guard as onProgressChanged, so any change to one method
    * must be mirrored in the other.
    */
   @Override
   public void onStopTrackingTouch(SeekBar bar) {
      if (bar != null) {
         if (bar.isPressed()) {
            FragmentEffectsBinding current = this.binding;
            PRJaltaRex kit;
            PRReverb reverb;
            TextView valueLabel = null;
            if (bar.equals(current != null ? current.dryWetMixSlider : null)) {
               Log.d("pwd DK", "pwd dryWetMixSlider onStopTrackingTouch " + bar.getProgress());
               kit = JaltaRexHolder.kit;
               reverb = kit.reverb;
               reverb.setDryWetMixNative(reverb.dryWetMix = (float)bar.getProgress() / 100.0F);
               SharedPreferences preferences = PreferencesStore.prefs;
               PreferencesStore.setFloat(kit.reverb.dryWetMix, kit.jaltarexStyle + "reverbDryWetMix");
               current = this.binding;
               if (current != null) {
                  valueLabel = current.dryWetMixValueLabel;
               }

               if (valueLabel != null) {
                  valueLabel.setText(String.valueOf((int)(kit.reverb.dryWetMix * 100)));
               }
            } else {
               current = this.binding;
               if (bar.equals(current != null ? current.roomSizeSlider : null)) {
                  Log.d("pwd DK", "pwd roomSizelider onStopTrackingTouch " + bar.getProgress());
                  kit = JaltaRexHolder.kit;
                  reverb = kit.reverb;
                  reverb.setRoomSizeNative(reverb.roomSize = (float)bar.getProgress() / 100.0F);
                  SharedPreferences preferences = PreferencesStore.prefs;
                  PreferencesStore.setFloat(kit.reverb.roomSize, kit.jaltarexStyle + "reverbRoomSize");
                  current = this.binding;
                  if (current != null) {
                     valueLabel = current.roomSizeValueLabel;
                  }

                  if (valueLabel != null) {
                     valueLabel.setText(String.valueOf((int)(kit.reverb.roomSize * 100)));
                  }
               } else {
                  current = this.binding;
                  if (bar.equals(current != null ? current.dampSlider : null)) {
                     Log.d("pwd DK", "pwd dampSlider onStopTrackingTouch " + bar.getProgress());
                     kit = JaltaRexHolder.kit;
                     reverb = kit.reverb;
                     reverb.setDampNative(reverb.damp = (float)bar.getProgress() / 100.0F);
                     SharedPreferences preferences = PreferencesStore.prefs;
                     PreferencesStore.setFloat(kit.reverb.damp, kit.jaltarexStyle + "reverbDamp");
                     current = this.binding;
                     if (current != null) {
                        valueLabel = current.dampValueLabel;
                     }

                     if (valueLabel != null) {
                        valueLabel.setText(String.valueOf((int)(kit.reverb.damp * 100)));
                     }
                  }
               }
            }

         }
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   /**
    * Checks each required child view in turn before binding. The id variable tracks the view being
    * checked, so when a lookup returns null the nested ifs are left and id names the view that is
    * missing.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_effects, container, false);
      int id = R.id.closeButton;
      ImageView closeButton = (ImageView)ViewBindings.findChildViewById(view, R.id.closeButton);
      if (closeButton != null) {
         id = R.id.currentFXSwitch;
         Switch currentFXSwitch = (Switch)ViewBindings.findChildViewById(view, R.id.currentFXSwitch);
         if (currentFXSwitch != null) {
            id = R.id.dampSlider;
            SeekBar dampSlider = (SeekBar)ViewBindings.findChildViewById(view, R.id.dampSlider);
            if (dampSlider != null) {
               id = R.id.dampValueLabel;
               TextView dampValueLabel = (TextView)ViewBindings.findChildViewById(view, R.id.dampValueLabel);
               if (dampValueLabel != null) {
                  id = R.id.dryWetMixSlider;
                  SeekBar dryWetMixSlider = (SeekBar)ViewBindings.findChildViewById(view, R.id.dryWetMixSlider);
                  if (dryWetMixSlider != null) {
                     id = R.id.dryWetMixValueLabel;
                     TextView dryWetMixValueLabel = (TextView)ViewBindings.findChildViewById(view, R.id.dryWetMixValueLabel);
                     if (dryWetMixValueLabel != null) {
                        id = R.id.roomSizeSlider;
                        SeekBar roomSizeSlider = (SeekBar)ViewBindings.findChildViewById(view, R.id.roomSizeSlider);
                        if (roomSizeSlider != null) {
                           id = R.id.roomSizeValueLabel;
                           TextView roomSizeValueLabel = (TextView)ViewBindings.findChildViewById(view, R.id.roomSizeValueLabel);
                           if (roomSizeValueLabel != null) {
                              id = R.id.textView5;
                              TextView textView5 = (TextView)ViewBindings.findChildViewById(view, R.id.textView5);
                              if (textView5 != null) {
                                 id = R.id.textView6;
                                 TextView textView6 = (TextView)ViewBindings.findChildViewById(view, R.id.textView6);
                                 if (textView6 != null) {
                                    id = R.id.textView7;
                                    TextView textView7 = (TextView)ViewBindings.findChildViewById(view, R.id.textView7);
                                    if (textView7 != null) {
                                       id = R.id.textView8;
                                       TextView textView8 = (TextView)ViewBindings.findChildViewById(view, R.id.textView8);
                                       if (textView8 != null) {
                                          // The root of the layout must be a RelativeLayout;
                                          // otherwise this cast throws ClassCastException.
                                          RelativeLayout root = (RelativeLayout)view;
                                          this.binding = FragmentEffectsBinding.bind(root);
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

      // Reached only when a required view is absent. Example: if dampSlider is missing, id still
      // holds R.id.dampSlider and the message ends with that view's resource name.
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(view.getResources().getResourceName(id));
      throw new NullPointerException(message.toString());
   }
}
