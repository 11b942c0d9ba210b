/*
 * Holds typed references to the eight child views of the fragment_cymbals_sound_setup_view layout,
 * whose root must be a RelativeLayout. The inflate overloads build the tree from that layout and
 * call bind. bind resolves each id in declaration order, builds the binding only if all eight are
 * found, and otherwise throws with the resource name of the first missing one. Callers then read
 * the public fields and getRoot; nothing in the class changes after construction.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentCymbalsSoundSetupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is assigned once by the private constructor from a view bind found, so none
   * is null.
   */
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
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private FragmentCymbalsSoundSetupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backPosition, @NonNull ImageView closeButton,
      @NonNull ImageView currentPositionImage, @NonNull TextView currentPositionLabelName,
      @NonNull TextView currentPositionLabelNumber, @NonNull ImageView forwardPosition,
      @NonNull RecyclerView soundsCollectionView, @NonNull TextView textView22) {
    this.rootView = rootView;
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
  public static FragmentCymbalsSoundSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCymbalsSoundSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; passing
    // parent still lets it supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_cymbals_sound_setup_view, parent, false);
    // A true flag with a null parent throws at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCymbalsSoundSetupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every lookup share one failure path: break skips the return and falls
    // to the throw with id holding the last id tried.
    missingId: {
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
      // soundsCollectionView is typed as RecyclerView, so a view of another class under this id
      // throws ClassCastException here rather than breaking out.
      RecyclerView soundsCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (soundsCollectionView == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root has another type.
      return new FragmentCymbalsSoundSetupViewBinding((RelativeLayout) rootView, backPosition,
          closeButton, currentPositionImage, currentPositionLabelName, currentPositionLabelNumber,
          forwardPosition, soundsCollectionView, textView22);
    }
    // For example, if currentPositionImage is absent, backPosition and closeButton were found
    // first and the message ends in id/currentPositionImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
