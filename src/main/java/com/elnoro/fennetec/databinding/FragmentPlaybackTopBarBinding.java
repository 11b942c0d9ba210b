/*
 * Gathers the playback top bar layout's child views into one object with typed fields: eight
 * ImageViews, four TextViews, a SeekBar, a LinearLayout and a loading indicator from the
 * com.wang.avi library. inflate creates the view tree and hands its root to bind. bind finds each
 * child by ID in a fixed order and either builds the object or throws, naming the first missing
 * ID. The binding keeps no state beyond these final references, so it can be read freely once
 * returned.
 */
package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.LinearLayout;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

/**
 * Holds direct references to the views of the playback top bar layout. All fifteen child fields
 * are non-null after bind, because any absent ID makes bind throw rather than return a partial
 * binding.
 */
public final class FragmentPlaybackTopBarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is cast from the inflated root in bind, so the layout's root
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView backSecondsImage;

  @NonNull
  public final ImageView badgeBackground;

  @NonNull
  public final TextView badgeLabel;

  @NonNull
  public final TextView currentSongTimeLabel;

  @NonNull
  public final ImageView mainMenuImageView;

  @NonNull
  public final ImageView mixerImageView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final TextView songNameTextView;

  @NonNull
  public final ImageView splitterooButton;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final LinearLayout progressBarLayout;

  /**
   * This view class is not a platform widget, so the layout must declare the same class for the
   * typed assignment in bind to succeed.
   */
  @NonNull
  public final AVLoadingIndicatorView processingView;

  /**
   * Called only by bind, after every argument has passed its null check, so the constructor itself
   * checks nothing.
   */
  private FragmentPlaybackTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artworkImage, @NonNull ImageView backSecondsImage,
      @NonNull ImageView badgeBackground, @NonNull TextView badgeLabel,
      @NonNull TextView currentSongTimeLabel, @NonNull ImageView mainMenuImageView,
      @NonNull ImageView mixerImageView, @NonNull ImageView playImage,
      @NonNull SeekBar progressBar, @NonNull ImageView recordImage,
      @NonNull TextView songNameTextView, @NonNull ImageView splitterooButton,
      @NonNull TextView textView10,
      @NonNull LinearLayout progressBarLayout,
      @NonNull AVLoadingIndicatorView processingView) {
    this.rootView = rootView;
    this.artworkImage = artworkImage;
    this.backSecondsImage = backSecondsImage;
    this.badgeBackground = badgeBackground;
    this.badgeLabel = badgeLabel;
    this.currentSongTimeLabel = currentSongTimeLabel;
    this.mainMenuImageView = mainMenuImageView;
    this.mixerImageView = mixerImageView;
    this.playImage = playImage;
    this.progressBar = progressBar;
    this.recordImage = recordImage;
    this.songNameTextView = songNameTextView;
    this.splitterooButton = splitterooButton;
    this.textView10 = textView10;
    this.progressBarLayout = progressBarLayout;
    this.processingView = processingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to anything. The caller, typically a fragment returning
    // getRoot, is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here is kept false so the inflater returns the layout root instead of the parent.
    // Attaching happens separately below, when asked for.
    View root = inflater.inflate(R.layout.fragment_playback_top_bar, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackTopBarBinding bind(@NonNull View rootView) {
    // Tracks which lookup is running, so the throw after the block reports the ID that failed
    // rather than a later one.
    int id;
    missingId: {
      id = R.id.artworkImage;
      // Each assignment casts the found view to the declared type. An ID that exists in the layout
      // on a view of another class therefore fails with a ClassCastException, not through the null
      // break.
      ImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.backSecondsImage;
      ImageView backSecondsImage = ViewBindings.findChildViewById(rootView, id);
      if (backSecondsImage == null) {
        break missingId;
      }

      id = R.id.badgeBackground;
      ImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      id = R.id.badgeLabel;
      TextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = R.id.currentSongTimeLabel;
      TextView currentSongTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentSongTimeLabel == null) {
        break missingId;
      }

      id = R.id.mainMenuImageView;
      ImageView mainMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuImageView == null) {
        break missingId;
      }

      id = R.id.mixerImageView;
      ImageView mixerImageView = ViewBindings.findChildViewById(rootView, id);
      if (mixerImageView == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recordImage;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = R.id.songNameTextView;
      TextView songNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (songNameTextView == null) {
        break missingId;
      }

      id = R.id.splitterooButton;
      ImageView splitterooButton = ViewBindings.findChildViewById(rootView, id);
      if (splitterooButton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // If only processingView is missing, all fourteen earlier lookups succeed, but the break
      // still discards them and no binding is returned.
      id = R.id.processingView;
      AVLoadingIndicatorView processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }

      return new FragmentPlaybackTopBarBinding((RelativeLayout) rootView, artworkImage,
          backSecondsImage, badgeBackground, badgeLabel, currentSongTimeLabel, mainMenuImageView,
          mixerImageView, playImage, progressBar, recordImage, songNameTextView, splitterooButton,
          textView10, progressBarLayout, processingView);
    }
    // The resource name is looked up only on this failure path, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
