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
 * Typed access to the views of fragment_effects (the reverb panel).
 */
public final class FragmentEffectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Switch currentFXSwitch;

  @NonNull
  public final SeekBar dampSlider;

  @NonNull
  public final TextView dampValueLabel;

  @NonNull
  public final SeekBar dryWetMixSlider;

  @NonNull
  public final TextView dryWetMixValueLabel;

  @NonNull
  public final SeekBar roomSizeSlider;

  @NonNull
  public final TextView roomSizeValueLabel;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private FragmentEffectsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull Switch currentFXSwitch,
      @NonNull SeekBar dampSlider,
      @NonNull TextView dampValueLabel,
      @NonNull SeekBar dryWetMixSlider,
      @NonNull TextView dryWetMixValueLabel,
      @NonNull SeekBar roomSizeSlider,
      @NonNull TextView roomSizeValueLabel,
      @NonNull TextView textView5,
      @NonNull TextView textView6,
      @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.currentFXSwitch = currentFXSwitch;
    this.dampSlider = dampSlider;
    this.dampValueLabel = dampValueLabel;
    this.dryWetMixSlider = dryWetMixSlider;
    this.dryWetMixValueLabel = dryWetMixValueLabel;
    this.roomSizeSlider = roomSizeSlider;
    this.roomSizeValueLabel = roomSizeValueLabel;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentFXSwitch;
      Switch currentFXSwitch = ViewBindings.findChildViewById(rootView, id);
      if (currentFXSwitch == null) {
        break missingId;
      }

      id = R.id.dampSlider;
      SeekBar dampSlider = ViewBindings.findChildViewById(rootView, id);
      if (dampSlider == null) {
        break missingId;
      }

      id = R.id.dampValueLabel;
      TextView dampValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (dampValueLabel == null) {
        break missingId;
      }

      id = R.id.dryWetMixSlider;
      SeekBar dryWetMixSlider = ViewBindings.findChildViewById(rootView, id);
      if (dryWetMixSlider == null) {
        break missingId;
      }

      id = R.id.dryWetMixValueLabel;
      TextView dryWetMixValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (dryWetMixValueLabel == null) {
        break missingId;
      }

      id = R.id.roomSizeSlider;
      SeekBar roomSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (roomSizeSlider == null) {
        break missingId;
      }

      id = R.id.roomSizeValueLabel;
      TextView roomSizeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomSizeValueLabel == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new FragmentEffectsBinding((RelativeLayout) rootView, closeButton, currentFXSwitch, dampSlider, dampValueLabel, dryWetMixSlider, dryWetMixValueLabel, roomSizeSlider, roomSizeValueLabel, textView5, textView6, textView7, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
