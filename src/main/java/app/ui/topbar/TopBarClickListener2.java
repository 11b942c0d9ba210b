package app.ui.topbar;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.fennetec.audio.RecordingManagerHolder;
import audio.SongInfo;
import audio.SongPlayerHolder;
import audio.SongPlayerWhenMappings;
import com.facebook.internal.l0_2;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.AudioEngine.PRRecordingManager;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.TopBarViews.PlaybackTopBarFragment;
import com.elnoro.fennetec.Windowing.ergonomics.PRErgonomicsFragment;
import drums.DrumKit;
import music.SongSource;
import app.player.SongPlayer;
import store.PurchaseState;

public final class TopBarClickListener2 implements View.OnClickListener {
    public final int actionId;

    public TopBarClickListener2(int actionId) {
        this.actionId = actionId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionId selects the button behaviour. 0 opens the mixer menu, 1 to 4 all open the
        // playback menu, 5 toggles recording, 6 toggles playback, 7 seeks back, and any other
        // value, including negatives, handles the ergonomics button.
        switch (this.actionId) {
            case 0: {
                int marker = PlaybackTopBarFragment.initMarker;
                Log.d("pwd DK", "pwd didTapMixerTopMenu");
                PRWindowManagerKt.getWindowingManager().handleMixerTopBarTap();
                return;
            }
            case 1: {
                int marker = PlaybackTopBarFragment.initMarker;
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 2: {
                int marker = PlaybackTopBarFragment.initMarker;
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 3: {
                int marker = PlaybackTopBarFragment.initMarker;
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 4: {
                int marker = PlaybackTopBarFragment.initMarker;
                Log.d("pwd DK", "pwd didTapPlaybackTopMenu");
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 5: {
                int marker = PlaybackTopBarFragment.initMarker;
                PRRecordingManager recordingManager = RecordingManagerHolder.manager;
                boolean isRecording = recordingManager.isRecording;
                // Stopping a take halts the drum kit and the song before the native recorder is
                // switched off, so the take ends with the audio.
                if (isRecording) {
                    DrumKit.stopAll();
                    SongPlayerHolder.player.stop();
                    // The assignment inside the argument flips the flag to false and passes that
                    // new value to the native call.
                    recordingManager.toggleRecordingNative(recordingManager.isRecording = !recordingManager.isRecording);
                    recordingManager.recordingName = "";
                    Context appContext = MyApp.appContext;
                    Context context = MyApp.appContext;
                    // Two broadcasts are sent in this order: the post-recording dialog request
                    // first, then the end-of-recording notice.
                    Intent intent = new Intent("shouldShowPostRecordingDialog");
                    j1.b_2.a(context).c(intent);
                    Context context1 = MyApp.appContext;
                    Intent intent1 = new Intent("didEndedRecording");
                    j1.b_2.a(context1).c(intent1);
                } else {
                    // The flag becomes true before the native calls, and native recording state is
                    // reset before recording is switched on.
                    recordingManager.isRecording = !isRecording;
                    recordingManager.resetRecordingNative();
                    recordingManager.toggleRecordingNative(recordingManager.isRecording);
                    Context appContext = MyApp.appContext;
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("didStartRecording");
                    j1.b_2.a(context).c(intent);
                }
                return;
            }
            case 6: {
                int marker = PlaybackTopBarFragment.initMarker;
                SongPlayer songPlayer = SongPlayerHolder.player;
                // A current song with this exact title opens the song menu instead of toggling
                // playback.
                if (Intrinsics.areEqual(((SongInfo) songPlayer.currentSong).title, "DK Music - Select Song")) {
                    PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                } else {
                    songPlayer.togglePlayback();
                }
                return;
            }
            case 7: {
                int marker = PlaybackTopBarFragment.initMarker;
                SongPlayer songPlayer = SongPlayerHolder.player;
                SongSource source = (SongSource) songPlayer.source;
                switch (SongPlayerWhenMappings.$SwitchMap$music$SongSource[source.ordinal()]) {
                    case 1:
                        // For the source mapped to 1, a locked purchase state allows only songs
                        // whose category name is exactly "  Free Songs", two leading spaces
                        // included. Other songs post a task to the main thread and skip the seek.
                        if (!PurchaseState.INSTANCE.isUnlocked && !Intrinsics.areEqual(((l0_2) songPlayer.category).b, "  Free Songs")) {
                            new Handler(Looper.getMainLooper()).post(new com.applovin.impl.sdk.z_2(18));
                            break;
                        }
                        // falls through to seeking when the song may be played
                    default: {
                        // seek back 15 seconds
                        PRMediaPlayer mediaPlayer = (PRMediaPlayer) songPlayer.mediaPlayer;
                        // The position is not clamped here. At 9000 ms this passes -6000 to the
                        // seek.
                        int position = mediaPlayer.getSongPlayerCurrentPositionNative() - 15000;
                        Log.d("pwd DK", "pwd valToSeek back seconds " + position);
                        mediaPlayer.seekToSongPlayerNative(position);
                        // A stopped player is started after seeking, so the tap always ends with
                        // playback running.
                        if (mediaPlayer.isStopped) {
                            songPlayer.togglePlayback();
                        }
                        break;
                    }
                }
                return;
            }
            default: {
                int marker = PRErgonomicsFragment.initMarker;
                PRWindowManagerKt.getWindowingManager().handleErgonomicsTap();
                return;
            }
        }
    }
}
