/*
 * Shows the cymbal skin showcase as a wrapping flexbox grid inside a RecyclerView, with a close
 * button, and listens for the "didTapCymbalsTopMenu" local broadcast. onCreateView binds the
 * layout. onViewCreated sets up the grid, adapter, close button and receiver. onDestroyView
 * unregisters that same receiver before it clears binding. onStart and any other caller go through
 * updateUi, which queues two refresh tasks on the main thread, but only while the windowing
 * manager reports the cymbal config as up.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup;

import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexDirection;
import app.ui.ActionClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import com.elnoro.fennetec.databinding.FragmentCymbalDefaultSkinsSelectionBinding;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.ShowcaseAdapter;
import app.skins.SkinsRefreshTask;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.elnoro.fennetec.R;

import app.receiver.DispatchReceiver;


public final class PRCymbalDefaultSkinsSelectionFragment extends Fragment {
    /**
     * This value is non-null only from a successful onCreateView until onDestroyView, so every
     * read in onViewCreated checks it first.
     */
    public FragmentCymbalDefaultSkinsSelectionBinding binding;
    /**
     * One receiver per fragment instance, created with code 16. Registering and unregistering must
     * use this same object, or the unregister call would not match the registration.
     */
    public final DispatchReceiver dispatchReceiver = new DispatchReceiver(this, 16);


    @Override
    public final void onDestroyView() {
        // Unregisters while the fragment is still attached, because requireContext throws if there
        // is no context. Each view therefore registers once and unregisters once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.dispatchReceiver);
        super.onDestroyView();
        // Clearing the binding releases the destroyed view tree.
        this.binding = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onStart() {
        // This refreshes on every call, not only when the view is created, and it passes the same
        // isCymbalConfigUp gate as any other refresh.
        super.onStart();
        Log.d("pwd DK", "pwd onStart PRCymbalDefaultSkinsSelectionFragment");
        this.updateUi();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_cymbal_default_skins_selection, container, false);
        // id always names the view being looked up, so if closeButton exists but the RecyclerView
        // does not, the exception names cymbalsSkinsBarRecyclerView.
        int id = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            id = R.id.cymbalsSkinsBarRecyclerView;
            RecyclerView cymbalsSkinsBarRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.cymbalsSkinsBarRecyclerView);
            if (cymbalsSkinsBarRecyclerView != null) {
                // The root of this layout must be a RelativeLayout; any other root would fail this
                // cast.
                RelativeLayout layout = (RelativeLayout) view;
                this.binding = FragmentCymbalDefaultSkinsSelectionBinding.bind(layout);
                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Row direction with wrapping and start alignment places skins left to right and moves
        // them onto a new line when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        FragmentCymbalDefaultSkinsSelectionBinding binding = this.binding;
        RecyclerView layoutTarget = binding != null ? binding.cymbalsSkinsBarRecyclerView : null;
        if (layoutTarget != null) {
            layoutTarget.setLayoutManager(layoutManager);
        }

        binding = this.binding;
        RecyclerView adapterTarget = binding != null ? binding.cymbalsSkinsBarRecyclerView : null;
        if (adapterTarget != null) {
            // Each new view gets a fresh ShowcaseAdapter built with 0.
            adapterTarget.setAdapter(new ShowcaseAdapter(0));
        }

        binding = this.binding;
        ImageView closeButton = binding != null ? binding.closeButton : null;
        if (closeButton != null) {
            // The close button's action is chosen by code 2.
            closeButton.setOnClickListener(new ActionClickListener(2));
        }

        // Register the DispatchReceiver to listen for the didTapCymbalsTopMenu broadcast in LocalBroadcastManager
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                this.dispatchReceiver, new IntentFilter("didTapCymbalsTopMenu")
        );
    }

    public final void updateUi() {
        Log.d("pwd DK", "pwd updateUI PRCymbalDefaultSkinsSelectionFragment");
        // While PRWindowManagerKt.getWindowingManager().isCymbalConfigUp() is false nothing is posted, and the view keeps
        // whatever content it last had.
        if (!PRWindowManagerKt.getWindowingManager().isCymbalConfigUp()) {
            Log.d("pwd DK", "pwd updateUI PRCymbalDefaultSkinsSelectionFragment stopped");
            return;
        }

        // Task 1 is queued before task 0 on the main looper, so both run in that order after
        // updateUi returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new SkinsRefreshTask(this, 1));

        Handler secondMainHandler = new Handler(Looper.getMainLooper());
        secondMainHandler.post(new SkinsRefreshTask(this, 0));
    }

    /**
     * Set to 0 once by the static block below; none of this class's methods read it.
     */
    public static final int UNUSED_INDEX;
    static {
        UNUSED_INDEX = 0;
    }
}
