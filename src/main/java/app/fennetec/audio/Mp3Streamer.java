package app.fennetec.audio;

import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import net.sourceforge.lame.lowlevel.LameDecoder;

/**
 * The decoding thread of PRMediaPlayer.loadMp3: runs streamAudio with the fields fixed at
 * construction.
 */
public final class Mp3Streamer implements Runnable {

    public final PRMediaPlayer player;

    public final LameDecoder decoder;

    public final int bufferSize;

    public final boolean looping;

    public Mp3Streamer(int bufferSize, LameDecoder mp3Decoder, PRMediaPlayer player, boolean looping) {
        this.bufferSize = bufferSize;
        this.decoder = mp3Decoder;
        this.player = player;
        this.looping = looping;
    }

    // Decodes frame after frame and streams the samples to the native player
    // until the input ends or the decoder is no longer marked active.
    static final void streamAudio(LameDecoder decoder, PRMediaPlayer player, int bufferSize, boolean looping) throws IOException {
        // One buffer is reused on every pass. It needs 4 bytes per stereo frame or 2 per mono
        // frame: 1152 stereo frames need 4608 bytes.
        ByteBuffer bb = ByteBuffer.allocate(bufferSize);
        int loopCount = 0;
        while (decoder.decode(bb)) {
            // Stops once this decoder is no longer marked TRUE (another song was started).
            if (!Boolean.TRUE.equals(player.playedSongs.get(decoder))) {
                break;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(bb.array(), 0, bb.position());
            byte[] bytes = outputStream.toByteArray();
            // Only the bytes this frame decoded, so a short last frame does not replay the tail
            // of the frame before it.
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
            // Playback starts after the first chunk has been streamed, and only when looping
            // (autoStart) is set.
            if (loopCount == 0 && looping) {
                player.startPlayback();
            }
            loopCount++;
        }
        decoder.close();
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
