package ads2;

import com.facebook.internal.b_2;

public abstract class SessionInfoHolder {
    public static final b_2 sessionInfo;

    static {
        // Created once at class load with the current time and three empty strings.
        b_2 timestampHolder = new b_2();
        timestampHolder.a = System.currentTimeMillis();
        timestampHolder.c = "";
        timestampHolder.d = "";
        timestampHolder.e = "";
        sessionInfo = timestampHolder;
    }
}
