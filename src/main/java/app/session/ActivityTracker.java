/*
 * Follows activity lifecycle events through one shared callback object. Only pause and resume are
 * forwarded, as codes 2 and 1, to a static ActivityStateReporter; the other callbacks just check
 * their arguments for null. A resume that finds no reporter raises the static needsRestart flag,
 * and nothing in this class clears it.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import checks.RuntimeChecks;

import marker.PresentMarker;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set to true on a resume that found no reporter, or that found PresentMarker.instance null.
     * It is never set back to false here.
     */
    public static boolean needsRestart;
    /**
     * Set from outside this class. While it is null, pauses are dropped and resumes set
     * needsRestart.
     */
    public static ActivityStateReporter stateReporter;
    public static final ActivityTracker instance = new ActivityTracker();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        RuntimeChecks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        RuntimeChecks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        RuntimeChecks.checkNotNullParameter(activity, "activity");
        ActivityStateReporter activityStateReporter = stateReporter;
        if (activityStateReporter != null) {
            // Reports 2 on the pause of any activity, so with several activities each pause sends
            // its own report.
            activityStateReporter.reportState(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        PresentMarker presentMarker;
        RuntimeChecks.checkNotNullParameter(activity, "activity");
        ActivityStateReporter activityStateReporter = stateReporter;
        if (activityStateReporter != null) {
            activityStateReporter.reportState(1);
            presentMarker = PresentMarker.instance;
        } else {
            presentMarker = null;
        }
        // no reporter yet: remember that a resume was missed
        if (presentMarker == null) {
            needsRestart = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        RuntimeChecks.checkNotNullParameter(activity, "activity");
        RuntimeChecks.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        RuntimeChecks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        RuntimeChecks.checkNotNullParameter(activity, "activity");
    }
}
