/*
 * OkHttp callback that stores one playlist slice file for a SplitTask and logs both outcomes under
 * the "pwd DK" tag. A non-2xx status is sent through onFailure with a synthetic IOException, so a
 * bad status and a network failure take one path. That path clears the file's pending flag and
 * progress, then deletes the file, and reports nothing to the task. A successful body is written
 * under the app's files directory before the completion calls run.
 */
package ads2;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import android.util.Log;

import app.AppContextProvider;









import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Downloads one slice for a playlist key. On success it calls onSliceDownloaded, then
 * markResultUsed with the link.
 */
public final class LoggingDownloadCallback implements Callback {
    public final SplitTask splitTask;
    public final String fileName;
    public final String playlistKey;
    public final String link;

    public LoggingDownloadCallback(SplitTask splitTask, String fileName, String playlistKey, String link) {
        this.splitTask = splitTask;
        this.fileName = fileName;
        this.playlistKey = playlistKey;
        this.link = link;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Log.d("pwd DK", "pwd DOWNLOADING FILE onFailure error.errorDescription: " + iOException.getLocalizedMessage());
        SplitTask splitTask = this.splitTask;
        splitTask.pendingDownloads.put(this.fileName, Boolean.FALSE);
        splitTask.downloadProgress.put(this.fileName, Double.valueOf(0.0d));

        String fileName;

        fileName = this.fileName;
        // No onError call follows here, so the task learns of the failure only through the cleared
        // flags.
        AppContextProvider.deleteFile(fileName);
    }

    @Override
    public final void onResponse(Call httpRequest, Response response) throws FileNotFoundException {
        try {
            Throwable failure = null;
            try {
                if (!response.isSuccessful()) {
                    // For example, a 404 becomes the message "HTTP 404" in the failure log. The
                    // early return still passes through the finally that closes the response.
                    onFailure(httpRequest, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                // A successful body is written to filesDir under fileName.
                if (body != null) {
                    String fileName = this.fileName;
                    File filesDir = AppContextProvider.getAppContext().getFilesDir();
                    File file = new File(filesDir, fileName);
                    BufferedSink buffer = Okio.buffer(Okio.sink(file));
                    try {
                        buffer.write(body.bytes());
                    } finally {
                        buffer.close();
                    }
                }

                Log.d("pwd DK", "pwd DOWNLOADING FILE Success: " + this.fileName);
                // The flags are cleared first, so they already read false and 0.0 when
                // onSliceDownloaded runs.
                this.splitTask.pendingDownloads.put(this.fileName, Boolean.FALSE);
                this.splitTask.downloadProgress.put(this.fileName, Double.valueOf(0.0d));
                this.splitTask.onSliceDownloaded(this.playlistKey, this.fileName);
                this.splitTask.markResultUsed(this.link);
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the response, attaching any close error to the pending failure
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable th) {
            // Throwables, including a checked IOException from the write, are rethrown unwrapped
            // after the response is closed.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to the type parameter lets a checked throwable escape without being declared. The
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
