/*
 * Builds a 16-bit PCM WAV file image in memory and can save it to external storage. Each
 * sample-taking constructor sizes one byte array for a 44-byte header plus the samples.
 * buildHeader and then writeData fill it through the overloaded write helpers, which share the
 * cursor field and store values little-endian. wroteToFile copies the finished array to a file,
 * while getPCMData converts a sample range into raw bytes in a separate buffer with its own
 * cursor.
 */
package com.elnoro.fennetec.AudioEngine;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Wave {

    private final int LONGINT = 4;
    private final int SMALLINT = 2;
    private final int INTEGER = 4;
    private final int ID_STRING_SIZE = 4;
    private final int WAV_RIFF_SIZE = LONGINT + ID_STRING_SIZE;
    /**
     * The fmt body is four 2-byte and two 4-byte fields (16 bytes); with its 4-byte id and 4-byte
     * length that gives 24.
     */
    private final int WAV_FMT_SIZE = (4 * SMALLINT) + (2 * INTEGER) + ID_STRING_SIZE + LONGINT;
    private final int WAV_DATA_SIZE = ID_STRING_SIZE + INTEGER;
    /**
     * Totals 8 + 4 + 24 + 8 = 44, which must equal the bytes that buildHeader and writeData emit
     * before the first sample.
     */
    private final int WAV_HDR_SIZE = WAV_RIFF_SIZE + ID_STRING_SIZE + WAV_FMT_SIZE + WAV_DATA_SIZE;
    private final short PCM = 1;
    private final int SAMPLE_SIZE = 1;
    int sampleRate = 48000;
    short channels;
    int nSamples;
    byte output[];
    /**
     * Next free index in output; every write advances it, so header and data bytes land back to
     * back.
     */
    int cursor;

    int nSamplesPCM;
    byte outputPCM[];
    int cursorPCM;



    public Wave(short samples[], int start, int end, short channels) {
        this.channels = channels;
        // end is inclusive: start 0 and end 99 give 100 samples, 200 data bytes and a 244-byte
        // array.
        nSamples = end - start + 1;
        cursor = 0;
        // 16-bit samples take two bytes each
        output = new byte[WAV_HDR_SIZE + nSamples * 2];

        // Must run before writeData, because the header fills bytes 0 to 35 of the shared cursor.
        buildHeader(sampleRate, channels);
        writeData(samples, start, end);
    }

    public Wave(byte samples[], int start, int end, short channels) {
        this.channels = channels;
        nSamples = end - start + 1;
        cursor = 0;
        output = new byte[WAV_HDR_SIZE + nSamples];

        buildHeader(sampleRate, channels);
        writeData(samples, start, end);
    }

    /**
     * Leaves output null; only getPCMData, which allocates its own buffer, has data to work on.
     */
    public Wave(short channels) {
        this.channels = channels;
    }


    private void buildHeader(int sampleRate, short channels)
    {
        write("RIFF");
        // Counts everything after this field: a 244-byte array gives 236.
        write(output.length - 8);
        write("WAVE");
        writeFormat(sampleRate, channels);
    }

    public void writeFormat(int sampleRate, short channels)
    {
        write("fmt ");
        write(16);
        write((short)PCM);
        write(channels);
        write(sampleRate);
        // Byte rate is rate × channels × 2, e.g. 48000 × 2 × 2 = 192000 for stereo.
        write(sampleRate * channels * 2);
        write((short)(channels * 2));
        write((short)16);
    }

    public void writeData(short samples[], int start, int end)
    {
        write("data");
        write(nSamples * 2);
        for (int i=start ; i<=end ; i++)
            write(samples[i]);
    }

    public void writeData(byte samples[], int start, int end)
    {
        write("data");
        write(nSamples);
        for (int i=start ; i<=end ; i++)
            write(samples[i]);
    }

    private void write(byte data)
    {
        output[cursor++]=data;
    }

    private void write(String data)
    {
        // Any other length writes nothing and leaves the cursor unmoved; each char keeps only its
        // low 8 bits.
        if (data.length()!=4) return;
        for (int i=0 ; i<4 ; i++)
            write((byte)data.charAt(i));
    }

    /**
     * Low byte first, e.g. 48000 becomes 0x80, 0xBB, 0x00, 0x00.
     */
    private void write(int data)    {
        write((byte)(data & 0xFF));
        write((byte)((byte)(data >> 8) & 0xFF));
        write((byte)((byte)(data >> 16) & 0xFF));
        write((byte)((byte)(data >> 24) & 0xFF));
    }

    private void write(short data)    {
        write((byte)(data & 0xFF));
        write((byte)((byte)(data >> 8) & 0xFF));
    }

    private void writePCM(short data)    {
        writePCM((byte)(data & 0xFF));
        writePCM((byte)((byte)(data >> 8) & 0xFF));
    }

    private void writePCM(byte data)
    {
        outputPCM[cursorPCM++] = data;
    }

    /**
     * Returns 2 × (end - start + 1) bytes with no header; each call replaces the previous buffer.
     */
    public byte[] getPCMData(short samples[], int start, int end) {
        nSamplesPCM = end - start + 1;
        cursorPCM = 0;
        outputPCM = new byte[nSamplesPCM * 2];

        for (int i=start ; i<=end ; i++)
            writePCM(samples[i]);

        return outputPCM;
    }

    public boolean wroteToFile(Context context, String filename) {

        File file = null;
        FileOutputStream outputStream = null;
        boolean wroteToFile = false;

        try {
            file = new File(Environment.getExternalStorageDirectory() + "/" + File.separator + filename);
            outputStream = new FileOutputStream(file);
            outputStream.write(output);
            outputStream.close();
            // Set only after write and close succeed, so finally closes the stream again only on
            // failure.
            wroteToFile = true;

        } catch (FileNotFoundException e) {
            Log.d("pwd DK", "pwd recording failed 1: " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("pwd DK", "pwd recording failed 2: " + e.toString());
            e.printStackTrace();
        } finally {
            if (outputStream != null && !wroteToFile) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return wroteToFile;
    }

}
