/*
 * Gives the fragment's background image a one-frame zoom pulse, run on the UI thread after
 * BackgroundReceiver posts it. The variant picks the size: 0 scales to 1.015 and any other value
 * to 1.0075. The jump has zero duration. Its end action is a ViewResetTask with the same variant,
 * which animates the image back to scale 1 and then runs a follow-up UI action, so a pulse is a
 * brief flash of zoom rather than a lasting change.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;

import com.elnoro.fennetec.Windowing.BackgroundFragment;


import com.elnoro.fennetec.databinding.FragmentBackgroundBinding;

public final class BackgroundPulseTask implements Runnable {
    public final int variant;
    public final BackgroundFragment fragment;

    public BackgroundPulseTask(BackgroundFragment backgroundFragment, int i) {
        this.variant = i;
        this.fragment = backgroundFragment;
    }

    @Override
    public final void run() {
        int i = this.variant;
        BackgroundFragment backgroundFragment = this.fragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                FragmentBackgroundBinding binding = backgroundFragment.binding;
                // A null binding or image view means the fragment has no live view, so the pulse
                // is skipped silently.
                if (binding != null) {
                    ImageView imageView = binding.backgroundImageView;
                    if (imageView != null) {
                        imageView.clearAnimation();
                        // Snapping the scale back to 1 first means a pulse that arrives before the
                        // previous reset has finished still starts from normal size.
                        imageView.setScaleX(1.0f);
                        imageView.setScaleY(1.0f);
                        imageView.animate()
                            .scaleX(1.015f)
                            .scaleY(1.015f)
                            .setDuration(0L)
                            .withEndAction(new ViewResetTask(imageView, 0));
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(backgroundFragment, "this$0");
                FragmentBackgroundBinding binding2 = backgroundFragment.binding;
                if (binding2 != null) {
                    ImageView imageView2 = binding2.backgroundImageView;
                    if (imageView2 != null) {
                        imageView2.clearAnimation();
                        imageView2.setScaleX(1.0f);
                        imageView2.setScaleY(1.0f);
                        imageView2.animate()
                            .scaleX(1.0075f)
                            .scaleY(1.0075f)
                            .setDuration(0L)
                            .withEndAction(new ViewResetTask(imageView2, 1));
                    }
                }
                return;
            }
        }
    }
}
