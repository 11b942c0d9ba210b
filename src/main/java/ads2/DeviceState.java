package ads2;

public final class DeviceState {
    public String deviceModel;
    public boolean debugMode;
    public boolean firstLaunch;
    public boolean soundEnabled;
    public boolean loggingEnabled;
    public boolean vibrationEnabled;
    public String deviceId;
    public boolean adsDisabled;
    public long sessionLimit;
    public int sessionCount;
    public boolean trialExpired;
    public double maxFileSizeMb;

    /**
     * True once sessionCount reaches sessionLimit. With the default limit of 0, it is true from
     * the start.
     */
    public final boolean hasReachedSessionLimit() {
        return this.sessionCount >= this.sessionLimit;
    }
}
