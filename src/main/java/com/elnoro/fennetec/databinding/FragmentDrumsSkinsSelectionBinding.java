/*
 * Inflates or wraps the drum skins selection layout and gives its close button and skins recycler
 * view as non-null fields. bind is the single place that checks the hierarchy. It resolves
 * closeButton first and drumSkinsBarRecyclerView second, and throws naming whichever is missing
 * first. Both inflate overloads produce their binding through bind, so they share those checks.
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

public final class FragmentDrumsSkinsSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView drumSkinsBarRecyclerView;

  private FragmentDrumsSkinsSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView drumSkinsBarRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.drumSkinsBarRecyclerView = drumSkinsBarRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, typed as the RelativeLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static FragmentDrumsSkinsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumsSkinsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_drums_skins_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumsSkinsSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null, the value left in id is
      // the one to report.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.drumSkinsBarRecyclerView;
      RecyclerView drumSkinsBarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drumSkinsBarRecyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even if both
      // children were found.
      return new FragmentDrumsSkinsSelectionBinding((RelativeLayout) rootView, closeButton,
          drumSkinsBarRecyclerView);
    }
    // If closeButton is absent, the recycler view is never looked up, and the message names
    // closeButton even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
