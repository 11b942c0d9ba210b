/*
 * Runs the welcome screen's steps as Runnables posted to the UI thread. Step 0 posts step 2, and
 * step 1 posts step 4. Step 2 starts MainActivity and closes the welcome activity, step 3 hides
 * the message and both choice labels, and any other step shows them and wires WelcomeClickListener
 * actions 0 and 1. Each binding access throws an UninitializedPropertyAccessException if the
 * activity's binding is still null, so steps 3 and above need the binding set first.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.databinding.ActivityWelcomeBinding;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.PRWelcomeActivity;

import kotlin.jvm.internal.Intrinsics;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

/**
 * Runs one step of the welcome screen, selected by {@code step}.
 */
public final class WelcomeStepTask implements Runnable {
    public final int step;
    public final PRWelcomeActivity activity;

    public WelcomeStepTask(PRWelcomeActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.step;
        PRWelcomeActivity activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When called on the UI thread, runOnUiThread runs the next step immediately; from
                // another thread it queues the step on the UI thread.
                activity.runOnUiThread(new WelcomeStepTask(activity, 2));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.runOnUiThread(new WelcomeStepTask(activity, 4));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("pwd DK", "pwd onStart welcome will move to main activity");
                // The activity itself is passed as the Context here, whereas WelcomeClickListener
                // passes the application context.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each view access rereads activity.binding and checks it again.
                ActivityWelcomeBinding binding = activity.binding;
                if (binding != null) {
                    // Alpha 0 makes the labels invisible, but they keep their layout space and
                    // stay VISIBLE, so they can still receive touches.
                    binding.welcomeMessageLabel.setAlpha(0.0f);
                    ActivityWelcomeBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        binding2.fennetecLabel.setAlpha(0.0f);
                        ActivityWelcomeBinding binding3 = activity.binding;
                        if (binding3 != null) {
                            binding3.fennetecAlternativeLabel.setAlpha(0.0f);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // The throw null never runs, because the call before it always throws; it
                        // only ends the branch under Java's flow rules.
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Reached with step 4 from step 1 and with any value not listed above.
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unless lite mode is forced, the alternative label is GONE and gives up its layout space;
                // when it is forced the label stays laid out and is faded in.
                if (!PRDeviceManagerKt.getDeviceManager().isLiteForced()) {
                    ActivityWelcomeBinding binding4 = activity.binding;
                    if (binding4 != null) {
                        TextView textView = binding4.fennetecAlternativeLabel;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.fennetecAlternativeLabel");
                        textView.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityWelcomeBinding binding5 = activity.binding;
                    if (binding5 != null) {
                        binding5.fennetecAlternativeLabel.setAlpha(1.0f);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ActivityWelcomeBinding binding6 = activity.binding;
                if (binding6 != null) {
                    // The message and main label jump straight from alpha 0 to 1; no animation is
                    // involved.
                    binding6.welcomeMessageLabel.setAlpha(1.0f);
                    ActivityWelcomeBinding binding7 = activity.binding;
                    if (binding7 != null) {
                        binding7.fennetecLabel.setAlpha(1.0f);
                        ActivityWelcomeBinding binding8 = activity.binding;
                        if (binding8 != null) {
                            // Action 0 goes on the main label and action 1 on the alternative
                            // label. When lite mode is not forced the alternative label is GONE,
                            // and a GONE view takes no clicks, so only action 0 can be chosen.
                            binding8.fennetecLabel.setOnClickListener(new WelcomeClickListener(activity, 0));
                            ActivityWelcomeBinding binding9 = activity.binding;
                            if (binding9 != null) {
                                binding9.fennetecAlternativeLabel.setOnClickListener(new WelcomeClickListener(activity, 1));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
