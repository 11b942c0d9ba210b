/*
 * Plays mp3 songs through a native song player. playSong restarts the current song if the file
 * name matches; otherwise it stops playback and, 100 ms later, calls loadMp3. loadMp3 checks the
 * decoder's sample rate, calls prepareSong to set the name, gain and native format, resets the
 * native buffer and starts an Mp3Streamer thread. startPlayback and the replay path both set
 * songReady and broadcast willStartPlayback.
 */
package com.elnoro.fennetec.AudioEngine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.AppContextProvider;
import app.fennetec.audio.Mp3Streamer;

import com.elnoro.fennetec.managers.PRAlertsManagerKt;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.ui.PreferencesStore;

import net.sourceforge.lame.lowlevel.LameDecoder;

public final class PRMediaPlayer {
    public boolean songLoading;
    public boolean songReady;
    /**
     * Sample rates loadMp3 accepts; the decoder's rate is compared by Integer equality.
     */
    public final List supportedSampleRates = Arrays.asList(new Integer[]{32000, 44100, 48000});
    public float songVolume = 50.0F;
    public String currentSongName = "";
    /**
     * Cleared and then given only the newest decoder in loadMp3, and emptied by playSong when
     * switching songs.
     */
    public final ConcurrentHashMap playedSongs = new ConcurrentHashMap();

    public PRMediaPlayer() {
        // The created player is not kept
        new MediaPlayer().release();
    }

    public final void playSong(final File file, final String songName) {
        String path = file.getPath();
        // Songs are compared by file name alone, so equal names in different folders count as the
        // same song.
        final String songNameWithoutPath = path.substring(file.getPath().lastIndexOf("/") + 1);

        if (Objects.equals(songNameWithoutPath, this.currentSongName) == true) {
            seekToSongPlayerNative(0);
            this.songLoading = false;
            this.songReady = true;
            startSongPlayerNative();
            LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("willStartPlayback"));
        } else {
            this.playedSongs.clear();
            this.songLoading = false;
            this.songReady = false;
            stopSongPlayerNative();
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                public final void run() {
                    PRMediaPlayer.this.loadMp3(file, true);
                }
            }, 100L);
        }

    }

    /**
     * Opens the mp3, prepares the native player for its channels and rate and starts the decoding
     * thread (Mp3Streamer), which streams the whole song and starts playback after the first
     * frame when autoStart is set. Rates other than 32, 44.1 and 48 kHz get an alert.
     */
    public final void loadMp3(File file, boolean autoStart) {
        LameDecoder mpd = new LameDecoder(file.getPath());
        if (supportedSampleRates.contains(mpd.getSampleRate())) {
            playedSongs.clear();
            playedSongs.put(mpd, Boolean.TRUE);
            // 1152 samples of 16 bits per channel
            int capacity = mpd.getChannels() == 2 ? 4608 : 2304;
            Log.d("pwd DK", "pwd decoder.channels " + mpd.getChannels() + " frame size = " + mpd.getFrameSize() + " capacity " + capacity + " sampleRate = " + mpd.getSampleRate());
            prepareSong(mpd.getChannels(), mpd.getSampleRate(), file);
            this.songLoading = false;
            this.songReady = false;
            resetSongPlayerNative(capacity);
            new Thread(new Mp3Streamer(capacity, mpd, this, autoStart)).start();
        } else {
            Log.d("pwd DK", "pwd decoder.sampleRate not allowed: " + mpd.getSampleRate());
            // A rejected file closes its decoder and leaves the current song name and flags
            // untouched.
            mpd.close();
            PRAlertsManagerKt.getAlertsManager().showSystemAlert("Wrong format", "This mp3 file has an unknown sample rate. The sample rate should be either 32, 44.1 or 48 kHz");
        }
    }

    public final void prepareSong(int channels, int sampleRate, File file) {
        String path = file.getPath();
        String songNameWithoutPath = path.substring(file.getPath().lastIndexOf("/") + 1);
        this.currentSongName = songNameWithoutPath;
        // The saved volume is read per file name; a value of 0 or below falls back to 50. Gain is
        // volume / 50, so 50 gives 1.0 and 75 gives 1.5.
        float floatSongVolume = PreferencesStore.getFloat("userDefaultSongVolume" + songNameWithoutPath);
        if (floatSongVolume > 0.0f) {
            this.songVolume = floatSongVolume;
        } else {
            this.songVolume = 50.0F;
        }
        setSongPlayerGain(this.songVolume / 50.0f);
        prepareSongPlayerNative(channels, sampleRate);
    }

    /**
     * Same steps as the replay branch of playSong, without the seek to 0.
     */
    public final void startPlayback() {
        this.songLoading = false;
        this.songReady = true;
        startSongPlayerNative();
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("willStartPlayback"));
    }

    public final native int getSongPlayerCurrentPositionNative();

    public final native int getSongPlayerDurationNative();

    public final native void pauseSongPlayerNative();

    public final native void prepareSongPlayerNative(int channels, int sampleRate);

    public final native void resetSongPlayerNative(int buffersize);

    public final native void seekToSongPlayerNative(int value);

    public final native void setSongPlayerGain(float value);

    public final native void startSongPlayerNative();

    public final native void stopSongPlayerNative();

    public final native void streamSongPlayerDataNative(float[] stereoBuffer, int frames);

}
