package ads2;

import static org.junit.Assert.assertEquals;

import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplitTaskTest {
    /** A song to split goes through upload link, upload, job start and progress against the split server
     *  (port 5000 of the Firebase data's starterDomain), and ends at the stems' step. */
    @Test
    public void splitJobRunsAllStepsAgainstTheServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 5000), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            int size = ex.getRequestBody().readAllBytes().length;
            String answer = "{}";
            if (path.equals("/get.upload.link")) answer = "{\"state\":\"success\",\"upload_link\":\"http://127.0.0.1:5000/upload\",\"input_file_uri\":\"gs://b/in.mp3\",\"upload_filename\":\"in.mp3\"}";
            else if (path.equals("/upload")) answer = "{\"size\":\"" + size + "\"}";
            else if (path.equals("/trigger.job")) answer = "{\"id\":\"job1\"}";
            else if (path.equals("/progress")) answer = "{\"state\":\"SUCCESS\",\"task_result\":{\"no_drums\":\"https://storage.googleapis.com/b/no_drums.mp3\"}}";
            byte[] out = answer.getBytes();
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        server.start();
        try {
            // the split server's address, as the Firebase data gives it: this machine
            PRFirebaseManagerKt.getFirebaseManager().setLastToken("http://127.0.0.1");
            PRAlertsManagerKt.getAlertsManager().mainActivity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
            try (FileOutputStream f = new FileOutputStream(song)) { f.write(new byte[4000]); }
            SongStore store = SongStoreHolder.songStore;
            store.pendingKey = song.getAbsolutePath();
            store.songTitle = "Song";
            store.artist = "files";
            store.start();
            SplitTask task = (SplitTask) store.pendingJobs.get(song.getAbsolutePath());
            for (int i = 0; i < 60 && ((Number) task.currentTaskData.get("currentStep")).intValue() < 5; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            assertEquals(5, ((Number) task.currentTaskData.get("currentStep")).intValue());
            assertEquals("job1", task.currentTaskData.get("jobid"));
        } finally {
            server.stop(0);
        }
    }
}
