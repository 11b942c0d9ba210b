/*
 * Handles a corruption error from the sessions data store. It logs a warning that names the
 * current process, then returns a DataStoreResult built with true. The shared instance is passed
 * where a UnaryFunction handler is expected.
 */
package app.session;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import checks.RuntimeChecks;

import datastore.DataCorruptionException;

import functions.UnaryFunction;

import jvmsupport.FunctionBase;

import prefs.DataStoreResult;

import process.ProcessNameUtil;

public final class SessionCorruptionHandler extends FunctionBase implements UnaryFunction {
    public static final SessionCorruptionHandler instance = new SessionCorruptionHandler(1);

    public final Object invoke(Object obj) {
        DataCorruptionException corruptionException = (DataCorruptionException) obj;
        RuntimeChecks.checkNotNullParameter(corruptionException, "ex");
        StringBuilder sb = new StringBuilder("CorruptionException in sessions DataStore in ");
        int i = Build.VERSION.SDK_INT;
        String myProcessName;
        // The process name depends on the API level. Level 33 and up use Process.myProcessName().
        // Levels 28 to 32 try Application.getProcessName(). Below 28, or when that returns null,
        // ProcessNameUtil.current() is used, with "" as the last resort. Example: on API 30 with a
        // non-null name, the assignment inside the condition keeps it.
        if (i >= 33) {
            myProcessName = android.os.Process.myProcessName();
            RuntimeChecks.checkNotNullExpressionValue(myProcessName, "myProcessName()");
        } else if (i < 28 || (myProcessName = Application.getProcessName()) == null) {
            myProcessName = ProcessNameUtil.current();
            if (myProcessName == null) {
                myProcessName = "";
            }
        }
        // The exception is passed as the throwable, so its stack trace is logged after the message
        // ending in the process name and a period.
        Log.w("FirebaseSessionsRepo", sb.append(myProcessName).append('.').toString(), corruptionException);
        return new DataStoreResult(true);
    }

    public SessionCorruptionHandler(int i) {
        super(i);
    }
}
