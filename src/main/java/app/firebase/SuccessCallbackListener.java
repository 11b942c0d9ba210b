/*
 * Wraps SaveOrderCallback with kind 0 in FirebaseManager.recordPurchase, and the completion
 * DownloadProgressHandler with kind 1 in downloadFile. Both switch cases run the same call, so
 * kind has no effect on behavior.
 */
package app.firebase;

import com.google.android.gms.tasks.OnSuccessListener;

import e7.q3_2;

/** Forwards a task result to the wrapped callback. */
public final class SuccessCallbackListener implements OnSuccessListener {
    public final int kind;
    public final zc.l_2 callback;

    public SuccessCallbackListener(int kind, zc.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        int kind = this.kind;
        zc.l_2 callback = this.callback;
        switch (kind) {
            case 0:
                q3_2.h(callback, "$tmp0");
                callback.i(obj);
                break;
            default:
                q3_2.h(callback, "$tmp0");
                callback.i(obj);
                break;
        }
    }
}
