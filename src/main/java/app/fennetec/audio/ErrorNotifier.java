/*
 * Runs a chosen error report for a stored exception when executed as a Runnable. The kind set at
 * construction picks the report: 0 shows the exception text in a long toast, and any other value
 * logs the message and shows a fixed save-error toast.
 */
package app.fennetec.audio;

import android.content.Context;
import android.widget.Toast;

import com.elnoro.fennetec.R;

import app.AppContextProvider;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorNotifier implements Runnable {

    public final Exception error;
    public final int kind;

    public ErrorNotifier(Exception error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void run() {
        int mode = this.kind;
        Throwable e = this.error;
        switch (mode) {
            // The toast text is the exception's toString, so it includes the class name as well as
            // the message.
            case 0:
                Intrinsics.checkNotNullParameter(e, "$e");
                Toast.makeText(AppContextProvider.getAppContext(), e.toString(), Toast.LENGTH_LONG).show();
                return;
            // Every kind other than 0 lands here, so any new kind value gets the save-file report.
            default:
                Intrinsics.checkNotNullParameter(e, "$e");
                Log.d("pwd DK", "pwd save file error: " + e.getLocalizedMessage());
                Context appContext = AppContextProvider.getAppContext();
                int messageId = R.string.there_was_an_error_saving_the_file;
                Toast.makeText(appContext, messageId, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
