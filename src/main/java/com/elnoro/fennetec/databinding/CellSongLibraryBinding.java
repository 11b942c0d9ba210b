package com.elnoro.fennetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

/**
 * Typed access to the views of cell_song_library (a row of the music library song list).
 */
public final class CellSongLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accessory1ImageView;

  @NonNull
  public final ImageView accessory2ImageView;

  @NonNull
  public final TextView artistLabel;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final AVLoadingIndicatorView processingView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView songNameLabel;

  private CellSongLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accessory1ImageView,
      @NonNull ImageView accessory2ImageView,
      @NonNull TextView artistLabel,
      @NonNull ImageView artworkImage,
      @NonNull AVLoadingIndicatorView processingView,
      @NonNull SeekBar progressBar,
      @NonNull TextView songNameLabel) {
    this.rootView = rootView;
    this.accessory1ImageView = accessory1ImageView;
    this.accessory2ImageView = accessory2ImageView;
    this.artistLabel = artistLabel;
    this.artworkImage = artworkImage;
    this.processingView = processingView;
    this.progressBar = progressBar;
    this.songNameLabel = songNameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSongLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSongLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_song_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSongLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accessory1ImageView;
      ImageView accessory1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessory1ImageView == null) {
        break missingId;
      }

      id = R.id.accessory2ImageView;
      ImageView accessory2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessory2ImageView == null) {
        break missingId;
      }

      id = R.id.artistLabel;
      TextView artistLabel = ViewBindings.findChildViewById(rootView, id);
      if (artistLabel == null) {
        break missingId;
      }

      id = R.id.artworkImage;
      ImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.processingView;
      AVLoadingIndicatorView processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.songNameLabel;
      TextView songNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (songNameLabel == null) {
        break missingId;
      }

      return new CellSongLibraryBinding((RelativeLayout) rootView, accessory1ImageView, accessory2ImageView, artistLabel, artworkImage, processingView, progressBar, songNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
