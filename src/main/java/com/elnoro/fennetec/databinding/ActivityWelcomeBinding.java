/*
 * Holds typed references to the views of the activity_welcome layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, and bind
 * can also be called alone on a view that already holds this layout. bind looks up each child by
 * id and either returns a binding with every field set or throws before any binding exists, so a
 * returned binding never holds a null field.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fennetecAlternativeLabel;

  @NonNull
  public final TextView fennetecLabel;

  /**
   * bind does not look this up among the children: it takes the root view itself, so frameLayout
   * and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView launchScreenImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView welcomeMessageLabel;

  /**
   * Private, so instances come only from bind after all its null checks have passed.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fennetecAlternativeLabel, @NonNull TextView fennetecLabel,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView launchScreenImage,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView,
      @NonNull TextView textView4, @NonNull TextView welcomeMessageLabel) {
    this.rootView = rootView;
    this.fennetecAlternativeLabel = fennetecAlternativeLabel;
    this.fennetecLabel = fennetecLabel;
    this.frameLayout = frameLayout;
    this.launchScreenImage = launchScreenImage;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView4 = textView4;
    this.welcomeMessageLabel = welcomeMessageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is attached to nothing.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent, when given, only supplies layout
   * parameters. Attaching is done here with addView instead. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the code after this block, with id still holding the failed
    // lookup. For example, if textView is absent, id is R.id.textView and textView4 and
    // welcomeMessageLabel are never searched.
    missingId: {
      id = R.id.fennetecAlternativeLabel;
      TextView fennetecAlternativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fennetecAlternativeLabel == null) {
        break missingId;
      }

      id = R.id.fennetecLabel;
      TextView fennetecLabel = ViewBindings.findChildViewById(rootView, id);
      if (fennetecLabel == null) {
        break missingId;
      }

      // Needs no lookup or null check, and id keeps the fennetecLabel value. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.launchScreenImage;
      ImageView launchScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (launchScreenImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.welcomeMessageLabel;
      TextView welcomeMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessageLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, fennetecAlternativeLabel,
          fennetecLabel, frameLayout, launchScreenImage, linearLayout, textView, textView4,
          welcomeMessageLabel);
    }
    // Converts the failed id to its resource name, for example one ending in "id/fennetecLabel",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
