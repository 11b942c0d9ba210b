/*
 * Builds an in-memory list of MP3 files from the device's media store and announces each rebuild.
 * loadLocalFiles replaces songs with fresh SongItem entries. It then rebuilds artworkByArtist and
 * artists from those songs and sends a local "didUpdateMusicLibrary" broadcast so listeners can
 * re-read these fields. The fields are public and are replaced with no locking, so readers see
 * whatever the last call left.
 */
package app.fennetec.audio;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;


import app.AppContextProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.LibrarySection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class LocalMusicLibrary {

    /**
     * Holds the SongItem entries from the last load; each load assigns a new list rather than
     * editing this one.
     */
    public ArrayList songs;

    public int sortOrder;

    public LibrarySection source;

    public String currentArtist;

    public String currentAlbum;

    /**
     * Maps each artist name to the first non-null artwork URI among that artist's songs, keeping
     * artists in first-seen order.
     */
    public LinkedHashMap artworkByArtist = new LinkedHashMap();

    /**
     * Holds a copy of artworkByArtist's keys, taken after the map is rebuilt.
     */
    public List artists;

    public LinkedHashMap artworkByAlbum;

    public List albums;

    public LinkedHashMap artworkByTitle;

    public List titles;

    public final void loadLocalFiles() {
        Log.d("pwd DK", "pwd local song loadLocalFiles");
        Context context = AppContextProvider.getAppContext();
        ArrayList loaded = new ArrayList();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The column indexes 0 to 4 read below follow this order.
        String[] projection = {"_data", "album", "artist", "title", "album_id", "_id"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor leaves songs empty, but the map is still rebuilt and the broadcast still
        // sent.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SongItem pair = new SongItem();
                String path = cursor.getString(0);
                Intrinsics.checkNotNullExpressionValue(path, "path");
                // Takes the name after the last slash; a path without one gives lastIndexOf -1, so
                // the whole path is kept.
                String suffix = path.substring(path.lastIndexOf("/") + 1);
                Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).substring(startIndex)");
                // Matches on the last three characters only, case-sensitively: "b.mp3" passes and
                // "b.MP3" does not.
                if (Intrinsics.areEqual(StringsKt.takeLast(suffix, 3), "mp3")) {
                    String album = cursor.getString(1);
                    String artist = cursor.getString(2);
                    String title = cursor.getString(3);
                    long albumId = cursor.getLong(4);
                    pair.artist = artist;
                    pair.path = path;
                    pair.title = title;
                    // Songs filed under album "Music" get no artwork and take the artist as their
                    // album name.
                    if (Intrinsics.areEqual(album, "Music")) {
                        pair.artworkUri = null;
                        album = artist;
                    } else {
                        Uri parse = Uri.parse("content://media/external/audio/albumart");
                        Intrinsics.checkNotNullExpressionValue(parse, "parse(\"content://media/external/audio/albumart\")");
                        // Artwork is the album-art content URI with the album id appended, so
                        // album id 42 gives .../albumart/42.
                        Uri withAppendedId = ContentUris.withAppendedId(parse, albumId);
                        Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(sArtworkUri, albumId)");
                        pair.artworkUri = withAppendedId;
                    }
                    pair.album = album;
                    loaded.add(pair);
                }
            }
            cursor.close();
        }
        this.songs = loaded;
        LinkedHashMap destination = this.artworkByArtist;
        // The same map is cleared and refilled, so code holding a reference to it sees the new
        // contents.
        destination.clear();
        for (SongItem pair : (ArrayList<SongItem>) this.songs) {
            String artist = pair.artist;
            // Null artists are skipped. An artist is written when it is new or its stored value is
            // still null, so songs (A, none), (A, u1), (A, u2) leave A mapped to u1.
            if (artist != null && (!destination.keySet().contains(artist) || destination.get(artist) == null)) {
                Uri artworkUri = pair.artworkUri;
                if (artworkUri != null) {
                    destination.put(artist, artworkUri);
                    continue;
                }
                destination.put(artist, null);
            }
        }
        this.artists = new ArrayList(destination.keySet());
        Context context_ = AppContextProvider.getAppContext();
        Intent intent = new Intent("didUpdateMusicLibrary");
        LocalBroadcastManager.getInstance(context_).sendBroadcast(intent);
    }
}
