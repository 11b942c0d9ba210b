// Stand-in for com.google.android.filament.gltfio.MaterialProvider (Filament, not served). The real
// interface picks a material from a glTF material's features; here an instance is made from the
// glTF material's name (label) alone.
package com.google.android.filament.gltfio;

import com.google.android.filament.MaterialInstance;

public interface MaterialProvider {
    MaterialInstance createMaterialInstance(String label);
}
