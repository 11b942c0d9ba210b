package app.jaltarex;

import android.view.View;

import checks.Intrinsics;

import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsConfigLowerMenuFragment;

import app.store.LayoutHolder;

import selection.SelectedConfig;

// Class: ConfigMenuClickListener
// Package: app.jaltarex

public final class ConfigMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final DrumsConfigLowerMenuFragment fragment;

    public ConfigMenuClickListener(DrumsConfigLowerMenuFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0, 1 and any other select configuration 1, 2 and 3 respectively.
        switch (this.mode) {
            case 0:
                int index = DrumsConfigLowerMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                SelectedConfig.selected = 1;
                // The shared layout is refreshed before this menu's UI, so both read the new
                // selection.
                LayoutHolder.fragment.refresh();
                this.fragment.updateUI();
                break;
            case 1:
                int selection = DrumsConfigLowerMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                SelectedConfig.selected = 2;
                LayoutHolder.fragment.refresh();
                this.fragment.updateUI();
                break;
            default:
                int threeIndex = DrumsConfigLowerMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                SelectedConfig.selected = 3;
                LayoutHolder.fragment.refresh();
                this.fragment.updateUI();
        }
    }
}
