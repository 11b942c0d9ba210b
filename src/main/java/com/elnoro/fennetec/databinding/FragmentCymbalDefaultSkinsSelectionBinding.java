/*
 * Binds the fragment_cymbal_default_skins_selection layout, a RelativeLayout root holding
 * closeButton and cymbalsSkinsBarRecyclerView. The inflate overloads build the layout and pass its
 * root to bind. bind looks up the two children in order and builds the binding only when both
 * exist; otherwise it throws, naming the first missing id.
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

public final class FragmentCymbalDefaultSkinsSelectionBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the shared R.id.closeButton constant, the same id the audio player and the other cymbal
   * layouts here use; in this binding it is looked up only under this root.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView cymbalsSkinsBarRecyclerView;

  private FragmentCymbalDefaultSkinsSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView cymbalsSkinsBarRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cymbalsSkinsBarRecyclerView = cymbalsSkinsBarRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCymbalDefaultSkinsSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCymbalDefaultSkinsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cymbal_default_skins_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCymbalDefaultSkinsSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cymbalsSkinsBarRecyclerView;
      RecyclerView cymbalsSkinsBarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cymbalsSkinsBarRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; a layout lacking the recycler view
      // breaks out after closeButton succeeds, and the error names cymbalsSkinsBarRecyclerView.
      return new FragmentCymbalDefaultSkinsSelectionBinding((RelativeLayout) rootView, closeButton,
          cymbalsSkinsBarRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
