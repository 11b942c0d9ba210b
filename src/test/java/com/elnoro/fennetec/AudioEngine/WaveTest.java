package com.elnoro.fennetec.AudioEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.Test;

public class WaveTest {
    private static final short[] SIGNAL = {0, 1000, -1000, 32767, -32768, 12345, -2};

    @Test
    public void recordingImageIsAWavThatGivesEverySampleBack() throws Exception {
        Wave wave = new Wave(SIGNAL, 0, SIGNAL.length - 1, (short) 1);
        AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wave.output));
        AudioFormat format = in.getFormat();
        assertEquals(48000f, format.getSampleRate(), 0f);
        assertEquals(16, format.getSampleSizeInBits());
        assertEquals(2, format.getFrameSize());
        assertEquals(SIGNAL.length, in.getFrameLength());
        byte[] data = in.readAllBytes();
        short[] back = new short[data.length / 2];
        for (int i = 0; i < back.length; i++) back[i] = (short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8));
        assertArrayEquals(SIGNAL, back);
        // RIFF size counts what follows its own field; byte rate is 2 bytes a sample
        DataInputStream header = new DataInputStream(new ByteArrayInputStream(wave.output));
        header.skipBytes(4);
        assertEquals(wave.output.length - 8, Integer.reverseBytes(header.readInt()));
        header.skipBytes(20);
        assertEquals(96000, Integer.reverseBytes(header.readInt()));
    }

    @Test
    public void pcmDataHoldsJustTheSamples() {
        byte[] pcm = new Wave((short) 1).getPCMData(SIGNAL, 2, 4);
        assertArrayEquals(new byte[]{0x18, (byte) 0xFC, (byte) 0xFF, 0x7F, 0x00, (byte) 0x80}, pcm);
    }
}
