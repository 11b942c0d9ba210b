/*
 * Task continuation that takes the Intent stored under "notification_data" in a Bundle result and
 * wraps it.
 */
package app.push;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class IntentExtractor implements Continuation {
    public static final IntentExtractor INSTANCE = new IntentExtractor();

    @Override
    public final Object then(Task task) {
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        // A Bundle without that key yields a null result rather than an IntentHolder.
        return intent != null ? new IntentHolder(intent) : null;
    }
}
