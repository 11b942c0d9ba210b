/*
 * Gives a view a brief press effect in two chained steps. Codes 0 and 1 cancel any running
 * animation, reset the scale to 1 and jump at once to 92% or 97%. Their end actions run this class
 * again with code 3 or 2, which animates back to full scale over 1 ms. That return step ends by
 * running a UiActionTask with code 2 or 1, which does nothing.
 */
package app.drum.cymbal;

import android.view.View;

public final class ViewAnimationTask implements Runnable {

    /**
     * Codes 0 and 1 start the effect with the deeper and the lighter shrink. Code 2, and any other
     * value, are the return steps they chain to.
     */
    public final int action;
    public final View view;

    public ViewAnimationTask(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                View view = this.view;

                // Stop any existing animations on this view
                view.clearAnimation();

                // Reset scale to 1.0f
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);

                // Start scale down animation
                view.animate()
                        .scaleX(0.92f)
                        .scaleY(0.92f)
                        .setDuration(0)
                        .withEndAction(new ViewAnimationTask(view, 3));
                return;
            } case 1: {
                View view = this.view;

                // Stop any existing animations on this view
                view.clearAnimation();

                // Reset scale to 1.0f
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);

                // Start scale down animation
                view.animate()
                        .scaleX(0.97f)
                        .scaleY(0.97f)
                        .setDuration(0)
                        .withEndAction(new ViewAnimationTask(view, 2));
                return;
            }
            case 2: {
                View view = this.view;

                view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(1)
                        .withEndAction(new UiActionTask(1));
                return;
            }
            default: {
                View view = this.view;

                view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(1)
                        .withEndAction(new UiActionTask(2));
                return;
            }
        }
    }
}
