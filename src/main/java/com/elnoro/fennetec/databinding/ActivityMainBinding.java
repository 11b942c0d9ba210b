/*
 * Gives typed access to the views of the activity_main layout. inflate turns the layout into a
 * view tree and passes its root to bind. bind looks each required child up by id and hands all of
 * them to the private constructor, which keeps them in final fields. The lookups run in a fixed
 * order and stop at the first id with no matching view. A layout missing any of them therefore
 * fails with an exception naming that id instead of producing a partly filled binding.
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

import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.R;

/**
 * Every field is non-null once an instance exists, because bind calls the constructor only after
 * all lookups succeed.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each PRDrumPiece field is found under the id of the same name in activity_main.
   */
  @NonNull
  public final PRDrumPiece aux1;

  @NonNull
  public final TextView betaLabel;

  @NonNull
  public final PRDrumPiece closedHiHatLeft;

  @NonNull
  public final PRDrumPiece closedHiHatRight;

  @NonNull
  public final PRDrumPiece cowbell;

  @NonNull
  public final PRDrumPiece crashLeft;

  @NonNull
  public final PRDrumPiece crashRight;

  @NonNull
  public final PRDrumPiece kickLeft;

  @NonNull
  public final PRDrumPiece kickRight;

  @NonNull
  public final ImageView menuIconImageView;

  @NonNull
  public final PRDrumPiece openHiHatLeft;

  @NonNull
  public final PRDrumPiece openHiHatRight;

  @NonNull
  public final PRDrumPiece pad1;

  @NonNull
  public final PRDrumPiece pad2;

  @NonNull
  public final PRDrumPiece pad3;

  @NonNull
  public final PRDrumPiece pad4;

  @NonNull
  public final PRDrumPiece pad5;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final PRDrumPiece rideBell;

  @NonNull
  public final PRDrumPiece rideBow;

  @NonNull
  public final ImageView selectedJaltarexImageView;

  @NonNull
  public final TextView selectedJaltarexLabel;

  @NonNull
  public final PRDrumPiece snareLeft;

  @NonNull
  public final PRDrumPiece snareRight;

  @NonNull
  public final PRDrumPiece snareRim;

  @NonNull
  public final PRDrumPiece snareStick;

  @NonNull
  public final PRDrumPiece splash;

  @NonNull
  public final PRDrumPiece tambourine;

  @NonNull
  public final PRDrumPiece tomFloor;

  @NonNull
  public final PRDrumPiece tomHigh;

  @NonNull
  public final PRDrumPiece tomLow;

  @NonNull
  public final TextView versionLabel;

  /**
   * Only bind calls this, with every argument already checked, so no checks are repeated here.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull PRDrumPiece aux1,
      @NonNull TextView betaLabel, @NonNull PRDrumPiece closedHiHatLeft,
      @NonNull PRDrumPiece closedHiHatRight, @NonNull PRDrumPiece cowbell,
      @NonNull PRDrumPiece crashLeft, @NonNull PRDrumPiece crashRight,
      @NonNull PRDrumPiece kickLeft, @NonNull PRDrumPiece kickRight,
      @NonNull ImageView menuIconImageView, @NonNull PRDrumPiece openHiHatLeft,
      @NonNull PRDrumPiece openHiHatRight, @NonNull PRDrumPiece pad1, @NonNull PRDrumPiece pad2,
      @NonNull PRDrumPiece pad3, @NonNull PRDrumPiece pad4, @NonNull PRDrumPiece pad5,
      @NonNull RelativeLayout relativeLayout, @NonNull PRDrumPiece rideBell,
      @NonNull PRDrumPiece rideBow, @NonNull ImageView selectedJaltarexImageView,
      @NonNull TextView selectedJaltarexLabel, @NonNull PRDrumPiece snareLeft,
      @NonNull PRDrumPiece snareRight, @NonNull PRDrumPiece snareRim,
      @NonNull PRDrumPiece snareStick, @NonNull PRDrumPiece splash, @NonNull PRDrumPiece tambourine,
      @NonNull PRDrumPiece tomFloor, @NonNull PRDrumPiece tomHigh, @NonNull PRDrumPiece tomLow,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.aux1 = aux1;
    this.betaLabel = betaLabel;
    this.closedHiHatLeft = closedHiHatLeft;
    this.closedHiHatRight = closedHiHatRight;
    this.cowbell = cowbell;
    this.crashLeft = crashLeft;
    this.crashRight = crashRight;
    this.kickLeft = kickLeft;
    this.kickRight = kickRight;
    this.menuIconImageView = menuIconImageView;
    this.openHiHatLeft = openHiHatLeft;
    this.openHiHatRight = openHiHatRight;
    this.pad1 = pad1;
    this.pad2 = pad2;
    this.pad3 = pad3;
    this.pad4 = pad4;
    this.pad5 = pad5;
    this.relativeLayout = relativeLayout;
    this.rideBell = rideBell;
    this.rideBow = rideBow;
    this.selectedJaltarexImageView = selectedJaltarexImageView;
    this.selectedJaltarexLabel = selectedJaltarexLabel;
    this.snareLeft = snareLeft;
    this.snareRight = snareRight;
    this.snareRim = snareRim;
    this.snareStick = snareStick;
    this.splash = splash;
    this.tambourine = tambourine;
    this.tomFloor = tomFloor;
    this.tomHigh = tomHigh;
    this.tomLow = tomLow;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attachment is done by hand; a true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return, so the throw below is the only other way out.
    missingId: {
      id = R.id.aux1;
      // findChildViewById searches the descendants of rootView and returns null if no view has
      // this id; the assignment casts the result, so a view of another class under this id throws
      // ClassCastException.
      PRDrumPiece aux1 = ViewBindings.findChildViewById(rootView, id);
      if (aux1 == null) {
        break missingId;
      }

      id = R.id.betaLabel;
      TextView betaLabel = ViewBindings.findChildViewById(rootView, id);
      if (betaLabel == null) {
        break missingId;
      }

      id = R.id.closedHiHatLeft;
      PRDrumPiece closedHiHatLeft = ViewBindings.findChildViewById(rootView, id);
      if (closedHiHatLeft == null) {
        break missingId;
      }

      id = R.id.closedHiHatRight;
      PRDrumPiece closedHiHatRight = ViewBindings.findChildViewById(rootView, id);
      if (closedHiHatRight == null) {
        break missingId;
      }

      id = R.id.cowbell;
      PRDrumPiece cowbell = ViewBindings.findChildViewById(rootView, id);
      if (cowbell == null) {
        break missingId;
      }

      id = R.id.crashLeft;
      PRDrumPiece crashLeft = ViewBindings.findChildViewById(rootView, id);
      if (crashLeft == null) {
        break missingId;
      }

      id = R.id.crashRight;
      PRDrumPiece crashRight = ViewBindings.findChildViewById(rootView, id);
      if (crashRight == null) {
        break missingId;
      }

      id = R.id.kickLeft;
      PRDrumPiece kickLeft = ViewBindings.findChildViewById(rootView, id);
      if (kickLeft == null) {
        break missingId;
      }

      id = R.id.kickRight;
      PRDrumPiece kickRight = ViewBindings.findChildViewById(rootView, id);
      if (kickRight == null) {
        break missingId;
      }

      id = R.id.menuIconImageView;
      ImageView menuIconImageView = ViewBindings.findChildViewById(rootView, id);
      // ImageView and TextView entries follow the same pattern; the declared type decides the
      // cast.
      if (menuIconImageView == null) {
        break missingId;
      }

      id = R.id.openHiHatLeft;
      PRDrumPiece openHiHatLeft = ViewBindings.findChildViewById(rootView, id);
      if (openHiHatLeft == null) {
        break missingId;
      }

      id = R.id.openHiHatRight;
      PRDrumPiece openHiHatRight = ViewBindings.findChildViewById(rootView, id);
      if (openHiHatRight == null) {
        break missingId;
      }

      id = R.id.pad1;
      PRDrumPiece pad1 = ViewBindings.findChildViewById(rootView, id);
      if (pad1 == null) {
        break missingId;
      }

      id = R.id.pad2;
      PRDrumPiece pad2 = ViewBindings.findChildViewById(rootView, id);
      if (pad2 == null) {
        break missingId;
      }

      id = R.id.pad3;
      PRDrumPiece pad3 = ViewBindings.findChildViewById(rootView, id);
      if (pad3 == null) {
        break missingId;
      }

      id = R.id.pad4;
      PRDrumPiece pad4 = ViewBindings.findChildViewById(rootView, id);
      if (pad4 == null) {
        break missingId;
      }

      id = R.id.pad5;
      PRDrumPiece pad5 = ViewBindings.findChildViewById(rootView, id);
      if (pad5 == null) {
        break missingId;
      }

      // No lookup here: the root is the view for this field, and the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.rideBell;
      PRDrumPiece rideBell = ViewBindings.findChildViewById(rootView, id);
      if (rideBell == null) {
        break missingId;
      }

      id = R.id.rideBow;
      PRDrumPiece rideBow = ViewBindings.findChildViewById(rootView, id);
      if (rideBow == null) {
        break missingId;
      }

      id = R.id.selectedJaltarexImageView;
      ImageView selectedJaltarexImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedJaltarexImageView == null) {
        break missingId;
      }

      id = R.id.selectedJaltarexLabel;
      TextView selectedJaltarexLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedJaltarexLabel == null) {
        break missingId;
      }

      id = R.id.snareLeft;
      PRDrumPiece snareLeft = ViewBindings.findChildViewById(rootView, id);
      if (snareLeft == null) {
        break missingId;
      }

      id = R.id.snareRight;
      PRDrumPiece snareRight = ViewBindings.findChildViewById(rootView, id);
      if (snareRight == null) {
        break missingId;
      }

      id = R.id.snareRim;
      PRDrumPiece snareRim = ViewBindings.findChildViewById(rootView, id);
      if (snareRim == null) {
        break missingId;
      }

      id = R.id.snareStick;
      PRDrumPiece snareStick = ViewBindings.findChildViewById(rootView, id);
      if (snareStick == null) {
        break missingId;
      }

      id = R.id.splash;
      PRDrumPiece splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.tambourine;
      PRDrumPiece tambourine = ViewBindings.findChildViewById(rootView, id);
      if (tambourine == null) {
        break missingId;
      }

      id = R.id.tomFloor;
      PRDrumPiece tomFloor = ViewBindings.findChildViewById(rootView, id);
      if (tomFloor == null) {
        break missingId;
      }

      id = R.id.tomHigh;
      PRDrumPiece tomHigh = ViewBindings.findChildViewById(rootView, id);
      if (tomHigh == null) {
        break missingId;
      }

      id = R.id.tomLow;
      PRDrumPiece tomLow = ViewBindings.findChildViewById(rootView, id);
      if (tomLow == null) {
        break missingId;
      }

      // The last lookup; id was updated just before it, so a failure still names versionLabel.
      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast again for the
      // private root field.
      return new ActivityMainBinding((RelativeLayout) rootView, aux1, betaLabel,
          closedHiHatLeft, closedHiHatRight, cowbell, crashLeft, crashRight, kickLeft, kickRight,
          menuIconImageView, openHiHatLeft, openHiHatRight, pad1, pad2, pad3, pad4, pad5,
          relativeLayout, rideBell, rideBow, selectedJaltarexImageView, selectedJaltarexLabel,
          snareLeft, snareRight, snareRim, snareStick, splash, tambourine, tomFloor, tomHigh,
          tomLow, versionLabel);
    }
    // getResourceName gives the package:type/entry form, e.g. com.elnoro.fennetec:id/pad3 when
    // pad3 is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported even if several are absent, since the search stops
    // there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
