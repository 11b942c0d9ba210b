/*
 * Builds and wires an Android settings screen. onCreateView inflates the settings layout and looks
 * up each required child view by id, in a fixed order, before creating the binding; the first view
 * it cannot find is reported by resource name. onViewCreated posts a UI task to the main looper,
 * then attaches listeners to the close button, the kick sensitivity slider and fourteen switches.
 * The binding field is the state the lifecycle methods share: onCreateView sets it, onViewCreated
 * reads it afresh before each wiring step, and onDestroyView clears it. A static helper shows a
 * system alert from string resources through the app context, so it needs no fragment instance.
 */
package com.elnoro.fennetec.Windowing;

import app.ui.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;


import app.store.SettingsToggleListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.skins.SettingsSwitchListener;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;



import com.elnoro.fennetec.databinding.FragmentSettingsBinding;
import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;


import app.fennetec.ui.KickSensitivityListener;

import app.fennetec.audio.UiUpdateTask;

public final class PRSettingsFragment extends Fragment {
   public static final int DEFAULT_MODE = 0;
   /**
    * This is null until onCreateView has found every required view, and null again after onDestroyView()
    * clears it.
    */
   public FragmentSettingsBinding binding;

   // Tells the user that the app must be restarted for the change to apply.
   public static void showRestartDialog() {
      // The alerts manager comes from a top-level accessor, and the strings are read from the
      // application context rather than from this fragment, which is why the method can be static.
      PRAlertsManager dialogPresenter = PRAlertsManagerKt.getAlertsManager();
      String title = MyApp.appContext.getString(R.string.Restart);
      String message = MyApp.appContext.getString(R.string.Restart_the_app_message);
      // Fails at once if the message lookup returned null, so showSystemAlert is never handed a
      // null message; the title gets no such check.
      Intrinsics.checkNotNullExpressionValue(message, "MyApp.appContext.getStri\u2026.Restart_the_app_message)");
      dialogPresenter.showSystemAlert(title, message);
   }

   /**
    * Drops the binding, so a refresh that runs later finds no binding and sets
    * nothing.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Throws straight away on a null view, before any task is posted or any listener is
      // attached.
      Intrinsics.checkNotNullParameter(view, "view");
      // The task is only queued here. Because lifecycle callbacks run on the main thread, it runs
      // after this method has wired every listener below, and it may run after onDestroyView has
      // cleared the binding.
      this.postToMainThread();
      // The binding is read again before each wiring step, so a null binding skips that step
      // instead of throwing. After a successful onCreateView, every bound view was already found,
      // so each inner check passes on that path.
      FragmentSettingsBinding current = this.binding;
      if (current != null) {
         ImageView closeButton = current.closeButton;
         if (closeButton != null) {
            // The close button gets a shared click listener class built with only an integer; no
            // fragment reference is passed to it.
            closeButton.setOnClickListener(new ActionClickListener(23));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton allowKickSwitch = current.allowKickSwitch;
         if (allowKickSwitch != null) {
            // Each of the eight switches from here on gets its own SettingsSwitchListener, built
            // with a distinct integer from 6 to 13 in the order written and no fragment reference.
            allowKickSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(6));
         }
      }

      current = this.binding;
      if (current != null) {
         SeekBar kickBar = current.kickSensitivitySlider;
         if (kickBar != null) {
            // Unlike the switch listeners, the slider listener is given the fragment itself, so it
            // can reach this instance, including its binding, while the user drags.
            kickBar.setOnSeekBarChangeListener(new KickSensitivityListener(this));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton chokeSwitch = current.chokeCymbalsSwitch;
         if (chokeSwitch != null) {
            chokeSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(7));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton autoKickSwitch = current.allowAutoKickSwitch;
         if (autoKickSwitch != null) {
            autoKickSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(8));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton rimShotSwitch = current.snareRimSwitch;
         if (rimShotSwitch != null) {
            rimShotSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(9));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton blockRippleSwitch = current.blockRippleSwitch;
         if (blockRippleSwitch != null) {
            blockRippleSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(10));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton roundRobinSwitch = current.roundRobinSwitch;
         if (roundRobinSwitch != null) {
            roundRobinSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(11));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton previewDrumsetSwitch = current.previewDrumsetSwitch;
         if (previewDrumsetSwitch != null) {
            previewDrumsetSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(12));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton autoHideSwitch = current.autoHideSwitch;
         if (autoHideSwitch != null) {
            autoHideSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(13));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton drums3DSwitch = current.full3DSimulationSwitch;
         if (drums3DSwitch != null) {
            // The last five switches use SettingsToggleListener, which takes the fragment plus a
            // code. The codes are 4 here, then 0, 1, 2 and 3 for the next four switches, so code
            // order does not follow wiring order.
            drums3DSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 4));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton vulkanSwitch = current.isVulkanSwitch;
         if (vulkanSwitch != null) {
            vulkanSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton hybridSwitch = current.isHybryd3DSwitch;
         if (hybridSwitch != null) {
            hybridSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton forceOpenSLSwitch = current.forceOpenSLSwitch;
         if (forceOpenSLSwitch != null) {
            forceOpenSLSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));
         }
      }

      current = this.binding;
      if (current != null) {
         CompoundButton forceLowestLatencySwitch = current.forceLowestLatencySwitch;
         if (forceLowestLatencySwitch != null) {
            forceLowestLatencySwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 3));
         }
      }
   }

   /**
    * Builds a Handler on the main looper and posts a UiUpdateTask holding this fragment and the
    * code 12. Posting always defers the task, even when the caller is already on the main thread.
    */
   public final void postToMainThread() {
      (new Handler(Looper.getMainLooper())).post(new UiUpdateTask(this, 12));
   }

   // Binds the layout's views by id; a missing required view is reported with its resource name.
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates without attaching to the container; the fragment framework attaches the returned
      // view itself.
      View view = inflater.inflate(R.layout.fragment_settings, container, false);
      // Holds the id currently being checked. It is assigned before each lookup, so when a break
      // leaves the block it still names the view that was missing.
      int id;
      // Leaving this labelled block with break jumps to the throw below. Only reaching its end
      // returns a view. For example, if chokeCymbalsSwitch is absent, id is
      // R.id.chokeCymbalsSwitch at the break, the exception names that entry, and closeButton and
      // every later view are never looked up.
      missingId: {
         id = R.id.allowAutoKickLabel;
         // Label views are only tested for presence. The result is not kept, because the binding
         // is built from the root view afterwards.
         if ((TextView) ViewBindings.findChildViewById(view, R.id.allowAutoKickLabel) == null) {
            break missingId;
         }
         id = R.id.allowAutoKickSwitch;
         Switch allowAutoKickSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.allowAutoKickSwitch);
         if (allowAutoKickSwitch == null) {
            break missingId;
         }
         id = R.id.allowKickLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.allowKickLabel) == null) {
            break missingId;
         }
         id = R.id.allowKickSwitch;
         Switch allowKickSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.allowKickSwitch);
         if (allowKickSwitch == null) {
            break missingId;
         }
         id = R.id.audioSectionLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.audioSectionLabel) == null) {
            break missingId;
         }
         id = R.id.autoHideLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.autoHideLabel) == null) {
            break missingId;
         }
         id = R.id.autoHideSwitch;
         Switch autoHideSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.autoHideSwitch);
         if (autoHideSwitch == null) {
            break missingId;
         }
         id = R.id.blockRippleLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.blockRippleLabel) == null) {
            break missingId;
         }
         id = R.id.blockRippleSwitch;
         Switch blockRippleSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.blockRippleSwitch);
         if (blockRippleSwitch == null) {
            break missingId;
         }
         id = R.id.chokeCymbalsLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.chokeCymbalsLabel) == null) {
            break missingId;
         }
         id = R.id.chokeCymbalsSwitch;
         Switch chokeCymbalsSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.chokeCymbalsSwitch);
         if (chokeCymbalsSwitch == null) {
            break missingId;
         }
         id = R.id.closeButton;
         ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
         if (closeButton == null) {
            break missingId;
         }
         id = R.id.drumsSectionLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.drumsSectionLabel) == null) {
            break missingId;
         }
         id = R.id.forceLowestLatencyLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.forceLowestLatencyLabel) == null) {
            break missingId;
         }
         id = R.id.forceLowestLatencySwitch;
         Switch forceLowestLatencySwitch = (Switch) ViewBindings.findChildViewById(view, R.id.forceLowestLatencySwitch);
         if (forceLowestLatencySwitch == null) {
            break missingId;
         }
         id = R.id.forceOpenSLLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.forceOpenSLLabel) == null) {
            break missingId;
         }
         id = R.id.forceOpenSLSwitch;
         Switch forceOpenSLSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.forceOpenSLSwitch);
         if (forceOpenSLSwitch == null) {
            break missingId;
         }
         id = R.id.full3DSimulationLabel;
         // This label and kickSensLabel are kept in locals like the switches, though nothing later
         // in this method reads them.
         TextView full3DSimulationLabel = (TextView) ViewBindings.findChildViewById(view, R.id.full3DSimulationLabel);
         if (full3DSimulationLabel == null) {
            break missingId;
         }
         id = R.id.full3DSimulationSwitch;
         Switch full3DSimulationSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.full3DSimulationSwitch);
         if (full3DSimulationSwitch == null) {
            break missingId;
         }
         id = R.id.graphicsSectionLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.graphicsSectionLabel) == null) {
            break missingId;
         }
         id = R.id.isHybryd3DLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.isHybryd3DLabel) == null) {
            break missingId;
         }
         id = R.id.isHybryd3DSwitch;
         Switch isHybryd3DSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.isHybryd3DSwitch);
         if (isHybryd3DSwitch == null) {
            break missingId;
         }
         id = R.id.isVulkanLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.isVulkanLabel) == null) {
            break missingId;
         }
         id = R.id.isVulkanSwitch;
         Switch isVulkanSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.isVulkanSwitch);
         if (isVulkanSwitch == null) {
            break missingId;
         }
         id = R.id.kickSensLabel;
         TextView kickSensLabel = (TextView) ViewBindings.findChildViewById(view, R.id.kickSensLabel);
         if (kickSensLabel == null) {
            break missingId;
         }
         id = R.id.kickSensitivitySlider;
         SeekBar kickSensitivitySlider = (SeekBar) ViewBindings.findChildViewById(view, R.id.kickSensitivitySlider);
         if (kickSensitivitySlider == null) {
            break missingId;
         }
         id = R.id.previewDrumsetLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.previewDrumsetLabel) == null) {
            break missingId;
         }
         id = R.id.previewDrumsetSwitch;
         Switch previewDrumsetSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.previewDrumsetSwitch);
         if (previewDrumsetSwitch == null) {
            break missingId;
         }
         id = R.id.roundRobinLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.roundRobinLabel) == null) {
            break missingId;
         }
         id = R.id.roundRobinSwitch;
         Switch roundRobinSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.roundRobinSwitch);
         if (roundRobinSwitch == null) {
            break missingId;
         }
         id = R.id.snareRimLabel;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.snareRimLabel) == null) {
            break missingId;
         }
         id = R.id.snareRimSwitch;
         Switch snareRimSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.snareRimSwitch);
         if (snareRimSwitch == null) {
            break missingId;
         }
         // This is the last lookup. Passing it means every view checked above exists, so it is the
         // only point where the binding gets assigned.
         id = R.id.textView30;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.textView30) == null) {
            break missingId;
         }
         // Casts on the assumption that the layout's root is a RelativeLayout. Any other root type
         // throws ClassCastException here, after all the lookups have already succeeded.
         RelativeLayout root = (RelativeLayout) view;
         // The binding is created from the root view rather than from the views found above, and
         // it is stored before the view is returned, so it is already set when onViewCreated runs.
         this.binding = FragmentSettingsBinding.bind(root);
         return root;
      }
      // getResourceName returns the full package:type/entry form of the id, which identifies the
      // missing view in the exception message.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      // Throwing here leaves the binding field untouched. A null left by an earlier onDestroyView
      // therefore stays null, and no listeners get wired.
      throw new NullPointerException(message);
   }
}
