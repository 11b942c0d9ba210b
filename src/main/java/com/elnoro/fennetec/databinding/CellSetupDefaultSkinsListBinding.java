/*
 * Binds the three child views of the cell_setup_default_skins_list layout, two text views and one
 * image, under a RelativeLayout root. inflate builds the view tree and passes it to bind. bind
 * finds activeIndicator, itemStatus and skinImage in that order, and returns a binding only when
 * all three exist.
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

public final class CellSetupDefaultSkinsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final ImageView skinImage;

  /**
   * Private, so instances come only from bind after its three null checks.
   */
  private CellSetupDefaultSkinsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeIndicator, @NonNull TextView itemStatus,
      @NonNull ImageView skinImage) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.itemStatus = itemStatus;
    this.skinImage = skinImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSetupDefaultSkinsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters. addView
   * attaches the root when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CellSetupDefaultSkinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_setup_default_skins_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSetupDefaultSkinsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks here with id naming it. If itemStatus is absent, id is R.id.itemStatus
    // and skinImage is never searched.
    missingId: {
      id = R.id.activeIndicator;
      TextView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.skinImage;
      ImageView skinImage = ViewBindings.findChildViewById(rootView, id);
      if (skinImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CellSetupDefaultSkinsListBinding((RelativeLayout) rootView, activeIndicator,
          itemStatus, skinImage);
    }
    // getResourceName turns the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
