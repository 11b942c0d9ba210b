package app.fennetec.audio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnoro.fennetec.AudioEngine.PRRecordingManager;
import com.elnoro.fennetec.AudioEngine.PRRecordingPlayer;
import com.elnoro.fennetec.AudioEngine.Wave;
import com.elnoro.fennetec.MyApp;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;

/**
 * Saves the last recording (DialogSaveClickListener, off the main thread): the mix the engine
 * recorded, as 16-bit samples, encoded to filesDir/fennetec_<recordingName>.mp3, then the
 * recordings list is reloaded and didEndedProcessingRecording is sent.
 */
public final class RecordingTask implements Runnable {

    public final PRRecordingManager recorder;
    public final int kind;

    public RecordingTask(PRRecordingManager recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PRRecordingManager recorder = this.recorder;
        // Interleaved stereo floats at the stream's rate
        float[] data = recorder.getRecordingDataNative();
        short[] samples = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            samples[i] = (short) (Math.max(-1.0f, Math.min(1.0f, data[i])) * 32767);
        }
        recorder.recordedSamples = samples;
        byte[] pcm = new Wave((short) 2).getPCMData(samples, 0, samples.length - 1);
        int sampleRate = AudioEngineHolder.engine.getSampleRateNative();
        LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, 2, true, false), 192, LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        String fileName = "fennetec_" + recorder.recordingName + ".mp3";
        boolean saved = false;
        try (FileOutputStream out = MyApp.appContext.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            for (int position = 0; position < pcm.length; ) {
                int length = Math.min(encoder.getPCMBufferSize(), pcm.length - position);
                out.write(buffer, 0, encoder.encodeBuffer(pcm, position, length, buffer));
                position += length;
            }
            out.write(buffer, 0, encoder.encodeFinish(buffer));
            saved = true;
        } catch (IOException e) {
            Log.d("pwd DK", "pwd save recording error " + e);
            MyApp.appContext.deleteFile(fileName);
        }
        encoder.close();
        if (saved) {
            recorder.deleteRecordingDataNative();
        }
        recorder.recordingPaused = false;
        ((PRRecordingPlayer) ServiceHolder.store.playQueue).loadSongNames();
        LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("didEndedProcessingRecording"));
        if (!saved) {
            // The take is kept, so the save dialog is shown again for another try.
            LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(new Intent("shouldShowPostRecordingDialog"));
        }
    }
}
