package app.fennetec.audio;

import android.content.Context;
import android.widget.Toast;

import com.applovin.impl.ru;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import app.AppContextProvider;
import checks.NullChecks;
import ui.ImageUtils;

/**
 * Reports an exception to the user. Kind 0 shows the exception text in a toast. Any other kind
 * logs the message and shows the save-file error string.
 */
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
            case 0:
                NullChecks.checkParameterNotNull(e, "$e");
                Context context = MyApp.appContext;
                // A duration value of 1 is Toast.LENGTH_LONG.
                Toast.makeText(AppContextProvider.getAppContext(), e.toString(), 1).show();
                return;
            default:
                NullChecks.checkParameterNotNull(e, "$e");
                ImageUtils.logJoined("pwd save file error: ", e.getLocalizedMessage(), "pwd DK");
                Context context2 = MyApp.appContext;
                Context appContext = AppContextProvider.getAppContext();
                int messageId = R.string.there_was_an_error_saving_the_file;
                ru.s(messageId, appContext, 0);
                return;
        }
    }
}
