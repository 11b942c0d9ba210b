/*
 * Dispatches clicks from top bar controls, one listener per control, with the action id given at
 * construction choosing the behavior. Ids 0 to 4 and the default forward the tap to the windowing
 * manager. Id 5 starts or stops a recording and announces it through local broadcasts, id 6
 * toggles playback and id 7 seeks the current song back. Recording and playback state come from
 * shared static holders, so every listener acts on the same recorder and player.
 */
package app.ui.topbar;

import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer;
import ads2.BillingHolder;
import app.ui.MusicSource;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.TrackRecord;
import app.fennetec.audio.ServiceHolder;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.fennetec.audio.RecordingManagerHolder;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.AudioEngine.PRRecordingManager;
import com.elnoro.fennetec.MyApp;
import app.player.SongPlayer;

public final class TopBarClickListener2 implements View.OnClickListener {
    public final int actionId;

    public TopBarClickListener2(int actionId) {
        this.actionId = actionId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 1 through 4 all run the same playback top bar handler, and any id below 0 or above 7
        // falls to the ergonomics handler.
        switch (this.actionId) {
            case 0: {
                Log.d("pwd DK", "pwd didTapMixerTopMenu");
                PRWindowManagerKt.getWindowingManager().handleMixerTopBarTap();
                return;
            }
            case 1: {
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 2: {
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 3: {
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 4: {
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 5: {
                // The recording flag is read once and that copy picks the branch, so stopping and
                // starting never both happen in one click.
                PRRecordingManager recordingManager = RecordingManagerHolder.recorder;
                boolean isRecording = recordingManager.recording;
                if (isRecording) {
                    // Stopping first halts each sampler piece keyed in samplerIds and pauses song
                    // playback, then flips the flag to false and passes that new value to the
                    // native toggle.
                    for (String pieceName : JaltaRexHolder.kit.samplerIds.keySet()) {
                        JaltaRexHolder.kit.stopPiece(pieceName);
                    }
                    ServiceHolder.store.pausePlayback();
                    recordingManager.toggleRecordingNative(recordingManager.recording = !recordingManager.recording);
                    // The name is cleared after the native stop, and the two broadcasts then go
                    // out in order, the post-recording dialog request before the end notice, to
                    // any local receivers registered for those actions.
                    recordingManager.recordingName = "";
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("shouldShowPostRecordingDialog");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    Context context1 = MyApp.appContext;
                    Intent intent1 = new Intent("didEndedRecording");
                    LocalBroadcastManager.getInstance(context1).sendBroadcast(intent1);
                } else {
                    // Starting sets the flag to true before the native calls and resets native
                    // recording state before toggling it on, so the new take begins from a reset.
                    recordingManager.recording = !isRecording;
                    recordingManager.resetRecordingNative();
                    recordingManager.toggleRecordingNative(recordingManager.recording);
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("didStartRecording");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                return;
            }
            case 6: {
                SongPlayer songPlayer = ServiceHolder.store;
                // When the now-playing path equals the placeholder text "DK Music - Select Song",
                // the tap goes to the playback top bar handler instead of toggling playback.
                if (Intrinsics.areEqual(((TrackRecord) songPlayer.nowPlaying).path, "DK Music - Select Song")) {
                    PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                } else {
                    songPlayer.togglePlayback();
                }
                return;
            }
            case 7: {
                SongPlayer songPlayer = ServiceHolder.store;
                MusicSource source = (MusicSource) songPlayer.sourceType;
                // The switch maps DK Music sources to case 1 and every other source to the
                // default, so only DK Music songs go through the subscription check.
                switch (source == MusicSource.DKMusic ? 1 : 0) {
                    case 1:
                        // For DK Music songs, a locked purchase state allows only songs
                        // whose category name is exactly "  Free Songs", two leading spaces
                        // included. Other songs post a task to the main thread and skip the seek.
                        if (!BillingHolder.INSTANCE.isUserSubscribed() && !Intrinsics.areEqual(((PRDKMusicPlayer) songPlayer.libraryState).getSelectedArtist(), "  Free Songs")) {
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApp.appContext, "DK Music subscribers only", Toast.LENGTH_SHORT).show());
                            break;
                        }
                        // falls through to seeking when the song may be played
                    default: {
                        // seek back 15 seconds
                        PRMediaPlayer mediaPlayer = (PRMediaPlayer) songPlayer.mediaPlayer;
                        // The target is the native current position minus 15000 ms, e.g. 40000
                        // becomes 25000, and it goes straight to the native seek.
                        int position = mediaPlayer.getSongPlayerCurrentPositionNative() - 15000;
                        Log.d("pwd DK", "pwd valToSeek back seconds " + position);
                        mediaPlayer.seekToSongPlayerNative(position);
                        // If the player still reports the song as loading after the seek, playback
                        // is toggled as well.
                        if (mediaPlayer.songLoading) {
                            songPlayer.togglePlayback();
                        }
                        break;
                    }
                }
                return;
            }
            default: {
                PRWindowManagerKt.getWindowingManager().handleErgonomicsTap();
                return;
            }
        }
    }
}
