/*
 * Decodes an MP3 file on a background thread and feeds its samples, as floats, to a native song
 * player reached through the external functions. loadMp3 sets the order: it opens a LameDecoder
 * and rejects sample rates outside allowedSampleRates. It then calls prepare to set the native
 * channel count, sample rate and per-file gain, resets the player, and starts a thread that
 * streams each decoded frame. decodersStreaming is shared between loadMp3 and that thread as a
 * stop signal, and start, pause, reset and stop keep isPlaying and isPaused in step with the
 * native calls.
 */
package com.elnoro.fennetec.AudioEngine

import android.util.Log

import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.managers.alertsManager

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

import net.sourceforge.lame.lowlevel.LameDecoder

class PRPlayerNative() {
    external fun startSongPlayerNative()
    external fun pauseSongPlayerNative()
    external fun resumeSongPlayerNative()
    external fun stopSongPlayerNative()
    external fun resetSongPlayerNative()
    external fun prepareSongPlayerNative(channelsInSongData: Int, sampleRateInSongData: Int)
    external fun getSongPlayerCurrentPositionNative(): Int
    external fun getSongPlayerDurationNative(): Int
    external fun seekToSongPlayerNative(millis: Int)
        external fun setSongPlayerGain(gain: Float)
        external fun getSongPlayerGain(): Float
        external fun streamSongPlayerDataNative(floatArray: FloatArray, bufferSize: Int);

    /**
     * A decode thread keeps going only while its own decoder maps to true, so clearing the map in
     * the next loadMp3 makes the earlier thread read null and stop at its next frame.
     */
    open var decodersStreaming: MutableMap<LameDecoder, Boolean> = ConcurrentHashMap()
    open var isPaused = false
    open var isPlaying = false
    open var channels = 1
    open var sampleRate = 44100
    open val allowedSampleRates = listOf(32000, 44100, 48000)
    open fun handleEndOfFile() {
    }
    var currentPosition : Int = 0
        get() {
            return getSongPlayerCurrentPositionNative()
        }
        set(newTime) {
            field = newTime
        }
    var duration : Int = 0
        get() {
            return getSongPlayerDurationNative()
        }
        set(newDur) {
            field = newDur
        }
    open var fileName : String = ""
    var volume : Float = 50F
    fun loadMp3(file: File, autoStart: Boolean = true) {
        val f: File?
        f = file
        val mpd: LameDecoder?
        mpd = LameDecoder(f.path);
        // Only 32000, 44100 and 48000 Hz pass; any other rate goes to the else branch, which
        // closes the decoder and shows an alert instead of playing.
        if (allowedSampleRates.contains(mpd.sampleRate)) {

        decodersStreaming.clear()
        decodersStreaming[mpd] = true

        // Decode buffer size: 2304 bytes for mono, twice that for stereo
        var capacity = 2304;
        if (mpd.channels==1) {
            capacity = 2304
        }
        else
        if (mpd.channels==2) {
            capacity = 4608
        }

        Log.d("pwd DK", "pwd decoder.channels ${mpd.channels} frame size = ${mpd.frameSize} capacity ${capacity} sampleRate = ${mpd.sampleRate}");

        // Native setup runs before the thread is created, so the first streamed frame reaches a
        // player already set for this channel count and rate.
        this.prepare(mpd.channels, mpd.sampleRate, f);

        reset()

        Thread(Runnable {
            var buffer = ByteBuffer.allocate(capacity)
            var counter = 0;
            var samples: FloatArray = FloatArray(0)
            var samples16 = ShortArray(0)

            // decode fills buffer with one frame and returns false at the end of the stream, which
            // ends the loop so the decoder is closed below.
            while(mpd.decode(buffer)) {
                if (decodersStreaming[mpd] != true)
                    break
                //buffer is our byte array, that we write to immediately
                var outstream = ByteArrayOutputStream();
                outstream.write(buffer.array())
                var fullBufferBytes = outstream.toByteArray();

                // Little-endian 16-bit PCM: unsigned low byte plus signed high byte
                samples16 = ShortArray(fullBufferBytes.count() / 2) { i ->
                    (fullBufferBytes[i * 2].toUByte().toInt() + ((((fullBufferBytes[i * 2 + 1]).toInt()) shl 8) )) .toShort()
                }
                samples = FloatArray(samples16.count()) { shortToFloat(samples16[it]) }

                // The count passed equals the number of floats, one per 16-bit sample across all
                // channels.
                streamSongPlayerDataNative(samples,samples16.count())

                // With autoStart, playback begins right after the first frame is streamed, and
                // later frames keep streaming while it plays.
                if (counter==0 && autoStart)
                    start()
                counter++
            }

                mpd.close()

        }).start()
        } else {
            Log.d("pwd DK", "pwd decoder.sampleRate not allowed: " + mpd.sampleRate);
            mpd.close()
            alertsManager.showSystemAlert("Wrong format", "This mp3 file has an unknown sample rate. The sample rate should be either 32, 44.1 or 48 kHz")
        }
    }
    /**
     * Dividing by 32767 keeps every value in range except -32768, which gives about -1.00003 and
     * is clamped to -1.0.
     */
    open fun shortToFloat(x: Short) : Float {
        var floatSample =  x /32767.0f;
        if (floatSample < -1.0)
            floatSample = -1.0f
        else
            if (floatSample > 1.0)
                floatSample = 1.0f

        return floatSample;
    }
    open fun seekTo(positionInMillis: Int) {
        seekToSongPlayerNative(positionInMillis)
    }

    open fun prepare(numChannels: Int,  sampleRate: Int, file: File) {
        val pathString = file.path
        val startIx = pathString.lastIndexOf("/") + 1


        fileName = pathString.substring(startIx)

        var storedVolume = UserDefaults.float("userDefaultSongVolume" + fileName);
        Log.d("pwd DK", "pwd prepare filename ${fileName} stored volume ${storedVolume}");

        //Default on my routine
        if (!(storedVolume>0)) {
            storedVolume = 50f
        }

        this.volume = storedVolume

        // Gain is volume over 50, so the default 50 gives 1.0 and a stored 75 gives 1.5.
        setSongPlayerGain(this.volume/50f);
        this.channels = numChannels
        prepareSongPlayerNative(numChannels,sampleRate)
    }

    /**
     * start and pause post a playback notification after the native call; reset and stop change
     * only the flags and the native state.
     */
    open fun start() {
        isPaused = false
        isPlaying = true
        startSongPlayerNative()
        NotificationCenter.post(MyApp.appContext, NotificationType.willStartPlayback)
    }

    open fun pause() {
        isPaused = true
        isPlaying = false
        pauseSongPlayerNative()
        NotificationCenter.post(MyApp.appContext, NotificationType.willPausePlayback)
    }
    open fun reset() {
        isPaused = false
        isPlaying = false
        resetSongPlayerNative()
    }
    open fun stop() {
        isPaused = false
        isPlaying = false
        stopSongPlayerNative()
    }
}
