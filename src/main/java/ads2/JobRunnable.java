package ads2;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;







import java.util.LinkedHashMap;

/**
 * $rowId selects the action. 0 submits the task's current data as a job, and any other value polls
 * progress.
 */
public final class JobRunnable implements Runnable {
    public final int $rowId;
    public final SplitTask contentHolder;

    public JobRunnable(SplitTask splitTask, int i) {
        this.$rowId = i;
        this.contentHolder = splitTask;
    }

    @Override
    public final void run() {
        String str;
        String str2;
        String str3;
        String str4;
        int i = this.$rowId;
        SplitTask splitTask = this.contentHolder;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(splitTask, "this$0");
                LinkedHashMap linkedHashMap = splitTask.currentTaskData;
                // All four keys must hold Strings. If any key is missing or holds another type,
                // run returns without sending a request or reporting an error.
                Object obj = linkedHashMap.get("input_file_uri");
                String str5 = null;
                if (obj instanceof String) {
                    str4 = (String) obj;
                } else {
                    str4 = str5;
                }
                if (str4 != null) {
                    Object obj2 = linkedHashMap.get("run_type");
                    if (obj2 instanceof String) {
                        str = (String) obj2;
                    } else {
                        str = str5;
                    }
                    if (str != null) {
                        Object obj3 = linkedHashMap.get("model_name");
                        if (obj3 instanceof String) {
                            str2 = (String) obj3;
                        } else {
                            str2 = str5;
                        }
                        if (str2 != null) {
                            Object obj4 = linkedHashMap.get("segment");
                            if (obj4 instanceof String) {
                                str3 = (String) obj4;
                            } else {
                                str3 = str5;
                            }
                            if (str3 != null) {
                                // The subscription flag is taken from the purchase state at send
                                // time, as "1" or "0".
                                String str6 = BillingHolder.INSTANCE.isUserSubscribed() ? "1" : "0";
                                String url = SplitTask.serverUrl() + ":5000/trigger.job";
                                FormBody.Builder formBuilder = new FormBody.Builder();
                                formBuilder.add("input_file_uri", str4);
                                formBuilder.add("run_type", str);
                                formBuilder.add("model_name", str2);
                                // segment is not part of the form. It only reaches
                                // TriggerJobCallback, along with run_type, model_name and the sub
                                // flag.
                                formBuilder.add("sub", str6);
                                formBuilder.add("platform", "android-fennetec");
                                FormBody createForm2 = formBuilder.build();
                                Request.Builder builder2 = new Request.Builder();
                                builder2.url(url);
                                builder2.method("POST", createForm2);
                                Request request2 = builder2.build();
                                OkHttpClient client2 = splitTask.httpClient;

                                // The request is asynchronous, so run returns at once. The result
                                // is handled only in TriggerJobCallback.
                                client2.newCall(request2).enqueue(new TriggerJobCallback(splitTask, str, str2, str3, str6));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Every $rowId other than 0 comes here.
            default:
                Intrinsics.checkNotNullParameter(splitTask, "this$0");
                splitTask.pollProgress();
                return;
        }
    }
}
