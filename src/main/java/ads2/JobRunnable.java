package ads2;

import app.firebase.FirebaseManager;

import calls.HttpRequest;

import checks.Intrinsics;

import com.google.android.gms.internal.ads.la1;

import http.FormBody;
import http.FormBuilder;
import http.OkHttpClient;
import http.RequestBuilder;

import requests.Request;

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
                                String str6 = BillingClientManager.instance.purchased ? "1" : "0";
                                String url = la1.j(FirebaseManager.instance.serverHost, ":5000/trigger.job");
                                FormBuilder formBuilder = new FormBuilder();
                                formBuilder.add("input_file_uri", str4);
                                formBuilder.add("run_type", str);
                                formBuilder.add("model_name", str2);
                                // segment is not part of the form. It only reaches
                                // TriggerJobCallback, along with run_type, model_name and the sub
                                // flag.
                                formBuilder.add("sub", str6);
                                formBuilder.add("platform", "android-fennetec");
                                FormBody createForm2 = new FormBody(formBuilder.names, formBuilder.values);
                                RequestBuilder builder2 = new RequestBuilder();
                                builder2.url(url);
                                builder2.method("POST", createForm2);
                                Request request2 = builder2.build();
                                OkHttpClient client2 = splitTask.httpClient;

                                // The request is asynchronous, so run returns at once. The result
                                // is handled only in TriggerJobCallback.
                                new HttpRequest(client2, request2, false).enqueue(new TriggerJobCallback(splitTask, str, str2, str3, str6));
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
