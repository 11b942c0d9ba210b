/*
 * Lists the user's saved cymbal skins in a vertical list backed by UserSkinsAdapter2, and adds a
 * new skin when the add image is tapped. onCreateView checks the required views and binds them.
 * onViewCreated sets up the list, the click handlers and two local broadcast receivers. onStart
 * calls updateUi, which reloads the adapter's skins and redraws the list while the cymbal
 * configuration window is up. onDestroyView unregisters both receivers before the binding is
 * dropped.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup;

import app.drum.cymbal.CymbalSkinDefaults;
import java.util.Collections;
import app.ui.ActionClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elnoro.fennetec.databinding.FragmentCymbalUserSkinsSelectionBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.UserSkinsAdapter2;
import app.skins.SkinChangeReceiver;

import com.elnoro.fennetec.R;


import java.util.LinkedHashMap;


/**
 * Lists the user's saved cymbal skins. onDestroyView() sets binding to null, so every use of it checks for
 * null first.
 */
public final class PRCymbalUserSkinsSelectionFragment extends Fragment {
    public FragmentCymbalUserSkinsSelectionBinding binding;
    /**
     * The adapter is created once in the constructor and kept across view recreation; updateUi
     * refreshes its contents with reloadSkins.
     */
    public final UserSkinsAdapter2 skinsAdapter;
    public static final int defaultIndex = 0;
    public final SkinChangeReceiver topMenuReceiver;
    public final SkinChangeReceiver updateReceiver;

    public PRCymbalUserSkinsSelectionFragment() {
        UserSkinsAdapter2 adapter = new UserSkinsAdapter2();
        // The map starts empty, and as a LinkedHashMap it keeps entries in insertion order. The
        // keys start from Collections.emptyList().
        adapter.skinsMap = new LinkedHashMap<>();
        adapter.skinKeys = Collections.emptyList();
        skinsAdapter = adapter;
        // Both receivers get this fragment and differ only by the int; onViewCreated registers
        // them and onDestroyView unregisters them.
        topMenuReceiver = new SkinChangeReceiver(this,0);
        updateReceiver = new SkinChangeReceiver(this,1);
    }

    @Override
    public final void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(topMenuReceiver);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
        // The receivers are unregistered before super.onDestroyView() and the binding is cleared
        // after it.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart PRCymbalUserSkinsSelectionFragment");
        updateUi();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cymbal_user_skins_selection, container, false);
        // Every view of the layout is required; the first missing one is reported by its resource name.
        int viewId = R.id.addSkinImageView;
        ImageView addSkinImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.addSkinImageView);
        if (addSkinImageView != null) {
            viewId = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
            if (closeButton != null) {
                viewId = R.id.createNewSkinLabel;
                TextView createNewSkinLabel = (TextView) ViewBindings.findChildViewById(view, R.id.createNewSkinLabel);
                if (createNewSkinLabel != null) {
                    viewId = R.id.cymbalUserSkinsRecyclerView;
                    RecyclerView cymbalUserSkinsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.cymbalUserSkinsRecyclerView);
                    if (cymbalUserSkinsRecyclerView != null) {
                        binding = FragmentCymbalUserSkinsSelectionBinding.bind(view);
                        // getRoot() returns the inflated view, which has already been checked for
                        // every required child.
                        return binding.getRoot();
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Returning true consumes every unhandled touch on the root, so it does not reach views
        // behind this fragment.
        view.setOnTouchListener((v, event) -> true);

        if (binding != null && binding.cymbalUserSkinsRecyclerView != null) {
            binding.cymbalUserSkinsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        if (binding != null && binding.cymbalUserSkinsRecyclerView != null) {
            binding.cymbalUserSkinsRecyclerView.setAdapter(skinsAdapter);
        }
        if (binding != null && binding.closeButton != null) {
            binding.closeButton.setOnClickListener(new ActionClickListener(8));
        }
        if (binding != null && binding.addSkinImageView != null) {
            // After a skin is created the list is refreshed directly, without waiting for a
            // broadcast.
            binding.addSkinImageView.setOnClickListener(v -> { CymbalSkinDefaults.INSTANCE.createNewUserDefinedCymbalSkin(); updateUi(); });
        }

        // These plain strings are the action names the settings fragment registers for through
        // UiEvent names, and the one SkinSeekBarListener sends.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(topMenuReceiver, new IntentFilter("didTapCymbalsTopMenu"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, new IntentFilter("didUpdateUserSkinsSettings"));
    }

    public final void updateUi() {
        Log.d("pwd DK", "pwd updateUI PRCymbalUserSkinsSelectionFragment");

        // Nothing is reloaded while the cymbal configuration window is not up.
        if (!PRWindowManagerKt.getWindowingManager().isCymbalConfigUp()) {
            Log.d("pwd DK", "pwd updateUI PRCymbalUserSkinsSelectionFragment stopped");
            return;
        }

        // reloadSkins runs before the notifications so the redraw uses freshly loaded skins. It
        // runs even when binding is null, when only the adapter is updated.
        skinsAdapter.reloadSkins();

        if (binding != null && binding.cymbalUserSkinsRecyclerView != null && binding.cymbalUserSkinsRecyclerView.getAdapter() != null) {
            // A removal notice followed by a full data change makes the list rebuild every row
            // from the reloaded skins.
            binding.cymbalUserSkinsRecyclerView.getAdapter().notifyItemRangeRemoved(0, 1000);
        }

        if (binding != null && binding.cymbalUserSkinsRecyclerView != null && binding.cymbalUserSkinsRecyclerView.getAdapter() != null) {
            binding.cymbalUserSkinsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
