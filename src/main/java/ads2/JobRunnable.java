/*
 * Runnable that either submits a split job to the server or polls a SplitTask's progress. A submit
 * reads four string values from the task's currentTaskData, and if any one is absent or not a
 * String, the run returns with no request and no error report. Otherwise it sends a form POST to
 * the trigger.job endpoint on port 5000 of serverUrl, using the task's shared OkHttpClient. The
 * asynchronous reply goes to a TriggerJobCallback, which receives the run type, model name,
 * segment and subscription flag.
 */
package ads2;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;







import java.util.LinkedHashMap;

/**
 * action selects what runs. 0 submits the task's current data as a job, and any other value polls
 * progress.
 */
public final class JobRunnable implements Runnable {
    public final int action;
    public final SplitTask contentHolder;

    public JobRunnable(SplitTask splitTask, int action) {
        this.action = action;
        this.contentHolder = splitTask;
    }

    @Override
    public final void run() {
        String runType;
        String modelName;
        String segment;
        String inputFileUri;
        int action = this.action;
        SplitTask splitTask = this.contentHolder;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(splitTask, "this$0");
                LinkedHashMap linkedHashMap = splitTask.currentTaskData;
                Object obj = linkedHashMap.get("input_file_uri");
                // instanceof is false for null, so a missing key ends the submit the same way a
                // non-String value does.
                if (obj instanceof String) {
                    inputFileUri = (String) obj;
                } else {
                    inputFileUri = null;
                }
                if (inputFileUri != null) {
                    Object obj2 = linkedHashMap.get("run_type");
                    if (obj2 instanceof String) {
                        runType = (String) obj2;
                    } else {
                        runType = null;
                    }
                    if (runType != null) {
                        Object obj3 = linkedHashMap.get("model_name");
                        if (obj3 instanceof String) {
                            modelName = (String) obj3;
                        } else {
                            modelName = null;
                        }
                        if (modelName != null) {
                            // segment must be present, but it is not added to the form; it is only
                            // passed on to the callback.
                            Object obj4 = linkedHashMap.get("segment");
                            if (obj4 instanceof String) {
                                segment = (String) obj4;
                            } else {
                                segment = null;
                            }
                            if (segment != null) {
                                // For example, a subscribed user gives "1", otherwise "0". The
                                // same string goes into the form as sub and to TriggerJobCallback.
                                String str6 = BillingHolder.INSTANCE.isUserSubscribed() ? "1" : "0";
                                String url = SplitTask.serverUrl() + ":5000/trigger.job";
                                FormBody.Builder formBuilder = new FormBody.Builder();
                                formBuilder.add("input_file_uri", inputFileUri);
                                formBuilder.add("run_type", runType);
                                formBuilder.add("model_name", modelName);
                                formBuilder.add("sub", str6);
                                formBuilder.add("platform", "android-fennetec");
                                FormBody createForm2 = formBuilder.build();
                                Request.Builder builder2 = new Request.Builder();
                                builder2.url(url);
                                builder2.method("POST", createForm2);
                                Request request2 = builder2.build();
                                OkHttpClient client2 = splitTask.httpClient;

                                // enqueue returns at once, and the server's answer is handled
                                // later on an OkHttp thread.
                                client2.newCall(request2).enqueue(new TriggerJobCallback(splitTask, runType, modelName, segment, str6));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Each early return in this chain leaves the task untouched: no request is sent
                // and onError is not called.
                return;
            // Every action other than 0 comes here.
            default:
                Intrinsics.checkNotNullParameter(splitTask, "this$0");
                splitTask.pollProgress();
                return;
        }
    }
}
