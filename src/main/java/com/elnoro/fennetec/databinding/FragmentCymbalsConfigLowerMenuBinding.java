/*
 * Holds typed references to the four TextViews of the fragment_cymbals_config_lower_menu layout,
 * whose root must be a FrameLayout. Both inflate overloads inflate that layout without attaching
 * it during inflation and add it to the parent only on request. They then pass it to bind, which
 * resolves the four ids in field order and throws for the first one missing.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentCymbalsConfigLowerMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView skinSetupCymbalsButton;

  @NonNull
  public final TextView skinsCymbalsButton;

  @NonNull
  public final TextView skinsPlusCymbalsButton;

  @NonNull
  public final TextView soundSetupCymbalsButton;

  /**
   * Reachable only through bind, so all four fields are non-null once an instance exists.
   */
  private FragmentCymbalsConfigLowerMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView skinSetupCymbalsButton, @NonNull TextView skinsCymbalsButton,
      @NonNull TextView skinsPlusCymbalsButton, @NonNull TextView soundSetupCymbalsButton) {
    this.rootView = rootView;
    this.skinSetupCymbalsButton = skinSetupCymbalsButton;
    this.skinsCymbalsButton = skinsCymbalsButton;
    this.skinsPlusCymbalsButton = skinsPlusCymbalsButton;
    this.soundSetupCymbalsButton = soundSetupCymbalsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCymbalsConfigLowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCymbalsConfigLowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below, so callers attaching must
    // pass a parent.
    View root = inflater.inflate(R.layout.fragment_cymbals_config_lower_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCymbalsConfigLowerMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go skinSetupCymbalsButton, skinsCymbalsButton, skinsPlusCymbalsButton,
    // soundSetupCymbalsButton; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.skinSetupCymbalsButton;
      TextView skinSetupCymbalsButton = ViewBindings.findChildViewById(rootView, id);
      if (skinSetupCymbalsButton == null) {
        break missingId;
      }

      id = R.id.skinsCymbalsButton;
      TextView skinsCymbalsButton = ViewBindings.findChildViewById(rootView, id);
      if (skinsCymbalsButton == null) {
        break missingId;
      }

      id = R.id.skinsPlusCymbalsButton;
      TextView skinsPlusCymbalsButton = ViewBindings.findChildViewById(rootView, id);
      if (skinsPlusCymbalsButton == null) {
        break missingId;
      }

      id = R.id.soundSetupCymbalsButton;
      TextView soundSetupCymbalsButton = ViewBindings.findChildViewById(rootView, id);
      if (soundSetupCymbalsButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new FragmentCymbalsConfigLowerMenuBinding((FrameLayout) rootView,
          skinSetupCymbalsButton, skinsCymbalsButton, skinsPlusCymbalsButton,
          soundSetupCymbalsButton);
    }
    // With only soundSetupCymbalsButton absent, the three earlier lookups succeed and the message
    // ends in id/soundSetupCymbalsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
