package app.browser;

import app.ui.AppScreen;
import app.ui.LibrarySection;

// Lookup tables from enum ordinals to switch case labels.
public abstract class ArtistSwitchMaps {
    /**
     * Indexed by LibrarySection ordinal. Ordinals left unset stay 0, which matches no case label
     * and so lands in default.
     */
    public static final int[] librarySections;

    static {
        // The indexes are fixed, so LibrarySection needs at least three constants and AppScreen
        // at least four, or class initialization throws.
        int[] is = new int[LibrarySection.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 3;
        } catch (NoSuchFieldError e) {}
        librarySections = is;
        int[] is1 = new int[AppScreen.values().length];
        try {
            is1[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[0] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
