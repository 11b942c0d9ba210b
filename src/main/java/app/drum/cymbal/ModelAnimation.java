package app.drum.cymbal;

import android.os.Handler;
import android.os.Looper;

import app.fennetec.audio.UiUpdateTask;

/**
 * Plays one animation of the attached Animator from a start time and stops by itself once the
 * playhead reaches the animation's duration.
 */
public final class ModelAnimation {

    public boolean finished;

    public boolean running;
    public long startNanos;
    public com.google.android.filament.gltfio.Animator animator;

    /**
     * Stops the animation and posts a follow-up task after one second.
     */
    public final void stopAfterDelay() {
        running = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper, so UiUpdateTask runs on the UI thread one second after
        // running is cleared.
        handler.postDelayed(new UiUpdateTask(this, 3), 1000);
    }

    public final void start() {
        startNanos = System.nanoTime();
        running = true;
    }

    public final void update(long frameTimeNanos, int animationIndex, float playheadOffset) {
        if (!running) {
            return;
        }

        // 1_500_000_000 ns since start() gives 1.5 s; with an offset of 0.25 the playhead is 1.75.
        float elapsedSeconds = (frameTimeNanos - startNanos) / 1E9F;
        float playhead = elapsedSeconds + playheadOffset;

        com.google.android.filament.gltfio.Animator anim = animator;
        if (anim == null || anim.getAnimationCount() <= animationIndex) {
            return;
        }

        float duration = anim.getAnimationDuration(animationIndex);

        // Clearing running makes later frames return early until start() is called again.
        if (playhead >= duration) {
            running = false;
            return;
        }

        anim.applyAnimation(animationIndex, playhead);
    }

    public final void reset(int animationIndex) {
        // Stop and reset
        running = false;
        finished = true;

        com.google.android.filament.gltfio.Animator anim = animator;
        if (anim != null && anim.getAnimationCount() > 0) {
            anim.applyAnimation(animationIndex, 0);
        }
    }
}
