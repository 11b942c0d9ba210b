// Stand-in for com.google.android.filament.gltfio.UbershaderProvider (Filament, not served): every
// glTF material becomes an instance of one general material, named after the glTF material.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;

public class UbershaderProvider implements MaterialProvider {
    private final Material ubershader;

    public UbershaderProvider(Engine engine) {
        ubershader = new Material.Builder().build(engine);
    }

    @Override
    public MaterialInstance createMaterialInstance(String label) {
        return ubershader.createInstance(label);
    }
}
