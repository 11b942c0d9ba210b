/*
 * Holds per-surface state for a viewer: the overlay SurfaceView, the scaled buffer size and
 * whether the surface is attached. It also undoes what SurfaceCallback.surfaceCreated sets up.
 * detachFromSurface releases the display helper and swap chain. detach also unregisters the holder
 * callback and drops the overlay and owner.
 */
package app.display;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.DrumScene;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.ViewerHolder;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.filament.SwapChain;
import com.google.android.filament.android.DisplayHelper;

public final class SurfaceNode {
    public SurfaceView overlay;
    public Object owner;
    /**
     * width and height are written by SurfaceCallback when the buffer is shrunk.
     */
    public int width;
    public int height;
    public boolean initialized;
    public ViewerHolder node;
    public boolean attached;
    /**
     * The callback registered on overlay's holder by CymbalRenderer.
     */
    public SurfaceHolder.Callback callback;

    /**
     * Releases the surface and stops listening to the SurfaceView (UiHelper.detach).
     */
    public final void detach() {
        // The surface is released before the callback is removed, and detachFromSurface throws if
        // the viewer has no displayHelper.
        detachFromSurface();
        if (overlay != null) {
            overlay.getHolder().removeCallback(callback);
        }
        overlay = null;
        owner = null;
    }

    public final void detachFromSurface() {
        ViewerHolder node = (ViewerHolder) this.node;
        Log.d("pwd DK", "pwd node onDetachedFromSurface");
        CymbalRenderer viewer = (CymbalRenderer) node.viewer;
        DisplayHelper displayHelper = viewer.displayHelper;
        if (displayHelper != null) {
            // Detaching clears the helper's renderer and display, so the listener is registered
            // again on the next surface.
            displayHelper.detach();
            SwapChain swapChain = viewer.swapChain;
            // Flushing after destroySwapChain pushes the queued destruction to the engine before
            // the swap chain field is cleared.
            if (swapChain != null) {
                DrumScene scene = (DrumScene) DrumSettings.scene;
                scene.getEngine().destroySwapChain(swapChain);
                scene.getEngine().flush();
                viewer.swapChain = null;
            }
            // attached is cleared only on this path; when the helper is missing the method throws
            // before reaching it.
            attached = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("displayHelper");
            throw null;
        }
    }
}
