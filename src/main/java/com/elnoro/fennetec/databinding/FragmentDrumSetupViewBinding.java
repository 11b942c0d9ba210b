/*
 * Holds typed references to nine child views of the fragment_drum_setup_view layout, including a
 * Switch and a RecyclerView, under a root that must be a RelativeLayout. inflate builds the tree
 * from that layout and calls bind. bind finds each id in order, constructs the binding only when
 * all nine exist, and otherwise throws naming the first missing id. The resulting object exposes
 * only those references and keeps no other state.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentDrumSetupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once from a view bind found, so all of them are non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final Switch activatedSwitch;

  @NonNull
  public final ImageView backPosition;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView currentPositionImage;

  @NonNull
  public final TextView currentPositionLabelName;

  @NonNull
  public final TextView currentPositionLabelNumber;

  @NonNull
  public final ImageView forwardPosition;

  @NonNull
  public final RecyclerView soundsCollectionView;

  @NonNull
  public final TextView textView22;

  /**
   * Private: bind is the sole caller, after every lookup succeeded.
   */
  private FragmentDrumSetupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch activatedSwitch, @NonNull ImageView backPosition,
      @NonNull ImageView closeButton, @NonNull ImageView currentPositionImage,
      @NonNull TextView currentPositionLabelName, @NonNull TextView currentPositionLabelNumber,
      @NonNull ImageView forwardPosition, @NonNull RecyclerView soundsCollectionView,
      @NonNull TextView textView22) {
    this.rootView = rootView;
    this.activatedSwitch = activatedSwitch;
    this.backPosition = backPosition;
    this.closeButton = closeButton;
    this.currentPositionImage = currentPositionImage;
    this.currentPositionLabelName = currentPositionLabelName;
    this.currentPositionLabelNumber = currentPositionLabelNumber;
    this.forwardPosition = forwardPosition;
    this.soundsCollectionView = soundsCollectionView;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, giving a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root, not parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_drum_setup_view, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumSetupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One labeled block gives all lookups a single exit: a null breaks to the throw with id still
    // set to the id just tried.
    missingId: {
      // activatedSwitch is looked up first, so a layout missing it is reported under that id even
      // if later views are absent too.
      id = R.id.activatedSwitch;
      Switch activatedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activatedSwitch == null) {
        break missingId;
      }

      id = R.id.backPosition;
      ImageView backPosition = ViewBindings.findChildViewById(rootView, id);
      if (backPosition == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentPositionImage;
      ImageView currentPositionImage = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionImage == null) {
        break missingId;
      }

      id = R.id.currentPositionLabelName;
      TextView currentPositionLabelName = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionLabelName == null) {
        break missingId;
      }

      id = R.id.currentPositionLabelNumber;
      TextView currentPositionLabelNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionLabelNumber == null) {
        break missingId;
      }

      id = R.id.forwardPosition;
      ImageView forwardPosition = ViewBindings.findChildViewById(rootView, id);
      if (forwardPosition == null) {
        break missingId;
      }

      id = R.id.soundsCollectionView;
      // A view of another class under this id causes a ClassCastException on this assignment
      // rather than a break.
      RecyclerView soundsCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (soundsCollectionView == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the tree's top view is a RelativeLayout.
      return new FragmentDrumSetupViewBinding((RelativeLayout) rootView, activatedSwitch,
          backPosition, closeButton, currentPositionImage, currentPositionLabelName,
          currentPositionLabelNumber, forwardPosition, soundsCollectionView, textView22);
    }
    // For example, when forwardPosition is the only absent view, the six earlier lookups pass and
    // the message ends in id/forwardPosition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
