package app.firebase;

/** Holds the progress callback registered on a download task. */
public final class ListenerHolder {
    public final zc.l_2 listener;

    public ListenerHolder(DownloadProgressHandler handler) {
        this.listener = handler;
    }
}
