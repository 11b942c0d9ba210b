/*
 * Typed references to the five child views of the cell_mixer_list layout: two text views, two
 * image views and a SeekBar, under a RelativeLayout root. inflate builds the view tree and hands
 * it to bind. bind searches for each view in field order and builds the binding only when all five
 * are found. Otherwise it throws with the first missing id.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class CellMixerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drumPieceName;

  @NonNull
  public final ImageView instrumentImageView;

  /**
   * findChildViewById is generic, so assigning its result to a SeekBar variable casts it, and a
   * view of another class under this id throws ClassCastException at that assignment.
   */
  @NonNull
  public final SeekBar slider;

  @NonNull
  public final ImageView smallIntrImageView;

  @NonNull
  public final TextView valueLabel;

  /**
   * Private, so each instance comes from bind with all five views already found.
   */
  private CellMixerListBinding(@NonNull RelativeLayout rootView, @NonNull TextView drumPieceName,
      @NonNull ImageView instrumentImageView, @NonNull SeekBar slider,
      @NonNull ImageView smallIntrImageView,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.drumPieceName = drumPieceName;
    this.instrumentImageView = instrumentImageView;
    this.slider = slider;
    this.smallIntrImageView = smallIntrImageView;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMixerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only supplies layout parameters. addView attaches the
   * root when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static CellMixerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_mixer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMixerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks here with id set to that view. For example, a missing slider leaves id
    // at R.id.slider, and smallIntrImageView and valueLabel are not searched.
    missingId: {
      id = R.id.drumPieceName;
      TextView drumPieceName = ViewBindings.findChildViewById(rootView, id);
      if (drumPieceName == null) {
        break missingId;
      }

      id = R.id.instrumentImageView;
      ImageView instrumentImageView = ViewBindings.findChildViewById(rootView, id);
      if (instrumentImageView == null) {
        break missingId;
      }

      id = R.id.slider;
      SeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.smallIntrImageView;
      ImageView smallIntrImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallIntrImageView == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CellMixerListBinding((RelativeLayout) rootView, drumPieceName,
          instrumentImageView, slider, smallIntrImageView, valueLabel);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
