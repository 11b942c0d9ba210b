/*
 * Gives typed access to the views of the activity_splitteroo layout, whose root is a FrameLayout.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only if all are present; otherwise it throws an exception naming
 * the first id that was not found.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class ActivitySplitterooBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * Same object as rootView, since bind casts the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Button getButton;

  @NonNull
  public final ImageView launchScreenImage;

  @NonNull
  public final ImageView splitterooIcon;

  @NonNull
  public final ImageView splitterooScreenshot;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView34;

  private ActivitySplitterooBinding(@NonNull FrameLayout rootView, @NonNull ImageView backArrow,
      @NonNull FrameLayout frameLayout, @NonNull Button getButton,
      @NonNull ImageView launchScreenImage, @NonNull ImageView splitterooIcon,
      @NonNull ImageView splitterooScreenshot, @NonNull TextView textView31,
      @NonNull TextView textView34) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.frameLayout = frameLayout;
    this.getButton = getButton;
    this.launchScreenImage = launchScreenImage;
    this.splitterooIcon = splitterooIcon;
    this.splitterooScreenshot = splitterooScreenshot;
    this.textView31 = textView31;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitterooBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitterooBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's root, not the parent;
    // attachment is done below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_splitteroo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitterooBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the failed
    // lookup.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.getButton;
      Button getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.launchScreenImage;
      ImageView launchScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (launchScreenImage == null) {
        break missingId;
      }

      id = R.id.splitterooIcon;
      ImageView splitterooIcon = ViewBindings.findChildViewById(rootView, id);
      if (splitterooIcon == null) {
        break missingId;
      }

      id = R.id.splitterooScreenshot;
      ImageView splitterooScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (splitterooScreenshot == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded.
      return new ActivitySplitterooBinding((FrameLayout) rootView, backArrow, frameLayout, getButton,
          launchScreenImage, splitterooIcon, splitterooScreenshot, textView31, textView34);
    }
    // The resource name, e.g. com.elnoro.fennetec:id/getButton, identifies the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
