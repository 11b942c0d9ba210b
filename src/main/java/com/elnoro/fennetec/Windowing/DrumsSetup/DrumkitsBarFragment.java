/*
 * Shows a vertical list of drum kits with a close button and refreshes it on start and on local
 * broadcasts. onCreateView binds the layout. onViewCreated attaches a LinearLayoutManager, a
 * ShowcaseAdapter and the close action, then registers three DrumkitsReceiver instances.
 * onDestroyView unregisters them and drops the binding. updateDrumkits does nothing unless the
 * windowing manager reports the drum configuration as up; otherwise it posts two
 * DrumkitsScrollRunnable tasks to the main thread.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup;

import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.ShowcaseAdapter;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import app.jaltarex.DrumkitsReceiver;
import app.jaltarex.DrumkitsScrollRunnable;



import com.elnoro.fennetec.databinding.FragmentDrumkitsBarViewBinding;

import app.ui.UiEvent;


public final class DrumkitsBarFragment extends Fragment {
    public final DrumkitsReceiver jaltarexMenuListener = new DrumkitsReceiver(this, 1);
    public final DrumkitsReceiver finishStyleListener = new DrumkitsReceiver(this, 0);
    public FragmentDrumkitsBarViewBinding binding;
    /**
     * Created in onViewCreated and registered through MyApp.appContext instead of the fragment's
     * context. It is reset to null after unregistering, so a later onDestroyView skips it.
     */
    private DrumkitsReceiver productsListener;
    public static final int DEFAULT_INDEX = 0;

    public final void updateDrumkits() {
        Log.d("pwd DK", "pwd updateUI drum kits");
        // Guard: while the drum configuration is not up, the refresh is skipped and only logged.
        if (!PRWindowManagerKt.getWindowingManager().isDrumConfigUp()) {
            Log.d("pwd DK", "pwd updateUI drum kits stopped");
            return;
        }
        // Both handlers post to the main looper's single queue, so the runnable with code 1 runs
        // before the one with code 0.
        new Handler(Looper.getMainLooper()).post(new DrumkitsScrollRunnable(this, 1));
        new Handler(Looper.getMainLooper()).post(new DrumkitsScrollRunnable(this, 0));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onCreateView has already set the binding, but each use is still null-checked and skipped
        // when null.
        FragmentDrumkitsBarViewBinding binding = this.binding;
        RecyclerView recyclerView = null;
        if (binding != null) {
            recyclerView = binding.drumkitsBarRecyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        FragmentDrumkitsBarViewBinding adapterBinding = this.binding;
        // recyclerView is re-read from the current binding, and a null binding or list skips
        // setting the adapter.
        if (!(adapterBinding == null || (recyclerView = adapterBinding.drumkitsBarRecyclerView) == null)) {
            recyclerView.setAdapter(new ShowcaseAdapter(1));
        }
        FragmentDrumkitsBarViewBinding buttonBinding = this.binding;
        if (!(buttonBinding == null || buttonBinding.closeButton == null)) {
            // The close button gets ActionClickListener code 9, and that code decides what the tap
            // does.
            buttonBinding.closeButton.setOnClickListener(new ActionClickListener(9));
        }
        // These two receivers use the fragment's context, while the products receiver below uses
        // the application context; onDestroyView unregisters each through the same context it
        // used.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.jaltarexMenuListener, new IntentFilter(UiEvent.didTapJaltarexTopMenu.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.finishStyleListener, new IntentFilter(UiEvent.didFinishSettingJaltarexStyle.name()));
        this.productsListener = new DrumkitsReceiver(this, 2);
        LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(this.productsListener, new IntentFilter(UiEvent.didUpdateProducts.name()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_drumkits_bar_view, container, false);
        // missingId follows the view being checked, so the exception names the first missing one,
        // either closeButton or the list.
        int missingId = R.id.closeButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeButton);
        if (imageView != null) {
            missingId = R.id.drumkitsBarRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.drumkitsBarRecyclerView);
            if (recyclerView != null) {
                this.binding = FragmentDrumkitsBarViewBinding.bind(inflate);
                // The cast requires the layout root to be a RelativeLayout; any other root type
                // throws ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                return relativeLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.jaltarexMenuListener);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.finishStyleListener);
        // The null check makes this safe to reach when onViewCreated never created the products
        // receiver.
        if (this.productsListener != null) {
            LocalBroadcastManager.getInstance(MyApp.appContext).unregisterReceiver(this.productsListener);
            this.productsListener = null;
        }
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart DrumkitsBarFragment");
        // Each start asks for a refresh, which the guard in updateDrumkits may skip.
        updateDrumkits();
    }
}
