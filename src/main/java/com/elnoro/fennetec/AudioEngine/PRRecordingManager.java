/*
 * Keeps recording flags, a name and a sample buffer beside native calls that toggle, reset, fetch
 * and delete recording data.
 */
package com.elnoro.fennetec.AudioEngine;

// Note: part of the recording logic is in C++
public final class PRRecordingManager {

    public boolean recording;
    public boolean recordingPaused;
    public String recordingName;
    public short[] recordedSamples;

    public final native void deleteRecordingDataNative();

    public final native float[] getRecordingDataNative();

    public final native void resetRecordingNative();

    public final native void toggleRecordingNative(boolean recording);
}
