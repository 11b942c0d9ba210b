/*
 * Logs a line when the task it is attached to completes; the task's success or failure is not
 * inspected.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Log.d("pwd DK", "pwd review finished");
    }
}
