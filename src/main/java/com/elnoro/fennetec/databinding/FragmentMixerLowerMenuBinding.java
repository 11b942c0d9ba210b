/*
 * Inflates or wraps the mixer lower menu and gives its image and its tuning, volume and effects
 * buttons as typed fields under a FrameLayout root. Both inflate overloads go through bind. bind
 * resolves the four children in the same order the constructor takes them, and throws at the first
 * one missing. Any binding it returns therefore has all four fields non-null.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentMixerLowerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mixerImage;

  @NonNull
  public final TextView tuningButton;

  @NonNull
  public final TextView volumeButton;

  @NonNull
  public final TextView effectsButton;

  private FragmentMixerLowerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mixerImage, @NonNull TextView tuningButton,
      @NonNull TextView volumeButton,
      @NonNull TextView effectsButton) {
    this.rootView = rootView;
    this.mixerImage = mixerImage;
    this.tuningButton = tuningButton;
    this.volumeButton = volumeButton;
    this.effectsButton = effectsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixerLowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes declared on the root are not applied, because there is
    // no parent to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixerLowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and attaches below, so the view bound is the inflated root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_mixer_lower_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixerLowerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // mixerImage is looked up first, so a layout lacking it reports mixerImage no matter what
      // else is missing.
      id = R.id.mixerImage;
      ImageView mixerImage = ViewBindings.findChildViewById(rootView, id);
      if (mixerImage == null) {
        break missingId;
      }

      id = R.id.tuningButton;
      // Each lookup's result is typed by the local variable; a view with this id that is not a
      // TextView fails with ClassCastException.
      TextView tuningButton = ViewBindings.findChildViewById(rootView, id);
      if (tuningButton == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      TextView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      id = R.id.effectsButton;
      TextView effectsButton = ViewBindings.findChildViewById(rootView, id);
      if (effectsButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; other root types fail even when all four
      // children exist.
      return new FragmentMixerLowerMenuBinding((FrameLayout) rootView, mixerImage, tuningButton,
          volumeButton, effectsButton);
    }
    // Example: with mixerImage, tuningButton and volumeButton present but effectsButton absent, id
    // equals R.id.effectsButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
