/*
 * Typed references to the five child views of the cell_drumskins_list layout, one image and four
 * text views, under a RelativeLayout root. inflate builds the view tree and passes it to bind.
 * bind searches for each view in field order and builds the binding only once all five are found.
 * Otherwise it throws and names the first missing id.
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

public final class CellDrumskinsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView skinImageView;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView textView1;

  /**
   * A TextView in this layout, while the same id is an ImageView in
   * cell_cymbal_skins_normal_map_list.
   */
  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final TextView newSkinLabel;

  /**
   * Private, so every instance comes from bind with all five views already checked.
   */
  private CellDrumskinsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView skinImageView, @NonNull TextView statusLabel,
      @NonNull TextView textView1,
      @NonNull TextView activeIndicator,
      @NonNull TextView newSkinLabel) {
    this.rootView = rootView;
    this.skinImageView = skinImageView;
    this.statusLabel = statusLabel;
    this.textView1 = textView1;
    this.activeIndicator = activeIndicator;
    this.newSkinLabel = newSkinLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDrumskinsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters. The root is
   * added with addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CellDrumskinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_drumskins_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDrumskinsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks here with id set to that view. For example, a missing textView1
    // leaves id at R.id.textView1, and activeIndicator and newSkinLabel are not searched.
    missingId: {
      id = R.id.skinImageView;
      ImageView skinImageView = ViewBindings.findChildViewById(rootView, id);
      if (skinImageView == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.activeIndicator;
      TextView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.newSkinLabel;
      TextView newSkinLabel = ViewBindings.findChildViewById(rootView, id);
      if (newSkinLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CellDrumskinsListBinding((RelativeLayout) rootView, skinImageView, statusLabel,
          textView1, activeIndicator, newSkinLabel);
    }
    // The resource name of the failed id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
