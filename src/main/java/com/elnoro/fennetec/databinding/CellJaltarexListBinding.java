/*
 * Gives typed access to the child views of the cell_jaltarex_list layout: three image views and
 * four text views under a RelativeLayout root. inflate builds the view tree and passes it to bind,
 * which can also be called alone on a view that already holds this layout. bind searches for the
 * views one by one. It returns a binding only after every lookup succeeds, and otherwise throws
 * with the name of the first missing id.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

/**
 * Typed access to the four views of cell_jaltarex_list. Fields are assigned once and are never
 * null.
 */
public final class CellJaltarexListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView jaltarexBannerImageView;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView userDefinedJaltarexLabel;

  /**
   * A TextView here, though the same id is an ImageView in cell_cymbal_skins_normal_map_list.
   */
  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final TextView newKitLabel;

  @NonNull
  public final ImageView userDefinedJaltarexImage;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private CellJaltarexListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView jaltarexBannerImageView,
      @NonNull TextView statusLabel, @NonNull TextView userDefinedJaltarexLabel,
      @NonNull TextView activeIndicator,
      @NonNull TextView newKitLabel,
      @NonNull ImageView userDefinedJaltarexImage) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.jaltarexBannerImageView = jaltarexBannerImageView;
    this.statusLabel = statusLabel;
    this.userDefinedJaltarexLabel = userDefinedJaltarexLabel;
    this.activeIndicator = activeIndicator;
    this.newKitLabel = newKitLabel;
    this.userDefinedJaltarexImage = userDefinedJaltarexImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellJaltarexListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root attached to nothing.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters. addView then
   * attaches the root when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static CellJaltarexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_jaltarex_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellJaltarexListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break exits here with id set to the view just looked up. Order is deleteButton,
    // jaltarexBannerImageView, statusLabel, then userDefinedJaltarexLabel, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.jaltarexBannerImageView;
      ImageView jaltarexBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (jaltarexBannerImageView == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.userDefinedJaltarexLabel;
      TextView userDefinedJaltarexLabel = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedJaltarexLabel == null) {
        break missingId;
      }

      // Lookups continue with activeIndicator, newKitLabel and userDefinedJaltarexImage, and each
      // of them exits the block the same way when absent.
      id = R.id.activeIndicator;
      TextView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.newKitLabel;
      TextView newKitLabel = ViewBindings.findChildViewById(rootView, id);
      if (newKitLabel == null) {
        break missingId;
      }

      id = R.id.userDefinedJaltarexImage;
      ImageView userDefinedJaltarexImage = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedJaltarexImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new CellJaltarexListBinding((RelativeLayout) rootView, deleteButton,
          jaltarexBannerImageView, statusLabel, userDefinedJaltarexLabel, activeIndicator, newKitLabel, userDefinedJaltarexImage);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
