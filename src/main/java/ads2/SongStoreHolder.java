package ads2;

/**
 * The single shared SongStore is created when this class first loads.
 */
public abstract class SongStoreHolder {
    public static final SongStore songStore;

    static {
        SongStore songStore2 = new SongStore();
        songStore = songStore2;
    }
}
