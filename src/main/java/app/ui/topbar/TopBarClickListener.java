/*
 * Handles taps on the three drum-config top bar tabs. Mode 0, mode 1 and any other value set the
 * fragment's state to 1, 2 or 3, redraw the fragment, and then tell the windowing manager which
 * tab was tapped.
 */
package app.ui.topbar;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.view.View;

import com.elnoro.fennetec.Windowing.TopBarViews.DrumConfigTopBarFragment;

public final class TopBarClickListener implements View.OnClickListener {

    public final int mode;
    public final DrumConfigTopBarFragment fragment;

    public TopBarClickListener(DrumConfigTopBarFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // State is set before refreshUi so the redraw sees the new value; TopBarUpdateTask
                // mode 2 highlights the tab at state minus one.
                fragment.state = 1;
                fragment.refreshUi();
                PRWindowManagerKt.getWindowingManager().handleDrumsTopBarTap();
                return;
            }
            case 1: {
                fragment.state = 2;
                fragment.refreshUi();
                PRWindowManagerKt.getWindowingManager().handleCymbalsTopBarTap();
                return;
            }
            default: {
                fragment.state = 3;
                fragment.refreshUi();
                PRWindowManagerKt.getWindowingManager().handlePadsTap();
                return;
            }
        }
    }
}
