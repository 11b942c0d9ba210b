/*
 * Binds the fragment_cymbal_skin_setup layout: a RelativeLayout root with ten required children,
 * among them two RecyclerViews, four ImageViews and four TextViews. Callers get an instance either
 * through inflate, which creates the view tree and forwards its root, or by calling bind on a root
 * they already hold. bind looks up each child by id in a fixed order and stops at the first one
 * not found. It reports that id's resource name in a NullPointerException, so a returned binding
 * always has every field non-null.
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

public final class FragmentCymbalSkinSetupBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are assigned once in the constructor and never reassigned; they refer to
   * views inside the tree rooted at rootView and do not follow any later re-inflation.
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
  public final RecyclerView defaultSkinsCollectionView;

  @NonNull
  public final ImageView forwardPosition;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final RecyclerView userSkinsCollectionView;

  /**
   * Private, and bind is its only caller, passing arguments in this same order; adding a view
   * means changing the field, this signature and the call in bind together.
   */
  private FragmentCymbalSkinSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backPosition, @NonNull ImageView closeButton,
      @NonNull ImageView currentPositionImage, @NonNull TextView currentPositionLabelName,
      @NonNull TextView currentPositionLabelNumber,
      @NonNull RecyclerView defaultSkinsCollectionView, @NonNull ImageView forwardPosition,
      @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull RecyclerView userSkinsCollectionView) {
    this.rootView = rootView;
    this.backPosition = backPosition;
    this.closeButton = closeButton;
    this.currentPositionImage = currentPositionImage;
    this.currentPositionLabelName = currentPositionLabelName;
    this.currentPositionLabelNumber = currentPositionLabelNumber;
    this.defaultSkinsCollectionView = defaultSkinsCollectionView;
    this.forwardPosition = forwardPosition;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.userSkinsCollectionView = userSkinsCollectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCymbalSkinSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCymbalSkinSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root; attaching,
    // when requested, happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cymbal_skin_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCymbalSkinSetupBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failing id survives the break into the error path.
    int id;
    missingId: {
      id = R.id.backPosition;
      // Returns null rather than throwing when no view under rootView has this id, and that null
      // is what triggers the break.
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

      id = R.id.defaultSkinsCollectionView;
      RecyclerView defaultSkinsCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (defaultSkinsCollectionView == null) {
        break missingId;
      }

      id = R.id.forwardPosition;
      ImageView forwardPosition = ViewBindings.findChildViewById(rootView, id);
      if (forwardPosition == null) {
        break missingId;
      }

      // The two TextView ids are checked like any other; if textView23 is absent while all earlier
      // views exist, the eight earlier lookups succeed and the exception names textView23.
      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.userSkinsCollectionView;
      RecyclerView userSkinsCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (userSkinsCollectionView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup succeeds, so a missing
      // child is reported before a wrong root type would be.
      return new FragmentCymbalSkinSetupBinding((RelativeLayout) rootView, backPosition, closeButton,
          currentPositionImage, currentPositionLabelName, currentPositionLabelNumber,
          defaultSkinsCollectionView, forwardPosition, textView22, textView23,
          userSkinsCollectionView);
    }
    // getResourceName resolves the id to its qualified name for the message, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
