/*
 * Routes OkHttp results for three kinds of request. Kind 0 fetches upload links and kind 1 polls a
 * job's status, both for a SplitTask; any other kind reports that a result was used for a
 * filename. For kinds 0 and 1, a reply either fills the task's currentTaskData and calls
 * onStepFinished with the matching UploadStatus, or calls onError with that status and a message.
 * Kind 1 reposts itself on the main looper while the job is neither finished nor failed. Each
 * onResponse branch closes the response on its way out.
 */
package ads2;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.AppContextProvider;



import app.ui.UploadStatus;




import java.io.IOException;
import java.util.Map;

public final class ResponseCallback implements Callback {
    /**
     * Selects the branch in both callbacks. Kinds 0 and 1 cast target to SplitTask, and any other
     * value casts it to a String filename.
     */
    public final int kind;
    public final Object target;

    public ResponseCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        // A network failure has a different outcome per kind. The link step ends with the
        // IOException's message, status polling ends with the fixed code "process_timeout", and
        // other kinds are only logged.
        switch (this.kind) {
            case 0:
                AppContextProvider.log("pwd Error GETTING LINKS onFailure error: " + error.getLocalizedMessage());
                ((SplitTask) this.target).onError(UploadStatus.gettingUploadLinks, error.getLocalizedMessage());
                return;
            case 1:
                ((SplitTask) this.target).onError(UploadStatus.checkingJobStatus, "process_timeout");
                return;
            default:
                AppContextProvider.log("pwd RESULT USED Error error.errorDescription: " + error.getLocalizedMessage());
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body may be null, so each branch checks it before reading its text.
        ResponseBody responseBody = response.body();
        switch (this.kind) {
            case 0: {
                SplitTask splitTask = (SplitTask) this.target;
                // Holds any exception thrown in the try, so that closeFinally can close the
                // response without hiding that exception.
                Throwable failure = null;
                try {
                    // A non-2xx reply reports an error with a null message and skips parsing.
                    if (!response.isSuccessful()) {
                        AppContextProvider.log("pwd Error GETTING LINKS response: " + response);
                        splitTask.onError(UploadStatus.gettingUploadLinks, null);
                        return;
                    }
                    String bodyText = responseBody != null ? responseBody.string() : null;
                    try {
                        // A malformed body lands in the catch below and becomes an onError with
                        // the exception's message. A null body also lands there, because it parses
                        // to a null map and the cast map then fails on get.
                        Object jsonObject = splitTask.gson.fromJson(bodyText, new StringObjectMapType().getType());
                        // Any state other than "success" counts as a failure. Only a String
                        // message triggers onError, so a failed reply without one calls neither
                        // onError nor onStepFinished.
                        if (!Intrinsics.areEqual(((Map) jsonObject).get("state"), "success")) {
                            String message = ((Map) jsonObject).get("message") instanceof String ? (String) ((Map) jsonObject).get("message") : null;
                            if (message != null) {
                                AppContextProvider.log("pwd GETTING LINKS failed with message: ".concat(message));
                                splitTask.onError(UploadStatus.gettingUploadLinks, message);
                            }
                        } else {
                            // Each of the three fields is copied into currentTaskData only when it
                            // is a String, so a missing key leaves any earlier value in place. The
                            // step finishes even if none of the three were present.
                            String uploadLink = ((Map) jsonObject).get("upload_link") instanceof String ? (String) ((Map) jsonObject).get("upload_link") : null;
                            Map map = splitTask.currentTaskData;
                            if (uploadLink != null) {
                                map.put("upload_link", uploadLink);
                            }
                            String inputFileUri = ((Map) jsonObject).get("input_file_uri") instanceof String ? (String) ((Map) jsonObject).get("input_file_uri") : null;
                            if (inputFileUri != null) {
                                map.put("input_file_uri", inputFileUri);
                            }
                            String uploadFilename = ((Map) jsonObject).get("upload_filename") instanceof String ? (String) ((Map) jsonObject).get("upload_filename") : null;
                            if (uploadFilename != null) {
                                map.put("upload_filename", uploadFilename);
                            }
                            splitTask.onStepFinished(UploadStatus.gettingUploadLinks);
                        }
                    } catch (Exception e) {
                        Log.d("pwd DK", "pwd GETTING LINKS error parsing response");
                        splitTask.onError(UploadStatus.gettingUploadLinks, e.getLocalizedMessage());
                    }
                    return;
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    // Closes the response on every exit, including the early returns. When failure
                    // is set, a close error is added to it as suppressed.
                    CloseableKt.closeFinally(response, failure);
                }
            }
            case 1: {
                final SplitTask splitTask2 = (SplitTask) this.target;
                Throwable failure = null;
                try {
                    if (!response.isSuccessful()) {
                        splitTask2.onError(UploadStatus.checkingJobStatus, "response_error");
                        return;
                    }
                    String bodyText = responseBody != null ? responseBody.string() : null;
                    try {
                        // Follows the same parse-then-catch pattern as the link step, but any
                        // parse or cast error reports the fixed code "response_error".
                        Object jsonObject = splitTask2.gson.fromJson(bodyText, new SettingsMapType().getType());
                        String state = ((Map) jsonObject).get("state") instanceof String ? (String) ((Map) jsonObject).get("state") : null;
                        // A reply without a String state is dropped: no error, no step end and no
                        // further poll.
                        if (state != null) {
                            if (Intrinsics.areEqual(state, "SUCCESS")) {
                                Object taskResult = ((Map) jsonObject).get("task_result");
                                // task_result must be a mutable map. If it is absent or of another
                                // type, a SUCCESS reply stops polling without calling either
                                // callback.
                                Map asMap = TypeIntrinsics.isMutableMap(taskResult) ? (Map) taskResult : null;
                                if (asMap != null) {
                                    // A nested state of "failed" is checked before the file check.
                                    // Otherwise the step finishes only when hasAllResultFiles
                                    // accepts the map, which is stored under filesReadyToDownload.
                                    // If it does not accept the map, polling stops with no
                                    // callback.
                                    if (Intrinsics.areEqual(asMap.get("state"), "failed")) {
                                        splitTask2.onError(UploadStatus.checkingJobStatus, (String) asMap.get("message"));
                                    } else if (splitTask2.hasAllResultFiles(asMap)) {
                                        splitTask2.currentTaskData.put("filesReadyToDownload", asMap);
                                        splitTask2.onStepFinished(UploadStatus.checkingJobStatus);
                                    }
                                }
                            } else if (Intrinsics.areEqual(state, "FAILURE")) {
                                splitTask2.onError(UploadStatus.checkingJobStatus, "process_failure");
                            } else {
                                // Job still running: poll again in a second
                                new Handler(Looper.getMainLooper()).postDelayed(new JobRunnable(splitTask2, 1), 1000L);
                            }
                        }
                    } catch (Exception e) {
                        splitTask2.onError(UploadStatus.checkingJobStatus, "response_error");
                    }
                    return;
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(response, failure);
                }
            }
            default: {
                // The reply is only logged, and the success line is written even after a non-2xx
                // error line.
                String filename = (String) this.target;
                Throwable failure = null;
                try {
                    if (!response.isSuccessful()) {
                        AppContextProvider.log("pwd RESULT USED Error error.errorDescription: " + response);
                    }
                    AppContextProvider.log("pwd RESULT USED Success filename: " + filename);
                    return;
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(response, failure);
                }
            }
        }
    }
}
