package app.fennetec.audio;

import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;

import checks.NullChecks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import callbacks.DecodeCallback;
import decoding.AudioFormat;
import decoding.DecoderState;
import decoding.FrameHeader;
import decoding.FrameReader;
import mp3.Mp3Decoder;
import synth.SynthState;
import synth.Synthesizer;

/**
 * Runnable wrapper that runs streamAudio with the fields fixed at construction.
 */
public final class Mp3Streamer implements Runnable {

    public final PRMediaPlayer player;

    public final Mp3Decoder decoder;

    public final int bufferSize;

    public final boolean looping;

    public Mp3Streamer(int bufferSize, Mp3Decoder mp3Decoder, PRMediaPlayer player, boolean looping) {
        this.bufferSize = bufferSize;
        this.decoder = mp3Decoder;
        this.player = player;
        this.looping = looping;
    }

    // Decodes frame after frame and streams the samples to the native player
    // until the input ends or the decoder is no longer marked active.
    static final void streamAudio(Mp3Decoder decoder, PRMediaPlayer player, int bufferSize, boolean looping) throws IOException {
        NullChecks.checkParameterNotNull(decoder, "$decoder");
        NullChecks.checkParameterNotNull(player, "this$0");
        // One buffer is reused on every pass. It needs 4 bytes per stereo frame or 2 per mono
        // frame: 1152 stereo frames need 4608 bytes, or the writes below go out of range.
        ByteBuffer bb = ByteBuffer.allocate(bufferSize);
        int loopCount = 0;
        while (true) {
            // Fresh 2 x 1152 channel buffers are made on each pass. samplesArray holds 2304 = 2 x
            // 1152 interleaved values.
            float[][] pcmSamples = (float[][]) Array.newInstance(float.class, 2, 1152);
            DecoderState decoderState = decoder.state;
            FrameHeader header = decoderState.header;
            FrameReader frameReader = decoderState.reader;
            frameReader.getClass();
            int channelNumber = header.channels;
            int[] samplesArray = new int[2304];
            float[][] localPcmSamples = (float[][]) Array.newInstance(float.class, 2, 1152);
            int samplesToRead = header.samplesPerFrame;
            int sampleLength = header.totalSamples;
            if (frameReader.countSamples) {
                // Clamps the read to the samples remaining. With a total of 10000 and 9500 already
                // read, 500 remain, so a 1152-sample frame shrinks to 500. A total of 0 is never
                // clamped.
                int maxReadLength = sampleLength - Math.min(sampleLength, frameReader.samplesRead);
                if (maxReadLength < samplesToRead && sampleLength != 0) {
                    samplesToRead = maxReadLength;
                }
            }
            int bytesInBuffer;
            readFrame:
            {
                if (FrameReader.isMpegFormat(frameReader.input.inputFormat)) {
                    RandomAccessFile is = frameReader.file;
                    float[] leftchan = pcmSamples[0];
                    float[] rightchan = pcmSamples[1];
                    AudioFormat frameDecoderAudioFormat = frameReader.input.decodedFormat;
                    byte[] buf = new byte[1024];
                    bytesInBuffer = frameReader.synthesizer.decode(frameReader.synthState, buf, 0, leftchan, rightchan, frameDecoderAudioFormat, new DecodeCallback(8));
                    // A result of 0 means the decoder needs more input, so 1024-byte chunks are
                    // fed until it yields samples.
                    if (bytesInBuffer == 0) {
                        while (true) {
                            int bytesRead;
                            try {
                                bytesRead = is.read(buf, 0, 1024);
                            } catch (IOException e) {
                                e.printStackTrace();
                                bytesInBuffer = -1;
                                break;
                            }
                            // At end of file, one more decode drains buffered data. If nothing
                            // comes out, the synth state is cleared and set to null, which ends
                            // the stream.
                            if (bytesRead <= 0) {
                                bytesInBuffer = frameReader.synthesizer.decode(frameReader.synthState, buf, 0, leftchan, rightchan, frameDecoderAudioFormat, new DecodeCallback(8));
                                if (bytesInBuffer > 0) {
                                    break;
                                }
                                Synthesizer synthesizer = frameReader.synthesizer;
                                SynthState synthState = frameReader.synthState;
                                if (synthState != null) {
                                    synthesizer.engine.getClass();
                                    synthState.frames.clear();
                                } else {
                                    synthesizer.getClass();
                                }
                                frameReader.synthState = null;
                                bytesInBuffer = -1;
                                break;
                            }
                            bytesInBuffer = frameReader.synthesizer.decode(frameReader.synthState, buf, bytesRead, leftchan, rightchan, frameDecoderAudioFormat, new DecodeCallback(8));
                            // A result of -1 ends the stream in the same way as end of file. A
                            // result of 0 asks for another chunk.
                            if (bytesInBuffer != -1) {
                                if (bytesInBuffer > 0) {
                                    break;
                                }
                                continue;
                            }
                            Synthesizer synthesizer2 = frameReader.synthesizer;
                            SynthState synthState2 = frameReader.synthState;
                            if (synthState2 != null) {
                                synthesizer2.engine.getClass();
                                synthState2.frames.clear();
                            } else {
                                synthesizer2.getClass();
                            }
                            frameReader.synthState = null;
                            bytesInBuffer = -1;
                            break;
                        }
                    }
                    // A failed read emits one silent frame with a count of 0, and the check below
                    // then stops the loop.
                    if (bytesInBuffer < 0) {
                        Arrays.fill(pcmSamples[0], 0.0f);
                        Arrays.fill(pcmSamples[1], 0.0f);
                        bytesInBuffer = 0;
                    } else {
                        // A change in channel count or sample rate mid-file gives -1. That skips
                        // the output step and ends the stream.
                        if (header.channels != frameReader.input.decodedFormat.channels) {
                            System.err.printf("Error: number of channels has changed in %s - not supported\n", "MP3 file");
                            bytesInBuffer = -1;
                        }
                        if (header.sampleRate != frameReader.input.decodedFormat.sampleRate) {
                            System.err.printf("Error: sample frequency has changed in %s - not supported\n", "MP3 file");
                            bytesInBuffer = -1;
                        }
                    }
                    if (bytesInBuffer < 0) {
                        break readFrame;
                    }
                } else {
                    RandomAccessFile rawReadFile = frameReader.file;
                    // The raw path reads channels x samples values. For example, stereo with 1152
                    // samples gives 2304, which exactly fills samplesArray.
                    bytesInBuffer = channelNumber * samplesToRead;
                    try {
                        int bitsPerSample = frameReader.bitsPerSample;
                        if (bitsPerSample != 8) {
                            if (bitsPerSample != 16 && bitsPerSample != 24 && bitsPerSample != 32) {
                                // Any sample width other than 8, 16, 24 or 32 bits throws.
                                throw new RuntimeException("Only 8, 16, 24 and 32 bit input files supported");
                            }
                            frameReader.input.getClass();
                            // Bytes are swapped when the input is not little-endian, and swapBytes
                            // inverts that choice. 8-bit input passes unsigned8Bit in the slot
                            // where wider input passes the swap flag.
                            boolean swap = frameReader.input.byteOrder != ByteOrder.LITTLE_ENDIAN;
                            if (frameReader.swapBytes) {
                                swap = !swap;
                            }
                            FrameReader.unpackReadSamples(bytesInBuffer, frameReader.bitsPerSample / 8, swap, samplesArray, rawReadFile);
                        } else {
                            FrameReader.unpackReadSamples(bytesInBuffer, 1, frameReader.unsigned8Bit, samplesArray, rawReadFile);
                        }
                    } catch (IOException e2) {
                        // A raw read failure escapes as an unchecked exception, while MPEG read
                        // errors end the stream quietly.
                        throw new RuntimeException("Error reading input file", e2);
                    }
                    if (bytesInBuffer < 0) {
                        break readFrame;
                    }
                    int framesRead = bytesInBuffer / channelNumber;
                    if (channelNumber == 2) {
                        int sampleIndex = framesRead;
                        while (--sampleIndex >= 0) {
                            // Interleaved L,R pairs are walked from the end. Each value keeps its
                            // bits 16 to 31 as 0..65535: 0x12340000 becomes 4660.
                            pcmSamples[1][sampleIndex] = (samplesArray[bytesInBuffer - 1] >> 16) & 65535;
                            bytesInBuffer -= 2;
                            pcmSamples[0][sampleIndex] = (samplesArray[bytesInBuffer] >> 16) & 65535;
                        }
                    } else if (channelNumber == 1) {
                        // For mono, the right channel is zeroed only for the frames read.
                        Arrays.fill(pcmSamples[1], 0, framesRead, 0.0f);
                        int sampleIndex = framesRead;
                        while (--sampleIndex >= 0) {
                            bytesInBuffer--;
                            pcmSamples[0][sampleIndex] = (samplesArray[bytesInBuffer] >> 16) & 65535;
                        }
                    }
                    // From here on, bytesInBuffer counts frames per channel, not values.
                    bytesInBuffer = framesRead;
                }
                FrameReader.isMpegFormat(frameReader.input.inputFormat);
                // A total of Integer.MAX_VALUE disables the read counter.
                if (sampleLength != Integer.MAX_VALUE) {
                    frameReader.samplesRead += bytesInBuffer;
                }
            }
            if (bytesInBuffer >= 0) {
                AudioFormat audioFormat = decoderState.output.format;
                audioFormat.getClass();
                int samplesDecoded = bytesInBuffer / audioFormat.frameSize;
                for (int i3 = 0; i3 < bytesInBuffer; i3++) {
                    int sample = (int) pcmSamples[0][i3];
                    // Packs samples as 16-bit little-endian. Shifting by the channel count gives 4
                    // bytes per stereo frame and 2 per mono frame; sample 0x1234 is stored as
                    // 0x34, 0x12.
                    bb.array()[i3 << header.channels] = (byte) (sample & 255);
                    byte[] array = bb.array();
                    int channels = header.channels;
                    array[(i3 << channels) + 1] = (byte) (((sample & 65535) >> 8) & 255);
                    if (channels == 2) {
                        int rightSample = (int) pcmSamples[1][i3];
                        bb.array()[(i3 << header.channels) + 2] = (byte) (rightSample & 255);
                        bb.array()[(i3 << header.channels) + 3] = (byte) (((rightSample & 65535) >> 8) & 255);
                    }
                }
            }
            // Stops on no output, or once this decoder is no longer marked TRUE. Clearing
            // activeDecoders removes every entry, not just this decoder.
            if (bytesInBuffer <= 0 || !NullChecks.areEqual(player.activeDecoders.get(decoder), Boolean.TRUE)) {
                decoderState.close();
                player.activeDecoders.clear();
                return;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(bb.array());
            byte[] bytes = outputStream.toByteArray();
            // The full buffer is sent on every pass, so sampleCount is always bufferSize / 2.
            int sampleCount = bytes.length / 2;
            short[] audioSamples = new short[sampleCount];
            for (int j = 0; j < sampleCount; j++) {
                int byteIndex = j * 2;
                // Rebuilds signed shorts from low and high bytes. The high byte keeps its sign:
                // 0x34, 0xF2 gives -3532.
                audioSamples[j] = (short) ((bytes[byteIndex] & 255) + (bytes[byteIndex + 1] << 8));
            }
            float[] floatAudioSamples = new float[sampleCount];
            int sampleIndex = 0;
            for (short sample : audioSamples) {
                // Dividing by 32767 maps -32768 to just below -1, so the clamp keeps every value
                // in [-1, 1].
                float value = sample / 32767.0f;
                if (value < -1.0f) {
                    value = -1.0f;
                } else if (value > 1.0f) {
                    value = 1.0f;
                }
                floatAudioSamples[sampleIndex] = value;
                sampleIndex++;
            }
            player.streamSongPlayerDataNative(floatAudioSamples, sampleCount);
            // Playback starts after the first chunk has been streamed, and only when looping is
            // set.
            if (loopCount == 0 && looping) {
                player.startPlayback();
            }
            loopCount++;
        }
    }

    @Override
    public final void run() {
        try {
            streamAudio(this.decoder, this.player, this.bufferSize, this.looping);
        } catch (IOException e) {
            // The checked IOException leaves run() unchanged, without being wrapped.
            throw rethrowUnchecked(e);
        }
    }

    // Propagates a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
