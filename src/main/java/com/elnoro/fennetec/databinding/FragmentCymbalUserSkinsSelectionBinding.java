/*
 * Binds the fragment_cymbal_user_skins_selection layout, a RelativeLayout root with four required
 * children: addSkinImageView, closeButton, cymbalUserSkinsRecyclerView and createNewSkinLabel.
 * inflate creates the view tree and hands its root to bind. bind fetches the four children in that
 * order and constructs the binding only if every lookup succeeds. The first missing view ends bind
 * with a NullPointerException carrying that view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnoro.fennetec.R;

public final class FragmentCymbalUserSkinsSelectionBinding implements ViewBinding {

  /**
   * The root is private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addSkinImageView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView cymbalUserSkinsRecyclerView;

  @NonNull
  public final TextView createNewSkinLabel;

  private FragmentCymbalUserSkinsSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addSkinImageView, @NonNull ImageView closeButton,
      @NonNull RecyclerView cymbalUserSkinsRecyclerView,
      @NonNull TextView createNewSkinLabel) {
    this.rootView = rootView;
    this.addSkinImageView = addSkinImageView;
    this.closeButton = closeButton;
    this.cymbalUserSkinsRecyclerView = cymbalUserSkinsRecyclerView;
    this.createNewSkinLabel = createNewSkinLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCymbalUserSkinsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCymbalUserSkinsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; the inflater
    // never attaches the root itself, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_cymbal_user_skins_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCymbalUserSkinsSelectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.addSkinImageView;
      ImageView addSkinImageView = ViewBindings.findChildViewById(rootView, id);
      if (addSkinImageView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cymbalUserSkinsRecyclerView;
      RecyclerView cymbalUserSkinsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cymbalUserSkinsRecyclerView == null) {
        break missingId;
      }

      id = R.id.createNewSkinLabel;
      TextView createNewSkinLabel = ViewBindings.findChildViewById(rootView, id);
      if (createNewSkinLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; if createNewSkinLabel is missing,
      // the first three succeed, the break fires and the message names createNewSkinLabel.
      return new FragmentCymbalUserSkinsSelectionBinding((RelativeLayout) rootView, addSkinImageView,
          closeButton, cymbalUserSkinsRecyclerView, createNewSkinLabel);
    }
    // The message format matches the other bindings, so a missing id is reported the same way
    // whichever layout failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
