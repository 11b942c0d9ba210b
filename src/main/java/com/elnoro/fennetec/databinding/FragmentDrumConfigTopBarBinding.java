/*
 * Holds typed references to six TextViews of the fragment_drum_config_top_bar layout, whose root
 * must be a RelativeLayout. inflate builds the tree and calls bind, and bind resolves all six ids
 * and passes them to the private constructor. A missing id ends in an exception instead of a
 * binding.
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

public final class FragmentDrumConfigTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cymbalsButton;

  @NonNull
  public final TextView fenneTecProLabel1;

  @NonNull
  public final TextView fenneTecProLabel2;

  @NonNull
  public final TextView drumSetsButton;

  @NonNull
  public final TextView newDrumSetsButton;

  @NonNull
  public final TextView padsButton;

  /**
   * Reached only from bind, so the six public fields are never null.
   */
  private FragmentDrumConfigTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cymbalsButton, @NonNull TextView fenneTecProLabel1,
      @NonNull TextView fenneTecProLabel2, @NonNull TextView drumSetsButton,
      @NonNull TextView newDrumSetsButton, @NonNull TextView padsButton) {
    this.rootView = rootView;
    this.cymbalsButton = cymbalsButton;
    this.fenneTecProLabel1 = fenneTecProLabel1;
    this.fenneTecProLabel2 = fenneTecProLabel2;
    this.drumSetsButton = drumSetsButton;
    this.newDrumSetsButton = newDrumSetsButton;
    this.padsButton = padsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumConfigTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumConfigTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so root is the layout's own top view
    // whichever way attachToParent is set; that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drum_config_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumConfigTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, cymbalsButton first and padsButton last; the first null breaks
    // out with id left on that view's id.
    missingId: {
      id = R.id.cymbalsButton;
      TextView cymbalsButton = ViewBindings.findChildViewById(rootView, id);
      if (cymbalsButton == null) {
        break missingId;
      }

      id = R.id.fenneTecProLabel1;
      TextView fenneTecProLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (fenneTecProLabel1 == null) {
        break missingId;
      }

      id = R.id.fenneTecProLabel2;
      TextView fenneTecProLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fenneTecProLabel2 == null) {
        break missingId;
      }

      id = R.id.drumSetsButton;
      TextView drumSetsButton = ViewBindings.findChildViewById(rootView, id);
      if (drumSetsButton == null) {
        break missingId;
      }

      id = R.id.newDrumSetsButton;
      TextView newDrumSetsButton = ViewBindings.findChildViewById(rootView, id);
      if (newDrumSetsButton == null) {
        break missingId;
      }

      id = R.id.padsButton;
      TextView padsButton = ViewBindings.findChildViewById(rootView, id);
      if (padsButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new FragmentDrumConfigTopBarBinding((RelativeLayout) rootView, cymbalsButton,
          fenneTecProLabel1, fenneTecProLabel2, drumSetsButton, newDrumSetsButton, padsButton);
    }
    // If both label views were missing, only fenneTecProLabel1 is named, as its lookup runs first
    // and ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
