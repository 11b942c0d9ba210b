/*
 * Callback for a CorruptionException from the settings DataStore. It logs a warning naming the
 * current process and returns a new DataStoreResult built with true.
 */
package app.session3;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import checks.Intrinsics;

import datastore.CorruptionException;

import functions.Function1;

import internal.Lambda;

import preferences.DataStoreResult;

import processes.ProcessNameUtil;

// Class: CorruptionHandler
// Package: app.session3

public final class CorruptionHandler extends Lambda implements Function1 {
    public static final CorruptionHandler INSTANCE = new CorruptionHandler(1);

    public CorruptionHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        CorruptionException ex = (CorruptionException) value;
        Intrinsics.checkNotNullParameter(ex, "ex");
        StringBuilder stringBuilder = new StringBuilder("CorruptionException in settings DataStore in ");
        int sdk = Build.VERSION.SDK_INT;
        String processName;
        // The process name source depends on API level. Level 33 and up asks Process directly, and
        // 28 to 32 try Application.getProcessName. Older levels, or a null from that call, fall
        // back to ProcessNameUtil and finally to an empty string; for example, on API 30 a null
        // from Application leads to ProcessNameUtil.
        if (sdk >= 33) {
            processName = android.os.Process.myProcessName();
        } else if (sdk < 28 || (processName = Application.getProcessName()) == null) {
            processName = ProcessNameUtil.currentProcessName();
            if (processName == null) {
                processName = "";
            }
        }
        Log.w(
                "SessionsSettings",
                stringBuilder.append(processName).append('.').toString(),
                ex
        );
        return new DataStoreResult(true);
    }
}
