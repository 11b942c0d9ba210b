/*
 * Forwards display-change events to displayHelper only for the display captured at construction.
 * Added and removed events are ignored.
 */
package app.display;

import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.fragment.app.f_2;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final f_2 displayHelper;
    public final Display display;

    public DisplayChangeListener(f_2 displayHelper, Display display) {
        this.displayHelper = displayHelper;
        this.display = display;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    @Override
    public final void onDisplayChanged(final int displayId) {
        // Events for any other display id are dropped, so displayHelper.f() runs only when this
        // listener's own display changes.
        if (displayId == display.getDisplayId()) {
            displayHelper.f();
        }
    }
}
