/*
 * Inflates or wraps the drumkits bar layout and gives its close button and recycler view as typed,
 * non-null fields. Both inflate overloads end in bind. bind looks up each required child by id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The constructor is private and called only after those checks, so an instance exists only with
 * every field filled.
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

public final class FragmentDrumkitsBarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView drumkitsBarRecyclerView;

  private FragmentDrumkitsBarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView drumkitsBarRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.drumkitsBarRecyclerView = drumkitsBarRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumkitsBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumkitsBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the flag below. With attachToParent true the parent must therefore be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_drumkits_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumkitsBarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.drumkitsBarRecyclerView;
      RecyclerView drumkitsBarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drumkitsBarRecyclerView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; a root of any other type makes
      // this throw ClassCastException.
      return new FragmentDrumkitsBarViewBinding((RelativeLayout) rootView, closeButton,
          drumkitsBarRecyclerView);
    }
    // Example: if closeButton is found but drumkitsBarRecyclerView is not, id still holds
    // R.id.drumkitsBarRecyclerView here, so the message names that entry in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
