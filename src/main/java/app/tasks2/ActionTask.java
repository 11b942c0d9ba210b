/*
 * Runs one of two fixed actions each time the runner picks it: kind 0 calls execute on a
 * TaskAction target; any other kind writes a fixed frame on a PeerConnection's writer and fails
 * the connection on IOException. Both paths return -1.
 */
package app.tasks2;

import action.TaskAction;

import connection.PeerConnection;

import java.io.IOException;

public final class ActionTask extends Task2 {
    public final int kind;
    public final Object target;

    /**
     * target must be a TaskAction for kind 0 and a PeerConnection otherwise, or runOnce throws
     * ClassCastException; every ActionTask is cancelable.
     */
    public ActionTask(String name, int kind, Object target) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                ((TaskAction) this.target).execute();
                return -1L;

            default: {
                PeerConnection http2Connection = (PeerConnection) this.target;
                try {
                    http2Connection.writer.writeFrame(2, 0, false);
                } catch (IOException e) {
                    http2Connection.fail(e);
                }
                return -1L;
            }
        }
    }
}
