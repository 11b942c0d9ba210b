/*
 * Gives typed, non-null access to the child views of the fragment_settings layout. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each of
 * 33 required children by resource ID and hands them to the private constructor. bind can also be
 * called alone on a root inflated some other way. A binding exists only when every lookup
 * succeeded; otherwise bind throws, and once built, its fields and root never change.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

/**
 * Holds one public final field per required child plus a private root, so callers reach each view
 * directly instead of searching the tree again.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most settings rows are a TextView label and a Switch sharing a name prefix; the kick
   * sensitivity row pairs its label with a SeekBar instead.
   */
  @NonNull
  public final TextView allowAutoKickLabel;

  @NonNull
  public final Switch allowAutoKickSwitch;

  @NonNull
  public final TextView allowKickLabel;

  @NonNull
  public final Switch allowKickSwitch;

  @NonNull
  public final TextView audioSectionLabel;

  @NonNull
  public final TextView autoHideLabel;

  @NonNull
  public final Switch autoHideSwitch;

  @NonNull
  public final TextView chokeCymbalsLabel;

  @NonNull
  public final Switch chokeCymbalsSwitch;

  /**
   * Bound as an ImageView; this class attaches no listener to it or to any other view, so click
   * handling must be set by whoever holds the binding.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView drumsSectionLabel;

  @NonNull
  public final TextView forceLowestLatencyLabel;

  @NonNull
  public final Switch forceLowestLatencySwitch;

  @NonNull
  public final TextView forceOpenSLLabel;

  @NonNull
  public final Switch forceOpenSLSwitch;

  @NonNull
  public final TextView full3DSimulationLabel;

  @NonNull
  public final Switch full3DSimulationSwitch;

  @NonNull
  public final TextView graphicsSectionLabel;

  @NonNull
  public final TextView isHybryd3DLabel;

  @NonNull
  public final Switch isHybryd3DSwitch;

  @NonNull
  public final TextView isVulkanLabel;

  @NonNull
  public final Switch isVulkanSwitch;

  @NonNull
  public final TextView kickSensLabel;

  /**
   * The only SeekBar here; this class sets neither its range nor its progress, so those come from
   * the layout or from the holder of the binding.
   */
  @NonNull
  public final SeekBar kickSensitivitySlider;

  @NonNull
  public final TextView previewDrumsetLabel;

  @NonNull
  public final Switch previewDrumsetSwitch;

  @NonNull
  public final TextView roundRobinLabel;

  @NonNull
  public final Switch roundRobinSwitch;

  @NonNull
  public final TextView snareRimLabel;

  @NonNull
  public final Switch snareRimSwitch;

  @NonNull
  public final TextView textView30;

  /**
   * This pair lists the switch before its label, unlike the other pairs, and keeps that order in
   * the constructor and in bind; because arguments are positional and many share a type, swapping
   * two of the same type would compile yet bind the wrong view.
   */
  @NonNull
  public final Switch blockRippleSwitch;

  @NonNull
  public final TextView blockRippleLabel;

  /**
   * Private so instances come only from bind, which has already null-checked every view; the
   * parameter order must match the argument order in bind's constructor call exactly.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allowAutoKickLabel, @NonNull Switch allowAutoKickSwitch,
      @NonNull TextView allowKickLabel, @NonNull Switch allowKickSwitch,
      @NonNull TextView audioSectionLabel, @NonNull TextView autoHideLabel,
      @NonNull Switch autoHideSwitch, @NonNull TextView chokeCymbalsLabel,
      @NonNull Switch chokeCymbalsSwitch, @NonNull ImageView closeButton,
      @NonNull TextView drumsSectionLabel, @NonNull TextView forceLowestLatencyLabel,
      @NonNull Switch forceLowestLatencySwitch, @NonNull TextView forceOpenSLLabel,
      @NonNull Switch forceOpenSLSwitch, @NonNull TextView full3DSimulationLabel,
      @NonNull Switch full3DSimulationSwitch, @NonNull TextView graphicsSectionLabel,
      @NonNull TextView isHybryd3DLabel, @NonNull Switch isHybryd3DSwitch,
      @NonNull TextView isVulkanLabel, @NonNull Switch isVulkanSwitch,
      @NonNull TextView kickSensLabel, @NonNull SeekBar kickSensitivitySlider,
      @NonNull TextView previewDrumsetLabel, @NonNull Switch previewDrumsetSwitch,
      @NonNull TextView roundRobinLabel, @NonNull Switch roundRobinSwitch,
      @NonNull TextView snareRimLabel, @NonNull Switch snareRimSwitch,
      @NonNull TextView textView30,
      @NonNull Switch blockRippleSwitch,
      @NonNull TextView blockRippleLabel) {
    // Plain assignments with no checks of their own; the non-null guarantee on each field rests
    // entirely on bind.
    this.rootView = rootView;
    this.allowAutoKickLabel = allowAutoKickLabel;
    this.allowAutoKickSwitch = allowAutoKickSwitch;
    this.allowKickLabel = allowKickLabel;
    this.allowKickSwitch = allowKickSwitch;
    this.audioSectionLabel = audioSectionLabel;
    this.autoHideLabel = autoHideLabel;
    this.autoHideSwitch = autoHideSwitch;
    this.chokeCymbalsLabel = chokeCymbalsLabel;
    this.chokeCymbalsSwitch = chokeCymbalsSwitch;
    this.closeButton = closeButton;
    this.drumsSectionLabel = drumsSectionLabel;
    this.forceLowestLatencyLabel = forceLowestLatencyLabel;
    this.forceLowestLatencySwitch = forceLowestLatencySwitch;
    this.forceOpenSLLabel = forceOpenSLLabel;
    this.forceOpenSLSwitch = forceOpenSLSwitch;
    this.full3DSimulationLabel = full3DSimulationLabel;
    this.full3DSimulationSwitch = full3DSimulationSwitch;
    this.graphicsSectionLabel = graphicsSectionLabel;
    this.isHybryd3DLabel = isHybryd3DLabel;
    this.isHybryd3DSwitch = isHybryd3DSwitch;
    this.isVulkanLabel = isVulkanLabel;
    this.isVulkanSwitch = isVulkanSwitch;
    this.kickSensLabel = kickSensLabel;
    this.kickSensitivitySlider = kickSensitivitySlider;
    this.previewDrumsetLabel = previewDrumsetLabel;
    this.previewDrumsetSwitch = previewDrumsetSwitch;
    this.roundRobinLabel = roundRobinLabel;
    this.roundRobinSwitch = roundRobinSwitch;
    this.snareRimLabel = snareRimLabel;
    this.snareRimSwitch = snareRimSwitch;
    this.textView30 = textView30;
    this.blockRippleSwitch = blockRippleSwitch;
    this.blockRippleLabel = blockRippleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call: the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent still supplies the root's layout params, and the
    // result stays the inflated layout root that bind needs, rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 33 IDs; rootView must itself be a RelativeLayout, or
   * the cast in the return throws ClassCastException, though only after every lookup has passed.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Labeled block: each null result breaks out to the throw after the block. Only the path where
    // every view is found reaches the return inside it, and the lookups stop at the first miss.
    missingId: {
      id = R.id.allowAutoKickLabel;
      // The result type is inferred from the local variable, so a view of another class under this
      // ID fails the assignment with ClassCastException rather than the missing-view error.
      TextView allowAutoKickLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowAutoKickLabel == null) {
        break missingId;
      }

      // Example: if allowAutoKickLabel is found but this switch is not, id still holds
      // R.id.allowAutoKickSwitch at the break, and the exception message names that ID.
      id = R.id.allowAutoKickSwitch;
      Switch allowAutoKickSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowAutoKickSwitch == null) {
        break missingId;
      }

      id = R.id.allowKickLabel;
      TextView allowKickLabel = ViewBindings.findChildViewById(rootView, id);
      if (allowKickLabel == null) {
        break missingId;
      }

      id = R.id.allowKickSwitch;
      Switch allowKickSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowKickSwitch == null) {
        break missingId;
      }

      id = R.id.audioSectionLabel;
      TextView audioSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioSectionLabel == null) {
        break missingId;
      }

      id = R.id.autoHideLabel;
      TextView autoHideLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoHideLabel == null) {
        break missingId;
      }

      id = R.id.autoHideSwitch;
      Switch autoHideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoHideSwitch == null) {
        break missingId;
      }

      id = R.id.chokeCymbalsLabel;
      TextView chokeCymbalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (chokeCymbalsLabel == null) {
        break missingId;
      }

      id = R.id.chokeCymbalsSwitch;
      Switch chokeCymbalsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chokeCymbalsSwitch == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.drumsSectionLabel;
      TextView drumsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (drumsSectionLabel == null) {
        break missingId;
      }

      id = R.id.forceLowestLatencyLabel;
      TextView forceLowestLatencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (forceLowestLatencyLabel == null) {
        break missingId;
      }

      id = R.id.forceLowestLatencySwitch;
      Switch forceLowestLatencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (forceLowestLatencySwitch == null) {
        break missingId;
      }

      id = R.id.forceOpenSLLabel;
      TextView forceOpenSLLabel = ViewBindings.findChildViewById(rootView, id);
      if (forceOpenSLLabel == null) {
        break missingId;
      }

      id = R.id.forceOpenSLSwitch;
      Switch forceOpenSLSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forceOpenSLSwitch == null) {
        break missingId;
      }

      id = R.id.full3DSimulationLabel;
      TextView full3DSimulationLabel = ViewBindings.findChildViewById(rootView, id);
      if (full3DSimulationLabel == null) {
        break missingId;
      }

      id = R.id.full3DSimulationSwitch;
      Switch full3DSimulationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (full3DSimulationSwitch == null) {
        break missingId;
      }

      id = R.id.graphicsSectionLabel;
      TextView graphicsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (graphicsSectionLabel == null) {
        break missingId;
      }

      id = R.id.isHybryd3DLabel;
      TextView isHybryd3DLabel = ViewBindings.findChildViewById(rootView, id);
      if (isHybryd3DLabel == null) {
        break missingId;
      }

      id = R.id.isHybryd3DSwitch;
      Switch isHybryd3DSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isHybryd3DSwitch == null) {
        break missingId;
      }

      id = R.id.isVulkanLabel;
      TextView isVulkanLabel = ViewBindings.findChildViewById(rootView, id);
      if (isVulkanLabel == null) {
        break missingId;
      }

      id = R.id.isVulkanSwitch;
      Switch isVulkanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isVulkanSwitch == null) {
        break missingId;
      }

      id = R.id.kickSensLabel;
      TextView kickSensLabel = ViewBindings.findChildViewById(rootView, id);
      if (kickSensLabel == null) {
        break missingId;
      }

      id = R.id.kickSensitivitySlider;
      // A Switch or TextView carrying this ID would fail here on the cast to SeekBar, not on the
      // null check.
      SeekBar kickSensitivitySlider = ViewBindings.findChildViewById(rootView, id);
      if (kickSensitivitySlider == null) {
        break missingId;
      }

      id = R.id.previewDrumsetLabel;
      TextView previewDrumsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewDrumsetLabel == null) {
        break missingId;
      }

      id = R.id.previewDrumsetSwitch;
      Switch previewDrumsetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (previewDrumsetSwitch == null) {
        break missingId;
      }

      id = R.id.roundRobinLabel;
      TextView roundRobinLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundRobinLabel == null) {
        break missingId;
      }

      id = R.id.roundRobinSwitch;
      Switch roundRobinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roundRobinSwitch == null) {
        break missingId;
      }

      id = R.id.snareRimLabel;
      TextView snareRimLabel = ViewBindings.findChildViewById(rootView, id);
      if (snareRimLabel == null) {
        break missingId;
      }

      id = R.id.snareRimSwitch;
      Switch snareRimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (snareRimSwitch == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.blockRippleSwitch;
      Switch blockRippleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockRippleSwitch == null) {
        break missingId;
      }

      id = R.id.blockRippleLabel;
      TextView blockRippleLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockRippleLabel == null) {
        break missingId;
      }

      // The root is cast only now, after all children are found; the arguments mirror the
      // constructor's parameter order one for one.
      return new FragmentSettingsBinding((RelativeLayout) rootView, allowAutoKickLabel,
          allowAutoKickSwitch, allowKickLabel, allowKickSwitch, audioSectionLabel, autoHideLabel,
          autoHideSwitch, chokeCymbalsLabel, chokeCymbalsSwitch, closeButton, drumsSectionLabel,
          forceLowestLatencyLabel, forceLowestLatencySwitch, forceOpenSLLabel, forceOpenSLSwitch,
          full3DSimulationLabel, full3DSimulationSwitch, graphicsSectionLabel, isHybryd3DLabel,
          isHybryd3DSwitch, isVulkanLabel, isVulkanSwitch, kickSensLabel, kickSensitivitySlider,
          previewDrumsetLabel, previewDrumsetSwitch, roundRobinLabel, roundRobinSwitch,
          snareRimLabel, snareRimSwitch, textView30, blockRippleSwitch, blockRippleLabel);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor inflate declares a throws clause; a
    // layout lacking any listed view fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
