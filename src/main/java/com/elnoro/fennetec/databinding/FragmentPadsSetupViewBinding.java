/*
 * Inflates or wraps the pads setup layout and gives twelve of its child views as typed, non-null
 * fields. They are a Switch, labels, navigation images, a close button and a sounds recycler view.
 * Both inflate overloads delegate to bind. bind resolves the twelve ids one at a time in a fixed
 * order, stops at the first missing one and throws naming it. Only when all twelve resolve does
 * bind call the private constructor, so every public field of a returned binding refers to a live
 * view in the inflated tree.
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

public final class FragmentPadsSetupViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Switch; bind fails with ClassCastException, not a missing-id error, if the view with this id
   * is another type.
   */
  @NonNull
  public final Switch activatedSwitch;

  @NonNull
  public final TextView backLabel;

  @NonNull
  public final ImageView backLevelButton;

  @NonNull
  public final ImageView backPosition;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView currentLevelPieceNameLabel;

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

  /**
   * Looked up last in bind, so it is reported missing only when every other view was found.
   */
  @NonNull
  public final TextView currentJaltarexNameLabel;

  /**
   * Parameters are in the same order as the lookups in bind. Several neighbours share a type, so
   * swapping two ImageView or TextView arguments still compiles but assigns the wrong view to a
   * field.
   */
  private FragmentPadsSetupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch activatedSwitch, @NonNull TextView backLabel,
      @NonNull ImageView backLevelButton, @NonNull ImageView backPosition,
      @NonNull ImageView closeButton, @NonNull TextView currentLevelPieceNameLabel,
      @NonNull ImageView currentPositionImage, @NonNull TextView currentPositionLabelName,
      @NonNull TextView currentPositionLabelNumber, @NonNull ImageView forwardPosition,
      @NonNull RecyclerView soundsCollectionView,
      @NonNull TextView currentJaltarexNameLabel) {
    this.rootView = rootView;
    this.activatedSwitch = activatedSwitch;
    this.backLabel = backLabel;
    this.backLevelButton = backLevelButton;
    this.backPosition = backPosition;
    this.closeButton = closeButton;
    this.currentLevelPieceNameLabel = currentLevelPieceNameLabel;
    this.currentPositionImage = currentPositionImage;
    this.currentPositionLabelName = currentPositionLabelName;
    this.currentPositionLabelNumber = currentPositionLabelNumber;
    this.forwardPosition = forwardPosition;
    this.soundsCollectionView = soundsCollectionView;
    this.currentJaltarexNameLabel = currentJaltarexNameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadsSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the root are not applied; use the overload with a
    // parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadsSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and, when attachToParent is
    // true, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pads_setup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadsSetupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is activatedSwitch, backLabel, backLevelButton, backPosition, closeButton,
      // the three current-position and level views, forwardPosition, soundsCollectionView, then
      // currentJaltarexNameLabel.
      id = R.id.activatedSwitch;
      Switch activatedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activatedSwitch == null) {
        break missingId;
      }

      id = R.id.backLabel;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      id = R.id.backLevelButton;
      ImageView backLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (backLevelButton == null) {
        break missingId;
      }

      id = R.id.backPosition;
      ImageView backPosition = ViewBindings.findChildViewById(rootView, id);
      if (backPosition == null) {
        break missingId;
      }

      // closeButton is fifth, so a layout missing it and also backLabel reports backLabel, the
      // earlier check.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentLevelPieceNameLabel;
      TextView currentLevelPieceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelPieceNameLabel == null) {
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
      // A RecyclerView is required here; the lookup result is typed by this local, so a view of
      // another class with this id fails with ClassCastException.
      RecyclerView soundsCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (soundsCollectionView == null) {
        break missingId;
      }

      id = R.id.currentJaltarexNameLabel;
      TextView currentJaltarexNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentJaltarexNameLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast after all twelve lookups
      // succeed.
      return new FragmentPadsSetupViewBinding((RelativeLayout) rootView, activatedSwitch, backLabel,
          backLevelButton, backPosition, closeButton, currentLevelPieceNameLabel,
          currentPositionImage, currentPositionLabelName, currentPositionLabelNumber,
          forwardPosition, soundsCollectionView, currentJaltarexNameLabel);
    }
    // Example: if the first eleven views exist and currentJaltarexNameLabel does not, the last
    // check breaks with id set to R.id.currentJaltarexNameLabel, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
