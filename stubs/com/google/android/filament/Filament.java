// Stand-in for com.google.android.filament.Filament (Filament is not served by the registries this
// project reaches). The real init() loads the native filament-jni library; this renderer has no
// native part, so there is nothing to load.
package com.google.android.filament;

public class Filament {
    public static void init() {
    }
}
