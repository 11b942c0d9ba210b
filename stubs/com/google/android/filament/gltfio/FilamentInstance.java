// Stand-in for com.google.android.filament.gltfio.FilamentInstance (Filament, not served): the one
// instance of an asset, with its animator.
package com.google.android.filament.gltfio;

public class FilamentInstance {
    private final FilamentAsset asset;
    private final Animator animator;

    FilamentInstance(FilamentAsset asset, Animator animator) {
        this.asset = asset;
        this.animator = animator;
    }

    public FilamentAsset getAsset() {
        return asset;
    }

    public Animator getAnimator() {
        return animator;
    }
}
