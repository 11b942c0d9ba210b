/*
 * Holds typed references to the views of the fragment_cymbal_user_skins_settings layout, whose
 * root must be a RelativeLayout. Either inflate overload builds the tree from that layout and
 * passes it to bind. bind looks up twenty child views by resource id and hands them to the private
 * constructor. An instance therefore exists only when every required view was found; a layout
 * lacking one makes bind throw instead of returning a partly filled binding.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentCymbalUserSkinsSettingsBinding implements ViewBinding {
  /**
   * Root kept as the concrete RelativeLayout that bind cast it to; every public field below refers
   * to a view somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is the view found under the root by the id of the same name; bind never
   * stores null in any of them, so callers can use them without checks.
   */
  @NonNull
  public final ImageView addSkinImageView;

  @NonNull
  public final ImageView backArrowImage;

  @NonNull
  public final TextView backLabel;

  @NonNull
  public final RecyclerView baseColorRecyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView editIconCymbalImageView;

  @NonNull
  public final EditText editingCymbalTextView;

  @NonNull
  public final Switch logoColorSwitch;

  @NonNull
  public final Switch logoSwitch;

  @NonNull
  public final EditText logoTextView;

  @NonNull
  public final SeekBar metallicSlider;

  @NonNull
  public final RecyclerView normalMapsRecyclerView;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final ImageView userSkinActiveIndicator;

  /**
   * Private, so bind is the only way to build an instance; it copies the references and performs
   * no lookups of its own.
   */
  private FragmentCymbalUserSkinsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addSkinImageView, @NonNull ImageView backArrowImage,
      @NonNull TextView backLabel, @NonNull RecyclerView baseColorRecyclerView,
      @NonNull ImageView closeButton, @NonNull ImageView editIconCymbalImageView,
      @NonNull EditText editingCymbalTextView, @NonNull Switch logoColorSwitch,
      @NonNull Switch logoSwitch, @NonNull EditText logoTextView, @NonNull SeekBar metallicSlider,
      @NonNull RecyclerView normalMapsRecyclerView, @NonNull TextView textView24,
      @NonNull TextView textView26, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull ImageView userSkinActiveIndicator) {
    this.rootView = rootView;
    this.addSkinImageView = addSkinImageView;
    this.backArrowImage = backArrowImage;
    this.backLabel = backLabel;
    this.baseColorRecyclerView = baseColorRecyclerView;
    this.closeButton = closeButton;
    this.editIconCymbalImageView = editIconCymbalImageView;
    this.editingCymbalTextView = editingCymbalTextView;
    this.logoColorSwitch = logoColorSwitch;
    this.logoSwitch = logoSwitch;
    this.logoTextView = logoTextView;
    this.metallicSlider = metallicSlider;
    this.normalMapsRecyclerView = normalMapsRecyclerView;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.userSkinActiveIndicator = userSkinActiveIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentCymbalUserSkinsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is then passed to
   * parent.addView.
   */
  @NonNull
  public static FragmentCymbalUserSkinsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root, not the parent;
    // a given parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_cymbal_user_skins_settings, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view for bind in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing id, a root attached above has already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a RelativeLayout and must contain
   * each required id beneath it.
   */
  @NonNull
  public static FragmentCymbalUserSkinsSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block to the throw below, leaving id set to the id
    // that failed. Lookups run in field order and stop at the first miss, so if backLabel and
    // closeButton are both absent only backLabel is reported.
    missingId: {
      id = R.id.addSkinImageView;
      // The lookup's return type follows the variable, so a view of another class under this id
      // fails here with a ClassCastException rather than yielding null.
      ImageView addSkinImageView = ViewBindings.findChildViewById(rootView, id);
      if (addSkinImageView == null) {
        break missingId;
      }

      id = R.id.backArrowImage;
      ImageView backArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.backLabel;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      id = R.id.baseColorRecyclerView;
      RecyclerView baseColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baseColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editIconCymbalImageView;
      ImageView editIconCymbalImageView = ViewBindings.findChildViewById(rootView, id);
      if (editIconCymbalImageView == null) {
        break missingId;
      }

      id = R.id.editingCymbalTextView;
      EditText editingCymbalTextView = ViewBindings.findChildViewById(rootView, id);
      if (editingCymbalTextView == null) {
        break missingId;
      }

      id = R.id.logoColorSwitch;
      Switch logoColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logoColorSwitch == null) {
        break missingId;
      }

      id = R.id.logoSwitch;
      Switch logoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logoSwitch == null) {
        break missingId;
      }

      id = R.id.logoTextView;
      EditText logoTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoTextView == null) {
        break missingId;
      }

      id = R.id.metallicSlider;
      SeekBar metallicSlider = ViewBindings.findChildViewById(rootView, id);
      if (metallicSlider == null) {
        break missingId;
      }

      id = R.id.normalMapsRecyclerView;
      RecyclerView normalMapsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (normalMapsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.userSkinActiveIndicator;
      ImageView userSkinActiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userSkinActiveIndicator == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the cast throws ClassCastException if
      // the root is some other kind of view.
      return new FragmentCymbalUserSkinsSettingsBinding((RelativeLayout) rootView, addSkinImageView,
          backArrowImage, backLabel, baseColorRecyclerView, closeButton, editIconCymbalImageView,
          editingCymbalTextView, logoColorSwitch, logoSwitch, logoTextView, metallicSlider,
          normalMapsRecyclerView, textView24, textView26, textView27, textView28, textView29,
          textView32, textView33, userSkinActiveIndicator);
    }
    // Turns the failed id into a name of the form package:id/entry, for example ending in
    // id/backArrowImage when that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name makes a layout that lacks a required view fail at bind
    // time instead of at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
