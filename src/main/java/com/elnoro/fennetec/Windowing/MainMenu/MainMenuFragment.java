/*
 * Runs the main menu screen as a fragment. onCreateView inflates fragment_main_menu, checks that
 * the close button and the menu list exist, and stores the view binding. onViewCreated gives the
 * list a vertical layout and a PRMainMenuAdapter built from the context and host activity, then
 * wires the close button to an ActionClickListener. The binding field is shared by these
 * callbacks: it is set in onCreateView and cleared in onDestroyView, so it is non-null only while
 * the view exists.
 */
package com.elnoro.fennetec.Windowing.MainMenu;

import androidx.fragment.app.FragmentActivity;
import app.ui.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;


import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.elnoro.fennetec.databinding.FragmentMainMenuBinding;


import com.elnoro.fennetec.R;

public final class MainMenuFragment extends Fragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentMainMenuBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_main_menu, group, false);
        // missingId always holds the ID currently being looked up, so if a lookup returns null the
        // exception below names the first absent view (closeButton, then mainMenuRecyclerView).
        int missingId = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            missingId = R.id.mainMenuRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mainMenuRecyclerView);
            if (recyclerView != null) {
                // The cast assumes the layout's root is a RelativeLayout; any other root type
                // would throw ClassCastException here.
                RelativeLayout root = (RelativeLayout) view;
                this.binding = FragmentMainMenuBinding.bind(root);
                return root;
            }
        }
        // Reached only when one of the two required children is absent; the ID is turned into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each setup step reads binding again and skips itself when it is null, so a missing
        // binding leaves the view unwired instead of crashing.
        FragmentMainMenuBinding layoutBinding = this.binding;
        RecyclerView recyclerView = null;
        RecyclerView managedView;
        if (layoutBinding != null) {
            managedView = layoutBinding.mainMenuRecyclerView;
        } else {
            managedView = null;
        }

        if (managedView != null) {
            // The list is vertical and not reversed, so items appear top to bottom in adapter
            // order.
            managedView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        FragmentMainMenuBinding adapterBinding = this.binding;
        if (adapterBinding != null) {
            recyclerView = adapterBinding.mainMenuRecyclerView;
        }

        if (recyclerView != null) {
            Context context = getContext();
            // requireActivity throws IllegalStateException if the fragment is not attached; here
            // it is attached because the view is being created.
            FragmentActivity host = requireActivity();
            recyclerView.setAdapter(new PRMainMenuAdapter(context, host));
        }
        FragmentMainMenuBinding buttonBinding = this.binding;
        if (buttonBinding != null) {
            ImageView closeButton = buttonBinding.closeButton;
            if (closeButton != null) {
                // The integer is the only thing that sets this close listener apart from the other
                // fragments' ones, which pass 13 (mixer) and 14 (mixer image).
                closeButton.setOnClickListener(new ActionClickListener(12));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed view hierarchy.
        this.binding = null;
    }
}
