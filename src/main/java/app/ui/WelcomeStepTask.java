package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ft;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.PRWelcomeActivity;

import e7.NullChecks;
import ads2.DeviceStateHolder;

/**
 * Runs one step of the welcome screen, selected by {@code step}.
 */
public final class WelcomeStepTask implements Runnable {
    /**
     * Selects the branch in run(): 0 and 1 post steps 2 and 4 to the UI thread, 2 opens
     * MainActivity, 3 hides the labels, and any other value shows them.
     */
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
        // Steps 0 and 1 only repost another step, so they may be run off the UI thread while the
        // view and activity work still runs on it.
        switch (i) {
            case 0:
                int i2 = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                activity.runOnUiThread(new WelcomeStepTask(activity, 2));
                return;
            case 1:
                int i3 = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                activity.runOnUiThread(new WelcomeStepTask(activity, 4));
                return;
            case 2:
                int i4 = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                Log.d("pwd DK", "pwd onStart welcome will move to main activity");
                // Finishing right after the start keeps the welcome screen off the back stack.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            case 3:
                int i5 = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                ft binding = activity.binding;
                // Every binding read is checked again; if it is unset, throwUninitializedProperty
                // is called and throw null keeps the branch from falling through.
                if (binding != null) {
                    ((TextView) binding.k).setAlpha(0.0f);
                    ft binding2 = activity.binding;
                    if (binding2 != null) {
                        ((TextView) binding2.d).setAlpha(0.0f);
                        ft binding3 = activity.binding;
                        if (binding3 != null) {
                            ((TextView) binding3.c).setAlpha(0.0f);
                            return;
                        }
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                NullChecks.throwUninitializedProperty("binding");
                throw null;
            // Reached for step 4 and for every value not listed above.
            default:
                int i6 = PRWelcomeActivity.classMarker;
                NullChecks.checkParameterNotNull(activity, "this$0");
                // 8 is View.GONE, so outside debug mode binding.c also gives up its layout space;
                // in debug mode it stays laid out and is faded in.
                if (!DeviceStateHolder.deviceState.debugMode) {
                    ft binding4 = activity.binding;
                    if (binding4 != null) {
                        TextView textView = (TextView) binding4.c;
                        NullChecks.checkExpressionNotNull(textView, "binding.fennetecAlternativeLabel");
                        textView.setVisibility(8);
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    ft binding5 = activity.binding;
                    if (binding5 != null) {
                        ((TextView) binding5.c).setAlpha(1.0f);
                    } else {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                }
                ft binding6 = activity.binding;
                if (binding6 != null) {
                    ((TextView) binding6.k).setAlpha(1.0f);
                    ft binding7 = activity.binding;
                    if (binding7 != null) {
                        ((TextView) binding7.d).setAlpha(1.0f);
                        ft binding8 = activity.binding;
                        // Click actions 0 and 1 are attached only after the labels have been made
                        // visible.
                        if (binding8 != null) {
                            ((TextView) binding8.d).setOnClickListener(new WelcomeClickListener(activity, 0));
                            ft binding9 = activity.binding;
                            if (binding9 != null) {
                                ((TextView) binding9.c).setOnClickListener(new WelcomeClickListener(activity, 1));
                                return;
                            }
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                NullChecks.throwUninitializedProperty("binding");
                throw null;
        }
    }
}
