/*
 * OkHttp callback that saves one downloaded file for a SplitTask and reports the outcome back to
 * it. Both outcomes first set the file's pendingDownloads entry to false and its downloadProgress
 * to 0.0. A failure then deletes the file by name and reports an error code through onError. A
 * successful response writes the body under the app's files directory, then runs the task's
 * availability check and marks the link's result as used. The response is closed in a finally
 * block on every path through onResponse.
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


import app.AppContextProvider;





import app.ui.UploadStatus;





import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDownloadCallback implements Callback {
    public final SplitTask splitTask;
    public final String fileName;
    public final String link;

    public FileDownloadCallback(SplitTask splitTask, String fileName, String link) {
        this.splitTask = splitTask;
        this.fileName = fileName;
        this.link = link;
    }

    @Override
    public final void onFailure(Call realCall, IOException ioException) {
        Intrinsics.checkNotNullParameter(realCall, "call");
        SplitTask splitTask = this.splitTask;
        splitTask.pendingDownloads.put(this.fileName, Boolean.FALSE);
        splitTask.downloadProgress.put(this.fileName, Double.valueOf(0.0d));

        String fileName = this.fileName;
        // Deletion uses the bare file name, the same name onResponse writes under filesDir.
        AppContextProvider.deleteFile(fileName);

        // A message about the audio/mpeg type mismatch maps to "file_does_not_exist", and any
        // other message, or a null message, maps to "other".
        String message = ioException.getLocalizedMessage();
        boolean typeMismatch = message != null && message.contains("does not match any acceptable types: audio/mpeg");
        if (typeMismatch) {
            this.splitTask.onError(UploadStatus.downloadingFiles, "file_does_not_exist");
        } else {
            this.splitTask.onError(UploadStatus.downloadingFiles, "other");
        }
    }

    @Override
    public final void onResponse(Call httpRequest, Response response) throws FileNotFoundException {
        try {
            String link = this.link;
            Throwable failure = null;
            try {
                SplitTask splitTask = this.splitTask;
                // On an unsuccessful status the flags are reset, onError is called, and nothing
                // is written and no completion step runs.
                if (!response.isSuccessful()) {
                    splitTask.pendingDownloads.put(this.fileName, Boolean.FALSE);
                    splitTask.downloadProgress.put(this.fileName, Double.valueOf(0.0d));
                    splitTask.onError(UploadStatus.downloadingFiles, null);
                    return;
                }
                ResponseBody body = response.body();
                String fileName = this.fileName;
                // A null body skips the write, but the flag reset, availability check and
                // markResultUsed below still run.
                if (body != null) {
                    File filesDir = AppContextProvider.getAppContext().getFilesDir();
                    File file = new File(filesDir, fileName);

                    // body.bytes() reads the whole body into memory before writing, and the sink
                    // is closed in finally even when the write throws.
                    BufferedSink buffer = Okio.buffer(Okio.sink(file));
                    try {
                        buffer.write(body.bytes());
                    } finally {
                        buffer.close();
                    }
                }
                // The order is fixed: the flags are already false and 0.0 when
                // checkAllFilesAvailable runs, and markResultUsed comes last with the link
                // captured at the top.
                splitTask.pendingDownloads.put(fileName, Boolean.FALSE);
                splitTask.downloadProgress.put(fileName, Double.valueOf(0.0d));
                splitTask.checkAllFilesAvailable();
                splitTask.markResultUsed(link);
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the response, attaching any close error to the pending failure
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable th) {
            // Any throwable, including a checked IOException from the write, is rethrown
            // unwrapped, after the response has been closed.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to the type parameter lets a checked throwable leave a method that does not declare
     * it. The declared RuntimeException return only lets callers write throw, because the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
