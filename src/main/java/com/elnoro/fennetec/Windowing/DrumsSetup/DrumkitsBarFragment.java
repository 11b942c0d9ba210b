package com.elnoro.fennetec.Windowing.DrumsSetup;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

import app.store.LayoutHolder;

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

import e7.q3_2;

import app.AppContextProvider;

import store.FragmentBinding;

import app.ui.UiEvent;

import ads.AdEventRegistrar;

public final class DrumkitsBarFragment extends Fragment {
    public final DrumkitsReceiver jaltarexMenuListener = new DrumkitsReceiver(this, 1);
    public final DrumkitsReceiver finishStyleListener = new DrumkitsReceiver(this, 0);
    public FragmentBinding binding;
    public static final int DEFAULT_INDEX = 0;

    public final void updateDrumkits() {
        Log.d("pwd DK", "pwd updateUI drum kits");
        // While the layout fragment is inactive, nothing is posted and the list is left as it is.
        if (!LayoutHolder.fragment.isActive) {
            Log.d("pwd DK", "pwd updateUI drum kits stopped");
            return;
        }
        // Both runnables go to the same main-thread queue, so variant 1 always runs before variant
        // 0.
        new Handler(Looper.getMainLooper()).post(new DrumkitsScrollRunnable(this, 1));
        new Handler(Looper.getMainLooper()).post(new DrumkitsScrollRunnable(this, 0));
    }

    @Override
    public final void I(View view) {
        q3_2.h(view, "view");
        FragmentBinding binding = this.binding;
        // Each step re-reads the binding and skips its work when the binding or the view is null.
        RecyclerView recyclerView = null;
        if (binding != null) {
            recyclerView = binding.recyclerView;
        }
        if (recyclerView != null) {
            m();
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
        }
        FragmentBinding binding2 = this.binding;
        if (!(binding2 == null || (recyclerView = binding2.recyclerView) == null)) {
            recyclerView.setAdapter(new ShowcaseAdapter(1));
        }
        FragmentBinding binding3 = this.binding;
        if (!(binding3 == null || binding3.closeButton == null)) {
            ImageUtils.setupButton(9, binding3.closeButton);
        }
        // The menu and style listeners reuse field instances. The products listener is created
        // anew on each call and is registered with the application context.
        AdEventRegistrar.registerListener(N(), this.jaltarexMenuListener, UiEvent.didTapJaltarexTopMenu);
        AdEventRegistrar.registerListener(N(), this.finishStyleListener, UiEvent.didFinishSettingJaltarexStyle);
        DrumkitsReceiver productsListener = new DrumkitsReceiver(this, 2);
        Context appContext = MyApp.appContext;
        AdEventRegistrar.registerListener(AppContextProvider.getContext(), productsListener, UiEvent.didUpdateProducts);
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q3_2.h(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_drumkits_bar_view, container, false);
        // missingId tracks the current lookup, so the exception names the first view missing from
        // the layout.
        int missingId = R.id.closeButton;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.closeButton, inflate);
        if (imageView != null) {
            missingId = R.id.drumkitsBarRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.drumkitsBarRecyclerView, inflate);
            if (recyclerView != null) {
                this.binding = new FragmentBinding((RelativeLayout) inflate, imageView, recyclerView, 1);
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                return (View) relativeLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void A() {
        this.F = true;
        // Clearing the binding releases the views. updateDrumkits and the listeners must not
        // assume it is set.
        this.binding = null;
    }

    @Override
    public final void G() {
        this.F = true;
        Log.d("pwd DK", "pwd onStart DrumkitsBarFragment");
        // The kit list is refreshed on every start, but only when the layout fragment is active.
        updateDrumkits();
    }
}
