/*
 * Message kinds with fixed int codes 0 through 3, each returned by a().
 */
package app.notify.model;

public enum MessageType implements na.c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
