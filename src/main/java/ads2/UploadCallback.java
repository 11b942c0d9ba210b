package ads2;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.util.Log;

import app.AppContextProvider;

import app.ui.UploadStatus;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles the server reply to one file upload; each handled outcome ends in onError or
 * onStepFinished on the owning SplitTask.
 */
public final class UploadCallback implements Callback {
    public final SplitTask splitTask;
    public final File localFile;

    public UploadCallback(SplitTask splitTask, File file) {
        this.splitTask = splitTask;
        this.localFile = file;
    }

    @Override // HttpCallback
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.splitTask.onError(UploadStatus.uploadingFile, e.getLocalizedMessage());
    }

    @Override // HttpCallback
    public final void onResponse(Call call, Response response) {
        File file = this.localFile;
        // Records any throwable so that the finally block can hand it to closeFinally together
        // with the response.
        Throwable failure = null;
        try {
            boolean successful = response.isSuccessful();
            UploadStatus uploadStatus = UploadStatus.uploadingFile;
            SplitTask splitTask = this.splitTask;
            if (!successful) {
                splitTask.onError(uploadStatus, response.message());
            }
            ResponseBody responseBody = response.body();
            String string = responseBody != null ? responseBody.string() : null;
            try {
                // The body must be a JSON object with a string "size". A missing body, a
                // non-string size or a parse failure each report an error and stop.
                Object sizeValue = ((Map) splitTask.gson.fromJson(string, new ConfigMapType().getType())).get("size");
                String size = sizeValue instanceof String ? (String) sizeValue : null;
                if (size == null) {
                    splitTask.onError(uploadStatus, "file_upload_issue");
                    return;
                }
                Log.d("pwd DK", "pwd ".concat("size " + size));
                // A size of "0" is reported as file_upload_issue, the same as a missing size.
                if (Intrinsics.areEqual(size, "0")) {
                    splitTask.onError(uploadStatus, "file_upload_issue");
                    return;
                }
            } catch (Exception e2) {
                splitTask.onError(uploadStatus, e2.getLocalizedMessage());
                return;
            }
            LinkedHashMap currentTaskData = splitTask.currentTaskData;
            try {
                Object sourceValue = currentTaskData.get("source");
                String source = sourceValue instanceof String ? (String) sourceValue : null;
                // Files picked from the device are removed once they have been uploaded
                boolean isLocalSource = Intrinsics.areEqual(source, "files");
                if (!isLocalSource) {
                    Object sourceEntry = currentTaskData.get("source");
                    isLocalSource = Intrinsics.areEqual(sourceEntry instanceof String ? (String) sourceEntry : null, "camera_roll");
                }
                // Only the "files" and "camera_roll" sources pass the local path to scanFile.
                // Every other source goes straight to onStepFinished.
                if (isLocalSource) {
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "localFile.path");
                    AppContextProvider.scanFile(path);
                }
                splitTask.onStepFinished(uploadStatus);
            } catch (Exception e) {
                splitTask.onError(uploadStatus, e.getLocalizedMessage());
            }
        } catch (Throwable e) {
            failure = e;
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(e);
        } finally {
            // Closes the response on every exit, including the early returns above.
            CloseableKt.closeFinally(response, failure);
        }
    }

    /**
     * Lets a checked throwable leave a method that does not declare it. The cast is unchecked, so
     * nothing is converted.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
