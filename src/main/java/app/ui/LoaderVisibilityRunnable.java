/*
 * Switches a loading screen between two states when run: variant 0 shows the download spinner with
 * a downloading message, and any other value shows the offline indicator with a no-connection
 * message. Each state hides the other indicator, so after a run only one of the two is visible.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoaderVisibilityRunnable implements Runnable {
    /**
     * 0 selects the downloading state; every other value selects the offline state.
     */
    public final int variant;
    public final AVLoadingIndicatorView downloadSpinner;
    public final AVLoadingIndicatorView offlineIndicator;
    public final TextView statusText;

    public LoaderVisibilityRunnable(AVLoadingIndicatorView downloadSpinner, AVLoadingIndicatorView offlineIndicator, TextView statusText, int variant) {
        this.variant = variant;
        this.downloadSpinner = downloadSpinner;
        this.offlineIndicator = offlineIndicator;
        this.statusText = statusText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                AVLoadingIndicatorView downloadSpinner = this.downloadSpinner;
                AVLoadingIndicatorView offlineIndicator = this.offlineIndicator;
                TextView statusText = this.statusText;
                downloadSpinner.setVisibility(View.VISIBLE);
                // INVISIBLE hides the view but keeps its layout space.
                offlineIndicator.setVisibility(View.INVISIBLE);
                statusText.setText(R.string.Downloading_files_Please_wait);
                return;
            default:
                AVLoadingIndicatorView spinner = this.downloadSpinner;
                AVLoadingIndicatorView offlineView = this.offlineIndicator;
                TextView offlineText = this.statusText;
                // The mirror of case 0: the spinner is hidden and the offline indicator shown,
                // both keeping their layout space.
                spinner.setVisibility(View.INVISIBLE);
                offlineView.setVisibility(View.VISIBLE);
                offlineText.setText(R.string.No_internet_connection);
                return;
        }
    }
}
