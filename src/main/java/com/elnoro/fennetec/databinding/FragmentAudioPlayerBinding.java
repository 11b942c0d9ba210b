/*
 * Binds the views of the fragment_audio_player layout to typed fields so callers reach them
 * without repeated lookups. Callers either use inflate, which builds the layout and hands its root
 * to bind, or call bind directly on an already inflated root. bind looks up sixteen child views by
 * id in a fixed order. Only when all sixteen are found does it pass them, with the root, to the
 * private constructor. The first missing id ends bind with an exception naming that id, and the
 * resulting object holds final references tied to the one view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentAudioPlayerBinding implements ViewBinding {

  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the given
   * view to RelativeLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is set once by the constructor from the matching lookup in bind,
   * and bind never passes null, so callers can use these fields without null checks.
   */
  @NonNull
  public final TextView artistNameLabel;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView browserRecyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView currentSongTimeLabel;

  @NonNull
  public final TextView levelLabel;

  @NonNull
  public final RecyclerView musicLibraryRecyclerView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView songDurationLabel;

  @NonNull
  public final TextView songNameLabel;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final ImageView splitterooImage;

  @NonNull
  public final TextView splitterooInitialMessageLabel;

  @NonNull
  public final ImageView splitterooInitialPlusButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * parameter order must match the argument order in bind's constructor call.
   */
  private FragmentAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistNameLabel, @NonNull ImageView artworkImage,
      @NonNull ImageView backArrow, @NonNull RecyclerView browserRecyclerView,
      @NonNull ImageView closeButton, @NonNull TextView currentSongTimeLabel,
      @NonNull TextView levelLabel, @NonNull RecyclerView musicLibraryRecyclerView,
      @NonNull SeekBar progressBar, @NonNull TextView songDurationLabel,
      @NonNull TextView songNameLabel, @NonNull TextView textView2,
      @NonNull ImageView plusButton,
      @NonNull ImageView splitterooImage,
      @NonNull TextView splitterooInitialMessageLabel,
      @NonNull ImageView splitterooInitialPlusButton) {
    this.rootView = rootView;
    this.artistNameLabel = artistNameLabel;
    this.artworkImage = artworkImage;
    this.backArrow = backArrow;
    this.browserRecyclerView = browserRecyclerView;
    this.closeButton = closeButton;
    this.currentSongTimeLabel = currentSongTimeLabel;
    this.levelLabel = levelLabel;
    this.musicLibraryRecyclerView = musicLibraryRecyclerView;
    this.progressBar = progressBar;
    this.songDurationLabel = songDurationLabel;
    this.songNameLabel = songNameLabel;
    this.textView2 = textView2;
    this.plusButton = plusButton;
    this.splitterooImage = splitterooImage;
    this.splitterooInitialMessageLabel = splitterooInitialMessageLabel;
    this.splitterooInitialPlusButton = splitterooInitialPlusButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout root itself
    // rather than the parent; parent is passed only so the inflater can build layout params for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break instead of nested ifs; control leaves the block normally only through the return at
    // its end.
    missingId: {
      id = R.id.artistNameLabel;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches; the generic result is cast to the local's type, so a view of
      // another class under this id throws ClassCastException.
      TextView artistNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (artistNameLabel == null) {
        break missingId;
      }

      id = R.id.artworkImage;
      ImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.browserRecyclerView;
      RecyclerView browserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (browserRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentSongTimeLabel;
      TextView currentSongTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentSongTimeLabel == null) {
        break missingId;
      }

      id = R.id.levelLabel;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      id = R.id.musicLibraryRecyclerView;
      RecyclerView musicLibraryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (musicLibraryRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.songDurationLabel;
      TextView songDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (songDurationLabel == null) {
        break missingId;
      }

      id = R.id.songNameLabel;
      TextView songNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (songNameLabel == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first in this
      // sequence is reported; with both textView2 and plusButton absent, the message names
      // textView2.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.splitterooImage;
      ImageView splitterooImage = ViewBindings.findChildViewById(rootView, id);
      if (splitterooImage == null) {
        break missingId;
      }

      id = R.id.splitterooInitialMessageLabel;
      TextView splitterooInitialMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (splitterooInitialMessageLabel == null) {
        break missingId;
      }

      id = R.id.splitterooInitialPlusButton;
      ImageView splitterooInitialPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (splitterooInitialPlusButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast of the root to RelativeLayout
      // happens here, after the child checks.
      return new FragmentAudioPlayerBinding((RelativeLayout) rootView, artistNameLabel,
          artworkImage, backArrow, browserRecyclerView, closeButton, currentSongTimeLabel,
          levelLabel, musicLibraryRecyclerView, progressBar, songDurationLabel, songNameLabel,
          textView2, plusButton, splitterooImage, splitterooInitialMessageLabel, splitterooInitialPlusButton);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message, and throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so a missing artistNameLabel yields a
    // message ending in id/artistNameLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
