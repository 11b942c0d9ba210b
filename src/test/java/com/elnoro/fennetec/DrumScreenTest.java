package com.elnoro.fennetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.drum.cymbal.DrumSettings;
import app.mixer.DrumPieceViewHolder;
import app.mixer.MixerAdapter;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.RecordingManagerHolder;
import app.fennetec.audio.RecordingTask;
import app.fennetec.audio.ServiceHolder;
import com.elnoro.fennetec.AudioEngine.PRDrumPiece;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.AudioEngine.PRRecordingManager;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerFragment;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;
import java.io.File;
import java.util.concurrent.TimeUnit;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The drum screen as the launcher opens it: pads, sound output (the device stand-in's WAV file), 3D scene, menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DrumScreenTest {
    private static final File OUT = new File(System.getProperty("fennetec.audio.out"));
    private ActivityController<MainActivity> controller;
    private Activity main;

    /** Starts the launcher and follows the welcome screen to the activity it opens. */
    @Before
    public void launch() {
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PRWelcomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(PRWelcomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = org.robolectric.Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** UserDefaults keeps the first start's preferences for the whole JVM, where every test starts the app again:
     *  without this the fourth start counts three unconfirmed 3D starts and forces the lite (2D) mode. */
    @After
    public void confirmStart() {
        UserDefaults.INSTANCE.setInt(0, "appStarts");
        UserDefaults.INSTANCE.setString(null, "userDrumsets");
        UserDefaults.INSTANCE.setString(null, "userJaltarexStyle");
        UserDefaults.INSTANCE.setBool(false, "accelleromoterKickAllowed");
    }

    @Test
    public void launcherOpensTheDrumScreenWithItsPads() {
        PRDrumPiece snare = main.findViewById(R.id.snareLeft);
        assertEquals(View.VISIBLE, snare.getVisibility());
        assertTrue(snare.getWidth() > 0);
        assertTrue(snare.mListeners.contains(JaltaRexHolder.kit));
    }

    @Test
    public void padTapPlaysItsSampleAndSwingsItsCymbal() throws Exception {
        long start = frames();
        tap(R.id.crashLeft);
        assertTrue(peak(samples(start, 0.3)) > 0.05);
        assertTrue(DrumSettings.scene.crashLeftMovelViewer.loadTiming.running);
    }

    @Test
    public void menuIconOpensTheMainMenu() {
        View menu = PRWindowManagerKt.getWindowingManager().mainMenuBarView;
        assertTrue(menu.getY() < 0);
        main.findViewById(R.id.menuIconImageView).performClick();
        // the panel slides in over frames that come as the clock moves on
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(PRWindowManagerKt.getWindowingManager().isMainMenuUp());
        assertTrue(menu.getY() >= 0 && menu.getY() < main.getWindow().getDecorView().getHeight());
        assertEquals(0, menu.getX(), 0);
    }

    /** The mixer's lowest level (-40 dB) gives the piece gain 0: its hit leaves the output silent. */
    @Test
    public void lowestPieceLevelSilencesThePad() throws Exception {
        PRJaltaRex kit = JaltaRexHolder.kit;
        kit.saveSetting(kit.jaltarexStyle, "tomLow", "userAmplitude", -40);
        kit.updateGains();
        long start = frames();
        tap(R.id.tomLow);
        assertEquals(0, peak(samples(start, 0.3)), 0);
    }

    /** A mixer slider released on a piece gives its hits the level that the kit restores from the saved setting. */
    @Test
    public void mixerSliderLevelIsTheLevelTheKitRestores() throws Exception {
        MixerFragment mixer = (MixerFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("mixerFragment");
        RecyclerView list = mixer.binding.mixerBarRecyclerView;
        int position = ((MixerAdapter) list.getAdapter()).pieceNames.indexOf("tomLow");
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        SeekBar slider = ((DrumPieceViewHolder) list.findViewHolderForAdapterPosition(position)).slider;
        slider.setProgress(3);
        Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        long start = frames();
        tap(R.id.tomLow);
        float live = peak(samples(start, 0.3));
        JaltaRexHolder.kit.updateGains();
        start = frames();
        tap(R.id.tomLow);
        assertTrue(live > 0);
        assertEquals(live, peak(samples(start, 0.3)), live / 100);
    }

    /** The effects panel's reverb switch lengthens a hit's tail past the sample's end. */
    @Test
    public void reverbLengthensTheTail() throws Exception {
        android.widget.Switch fx = main.findViewById(R.id.currentFXSwitch);
        fx.setPressed(true);
        fx.setChecked(false);
        int dry = tail(() -> tap(R.id.snareLeft));
        fx.setChecked(true);
        int wet = tail(() -> tap(R.id.snareLeft));
        assertTrue(wet > dry + 4800);
    }

    /** With choke on, a long press on a crash stops its ringing sooner than a tap's sound ends. */
    @Test
    public void longPressChokesTheCymbal() throws Exception {
        int tapped = tail(() -> tap(R.id.crashLeft));
        View crash = main.findViewById(R.id.crashLeft);
        int held = tail(() -> {
            crash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // past the long-press delay
            crash.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, 10, 0));
        });
        assertTrue(held < tapped / 2);
    }

    /** The kick sensor still plays the kick after the activity is stopped and started again. */
    @Test
    public void kickSensorPlaysAfterStopAndStart() throws Exception {
        UserDefaults.INSTANCE.setBool(true, "accelleromoterKickAllowed");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        controller.pause().stop().start().resume();
        SensorEvent jolt = SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 30}).build();
        long start = frames();
        Shadows.shadowOf(sensors).sendSensorEventToListeners(jolt);
        assertTrue(peak(samples(start, 0.3)) > 0.05);
    }

    /** A recording is saved as mp3 and plays back through the song player into the output. */
    @Test
    public void recordingIsSavedAsMp3AndPlaysBack() throws Exception {
        PRRecordingManager recorder = RecordingManagerHolder.recorder;
        recorder.resetRecordingNative();
        recorder.toggleRecordingNative(true);
        tap(R.id.snareLeft);
        Thread.sleep(300);
        recorder.toggleRecordingNative(false);
        recorder.recordingName = "take";
        new RecordingTask(recorder, 0).run();
        File mp3 = new File(main.getFilesDir(), "fennetec_take.mp3");
        long start = frames();
        ((PRMediaPlayer) ServiceHolder.store.mediaPlayer).playSong(mp3, "take");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(peak(samples(start, 0.5)) > 0.05);
    }

    /** Pads tab, Pad 1, Snare, rockSnare on the Rock kit: the dialog names a kit of the user's own, which becomes the
     *  live kit; the same pick then sets the sound, and the pad plays it. */
    @Test
    public void soundPickOnTheRockKitMakesANewActiveKit() throws Exception {
        assertEquals("Rock", JaltaRexHolder.kit.jaltarexStyle);
        main.findViewById(R.id.padsButton).performClick();
        PRDranoNixFragment pads = (PRDranoNixFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("padsSetupFragment");
        idle(1);
        pick(pads, "snare");
        pick(pads, "rockSnare");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Mine");
        dialog.findViewById(R.id.okButton).performClick();
        idle(2);
        assertEquals("Mine", JaltaRexHolder.kit.jaltarexStyle);
        assertEquals(Boolean.TRUE, JaltaRexHolder.kit.styleSettings.get("isUserDefined"));
        pick(pads, "rockSnare");
        assertEquals("rockSnare", JaltaRexHolder.kit.styleSettings.get("pad1"));
        long start = frames();
        tap(R.id.pad1);
        assertTrue(peak(samples(start, 0.3)) > 0.05);
    }

    /** The start code hands the saved kit to the live kit; with none saved it is Rock. */
    @Test
    public void startRestoresTheSavedKit() {
        PRJsonManagerKt.getJsonManager().saveUserDrumset("Mine", JaltaRexHolder.kit.styleSettings, false, false);
        JaltaRexHolder.kit.jaltarexStyle = "Rock";
        UserDefaults.INSTANCE.setInt(0, "appStarts"); // the last start ran its 3D view long enough
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("Mine", JaltaRexHolder.kit.jaltarexStyle);
        UserDefaults.INSTANCE.setString(null, "userJaltarexStyle");
        UserDefaults.INSTANCE.setInt(0, "appStarts");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("Rock", JaltaRexHolder.kit.jaltarexStyle);
    }

    /** A saved kit that is gone, with no kits of the user's: the kit is Rock, with Rock's settings. */
    @Test
    public void aKitThatIsGoneGivesRockWithItsSettings() {
        PRJsonManagerKt.getUserDefinedDrumkitsJson().clear();
        JaltaRexHolder.kit.styleSettings = new java.util.HashMap<>();
        JaltaRexHolder.kit.jaltarexStyle = "Gone";
        JaltaRexHolder.kit.setupDrumPieces();
        assertEquals("Rock", JaltaRexHolder.kit.jaltarexStyle);
        assertEquals(PRJsonManagerKt.getDrumkitsJson().get("Rock"), JaltaRexHolder.kit.styleSettings);
    }

    /** Clicks the row of the pads setup list that shows `item`. */
    private static void pick(PRDranoNixFragment pads, String item) {
        RecyclerView list = pads.binding.soundsCollectionView;
        int position = pads.adapter.items.indexOf(item);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1);
    }

    /** Runs the main looper for `seconds`, in steps, so that what each step posts runs too. */
    private static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private void tap(int id) {
        View pad = main.findViewById(id);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Frames in the output so far. */
    private static long frames() throws Exception {
        return OUT.exists() ? AudioSystem.getAudioFileFormat(OUT).getFrameLength() : 0;
    }

    /** Left-channel samples of the output from frame `from` on, once `seconds` of them are written. */
    private static float[] samples(long from, double seconds) throws Exception {
        int n = (int) (seconds * 48000);
        while (frames() < from + n) Thread.sleep(20);
        try (AudioInputStream in = AudioSystem.getAudioInputStream(OUT)) {
            in.skip(from * 4);
            byte[] b = in.readNBytes(n * 4);
            float[] left = new float[n];
            for (int i = 0; i < n; i++) left[i] = (short) ((b[4 * i] & 0xFF) | (b[4 * i + 1] << 8)) / 32768f;
            return left;
        }
    }

    private static float peak(float[] s) {
        float p = 0;
        for (float x : s) p = Math.max(p, Math.abs(x));
        return p;
    }

    /** Frames from a hit to the last audible one. */
    private static int tail(Runnable hit) throws Exception {
        long start = frames();
        hit.run();
        float[] s = samples(start, 1.5);
        int last = 0;
        for (int i = 0; i < s.length; i++) if (Math.abs(s[i]) > 0.001f) last = i;
        return last;
    }
}
