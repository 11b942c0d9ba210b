package ads2;

import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;

public abstract class SessionInfoHolder {
    /** The shared alerts manager (Kotlin top-level alertsManager). */
    public static final PRAlertsManager sessionInfo;

    static {
        // Set once at class load with the current time and three empty strings.
        PRAlertsManager timestampHolder = PRAlertsManagerKt.getAlertsManager();
        timestampHolder.setTimerReviewAlert(System.currentTimeMillis());
        timestampHolder.setAlertTitle("");
        timestampHolder.setAlertMessage("");
        timestampHolder.setDrumsetName("");
        sessionInfo = timestampHolder;
    }
}
