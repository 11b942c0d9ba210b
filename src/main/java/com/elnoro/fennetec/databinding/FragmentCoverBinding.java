/*
 * Binds the fragment_cover layout, whose ConstraintLayout root has one required child, textView9.
 * bind exposes the root twice, through getRoot and through the relativeLayout field, so both
 * return the same object. A missing textView9 ends bind with an exception naming that id.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentCoverBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView textView9;

  private FragmentCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverBinding bind(@NonNull View rootView) {
    // The root layout itself is exposed as relativeLayout.
    ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

    int id = R.id.textView9;
    TextView textView9 = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labeled block; the missing-view error is raised
    // inline in the same message format as the other bindings.
    if (textView9 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again here and is the same object as relativeLayout.
    return new FragmentCoverBinding((ConstraintLayout) rootView, relativeLayout, textView9);
  }
}
