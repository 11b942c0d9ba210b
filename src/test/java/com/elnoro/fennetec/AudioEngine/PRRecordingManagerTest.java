package com.elnoro.fennetec.AudioEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PRRecordingManagerTest {
    @BeforeClass
    public static void loadEngine() {
        System.loadLibrary("fennetec");
    }

    @Test
    public void recordingKeepsTheStereoMixOnlyWhileOn() throws Exception {
        PRRecordingManager manager = new PRRecordingManager();
        manager.resetRecordingNative();
        manager.toggleRecordingNative(true);
        Thread.sleep(300);
        manager.toggleRecordingNative(false);
        float[] mix = manager.getRecordingDataNative();
        // 0.3 s of stereo frames at the stream's 48 kHz, pulled by the device in real time
        assertTrue(mix.length > 2 * 48000 / 5);
        assertEquals(0, mix.length % 2);
        Thread.sleep(100);
        assertEquals(mix.length, manager.getRecordingDataNative().length);
        manager.resetRecordingNative();
        assertEquals(0, manager.getRecordingDataNative().length);
    }
}
