/*
 * A plain holder for one local song: file path, album, artist, title and artwork URI.
 */
package app.fennetec.audio;

import android.net.Uri;

public final class SongItem {
    public String path;
    public String album;
    public Uri artworkUri;
    public String artist;
    public String title;
}
