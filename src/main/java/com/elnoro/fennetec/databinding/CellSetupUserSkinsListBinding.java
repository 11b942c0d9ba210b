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
 * Typed access to the views of cell_setup_user_skins_list (a user skin in the skin setup list).
 */
public final class CellSetupUserSkinsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView logo;

  @NonNull
  public final ImageView skinImage;

  private CellSetupUserSkinsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeIndicator,
      @NonNull TextView itemStatus,
      @NonNull TextView logo,
      @NonNull ImageView skinImage) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.itemStatus = itemStatus;
    this.logo = logo;
    this.skinImage = skinImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSetupUserSkinsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSetupUserSkinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_setup_user_skins_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSetupUserSkinsListBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.logo;
      TextView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.skinImage;
      ImageView skinImage = ViewBindings.findChildViewById(rootView, id);
      if (skinImage == null) {
        break missingId;
      }

      return new CellSetupUserSkinsListBinding((RelativeLayout) rootView, activeIndicator, itemStatus, logo, skinImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
