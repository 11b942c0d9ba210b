package ads2;

/**
 * The single shared AdManager is created on first use of this class.
 */
public abstract class AdManagerHolder {
    public static final AdManager adManager;

    static {
        AdManager adManager2 = new AdManager();
        adManager = adManager2;
    }
}
