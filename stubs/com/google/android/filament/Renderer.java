// Stand-in for com.google.android.filament.Renderer (Filament, not served): draws nothing, keeps
// its clear options and counts the frames it was asked to render.
package com.google.android.filament;

public class Renderer {
    public static class ClearOptions {
        public float[] clearColor = {0.0f, 0.0f, 0.0f, 0.0f};
        public boolean clear = false;
        public boolean discard = true;
    }

    private ClearOptions clearOptions = new ClearOptions();
    private SwapChain frameSwapChain;
    private View lastView;
    private long frameCount;

    public ClearOptions getClearOptions() {
        return clearOptions;
    }

    public void setClearOptions(ClearOptions options) {
        clearOptions = options;
    }

    /** Always ready: there is no GPU to fall behind. */
    public boolean beginFrame(SwapChain swapChain, long frameTimeNanos) {
        frameSwapChain = swapChain;
        return true;
    }

    public void render(View view) {
        lastView = view;
    }

    public void endFrame() {
        if (frameSwapChain != null) {
            frameCount++;
        }
        frameSwapChain = null;
    }

    /** Frames begun and ended, for a look at the render loop (not in Filament's API). */
    public long getFrameCount() {
        return frameCount;
    }
}
