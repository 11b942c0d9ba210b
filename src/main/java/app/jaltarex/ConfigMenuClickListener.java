/*
 * Handles taps on the three lower-menu buttons of the drums configuration screen. The mode given
 * at construction binds each listener to one button. A tap stores the matching DrumsConfigMode in
 * shared state, asks the window manager to refresh the drum tab, then has the fragment redraw
 * itself.
 */
package app.jaltarex;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsConfigLowerMenuFragment;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import com.elnoro.fennetec.DrumsConfigMode;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsConfigLowerMenuFragmentKt;

// Class: ConfigMenuClickListener
// Package: app.jaltarex

public final class ConfigMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; because of the default branch, any value other than 0 or 1 behaves as
     * setup.
     */
    public final int mode;
    public final DrumsConfigLowerMenuFragment fragment;

    public ConfigMenuClickListener(DrumsConfigLowerMenuFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0, 1 and any other select kits, skins and setup respectively.
        switch (this.mode) {
            case 0:
                // The mode is written before updateDrumTab and updateUI run, so both already read
                // the new selection; every branch keeps this order.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DrumsConfigLowerMenuFragmentKt.setDrumsConfigMode(DrumsConfigMode.kits);
                PRWindowManagerKt.getWindowingManager().updateDrumTab();
                this.fragment.updateUI();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DrumsConfigLowerMenuFragmentKt.setDrumsConfigMode(DrumsConfigMode.skins);
                PRWindowManagerKt.getWindowingManager().updateDrumTab();
                this.fragment.updateUI();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DrumsConfigLowerMenuFragmentKt.setDrumsConfigMode(DrumsConfigMode.setup);
                PRWindowManagerKt.getWindowingManager().updateDrumTab();
                this.fragment.updateUI();
        }
    }
}
