/*
 * Per-renderer frame loop: doFrame reposts itself on the shared scene's choreographer every frame.
 * It then renders only when the renderer's animation is running, a redraw was requested, or the
 * animation has just finished. While the animation runs, it is advanced at a speed that depends on
 * cymbalPosition before rendering.
 */
package app.drum.cymbal;

import android.view.Choreographer;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerFrameCallback implements Choreographer.FrameCallback {
    public final CymbalRenderer viewer;

    public ViewerFrameCallback(CymbalRenderer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        Choreographer choreographer = DrumSettings.scene.choreographer;
        if (choreographer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("choreographer");
            throw null;
        }
        // Reposting before any check keeps the loop alive on idle frames; nothing here stops it.
        choreographer.postFrameCallback(this);
        CymbalRenderer renderer = this.viewer;
        ModelAnimation modelAnimation = renderer.loadTiming;
        if (modelAnimation != null && modelAnimation.running) {
            // Open hi-hats and kicks also drive the second animation channel.
            float speed = 0.3f;
            // Speed by position: open hi-hats use 0.3 on both channels, kicks 0.09 on both,
            // rideBow 0.3 on channel 0 only, and any other position 0.4 on channel 0.
            if (!Intrinsics.areEqual(renderer.cymbalPosition, "openHiHatLeft") && !Intrinsics.areEqual(renderer.cymbalPosition, "openHiHatRight")) {
                if (!Intrinsics.areEqual(renderer.cymbalPosition, "kickLeft") && !Intrinsics.areEqual(renderer.cymbalPosition, "kickRight")) {
                    if (!Intrinsics.areEqual(renderer.cymbalPosition, "rideBow")) {
                        speed = 0.4f;
                    }
                } else {
                    ModelAnimation modelAnimation3 = renderer.loadTiming;
                    speed = 0.09f;
                    if (modelAnimation3 != null) {
                        modelAnimation3.update(frameTimeNanos, 1, 0.09f);
                    }
                }
            } else {
                ModelAnimation modelAnimation2 = renderer.loadTiming;
                if (modelAnimation2 != null) {
                    modelAnimation2.update(frameTimeNanos, 1, 0.3f);
                }
            }
            ModelAnimation modelAnimation4 = renderer.loadTiming;
            if (modelAnimation4 != null) {
                modelAnimation4.update(frameTimeNanos, 0, speed);
            }
            renderer.renderFrame(frameTimeNanos);
        } else if (renderer.needsRedraw) {
            renderer.renderFrame(frameTimeNanos);
            // Cleared after drawing so a single request yields one frame.
            renderer.needsRedraw = false;
        } else if (modelAnimation != null && modelAnimation.finished) {
            renderer.renderFrame(frameTimeNanos);
            ModelAnimation modelAnimation5 = renderer.loadTiming;
            if (modelAnimation5 != null) {
                // Clearing finished makes the final pose draw once, after which idle frames skip
                // rendering.
                modelAnimation5.finished = false;
            }
        }
    }
}
