/*
 * Platforms with fixed int codes 0 through 3, returned unchanged by a().
 */
package app.notify.model;

public enum Platform implements na.c_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    Platform(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
