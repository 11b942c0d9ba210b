// Stand-in for com.google.android.filament.TextureSampler (Filament, not served): the default
// sampler (linear filtering, clamped), which is the only one the code makes.
package com.google.android.filament;

public class TextureSampler {
    public TextureSampler() {
    }
}
