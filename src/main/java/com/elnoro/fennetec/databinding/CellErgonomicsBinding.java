/*
 * Binds the single text view textView1 of the cell_ergonomics layout under a RelativeLayout root.
 * inflate builds the view tree and passes it to bind, which checks that textView1 exists before it
 * builds the binding.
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

public final class CellErgonomicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances come only from bind once textView1 is known to exist.
   */
  private CellErgonomicsBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellErgonomicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. parent only supplies layout parameters, and addView attaches the
   * root when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static CellErgonomicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_ergonomics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellErgonomicsBinding bind(@NonNull View rootView) {
    // With only one view to find, the id constant is used directly and no labeled block is needed.
    TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
    if (textView1 == null) {
      // The full resource name of textView1 goes into the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.textView1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a RelativeLayout.
    return new CellErgonomicsBinding((RelativeLayout) rootView, textView1);
  }
}
