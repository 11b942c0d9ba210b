// Stand-in for com.google.android.filament.android.DisplayHelper (Filament, not served): keeps the
// renderer and display it is attached to. The real one feeds the display's refresh rate to the
// renderer's frame pacing, which this renderer does not have.
package com.google.android.filament.android;

import android.content.Context;
import android.view.Display;

import com.google.android.filament.Renderer;

public class DisplayHelper {
    private Renderer renderer;
    private Display display;

    public DisplayHelper(Context context) {
    }

    public void attach(Renderer renderer, Display display) {
        this.renderer = renderer;
        this.display = display;
    }

    public void detach() {
        renderer = null;
        display = null;
    }
}
