/*
 * Gives typed access to the two image views of the cell_cymbal_skins_normal_map_list layout, under
 * a RelativeLayout root. inflate builds the view tree and passes it to bind. bind finds
 * activeIndicator and then skinImageView, and returns a binding only when both exist.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class CellCymbalSkinsNormalMapListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activeIndicator;

  @NonNull
  public final ImageView skinImageView;

  /**
   * Private, so instances come only from bind once both views have been found.
   */
  private CellCymbalSkinsNormalMapListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activeIndicator, @NonNull ImageView skinImageView) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.skinImageView = skinImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCymbalSkinsNormalMapListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView, not by the inflater, and only when attachToParent is true. In
   * that case parent must not be null.
   */
  @NonNull
  public static CellCymbalSkinsNormalMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_cymbal_skins_normal_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCymbalSkinsNormalMapListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If activeIndicator is missing, the break leaves id at R.id.activeIndicator and skinImageView
    // is never looked up.
    missingId: {
      id = R.id.activeIndicator;
      ImageView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.skinImageView;
      ImageView skinImageView = ViewBindings.findChildViewById(rootView, id);
      if (skinImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CellCymbalSkinsNormalMapListBinding((RelativeLayout) rootView, activeIndicator,
          skinImageView);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
