// Stand-in for net.sourceforge.lame.lowlevel.LameDecoder (java-lame, not served by the registries
// this project reaches), handing on to the served MP3 decoder JLayer (javazoom:jlayer). Each
// decode call fills the buffer from its start with one MPEG frame of 16-bit little-endian PCM,
// channels interleaved, and returns false once the file has no more frames.
package net.sourceforge.lame.lowlevel;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class LameDecoder {
    private final InputStream input;
    private final Bitstream bitstream;
    private final Decoder decoder = new Decoder();
    private final int sampleRate;
    private final int channels;
    private final int frameSize;

    /** Reads the first frame header: the file's sample rate, channels and samples per frame. */
    public LameDecoder(String mp3File) {
        try {
            input = new BufferedInputStream(new FileInputStream(mp3File));
            bitstream = new Bitstream(input);
            Header header = bitstream.readFrame();
            if (header == null) {
                throw new IllegalArgumentException("No MPEG audio frame in " + mp3File);
            }
            bitstream.unreadFrame();
            sampleRate = header.frequency();
            channels = header.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
            frameSize = header.layer() == 1 ? 384 : header.layer() == 3 && header.version() != Header.MPEG1 ? 576 : 1152;
        } catch (IOException | BitstreamException e) {
            throw new IllegalArgumentException("Cannot read " + mp3File + ": " + e);
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Samples per channel in one frame. */
    public int getFrameSize() {
        return frameSize;
    }

    /** Frames that cannot be decoded are skipped. */
    public boolean decode(ByteBuffer sampleBuffer) throws IOException {
        try {
            for (Header header; (header = bitstream.readFrame()) != null; ) {
                try {
                    SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                    short[] samples = output.getBuffer();
                    int count = Math.min(output.getBufferLength(), sampleBuffer.capacity() / 2);
                    sampleBuffer.clear();
                    for (int i = 0; i < count; i++) {
                        sampleBuffer.put((byte) samples[i]);
                        sampleBuffer.put((byte) (samples[i] >> 8));
                    }
                    return true;
                } catch (DecoderException skipped) {
                    // a damaged frame: go on with the next one
                } finally {
                    bitstream.closeFrame();
                }
            }
            return false;
        } catch (BitstreamException e) {
            throw new IOException(e);
        }
    }

    public void close() {
        try {
            bitstream.close();
            input.close();
        } catch (BitstreamException | IOException ignored) {
            // already closed
        }
    }
}
