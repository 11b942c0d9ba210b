/*
 * Undoes a background pulse by animating the image back to scale 1 and translationY 0 over 1 ms,
 * then running a UiActionTask: 5 for variant 0 and 6 for any other. BackgroundPulseTask attaches
 * it, with the same variant, as the end action of its zoom.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import app.drum.cymbal.UiActionTask;

import com.elnoro.fennetec.Windowing.BackgroundFragment;


public final class ViewResetTask implements Runnable {
    public final int variant;
    public final ImageView view;

    public ViewResetTask(ImageView imageView, int i) {
        this.variant = i;
        this.view = imageView;
    }

    @Override
    public final void run() {
        int i = this.variant;
        View view = this.view;
        switch (i) {
            case 0: {
                // "$it" is the name reported if the stored view is null, and the check throws
                // before any animation starts.
                Intrinsics.checkNotNullParameter(view, "$it");
                view.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationY(0.0f)
                    .setDuration(1L)
                    .withEndAction(new UiActionTask(5));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "$it");
                view.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationY(0.0f)
                    .setDuration(1L)
                    .withEndAction(new UiActionTask(6));
                return;
            }
        }
    }
}
