/*
 * HTTP callback for the trigger-job request of a SplitTask. Transport failures, error statuses,
 * unreadable bodies, parse errors and a missing "id" are each reported through splitTask.onError
 * with the triggeringJob status. A String "id" is stored as "jobid" in the task's currentTaskData
 * before onStepFinished is called.
 */
package ads2;

import kotlin.io.CloseableKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.util.Log;

import app.AppContextProvider;
import app.ui.UploadStatus;

import java.io.IOException;
import java.util.Map;

public final class TriggerJobCallback implements Callback {
    public final SplitTask splitTask;
    public final String runType;
    public final String modelName;
    public final String segment;
    public final String sub;

    /**
     * runType, modelName, segment and sub are only written to the log once a job id arrives.
     */
    public TriggerJobCallback(SplitTask splitTask, String runType, String modelName, String segment, String sub) {
        this.splitTask = splitTask;
        this.runType = runType;
        this.modelName = modelName;
        this.segment = segment;
        this.sub = sub;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        AppContextProvider.log("pwd TRIGGER JOB Error onFailure with error.failureReason: " + e.getLocalizedMessage());
        SplitTask splitTask = this.splitTask;
        UploadStatus triggeringJob = UploadStatus.triggeringJob;
        String localizedMessage = e.getLocalizedMessage();
        // The localized message is passed as the error detail; it may be null.
        splitTask.onError(triggeringJob, localizedMessage);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String message = response.message();
        String runType = this.runType;
        String modelName = this.modelName;
        String segment = this.segment;
        String sub = this.sub;
        Throwable failure = null;
        try {
            boolean successful = response.isSuccessful();
            SplitTask splitTask = this.splitTask;
            UploadStatus uploadStatus = UploadStatus.triggeringJob;
            // An unsuccessful status is reported and the method returns here. The body is not
            // parsed.
            if (!successful) {
                AppContextProvider.log("pwd TRIGGER JOB Error with error.failureReason: " + message);
                splitTask.onError(uploadStatus, message);
                return;
            }
            ResponseBody responseBody = response.body();
            String bodyText;
            try {
                // A null body leaves bodyText null and does not end the method here.
                bodyText = responseBody != null ? responseBody.string() : null;
            } catch (IOException e) {
                splitTask.onError(uploadStatus, e.getLocalizedMessage());
                return;
            }
            AppContextProvider.log("pwd TRIGGER JOB response body: " + bodyText);
            try {
                // Parsing into a generic map means any JSON object is accepted. A null body, or
                // JSON that is not an object, makes the map read fail, and the catch below reports
                // it.
                Map map = (Map) splitTask.gson.fromJson(bodyText, new JobResponseMapType().getType());
                AppContextProvider.log("pwd TRIGGER JOB received: " + map);
                Object idValue = map.get("id");
                // A non-String id, such as a number, counts as missing, so {"id":42} is reported
                // as a failure with a null message.
                String jobId = idValue instanceof String ? (String) idValue : null;
                if (jobId == null) {
                    AppContextProvider.log("pwd TRIGGER JOB failed");
                    splitTask.onError(uploadStatus, null);
                } else {
                    splitTask.currentTaskData.put("jobid", jobId);
                    AppContextProvider.log("pwd TRIGGER JOB jobid " + splitTask.currentTaskData.get("jobid") + ")");
                    AppContextProvider.log("pwd TRIGGER JOB settings run_type: " + runType + " | model_name: " + modelName
                            + " | segment: " + segment + " | sub: " + sub);
                    // Reporting the step as finished only after "jobid" is stored lets later steps
                    // read it from currentTaskData.
                    splitTask.onStepFinished(uploadStatus);
                }
            } catch (Exception e) {
                Log.d("pwd DK", "pwd TRIGGER JOB error parsing response");
                splitTask.onError(uploadStatus, e.getLocalizedMessage());
            }
        } catch (Throwable th) {
            failure = th;
            // failure is recorded before rethrowing so closeFinally can attach any close error to
            // it as a suppressed exception.
            throw rethrowUnchecked(th);
        } finally {
            // Always closes the response, whether the method returns early, completes normally or
            // throws.
            CloseableKt.closeFinally(response, failure);
        }
    }

    // Rethrows any throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged
        // while callers can still write "throw" with the RuntimeException return type.
        throw (T) thrown;
    }
}
