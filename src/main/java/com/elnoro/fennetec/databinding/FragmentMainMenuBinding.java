/*
 * Inflates or wraps the main menu layout and gives its close button and main menu recycler view as
 * non-null fields. Control passes from either inflate overload through bind. bind looks up
 * closeButton and then mainMenuRecyclerView, and builds the binding only when both exist under the
 * root. A missing child ends in a NullPointerException carrying its resource name.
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

public final class FragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView mainMenuRecyclerView;

  private FragmentMainMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView mainMenuRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainMenuRecyclerView = mainMenuRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the root are not applied; pass a parent through the
    // other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated view as the returned root; the flag below attaches it
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after closeButton was found, so a failure here reports mainMenuRecyclerView.
      id = R.id.mainMenuRecyclerView;
      RecyclerView mainMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast.
      return new FragmentMainMenuBinding((RelativeLayout) rootView, closeButton,
          mainMenuRecyclerView);
    }
    // Example: with closeButton present and mainMenuRecyclerView absent, the break leaves id at
    // R.id.mainMenuRecyclerView, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
