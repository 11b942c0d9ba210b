/*
 * Resizes a view to a fixed width and height, then moves it to the given translation values,
 * either at once or by animation.
 */
package app.store;

import android.view.View;
import android.view.ViewPropertyAnimator;

import runtime.Intrinsics;

public final class ViewLayoutRunnable implements Runnable {
    public final View view;
    public final int width;
    public final int height;
    public final long durationMs;
    public final float translationX;
    public final float translationY;

    /**
     * The argument order differs from the field order: the two floats come first and the view
     * last.
     */
    public ViewLayoutRunnable(float translationX, float translationY, int width, int height, long durationMs, View view) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    @Override
    public final void run() {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$myView");
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        // requestLayout makes the new width and height in the layout params take effect on the
        // next layout pass.
        view.requestLayout();
        long durationMs = this.durationMs;
        float translationX = this.translationX;
        float translationY = this.translationY;
        // A zero duration places the view at once instead of animating it
        if (durationMs == 0L) {
            view.setX(translationX);
            view.setY(translationY);
        } else {
            // A ViewPropertyAnimator starts on its own on the next frame, so no start call is
            // needed; here it animates the translation properties over durationMs.
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(durationMs);
            animator.translationX(translationX);
            animator.translationY(translationY);
        }
    }
}
