/*
 * Message events with fixed int codes 0, 1 and 2, returned by a().
 */
package app.notify.model;

public enum MessageEvent implements na.c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    MessageEvent(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
