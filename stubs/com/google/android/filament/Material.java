// Stand-in for com.google.android.filament.Material (Filament, not served): accepts any compiled
// material package and makes named instances.
package com.google.android.filament;

import java.nio.Buffer;

public class Material {
    public static class Builder {
        public Builder payload(Buffer buffer, int size) {
            return this;
        }

        public Material build(Engine engine) {
            return new Material();
        }
    }

    public MaterialInstance createInstance(String name) {
        return new MaterialInstance(this, name);
    }
}
