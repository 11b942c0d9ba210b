/*
 * Holds the single SongPlayer, created when the class is first initialised.
 */
package app.fennetec.audio;

import app.player.SongPlayer;

public abstract class ServiceHolder {

    public static final SongPlayer store = new SongPlayer();

}
