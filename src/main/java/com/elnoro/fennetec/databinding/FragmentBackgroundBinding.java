/*
 * Binds the fragment_background layout's root and its three child views to typed fields. inflate
 * builds the layout and passes its root to bind. bind looks up backImageView, backgroundImageView
 * and messageLabel in that order and constructs the binding only when all three exist. A missing
 * view stops bind with an exception naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentBackgroundBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once from bind's lookups, so each field is non-null for the whole life of the binding.
   */
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView messageLabel;

  private FragmentBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImageView, @NonNull ImageView backgroundImageView,
      @NonNull TextView messageLabel) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.backgroundImageView = backgroundImageView;
    this.messageLabel = messageLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params, and the root is attached by hand below; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, so the message after the block names that
    // view; if only messageLabel is absent, the first two lookups pass and the error names
    // messageLabel.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      return new FragmentBackgroundBinding((RelativeLayout) rootView, backImageView,
          backgroundImageView, messageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
