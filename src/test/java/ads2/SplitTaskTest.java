package ads2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import androidx.core.content.FileProvider;
import app.fennetec.audio.JaltaRexHolder;
import app.ui.UploadStatus;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.R;
import de.sciss.jump3r.lowlevel.LameEncoder;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import splitserver.SplitServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SplitTaskTest {
    /** "+" in the music player, a song picked in the file chooser: the job runs against the split server stand-in
     *  (port 5000 of the data's starterDomain, stems over HTTPS) to its last step, saves the song without drums
     *  and makes a kit of the snare and kick slices. */
    @Test
    public void pickedSongEndsAsASongWithoutDrumsAndAKit() throws Exception {
        SplitServer server = SplitServer.start(SplitServer.PORT);
        try {
            ShadowChoreographer.setPaused(true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            File song = new File(main.getFilesDir(), "Beat.mp3");
            Files.write(song.toPath(), beat(main));
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");

            main.findViewById(R.id.plusButton).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
            Uri picked = FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", song);
            shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

            SplitTask task = (SplitTask) SongStoreHolder.songStore.pendingJobs.values().iterator().next();
            for (int i = 0; i < 150 && !(task.finished && "done".equals(task.currentTaskData.get("status"))
                    && JaltaRexHolder.kit.jaltarexStyle.equals(task.currentTaskData.get("friendlyName"))); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            Map data = task.currentTaskData;
            assertEquals("done", data.get("status"));
            assertEquals(UploadStatus.done.ordinal(), ((Number) data.get("currentStep")).intValue());
            String name = (String) data.get("friendlyName");
            File noDrums = new File(main.getFilesDir(), SongStore.buildStemFilePrefix(name, "drums", "htdemucs_6s") + "_no_drums.mp3");
            assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(noDrums.toPath()));

            Map kit = (Map) PRJsonManagerKt.getUserDefinedDrumkitsJson().get(name);
            assertEquals(name, JaltaRexHolder.kit.jaltarexStyle);
            assertEquals(data.get("snare_1"), kit.get("snareLeft"));
            assertEquals(data.get("kick_1"), kit.get("kickLeft"));
            for (String slice : new String[]{(String) data.get("snare_1"), (String) data.get("kick_1")}) {
                File wav = new File(main.getFilesDir(), slice);
                assertEquals(AudioFileFormat.Type.WAVE, AudioSystem.getAudioFileFormat(wav).getType());
                assertTrue(AudioSystem.getAudioFileFormat(wav).getFrameLength() > 0);
            }
        } finally {
            server.stop();
        }
    }

    /** A song whose file name holds & and # reaches the split server whole: the upload name it gives keeps the song's extension. */
    @Test
    public void songNameWithAmpersandAndHashReachesTheServerWhole() throws Exception {
        SplitServer server = SplitServer.start(SplitServer.PORT);
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SongStore store = SongStoreHolder.songStore;
        String key = new File(main.getFilesDir(), "Rock & Roll #1.mp3").getPath();
        try {
            store.pendingKey = key;
            store.songTitle = "Rock & Roll #1";
            store.start();
            Map data = ((SplitTask) store.pendingJobs.get(key)).currentTaskData;
            for (int i = 0; i < 100 && data.get("upload_filename") == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertTrue(((String) data.get("upload_filename")).endsWith(".mp3"));
        } finally {
            store.deleteSong(key);
            server.stop();
        }
    }

    /** A stem link that answers 404: its error page is not saved as the stem, and the job is not done. */
    @Test
    public void missingStemIsNotSavedAndTheJobStaysOpen() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplitTask task = new SplitTask("Song.mp3", "Song.mp3", "Song", "k1", "userUrl");
        Request request = new Request.Builder().url("https://storage.googleapis.com/b/Song_no_drums.mp3").build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
                .body(ResponseBody.create("<html>Not Found</html>", MediaType.get("text/html"))).build();
        new FileDownloadCallback(task, "Song_no_drums.mp3", request.url().toString()).onResponse(null, response);
        assertFalse(new File(main.getFilesDir(), "Song_no_drums.mp3").exists());
        assertNotEquals("done", task.currentTaskData.get("status"));
    }

    /** Two bars of the Rock kit's kick and snare, half a second a beat, as an mp3 (jump3r, as the app's recordings). */
    private static byte[] beat(Activity main) throws Exception {
        byte[] kick = sample(main, "sounds_v2/rock_kick.wav");
        byte[] snare = sample(main, "sounds_v2/rock_snare.wav");
        byte[] pcm = new byte[8 * 22050];
        for (int beat = 0; beat < 8; beat++) {
            byte[] hit = beat % 2 == 0 ? kick : snare;
            System.arraycopy(hit, 0, pcm, beat * 22050, Math.min(hit.length, 22050));
        }
        LameEncoder encoder = new LameEncoder(new AudioFormat(22050, 16, 1, true, false), 64, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        for (int position = 0; position < pcm.length; ) {
            int length = Math.min(encoder.getPCMBufferSize(), pcm.length - position);
            mp3.write(buffer, 0, encoder.encodeBuffer(pcm, position, length, buffer));
            position += length;
        }
        mp3.write(buffer, 0, encoder.encodeFinish(buffer));
        encoder.close();
        return mp3.toByteArray();
    }

    /** A 16-bit mono 22.05 kHz sample of the app's assets, as PCM. */
    private static byte[] sample(Activity main, String asset) throws Exception {
        return AudioSystem.getAudioInputStream(new BufferedInputStream(main.getAssets().open(asset))).readAllBytes();
    }
}
