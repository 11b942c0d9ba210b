/*
 * Creates the shared recorder once, at class initialisation, setting recordingName before the
 * field is published.
 */
package app.fennetec.audio;

import com.elnoro.fennetec.AudioEngine.PRRecordingManager;

public abstract class RecordingManagerHolder {
    public static final PRRecordingManager recorder;

    static {
        PRRecordingManager manager = new PRRecordingManager();
        manager.recordingName = "";
        recorder = manager;
    }
}
