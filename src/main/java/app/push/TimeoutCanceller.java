/*
 * Cleans up after a registered task completes by removing its key from the owner registry. It also
 * cancels the timeout scheduled for that task.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class TimeoutCanceller implements OnCompleteListener {

    public final TaskRegistry owner;
    public final String key;
    public final ScheduledFuture timeoutFuture;

    public TimeoutCanceller(TaskRegistry owner, String key, ScheduledFuture timeoutFuture) {
        this.owner = owner;
        this.key = key;
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public final void onComplete(Task task) {
        final TaskRegistry taskRegistry = owner;
        final String key = this.key;
        final Future timeoutFuture = this.timeoutFuture;
        // The removal holds the lock of the tasks collection itself.
        synchronized (taskRegistry.tasks) {
            taskRegistry.tasks.remove(key);
        }
        // Passing false cancels a timeout that has not yet run but does not interrupt one already
        // running.
        timeoutFuture.cancel(false);
    }
}
