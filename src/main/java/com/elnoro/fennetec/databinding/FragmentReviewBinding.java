/*
 * Binds the review layout's four ImageViews and one TextView, together with its RelativeLayout
 * root, into one object of final fields. inflate creates the views and passes the root to bind.
 * bind resolves each child by ID and throws on the first one it cannot find.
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

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView averageReviewImage;

  @NonNull
  public final ImageView badReviewImage;

  @NonNull
  public final ImageView excellentReviewImage;

  @NonNull
  public final ImageView goodReviewImage;

  /**
   * This is the root itself, the same object as rootView, so both fields refer to a single view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView9;

  private FragmentReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView averageReviewImage, @NonNull ImageView badReviewImage,
      @NonNull ImageView excellentReviewImage, @NonNull ImageView goodReviewImage,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.averageReviewImage = averageReviewImage;
    this.badReviewImage = badReviewImage;
    this.excellentReviewImage = excellentReviewImage;
    this.goodReviewImage = goodReviewImage;
    this.relativeLayout = relativeLayout;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // If goodReviewImage is absent, id holds R.id.goodReviewImage when the break fires. textView9
    // is never looked up, and the exception names goodReviewImage.
    int id;
    missingId: {
      id = R.id.averageReviewImage;
      ImageView averageReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (averageReviewImage == null) {
        break missingId;
      }

      id = R.id.badReviewImage;
      ImageView badReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (badReviewImage == null) {
        break missingId;
      }

      id = R.id.excellentReviewImage;
      ImageView excellentReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (excellentReviewImage == null) {
        break missingId;
      }

      id = R.id.goodReviewImage;
      ImageView goodReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (goodReviewImage == null) {
        break missingId;
      }

      // The root is taken by a cast rather than an ID lookup, so it needs no null check and never
      // appears in the missing-ID message. A root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new FragmentReviewBinding((RelativeLayout) rootView, averageReviewImage,
          badReviewImage, excellentReviewImage, goodReviewImage, relativeLayout, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
