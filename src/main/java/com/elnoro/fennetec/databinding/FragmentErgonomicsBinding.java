/*
 * Inflates or wraps the ergonomics layout and gives its close button and ergonomics recycler view
 * as typed fields. The two inflate overloads share one path: the inflater creates the view tree,
 * an optional addView attaches it, and bind resolves the children. bind returns a binding only
 * once both children are found; otherwise it throws with the resource name of the first missing
 * one.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentErgonomicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView ergonomicsRecyclerView;

  private FragmentErgonomicsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView ergonomicsRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ergonomicsRecyclerView = ergonomicsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErgonomicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root have no parent to build layout params from
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErgonomicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ergonomics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErgonomicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks stop at the first null, so a layout missing both views reports closeButton.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ergonomicsRecyclerView;
      RecyclerView ergonomicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ergonomicsRecyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or bind throws ClassCastException instead of
      // returning.
      return new FragmentErgonomicsBinding((RelativeLayout) rootView, closeButton,
          ergonomicsRecyclerView);
    }
    // Reached only through a break, so id holds whichever of the two ids was last assigned before
    // the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
