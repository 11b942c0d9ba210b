/*
 * Inflates or wraps the drums config lower menu and gives its kits, setup and skins buttons as
 * typed fields under a FrameLayout root. The inflate overloads delegate to bind, which resolves
 * the three buttons one after another and stops at the first one absent from the hierarchy.
 * Callers get either a fully populated binding or a NullPointerException naming the missing id.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentDrumsConfigLowerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView kitsButton;

  @NonNull
  public final TextView setupButton;

  @NonNull
  public final TextView skinsButton;

  private FragmentDrumsConfigLowerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView kitsButton, @NonNull TextView setupButton, @NonNull TextView skinsButton) {
    this.rootView = rootView;
    this.kitsButton = kitsButton;
    this.setupButton = setupButton;
    this.skinsButton = skinsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumsConfigLowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout attributes
    // declared on the root are not applied. Use the three-argument form when those attributes
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumsConfigLowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one attach path, so the inflated root is
    // what gets bound whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_drums_config_lower_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumsConfigLowerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in kits, setup, skins order, so when several buttons are missing only the
      // first of these is reported.
      id = R.id.kitsButton;
      TextView kitsButton = ViewBindings.findChildViewById(rootView, id);
      if (kitsButton == null) {
        break missingId;
      }

      id = R.id.setupButton;
      TextView setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.skinsButton;
      TextView skinsButton = ViewBindings.findChildViewById(rootView, id);
      if (skinsButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the lookups above do not check
      // its type.
      return new FragmentDrumsConfigLowerMenuBinding((FrameLayout) rootView, kitsButton,
          setupButton, skinsButton);
    }
    // For example, a layout lacking only skinsButton passes the first two checks and reaches this
    // point with id equal to R.id.skinsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
