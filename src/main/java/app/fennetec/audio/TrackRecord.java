/*
 * A plain holder for one track: path, album, artist, title, artwork URI and a duration.
 */
package app.fennetec.audio;

import android.net.Uri;

public final class TrackRecord {
    public String path;
    public String album;
    public Uri artworkUri;
    public String artist;
    public String title;
    public double duration;
}
