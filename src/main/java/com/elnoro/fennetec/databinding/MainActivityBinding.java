/*
 * Binds the main_activity layout to typed view references: the inflate overloads inflate the
 * layout and hand its root to bind, which looks up each required child by id. If every lookup
 * succeeds, bind builds an instance through the private constructor. If one fails, it throws with
 * the resource name of the first id that came back null. The layout covers eight drum pieces
 * (crash, closed and open hi-hat, kick, low and mid tom, ride, snare), each with a pad, a gain
 * SeekBar, a pan SeekBar and a mix-controls LinearLayout, plus one button. All fields are final
 * and set once, so an instance never changes after bind returns it.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.R;

/**
 * Instances exist only through bind, so holding one means every listed view was found under the
 * root when it was created.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar crashGain;

  @NonNull
  public final LinearLayout crashMixControls;

  @NonNull
  public final PRDrumPiece crashPad;

  @NonNull
  public final SeekBar crashPan;

  @NonNull
  public final SeekBar hihatClosedGain;

  @NonNull
  public final LinearLayout hihatClosedMixControls;

  @NonNull
  public final PRDrumPiece hihatClosedPad;

  @NonNull
  public final SeekBar hihatClosedPan;

  @NonNull
  public final SeekBar hihatOpenGain;

  @NonNull
  public final LinearLayout hihatOpenMixControls;

  @NonNull
  public final PRDrumPiece hihatOpenPad;

  @NonNull
  public final SeekBar hihatOpenPan;

  @NonNull
  public final SeekBar kickGain;

  @NonNull
  public final LinearLayout kickMixControls;

  @NonNull
  public final PRDrumPiece kickPad;

  @NonNull
  public final SeekBar kickPan;

  @NonNull
  public final SeekBar lowTomGain;

  @NonNull
  public final LinearLayout lowTomMixControls;

  @NonNull
  public final PRDrumPiece lowTomPad;

  @NonNull
  public final SeekBar lowTomPan;

  @NonNull
  public final SeekBar midTomGain;

  @NonNull
  public final LinearLayout midTomMixControls;

  @NonNull
  public final PRDrumPiece midTomPad;

  @NonNull
  public final SeekBar midTomPan;

  /**
   * The only Button and the only field not tied to a drum piece; it is looked up and required like
   * the others.
   */
  @NonNull
  public final Button mixCtrlBtn;

  @NonNull
  public final SeekBar rideGain;

  @NonNull
  public final LinearLayout rideMixControls;

  @NonNull
  public final PRDrumPiece ridePad;

  @NonNull
  public final SeekBar ridePan;

  @NonNull
  public final SeekBar snareGain;

  @NonNull
  public final LinearLayout snareMixControls;

  @NonNull
  public final PRDrumPiece snarePad;

  @NonNull
  public final SeekBar snarePan;

  /**
   * Many parameters share the SeekBar or LinearLayout type, so the compiler cannot catch two
   * swapped arguments. The order here must match the argument list in bind exactly, or fields
   * would silently point at the wrong views.
   */
  private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull SeekBar crashGain,
      @NonNull LinearLayout crashMixControls, @NonNull PRDrumPiece crashPad,
      @NonNull SeekBar crashPan, @NonNull SeekBar hihatClosedGain,
      @NonNull LinearLayout hihatClosedMixControls, @NonNull PRDrumPiece hihatClosedPad,
      @NonNull SeekBar hihatClosedPan, @NonNull SeekBar hihatOpenGain,
      @NonNull LinearLayout hihatOpenMixControls, @NonNull PRDrumPiece hihatOpenPad,
      @NonNull SeekBar hihatOpenPan, @NonNull SeekBar kickGain,
      @NonNull LinearLayout kickMixControls, @NonNull PRDrumPiece kickPad,
      @NonNull SeekBar kickPan, @NonNull SeekBar lowTomGain,
      @NonNull LinearLayout lowTomMixControls, @NonNull PRDrumPiece lowTomPad,
      @NonNull SeekBar lowTomPan, @NonNull SeekBar midTomGain,
      @NonNull LinearLayout midTomMixControls, @NonNull PRDrumPiece midTomPad,
      @NonNull SeekBar midTomPan, @NonNull Button mixCtrlBtn, @NonNull SeekBar rideGain,
      @NonNull LinearLayout rideMixControls, @NonNull PRDrumPiece ridePad,
      @NonNull SeekBar ridePan, @NonNull SeekBar snareGain,
      @NonNull LinearLayout snareMixControls, @NonNull PRDrumPiece snarePad,
      @NonNull SeekBar snarePan) {
    // Plain reference assignment; the views remain owned by the view hierarchy, and this object
    // only points into it.
    this.rootView = rootView;
    this.crashGain = crashGain;
    this.crashMixControls = crashMixControls;
    this.crashPad = crashPad;
    this.crashPan = crashPan;
    this.hihatClosedGain = hihatClosedGain;
    this.hihatClosedMixControls = hihatClosedMixControls;
    this.hihatClosedPad = hihatClosedPad;
    this.hihatClosedPan = hihatClosedPan;
    this.hihatOpenGain = hihatOpenGain;
    this.hihatOpenMixControls = hihatOpenMixControls;
    this.hihatOpenPad = hihatOpenPad;
    this.hihatOpenPan = hihatOpenPan;
    this.kickGain = kickGain;
    this.kickMixControls = kickMixControls;
    this.kickPad = kickPad;
    this.kickPan = kickPan;
    this.lowTomGain = lowTomGain;
    this.lowTomMixControls = lowTomMixControls;
    this.lowTomPad = lowTomPad;
    this.lowTomPan = lowTomPan;
    this.midTomGain = midTomGain;
    this.midTomMixControls = midTomMixControls;
    this.midTomPad = midTomPad;
    this.midTomPan = midTomPan;
    this.mixCtrlBtn = mixCtrlBtn;
    this.rideGain = rideGain;
    this.rideMixControls = rideMixControls;
    this.ridePad = ridePad;
    this.ridePan = ridePan;
    this.snareGain = snareGain;
    this.snareMixControls = snareMixControls;
    this.snarePad = snarePad;
    this.snarePan = snarePan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attaching. With true, LayoutInflater
    // returns the parent instead of the inflated root, so bind would search the wrong view.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // The root is added only after inflation completes, so the binding still receives the
      // layout's own root rather than the container.
      parent.addView(root);
    }
    // bind does every id lookup, so inflating through either overload fails the same way as bind
    // if the layout lacks a view.
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw, without
    // repeating the error code at each of the many checks.
    missingId: {
      id = R.id.crashGain;
      // findChildViewById is generic, so the declared local type decides the cast. A view found
      // with this id but of another type fails with ClassCastException here rather than producing
      // null.
      SeekBar crashGain = ViewBindings.findChildViewById(rootView, id);
      if (crashGain == null) {
        break missingId;
      }

      id = R.id.crashMixControls;
      LinearLayout crashMixControls = ViewBindings.findChildViewById(rootView, id);
      if (crashMixControls == null) {
        break missingId;
      }

      id = R.id.crashPad;
      // PRDrumPiece is the app's own view class; the lookup treats it like any other View
      // subclass.
      PRDrumPiece crashPad = ViewBindings.findChildViewById(rootView, id);
      if (crashPad == null) {
        break missingId;
      }

      id = R.id.crashPan;
      SeekBar crashPan = ViewBindings.findChildViewById(rootView, id);
      if (crashPan == null) {
        break missingId;
      }

      id = R.id.hihatClosedGain;
      SeekBar hihatClosedGain = ViewBindings.findChildViewById(rootView, id);
      if (hihatClosedGain == null) {
        break missingId;
      }

      id = R.id.hihatClosedMixControls;
      LinearLayout hihatClosedMixControls = ViewBindings.findChildViewById(rootView, id);
      if (hihatClosedMixControls == null) {
        break missingId;
      }

      id = R.id.hihatClosedPad;
      PRDrumPiece hihatClosedPad = ViewBindings.findChildViewById(rootView, id);
      if (hihatClosedPad == null) {
        break missingId;
      }

      id = R.id.hihatClosedPan;
      SeekBar hihatClosedPan = ViewBindings.findChildViewById(rootView, id);
      if (hihatClosedPan == null) {
        break missingId;
      }

      id = R.id.hihatOpenGain;
      SeekBar hihatOpenGain = ViewBindings.findChildViewById(rootView, id);
      if (hihatOpenGain == null) {
        break missingId;
      }

      id = R.id.hihatOpenMixControls;
      LinearLayout hihatOpenMixControls = ViewBindings.findChildViewById(rootView, id);
      if (hihatOpenMixControls == null) {
        break missingId;
      }

      id = R.id.hihatOpenPad;
      PRDrumPiece hihatOpenPad = ViewBindings.findChildViewById(rootView, id);
      if (hihatOpenPad == null) {
        break missingId;
      }

      id = R.id.hihatOpenPan;
      SeekBar hihatOpenPan = ViewBindings.findChildViewById(rootView, id);
      if (hihatOpenPan == null) {
        break missingId;
      }

      id = R.id.kickGain;
      SeekBar kickGain = ViewBindings.findChildViewById(rootView, id);
      if (kickGain == null) {
        break missingId;
      }

      id = R.id.kickMixControls;
      LinearLayout kickMixControls = ViewBindings.findChildViewById(rootView, id);
      if (kickMixControls == null) {
        break missingId;
      }

      id = R.id.kickPad;
      PRDrumPiece kickPad = ViewBindings.findChildViewById(rootView, id);
      if (kickPad == null) {
        break missingId;
      }

      id = R.id.kickPan;
      SeekBar kickPan = ViewBindings.findChildViewById(rootView, id);
      if (kickPan == null) {
        break missingId;
      }

      id = R.id.lowTomGain;
      SeekBar lowTomGain = ViewBindings.findChildViewById(rootView, id);
      if (lowTomGain == null) {
        break missingId;
      }

      id = R.id.lowTomMixControls;
      LinearLayout lowTomMixControls = ViewBindings.findChildViewById(rootView, id);
      if (lowTomMixControls == null) {
        break missingId;
      }

      id = R.id.lowTomPad;
      PRDrumPiece lowTomPad = ViewBindings.findChildViewById(rootView, id);
      if (lowTomPad == null) {
        break missingId;
      }

      id = R.id.lowTomPan;
      SeekBar lowTomPan = ViewBindings.findChildViewById(rootView, id);
      if (lowTomPan == null) {
        break missingId;
      }

      id = R.id.midTomGain;
      SeekBar midTomGain = ViewBindings.findChildViewById(rootView, id);
      if (midTomGain == null) {
        break missingId;
      }

      id = R.id.midTomMixControls;
      LinearLayout midTomMixControls = ViewBindings.findChildViewById(rootView, id);
      if (midTomMixControls == null) {
        break missingId;
      }

      id = R.id.midTomPad;
      PRDrumPiece midTomPad = ViewBindings.findChildViewById(rootView, id);
      if (midTomPad == null) {
        break missingId;
      }

      id = R.id.midTomPan;
      SeekBar midTomPan = ViewBindings.findChildViewById(rootView, id);
      if (midTomPan == null) {
        break missingId;
      }

      id = R.id.mixCtrlBtn;
      // Same pattern as the SeekBar lookups, but typed as Button, so the view with this id must be
      // a Button or a subclass of it.
      Button mixCtrlBtn = ViewBindings.findChildViewById(rootView, id);
      if (mixCtrlBtn == null) {
        break missingId;
      }

      id = R.id.rideGain;
      SeekBar rideGain = ViewBindings.findChildViewById(rootView, id);
      if (rideGain == null) {
        break missingId;
      }

      id = R.id.rideMixControls;
      LinearLayout rideMixControls = ViewBindings.findChildViewById(rootView, id);
      if (rideMixControls == null) {
        break missingId;
      }

      id = R.id.ridePad;
      PRDrumPiece ridePad = ViewBindings.findChildViewById(rootView, id);
      if (ridePad == null) {
        break missingId;
      }

      id = R.id.ridePan;
      SeekBar ridePan = ViewBindings.findChildViewById(rootView, id);
      if (ridePan == null) {
        break missingId;
      }

      id = R.id.snareGain;
      SeekBar snareGain = ViewBindings.findChildViewById(rootView, id);
      if (snareGain == null) {
        break missingId;
      }

      id = R.id.snareMixControls;
      LinearLayout snareMixControls = ViewBindings.findChildViewById(rootView, id);
      if (snareMixControls == null) {
        break missingId;
      }

      id = R.id.snarePad;
      PRDrumPiece snarePad = ViewBindings.findChildViewById(rootView, id);
      if (snarePad == null) {
        break missingId;
      }

      id = R.id.snarePan;
      // Last required lookup; passing it means every local is non-null when the constructor below
      // runs.
      SeekBar snarePan = ViewBindings.findChildViewById(rootView, id);
      if (snarePan == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException here instead of the missing-view
      // exception.
      return new MainActivityBinding((LinearLayout) rootView, crashGain, crashMixControls, crashPad,
          crashPan, hihatClosedGain, hihatClosedMixControls, hihatClosedPad, hihatClosedPan,
          hihatOpenGain, hihatOpenMixControls, hihatOpenPad, hihatOpenPan, kickGain, kickMixControls,
          kickPad, kickPan, lowTomGain, lowTomMixControls, lowTomPad, lowTomPan, midTomGain,
          midTomMixControls, midTomPad, midTomPan, mixCtrlBtn, rideGain, rideMixControls, ridePad,
          ridePan, snareGain, snareMixControls, snarePad, snarePan);
    }
    // Because of the break, id still holds the id whose lookup returned null. getResourceName
    // gives the package:type/entry form, such as "com.elnoro.fennetec:id/crashPan".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name, so a catch for
    // Resources.NotFoundException or ClassCastException will not intercept this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
