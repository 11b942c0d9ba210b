package app.display;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.DrumScene;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.ViewerHolder;
import app.lang.NullChecks;
import app.widget.ViewRef;

import android.hardware.display.DisplayManager;
import android.util.Log;

import androidx.fragment.app.f_2;

import com.google.android.filament.SwapChain;

public final class SurfaceNode {
    public ViewRef overlay;
    public Object owner;
    public int width;
    public int height;
    public boolean initialized;
    public ViewerHolder node;
    public boolean attached;

    /**
     * Undoes surfaceCreated by unregistering the display listener and releasing the swap chain.
     */
    public final void detachFromSurface() {
        ViewerHolder node = (ViewerHolder) this.node;
        Log.d("pwd DK", "pwd node onDetachedFromSurface");
        CymbalRenderer viewer = (CymbalRenderer) node.viewer;
        f_2 displayHelper = viewer.displayHelper;
        if (displayHelper != null) {
            DisplayManager.DisplayListener displayChangeListener = (DisplayManager.DisplayListener) displayHelper.h;
            // Clearing these fields makes the comparison in surfaceCreated differ, so the listener
            // is registered again on the next surface.
            if (displayChangeListener != null) {
                ((DisplayManager) displayHelper.d).unregisterDisplayListener(displayChangeListener);
                displayHelper.h = null;
                displayHelper.f = null;
                displayHelper.g = null;
            }
            SwapChain swapChain = viewer.swapChain;
            if (swapChain != null) {
                DrumScene scene = (DrumScene) DrumSettings.scene;
                scene.getEngine().destroySwapChain(swapChain);
                // Flush sends the destroy to the engine before the surface goes away.
                scene.getEngine().flush();
                viewer.swapChain = null;
            }
            // Cleared even when no swap chain was held.
            attached = false;
        } else {
            NullChecks.throwUninitialized("displayHelper");
            throw null;
        }
    }
}
