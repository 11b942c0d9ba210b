package app.ui;

import com.applovin.impl.sdk.z_2;
import com.elnoro.fennetec.MainActivity;
import functions.OneArgFunction;
import lambdas.LambdaBase;
import lambdas.StringRef;
import ads2.SongStore;
import ads2.SongStoreHolder;
import markers.PresentMarker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs after the copy into outputFile. It closes the source, records the file as the pending song
 * in the shared store, and posts a UI task.
 */
public final class FileCopyLambda extends LambdaBase implements OneArgFunction {
    public final InputStream source;
    public final File outputFile;
    public final StringRef nameHolder;
    public final MainActivity activity;

    public FileCopyLambda(InputStream inputStream, File file, StringRef stringRef, MainActivity mainActivity) {
        super(1);
        this.source = inputStream;
        this.outputFile = file;
        this.nameHolder = stringRef;
        this.activity = mainActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        try {
            // If close fails, the IOException propagates unchecked and the store is left
            // untouched.
            this.source.close();
        } catch (IOException e) {
            throw rethrow(e);
        }
        SongStore songStore = SongStoreHolder.songStore;
        String absolutePath = outputFile.getAbsolutePath();
        // The absolute path is the song key. The title comes from the shared reference and the
        // artist is fixed to "files".
        songStore.pendingKey = absolutePath;
        String title = (String) nameHolder.value;
        songStore.songTitle = title;
        songStore.artist = "files";
        z_2 uiTask = new z_2(29);
        activity.runOnUiThread(uiTask);
        // The argument is ignored and the marker is returned.
        return PresentMarker.INSTANCE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception escapes undeclared. The method never returns normally.
        throw (T) thrown;
    }
}
