/*
 * Called with a string once the picked file is ready: it closes the input stream, records the
 * output file path and the picked title in the shared SongStore with the artist "files", and
 * starts the store's job on the UI thread.
 */
package app.ui;

import com.elnoro.fennetec.MainActivity;
import ads2.SongStore;
import ads2.SongStoreHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileCopyLambda extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Closed first in invoke, so it must not be used after this lambda runs.
     */
    public final InputStream source;
    public final File outputFile;
    /**
     * Its element is cast to String and used as the song title, so it must hold a String or null.
     */
    public final Ref.ObjectRef nameHolder;
    public final MainActivity activity;

    public FileCopyLambda(InputStream inputStream, File file, Ref.ObjectRef stringRef, MainActivity mainActivity) {
        super(1);
        this.source = inputStream;
        this.outputFile = file;
        this.nameHolder = stringRef;
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke(String obj) {
        try {
            this.source.close();
        } catch (IOException e) {
            // If close fails, the IOException leaves invoke here and the SongStore is not touched.
            throw rethrow(e);
        }
        SongStore songStore = SongStoreHolder.songStore;
        String absolutePath = outputFile.getAbsolutePath();
        // These fields are set before start is posted, so start reads the new path, title and
        // artist.
        songStore.pendingKey = absolutePath;
        String title = (String) nameHolder.element;
        songStore.songTitle = title;
        songStore.artist = "files";
        // On the UI thread, the split job of the picked song starts.
        activity.runOnUiThread(songStore::start);
        // The argument is ignored and Unit is returned.
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
