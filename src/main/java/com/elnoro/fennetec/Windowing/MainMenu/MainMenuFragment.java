package com.elnoro.fennetec.Windowing.MainMenu;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import adapters.MainMenuAdapter;

import store.FragmentBinding;

import com.elnoro.fennetec.R;

public final class MainMenuFragment extends Fragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_main_menu, group, false);
        // missingId is moved to each view just before its lookup, so the exception names the first
        // required view that was not found.
        int missingId = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.closeButton, view);
        if (closeButton != null) {
            missingId = R.id.mainMenuRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mainMenuRecyclerView, view);
            if (recyclerView != null) {
                // The layout root must be a RelativeLayout; the cast fails otherwise.
                RelativeLayout root = (RelativeLayout) view;
                this.binding = new FragmentBinding(root, closeButton, recyclerView, 4);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing view is treated as a broken layout and fails at once rather than leaving a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I(View view) {
        NullChecks.checkNotNullParameter(view, "view");
        // Each step rereads the binding and skips itself when it is null, so calling this after
        // onDestroyView does nothing.
        FragmentBinding layoutBinding = this.binding;
        RecyclerView recyclerView = null;
        RecyclerView managedView;
        if (layoutBinding != null) {
            managedView = layoutBinding.recyclerView;
        } else {
            managedView = null;
        }

        if (managedView != null) {
            m();
            managedView.setLayoutManager(new LinearLayoutManager(1));
        }
        FragmentBinding adapterBinding = this.binding;
        if (adapterBinding != null) {
            recyclerView = adapterBinding.recyclerView;
        }

        if (recyclerView != null) {
            Context context = m();
            x_2 host = M();
            recyclerView.setAdapter(new MainMenuAdapter(context, host));
        }
        FragmentBinding buttonBinding = this.binding;
        if (buttonBinding != null) {
            ImageView closeButton = buttonBinding.closeButton;
            if (closeButton != null) {
                ImageUtils.attachClickAction(12, closeButton);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        mCalled = true;
        // Dropping the binding releases the view references; every later read of binding in this
        // class checks for null.
        this.binding = null;
    }
}
