// Stand-in for com.google.android.filament.SwapChain (Filament, not served): holds the surface it
// was made for.
package com.google.android.filament;

public class SwapChain {
    private final Object nativeWindow;

    SwapChain(Object nativeWindow) {
        this.nativeWindow = nativeWindow;
    }

    public Object getNativeWindow() {
        return nativeWindow;
    }
}
