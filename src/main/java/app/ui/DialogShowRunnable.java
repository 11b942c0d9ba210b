/*
 * Shows a dialog when run, so the show can be posted to a handler or the UI thread; every variant
 * value, listed or not, does the same thing.
 */
package app.ui;

import android.app.Dialog;

public final class DialogShowRunnable implements Runnable {
    /**
     * Every branch of run calls show on the dialog, so this value does not change the result.
     */
    public final int variant;
    public final Dialog dialog;

    public DialogShowRunnable(Dialog dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.dialog.show();
                return;
            case 1:
                this.dialog.show();
                return;
            case 2:
                this.dialog.show();
                return;
            case 3:
                this.dialog.show();
                return;
            case 4:
                this.dialog.show();
                return;
            case 5:
                this.dialog.show();
                return;
            default:
                this.dialog.show();
                return;
        }
    }
}
