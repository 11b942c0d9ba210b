/*
 * Inflates or wraps the mixer layout and gives six of its child views as typed, non-null fields: a
 * close button, drum and song icons with a volume SeekBar for each, and a recycler view. Both
 * inflate overloads hand the inflated root to bind. bind checks the six ids in declaration order
 * and constructs the binding only when every one resolves. The first id that fails is turned into
 * a NullPointerException naming that resource.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentMixerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView drumIcon;

  @NonNull
  public final SeekBar drumVolumeslider;

  @NonNull
  public final RecyclerView mixerBarRecyclerView;

  @NonNull
  public final ImageView songIcon;

  @NonNull
  public final SeekBar songVolumeslider;

  /**
   * Arguments follow the same order as the lookups in bind. Since all seven share few types,
   * swapping two of the same type compiles silently.
   */
  private FragmentMixerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView drumIcon, @NonNull SeekBar drumVolumeslider,
      @NonNull RecyclerView mixerBarRecyclerView, @NonNull ImageView songIcon,
      @NonNull SeekBar songVolumeslider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.drumIcon = drumIcon;
    this.drumVolumeslider = drumVolumeslider;
    this.mixerBarRecyclerView = mixerBarRecyclerView;
    this.songIcon = songIcon;
    this.songVolumeslider = songVolumeslider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMixerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMixerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToParent true requires it to be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mixer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMixerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups run in a fixed order: closeButton, drumIcon, drumVolumeslider,
      // mixerBarRecyclerView, songIcon, songVolumeslider.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.drumIcon;
      ImageView drumIcon = ViewBindings.findChildViewById(rootView, id);
      if (drumIcon == null) {
        break missingId;
      }

      id = R.id.drumVolumeslider;
      // The assignment to SeekBar relies on the view with this id being a SeekBar; a different
      // view type fails with ClassCastException rather than a missing-id error.
      SeekBar drumVolumeslider = ViewBindings.findChildViewById(rootView, id);
      if (drumVolumeslider == null) {
        break missingId;
      }

      id = R.id.mixerBarRecyclerView;
      RecyclerView mixerBarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mixerBarRecyclerView == null) {
        break missingId;
      }

      // Lookups after a failure are skipped, so only one missing id is reported per call even if
      // several are absent.
      id = R.id.songIcon;
      ImageView songIcon = ViewBindings.findChildViewById(rootView, id);
      if (songIcon == null) {
        break missingId;
      }

      id = R.id.songVolumeslider;
      SeekBar songVolumeslider = ViewBindings.findChildViewById(rootView, id);
      if (songVolumeslider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type fails here after
      // all six lookups succeeded.
      return new FragmentMixerBinding((RelativeLayout) rootView, closeButton, drumIcon,
          drumVolumeslider, mixerBarRecyclerView, songIcon, songVolumeslider);
    }
    // Example: if the first five views exist and songVolumeslider does not, the sixth check breaks
    // with id equal to R.id.songVolumeslider, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
