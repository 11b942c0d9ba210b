/*
 * Bridges SurfaceHolder lifecycle events to the viewer reached through surfaceNode.node. On create
 * it may shrink the buffer once, replaces the Filament swap chain, attaches the display helper and
 * marks the node attached. On change it resizes the viewport, and on destroy it hands teardown to
 * SurfaceNode.detachFromSurface. Each event sets needsRedraw so the next frame picks up the new
 * surface state.
 */
package app.display;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.ViewerHolder;
import com.elnoro.fennetec.Windowing.PRWindowManager;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.filament.Renderer;
import com.google.android.filament.SwapChain;
import com.google.android.filament.android.DisplayHelper;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final SurfaceNode surfaceNode;

    public SurfaceCallback(SurfaceNode surfaceNode) {
        this.surfaceNode = surfaceNode;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ViewerHolder node = (ViewerHolder) surfaceNode.node;
        CymbalRenderer viewer = (CymbalRenderer) node.viewer;
        viewer.setViewport(width, height);
        viewer.needsRedraw = true;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        SurfaceNode node = this.surfaceNode;
        ViewerHolder viewerHolder = node.node;
        Log.d("pwd DK", "pwd node onNativeWindowChanged");
        CymbalRenderer viewer = viewerHolder.viewer;
        boolean fixedSizeApplied = viewer.fixedSizeApplied;
        SurfaceView surfaceView = viewer.surfaceView;
        // fixedSizeApplied is set to true even when no shrink happens, so the metrics check runs
        // at most once per viewer.
        if (!fixedSizeApplied) {
            // Shrink the surface buffer once, scaled toward 720, on large dense screens
            PRWindowManager metrics = PRWindowManagerKt.getWindowingManager();
            float scale = 720 / metrics.getScreenHeight();
            // All three conditions must hold: the screen is taller than 720, density is above 2,
            // and a SurfaceView exists. Otherwise the buffer keeps its frame size.
            if (scale < 1.0F && metrics.getScreenDensity() > 2.0F && surfaceView != null) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                if (surfaceHolder != null) {
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    if (surfaceFrame != null) {
                        // Both sides use the same scale, so the aspect ratio is kept apart from
                        // truncation toward zero by the int casts.
                        int width = (int) (surfaceFrame.width() * scale);
                        int height = (int) (surfaceFrame.height() * scale);
                        // The scaled size is stored on the viewer's surfaceHelper node, and
                        // setFixedSize is applied to that node's overlay.
                        SurfaceNode target = viewer.surfaceHelper;
                        target.width = width;
                        target.height = height;
                        SurfaceView overlay = target.overlay;
                        if (overlay != null) {
                            overlay.getHolder().setFixedSize(width, height);
                        }
                    }
                }
            }
            viewer.fixedSizeApplied = true;
        }
        // Any earlier swap chain is destroyed before a new one is created, so a recreated surface
        // never leaves a second chain alive in the engine.
        SwapChain swapChain = viewer.swapChain;
        if (swapChain != null) {
            DrumSettings.scene.getEngine().destroySwapChain(swapChain);
        }
        viewer.swapChain = DrumSettings.scene.getEngine().createSwapChain(surface);
        if (surfaceView != null) {
            DisplayHelper displayHelper = viewer.displayHelper;
            // The Kotlin intrinsic throws, so a viewer whose displayHelper was never set fails
            // here; the following throw null is never reached.
            if (displayHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("displayHelper");
                throw null;
            }
            Renderer renderer = viewer.getRenderer();
            Display display = surfaceView.getDisplay();
            // The helper registers its display listener only when the renderer or display differs
            // from the stored pair, so repeated surface callbacks do not add duplicate listeners.
            displayHelper.attach(renderer, display);
        }
        // attached is set last, after the swap chain and display helper are in place.
        viewer.needsRedraw = true;
        node.attached = true;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Only surface resources are released here; the holder callback stays registered, so a
        // later surfaceCreated can reattach.
        this.surfaceNode.detachFromSurface();
    }
}
