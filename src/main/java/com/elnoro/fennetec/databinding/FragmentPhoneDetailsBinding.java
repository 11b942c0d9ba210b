/*
 * Builds one object of typed, non-null references to the thirteen child views of the
 * fragment_phone_details layout (twelve TextViews and one ImageView), plus its RelativeLayout
 * root. Callers either inflate the layout, which delegates to bind, or pass an already inflated
 * root straight to bind. bind looks up each required ID in a fixed order and builds the object
 * only when every lookup succeeds. Otherwise it throws, naming the first ID that was not found.
 * The fields are final and set once, so there is no state to keep in step afterwards.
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
 * Instances come only from bind, because the constructor is private, and each field keeps the view
 * it was given for the life of the binding.
 */
public final class FragmentPhoneDetailsBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot. bind casts the root to RelativeLayout, so a
   * layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView boardLabel;

  @NonNull
  public final TextView bufferCapacityLabel;

  @NonNull
  public final TextView bufferSizeLabel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final TextView framesPerBurstLabel;

  @NonNull
  public final TextView gpuLabel;

  @NonNull
  public final TextView hardwareLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView modelLabel;

  @NonNull
  public final TextView performanceModeLabel;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final TextView sampleRateLabel;

  private FragmentPhoneDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView boardLabel,
      @NonNull TextView bufferCapacityLabel, @NonNull TextView bufferSizeLabel,
      @NonNull ImageView closeButton, @NonNull TextView deviceLabel,
      @NonNull TextView framesPerBurstLabel, @NonNull TextView gpuLabel,
      @NonNull TextView hardwareLabel, @NonNull TextView infoLabel, @NonNull TextView modelLabel,
      @NonNull TextView performanceModeLabel, @NonNull TextView productLabel,
      @NonNull TextView sampleRateLabel) {
    this.rootView = rootView;
    this.boardLabel = boardLabel;
    this.bufferCapacityLabel = bufferCapacityLabel;
    this.bufferSizeLabel = bufferSizeLabel;
    this.closeButton = closeButton;
    this.deviceLabel = deviceLabel;
    this.framesPerBurstLabel = framesPerBurstLabel;
    this.gpuLabel = gpuLabel;
    this.hardwareLabel = hardwareLabel;
    this.infoLabel = infoLabel;
    this.modelLabel = modelLabel;
    this.performanceModeLabel = performanceModeLabel;
    this.productLabel = productLabel;
    this.sampleRateLabel = sampleRateLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout parameters for the root. The
    // root comes back detached, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. Attaching is
    // left false so the inflater returns the layout's own root rather than the parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.fragment_phone_details, parent, false);
    // A true flag needs a non-null parent; with a null parent, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the absent view. The
    // checks stop at the first miss, so any later missing IDs go unreported.
    int id;
    missingId: {
      id = R.id.boardLabel;
      // For example, if the layout lacks framesPerBurstLabel, the first five lookups succeed, id
      // is left at R.id.framesPerBurstLabel, and the break skips the constructor.
      TextView boardLabel = ViewBindings.findChildViewById(rootView, id);
      if (boardLabel == null) {
        break missingId;
      }

      id = R.id.bufferCapacityLabel;
      TextView bufferCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (bufferCapacityLabel == null) {
        break missingId;
      }

      id = R.id.bufferSizeLabel;
      TextView bufferSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bufferSizeLabel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deviceLabel;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.framesPerBurstLabel;
      TextView framesPerBurstLabel = ViewBindings.findChildViewById(rootView, id);
      if (framesPerBurstLabel == null) {
        break missingId;
      }

      id = R.id.gpuLabel;
      TextView gpuLabel = ViewBindings.findChildViewById(rootView, id);
      if (gpuLabel == null) {
        break missingId;
      }

      id = R.id.hardwareLabel;
      TextView hardwareLabel = ViewBindings.findChildViewById(rootView, id);
      if (hardwareLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.modelLabel;
      TextView modelLabel = ViewBindings.findChildViewById(rootView, id);
      if (modelLabel == null) {
        break missingId;
      }

      id = R.id.performanceModeLabel;
      TextView performanceModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceModeLabel == null) {
        break missingId;
      }

      id = R.id.productLabel;
      TextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.sampleRateLabel;
      TextView sampleRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (sampleRateLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views.
      return new FragmentPhoneDetailsBinding((RelativeLayout) rootView, boardLabel,
          bufferCapacityLabel, bufferSizeLabel, closeButton, deviceLabel, framesPerBurstLabel,
          gpuLabel, hardwareLabel, infoLabel, modelLabel, performanceModeLabel, productLabel,
          sampleRateLabel);
    }
    // Reached only through a break. The resource name, such as com.elnoro.fennetec:id/gpuLabel,
    // points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
