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
 * Typed access to the views of cell_user_skins_selection_list (a row of the user cymbal skins list).
 */
public final class CellUserSkinsSelectionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView editIconCymbalImageView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView logo;

  @NonNull
  public final ImageView skinImageView;

  private CellUserSkinsSelectionListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImageView,
      @NonNull ImageView editIconCymbalImageView,
      @NonNull TextView itemName,
      @NonNull TextView logo,
      @NonNull ImageView skinImageView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.editIconCymbalImageView = editIconCymbalImageView;
    this.itemName = itemName;
    this.logo = logo;
    this.skinImageView = skinImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSkinsSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSkinsSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_user_skins_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSkinsSelectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.editIconCymbalImageView;
      ImageView editIconCymbalImageView = ViewBindings.findChildViewById(rootView, id);
      if (editIconCymbalImageView == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.logo;
      TextView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.skinImageView;
      ImageView skinImageView = ViewBindings.findChildViewById(rootView, id);
      if (skinImageView == null) {
        break missingId;
      }

      return new CellUserSkinsSelectionListBinding((RelativeLayout) rootView, deleteImageView, editIconCymbalImageView, itemName, logo, skinImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
