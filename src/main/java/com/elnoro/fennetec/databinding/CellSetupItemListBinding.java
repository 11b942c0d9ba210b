/*
 * Binds the three text views of the cell_setup_item_list layout under a RelativeLayout root.
 * inflate builds the view tree and passes it to bind. bind finds activeIndicator, itemDescription
 * and itemStatus in that order, and builds the binding only when all three exist, otherwise
 * throwing with the first missing id.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class CellSetupItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeIndicator;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemStatus;

  /**
   * Private, so every instance comes from bind with its three views checked.
   */
  private CellSetupItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeIndicator, @NonNull TextView itemDescription,
      @NonNull TextView itemStatus) {
    this.rootView = rootView;
    this.activeIndicator = activeIndicator;
    this.itemDescription = itemDescription;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSetupItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only supplies layout parameters. addView then attaches
   * the root when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static CellSetupItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_setup_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSetupItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks here with id set to that view. A missing itemDescription leaves id
    // at R.id.itemDescription, and itemStatus is not searched.
    missingId: {
      id = R.id.activeIndicator;
      TextView activeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CellSetupItemListBinding((RelativeLayout) rootView, activeIndicator,
          itemDescription, itemStatus);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
