/*
 * Completes a waiting party when a Play Services Task finishes. Mode 0 counts down a latch, and
 * any other mode resumes a PendingResult.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.async.PendingResult;
import app.util.ResultUtil;

import java.util.concurrent.CountDownLatch;

public final class CompletionHandler implements OnCompleteListener {
    public final int mode;
    public final Object target;

    public CompletionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                ((CountDownLatch) target).countDown();
                return;
            default:
                // The exception is checked before cancellation, so a task with an exception
                // resumes as a failure even if it is also canceled.
                Exception e = task.getException();
                if (e != null) {
                    ((PendingResult) target).resumeWith(ResultUtil.createFailure(e));
                } else if (task.isCanceled()) {
                    ((PendingResult) target).cancel(null);
                } else {
                    ((PendingResult) target).resumeWith(task.getResult());
                }
        }
    }
}
