package com.elnoro.fennetec.Windowing.CymbalsSetup;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

import app.store.LayoutHolder;

import databinding.FragmentBinding;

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

import broadcast.LocalBroadcastManager;

public final class PRCymbalDefaultSkinsSelectionFragment extends Fragment {
    public FragmentBinding binding;
    public final DispatchReceiver dispatchReceiver = new DispatchReceiver(this, 16);


    @Override
    public final void A() {
        this.F = true;
        this.binding = null;
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
    }

    @Override
    public final void G() {
        // This refreshes on every call, not only when the view is created, and it passes the same
        // uiEnabled gate as any other refresh.
        this.F = true;
        Log.d("pwd DK", "pwd onStart PRCymbalDefaultSkinsSelectionFragment");
        this.updateUi();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_cymbal_default_skins_selection, container, false);
        // id always names the view looked up last, so the exception names the first missing one.
        // The root must be a RelativeLayout or the cast below fails.
        int id = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.closeButton, view);
        if (closeButton != null) {
            id = R.id.cymbalsSkinsBarRecyclerView;
            RecyclerView cymbalsSkinsBarRecyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.cymbalsSkinsBarRecyclerView, view);
            if (cymbalsSkinsBarRecyclerView != null) {
                RelativeLayout layout = (RelativeLayout) view;
                this.binding = new FragmentBinding(layout, closeButton, cymbalsSkinsBarRecyclerView, 0);
                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I(View view) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this.m());
        layoutManager.Z0(0);
        layoutManager.a1();
        // Reset the layout manager's setting and request a new layout only when it changes
        if (layoutManager.r != 0) {
            layoutManager.r = 0;
            layoutManager.q0();
        }
        // binding is re-read before each step, and each step is skipped on its own when it is
        // null.
        FragmentBinding binding = this.binding;
        RecyclerView view2 = binding != null ? binding.recyclerView : null;
        if (view2 != null) {
            view2.setLayoutManager(layoutManager);
        }

        binding = this.binding;
        RecyclerView view3 = binding != null ? binding.recyclerView : null;
        if (view3 != null) {
            view3.setAdapter(new ShowcaseAdapter(0));
        }

        binding = this.binding;
        ImageView view4 = binding != null ? binding.imageView : null;
        if (view4 != null) {
            ImageUtils.applyStyle(2, view4);
        }

        // Register the DispatchReceiver to listen for the didTapCymbalsTopMenu broadcast in LocalBroadcastManager
        LocalBroadcastManager.getInstance(this.N()).registerReceiver(
                this.dispatchReceiver, new IntentFilter("didTapCymbalsTopMenu")
        );
    }

    public final void updateUi() {
        Log.d("pwd DK", "pwd updateUI PRCymbalDefaultSkinsSelectionFragment");
        // While LayoutHolder.fragment.uiEnabled is false nothing is posted, and the view keeps
        // whatever content it last had.
        if (!LayoutHolder.fragment.uiEnabled) {
            Log.d("pwd DK", "pwd updateUI PRCymbalDefaultSkinsSelectionFragment stopped");
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new SkinsRefreshTask(this, 1));

        Handler secondMainHandler = new Handler(Looper.getMainLooper());
        // Task 1 is posted before task 0, so it runs first on the main looper. Both run only after
        // updateUi has returned.
        secondMainHandler.post(new SkinsRefreshTask(this, 0));
    }

    public static final int UNUSED_INDEX;
    static {
        UNUSED_INDEX = 0;
    }
}
