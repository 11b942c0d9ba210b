package app.display;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.ViewerHolder;
import app.lang.NullChecks;
import app.screen.Screen;
import app.screen.ScreenMetrics;
import app.widget.ViewRef;

import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.f_2;

import com.google.android.filament.Renderer;
import com.google.android.filament.SwapChain;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final SurfaceNode surfaceNode;

    public SurfaceCallback(SurfaceNode surfaceNode) {
        this.surfaceNode = surfaceNode;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        ViewerHolder node = (ViewerHolder) surfaceNode.node;
        CymbalRenderer viewer = (CymbalRenderer) node.viewer;
        // The viewport follows every size change, and a redraw is requested so the next frame uses
        // the new size.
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
        if (!fixedSizeApplied) {
            // Shrink the surface buffer once, scaled toward 720, on large dense screens
            ScreenMetrics metrics = Screen.metrics;
            float scale = 720 / metrics.widthPixels;
            if (scale < 1.0F && metrics.density > 2.0F && surfaceView != null) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                if (surfaceHolder != null) {
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    if (surfaceFrame != null) {
                        int width = (int) (surfaceFrame.width() * scale);
                        int height = (int) (surfaceFrame.height() * scale);
                        SurfaceNode target = viewer.surfaceNode;
                        target.width = width;
                        target.height = height;
                        ViewRef overlay = target.overlay;
                        if (overlay != null) {
                            ((SurfaceView) overlay.view).getHolder().setFixedSize(width, height);
                        }
                    }
                }
            }
            // The flag is set even when no resize happened, so this check runs only once per
            // viewer.
            viewer.fixedSizeApplied = true;
        }
        // A swap chain from an earlier surface is destroyed first, so at most one is held per
        // viewer.
        SwapChain swapChain = viewer.swapChain;
        if (swapChain != null) {
            DrumSettings.scene.getEngine().destroySwapChain(swapChain);
        }
        viewer.swapChain = DrumSettings.scene.getEngine().createSwapChain(surface);
        if (surfaceView != null) {
            f_2 displayHelper = viewer.displayHelper;
            // The helper must exist before any surface arrives; a missing one is reported as
            // uninitialized.
            if (displayHelper == null) {
                NullChecks.throwUninitialized("displayHelper");
                throw null;
            }
            Renderer renderer = viewer.getRenderer();
            Display display = surfaceView.getDisplay();
            // Registration happens only when the renderer or display differs from the stored pair,
            // so repeated surface callbacks do not add duplicate listeners.
            if (renderer != (Renderer) displayHelper.g || display != (Display) displayHelper.f) {
                displayHelper.g = renderer;
                displayHelper.f = display;
                DisplayChangeListener listener = new DisplayChangeListener(displayHelper, display);
                displayHelper.h = listener;
                ((DisplayManager) displayHelper.d).registerDisplayListener(listener, (Handler) displayHelper.c);
                // With a handler, the follow-up is posted to that handler's thread. Without one,
                // it runs at once on this thread.
                Handler handler = (Handler) displayHelper.c;
                if (handler != null) {
                    handler.post(new androidx.activity.f_2(displayHelper, 20));
                } else {
                    displayHelper.f();
                }
            }
        }
        // The node counts as attached only after the new swap chain exists.
        viewer.needsRedraw = true;
        node.attached = true;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceNode.detachFromSurface();
    }
}
