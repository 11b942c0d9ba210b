package ads2;

import android.content.Context;
import android.util.Log;

import app.AppContextProvider;

import buffers.BufferedSink;

import calls.HttpRequest;

import checks.Intrinsics;

import com.elnoro.fennetec.MyApp;

import http.BufferedResponseBody;
import http.Callback;
import http.HttpResponse;
import http.ResponseBody;

import runtime.Okio;

import support.DurationKt;

import ui.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Downloads one slice for a playlist key. On success it calls onSliceDownloaded, then
 * markResultUsed with $next.
 */
public final class LoggingDownloadCallback implements Callback {
    public final SplitTask this$0;
    public final String $fileName;
    public final String $playlistKey;
    public final String $next;

    public LoggingDownloadCallback(SplitTask splitTask, String str, String str2, String str3) {
        this.this$0 = splitTask;
        this.$fileName = str;
        this.$playlistKey = str2;
        this.$next = str3;
    }

    @Override
    public final void onFailure(HttpRequest call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Failure is only logged and the download cleared. No onError is called, so the task sees
        // only the reset flags.
        ImageUtils.log("pwd DOWNLOADING FILE onFailure error.errorDescription: ", iOException.getLocalizedMessage(), "pwd DK");
        SplitTask splitTask = this.this$0;
        splitTask.pendingDownloads.put(this.$fileName, Boolean.FALSE);
        splitTask.downloadProgress.put(this.$fileName, Double.valueOf(0.0d));

        String fileName;

        fileName = this.$fileName;
        Context appContext = MyApp.appContext;
        AppContextProvider.clearDownload(fileName);
    }

    @Override
    public final void onResponse(HttpRequest httpRequest, HttpResponse response) throws FileNotFoundException {
        try {
            Throwable failure = null;
            try {
                ResponseBody body = response.body;
                // The status code is not checked. Any body is written to filesDir under fileName.
                if (body != null) {
                    String fileName = this.$fileName;
                    Context appContext = MyApp.appContext;
                    File filesDir = AppContextProvider.getContext().getFilesDir();
                    File file = new File(filesDir, fileName);
                    BufferedSink buffer = Okio.buffer(Okio.sink(file));
                    BufferedResponseBody os = (BufferedResponseBody) body;
                    buffer.write(os.bytes);

                    buffer.close();
                }

                Log.d("pwd DK", "pwd DOWNLOADING FILE Success: " + this.$fileName);
                // Cleared before onSliceDownloaded runs, so the slice is no longer pending during
                // that call.
                this.this$0.pendingDownloads.put(this.$fileName, Boolean.FALSE);
                this.this$0.downloadProgress.put(this.$fileName, Double.valueOf(0.0d));
                this.this$0.onSliceDownloaded(this.$playlistKey, this.$fileName);
                this.this$0.markResultUsed(this.$next);
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the response, attaching any close error to the pending failure
                DurationKt.closeFinally(response, failure);
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unwrapped, so checked exceptions pass through
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
