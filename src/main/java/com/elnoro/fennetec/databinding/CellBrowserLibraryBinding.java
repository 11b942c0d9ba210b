/*
 * Binds the four child views of the cell_browser_library layout to typed fields under a
 * RelativeLayout root. inflate creates the view tree from that layout and hands its root to bind,
 * which can also be called alone on a view that already holds the layout. bind returns a binding
 * with every reference set, or throws and names the first view it could not find.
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

public final class CellBrowserLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final TextView centeredLabelMessage;

  @NonNull
  public final TextView songNameLabel;

  @NonNull
  public final TextView newItemLabel;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private CellBrowserLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artworkImage, @NonNull TextView centeredLabelMessage,
      @NonNull TextView songNameLabel,
      @NonNull TextView newItemLabel) {
    this.rootView = rootView;
    this.artworkImage = artworkImage;
    this.centeredLabelMessage = centeredLabelMessage;
    this.songNameLabel = songNameLabel;
    this.newItemLabel = newItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBrowserLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. parent only supplies layout parameters, and the
   * root is added with addView when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static CellBrowserLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_browser_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBrowserLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and each failed check breaks out with id naming that view.
    // If both songNameLabel and newItemLabel are missing, only songNameLabel is reported.
    missingId: {
      id = R.id.artworkImage;
      ImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.centeredLabelMessage;
      TextView centeredLabelMessage = ViewBindings.findChildViewById(rootView, id);
      if (centeredLabelMessage == null) {
        break missingId;
      }

      id = R.id.songNameLabel;
      TextView songNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (songNameLabel == null) {
        break missingId;
      }

      id = R.id.newItemLabel;
      TextView newItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (newItemLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new CellBrowserLibraryBinding((RelativeLayout) rootView, artworkImage,
          centeredLabelMessage, songNameLabel, newItemLabel);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
