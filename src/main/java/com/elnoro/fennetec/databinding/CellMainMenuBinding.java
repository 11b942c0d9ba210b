/*
 * Binds the single text view textView1 of the cell_main_menu layout under a RelativeLayout root.
 * The steps match the ergonomics cell binding, but the layout differs: inflate builds the views
 * and bind checks that textView1 exists before building the binding.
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

public final class CellMainMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances come only from bind after its null check.
   */
  private CellMainMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. parent only supplies layout parameters, and addView attaches the
   * root when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CellMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMainMenuBinding bind(@NonNull View rootView) {
    // With one view, the id constant is checked directly and no labeled block is needed.
    TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
    if (textView1 == null) {
      // The full resource name of textView1 is appended to the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.textView1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a RelativeLayout.
    return new CellMainMenuBinding((RelativeLayout) rootView, textView1);
  }
}
