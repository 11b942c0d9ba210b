package app.ui;

import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Variant 0 shows the download spinner and the downloading text. Any other variant shows the
 * offline indicator and the no-connection text instead.
 */
public final class LoaderVisibilityRunnable implements Runnable {
    public final int variant;
    public final AVLoadingIndicatorView downloadSpinner;
    public final AVLoadingIndicatorView offlineIndicator;
    public final TextView statusText;

    public LoaderVisibilityRunnable(AVLoadingIndicatorView aVLoadingIndicatorView, AVLoadingIndicatorView aVLoadingIndicatorView2, TextView textView, int i) {
        this.variant = i;
        this.downloadSpinner = aVLoadingIndicatorView;
        this.offlineIndicator = aVLoadingIndicatorView2;
        this.statusText = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                AVLoadingIndicatorView aVLoadingIndicatorView = this.downloadSpinner;
                AVLoadingIndicatorView aVLoadingIndicatorView2 = this.offlineIndicator;
                TextView textView = this.statusText;
                aVLoadingIndicatorView.setVisibility(View.VISIBLE);
                // INVISIBLE hides the view but keeps its layout space.
                aVLoadingIndicatorView2.setVisibility(View.INVISIBLE);
                textView.setText(R.string.Downloading_files_Please_wait);
                return;
            default:
                AVLoadingIndicatorView aVLoadingIndicatorView3 = this.downloadSpinner;
                AVLoadingIndicatorView aVLoadingIndicatorView4 = this.offlineIndicator;
                TextView textView2 = this.statusText;
                aVLoadingIndicatorView3.setVisibility(View.INVISIBLE);
                aVLoadingIndicatorView4.setVisibility(View.VISIBLE);
                textView2.setText(R.string.No_internet_connection);
                return;
        }
    }
}
