// Stand-in for com.google.android.filament.gltfio.ResourceLoader (Filament, not served). The glTF
// files used here carry their data inside (.glb), so loading resources only makes the asset's
// renderables ready to be popped into a scene.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;

public class ResourceLoader {
    public ResourceLoader(Engine engine) {
    }

    public ResourceLoader(Engine engine, boolean normalizeSkinningWeights) {
    }

    public ResourceLoader loadResources(FilamentAsset asset) {
        asset.resourcesLoaded();
        return this;
    }
}
