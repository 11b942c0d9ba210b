package ads2;

import android.util.Log;

public abstract class DeviceStateHolder {
    public static final DeviceState deviceState;

    static {
        // Defaults: sound and logging on, 8.0 MB maximum file size, model "unknown". Other flags
        // start false.
        DeviceState deviceState2 = new DeviceState();
        deviceState2.soundEnabled = true;
        deviceState2.maxFileSizeMb = 8.0;
        deviceState2.loggingEnabled = true;
        deviceState2.deviceModel = "unknown";
        deviceState2.deviceId = "";
        Log.d("pwd DK", "pwd deviceManager initiated");
        deviceState = deviceState2;
    }
}
