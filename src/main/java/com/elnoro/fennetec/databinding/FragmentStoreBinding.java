/*
 * Gives typed access to the 24 required child views of the fragment_store layout, following the
 * same flow as the settings binding. inflate builds the tree and calls bind. bind finds each child
 * by ID in a fixed order and either builds the binding or throws, naming the first missing ID. The
 * object holds no state beyond its final view references and the RelativeLayout root returned by
 * getRoot.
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

/**
 * The fields, constructor parameters and lookups all run in alphabetical order of ID name, and any
 * new view must be added in that same position in all four places.
 */
public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView afterTrialPriceLabel;

  @NonNull
  public final TextView asd;

  /**
   * The two backgrounds and closeButton are the only ImageViews; every other child is bound as a
   * TextView.
   */
  @NonNull
  public final ImageView backgroundDKMusic;

  @NonNull
  public final ImageView backgroundFenneTecPro;

  /**
   * buyProButton, restorePurchasesButton and subscribeButton are typed as TextView; this class
   * sets no listener on them, so click behaviour must be attached by the holder of the binding.
   */
  @NonNull
  public final TextView buyProButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView freeTrialLabel;

  @NonNull
  public final TextView limitedTextView;

  @NonNull
  public final TextView restorePurchasesButton;

  @NonNull
  public final TextView startTrialLabel;

  @NonNull
  public final TextView storeLabel;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * The alphabetical ordering is why textView140 sits between textView14 and textView15 here and
   * in bind.
   */
  @NonNull
  public final TextView textView140;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView timerLabel;

  /**
   * Private and positional. Since 21 of the 24 view parameters are TextView, the compiler cannot
   * catch two of them swapped, either here or in the call in bind.
   */
  private FragmentStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView afterTrialPriceLabel, @NonNull TextView asd,
      @NonNull ImageView backgroundDKMusic, @NonNull ImageView backgroundFenneTecPro,
      @NonNull TextView buyProButton, @NonNull ImageView closeButton,
      @NonNull TextView freeTrialLabel, @NonNull TextView limitedTextView,
      @NonNull TextView restorePurchasesButton, @NonNull TextView startTrialLabel,
      @NonNull TextView storeLabel, @NonNull TextView subscribeButton,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView140, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView timerLabel) {
    // Assignments only; each field's non-null promise rests on the checks in bind.
    this.rootView = rootView;
    this.afterTrialPriceLabel = afterTrialPriceLabel;
    this.asd = asd;
    this.backgroundDKMusic = backgroundDKMusic;
    this.backgroundFenneTecPro = backgroundFenneTecPro;
    this.buyProButton = buyProButton;
    this.closeButton = closeButton;
    this.freeTrialLabel = freeTrialLabel;
    this.limitedTextView = limitedTextView;
    this.restorePurchasesButton = restorePurchasesButton;
    this.startTrialLabel = startTrialLabel;
    this.storeLabel = storeLabel;
    this.subscribeButton = subscribeButton;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView140 = textView140;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.timerLabel = timerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call; the narrowed RelativeLayout type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built from the root's layout_ attributes, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root that bind needs, while parent
    // still supplies its layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all 24 IDs in its subtree; the cast happens only
   * after every lookup succeeds.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any null lookup breaks to the throw below the block, leaving id at the failing ID; the
    // return is reachable only when every view was found.
    missingId: {
      id = R.id.afterTrialPriceLabel;
      // The cast to the local's type happens on assignment, so a view of the wrong class under
      // this ID throws ClassCastException instead of the missing-view error.
      TextView afterTrialPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (afterTrialPriceLabel == null) {
        break missingId;
      }

      id = R.id.asd;
      TextView asd = ViewBindings.findChildViewById(rootView, id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.backgroundDKMusic;
      ImageView backgroundDKMusic = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDKMusic == null) {
        break missingId;
      }

      id = R.id.backgroundFenneTecPro;
      ImageView backgroundFenneTecPro = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFenneTecPro == null) {
        break missingId;
      }

      id = R.id.buyProButton;
      TextView buyProButton = ViewBindings.findChildViewById(rootView, id);
      if (buyProButton == null) {
        break missingId;
      }

      // R.id.closeButton is the same integer the settings binding uses, but the search covers only
      // rootView's subtree, so each binding picks up its own layout's close button.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.freeTrialLabel;
      TextView freeTrialLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialLabel == null) {
        break missingId;
      }

      id = R.id.limitedTextView;
      TextView limitedTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitedTextView == null) {
        break missingId;
      }

      id = R.id.restorePurchasesButton;
      TextView restorePurchasesButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesButton == null) {
        break missingId;
      }

      id = R.id.startTrialLabel;
      TextView startTrialLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTrialLabel == null) {
        break missingId;
      }

      id = R.id.storeLabel;
      TextView storeLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeLabel == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView140;
      TextView textView140 = ViewBindings.findChildViewById(rootView, id);
      if (textView140 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.timerLabel;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      // The arguments match the constructor's parameter order one for one.
      return new FragmentStoreBinding((RelativeLayout) rootView, afterTrialPriceLabel, asd,
          backgroundDKMusic, backgroundFenneTecPro, buyProButton, closeButton, freeTrialLabel,
          limitedTextView, restorePurchasesButton, startTrialLabel, storeLabel, subscribeButton,
          textView11, textView12, textView13, textView14, textView140, textView15, textView16,
          textView17, textView19, textView20, textView21, timerLabel);
    }
    // Example: if every view up to storeLabel is found but subscribeButton is not, id equals
    // R.id.subscribeButton here, and the message ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
