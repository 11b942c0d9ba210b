// Stand-in for com.google.android.filament.Box (Filament, not served): an axis-aligned box given by
// its center and half extent.
package com.google.android.filament;

public class Box {
    private final float[] center;
    private final float[] halfExtent;

    public Box(float centerX, float centerY, float centerZ, float halfExtentX, float halfExtentY, float halfExtentZ) {
        center = new float[]{centerX, centerY, centerZ};
        halfExtent = new float[]{halfExtentX, halfExtentY, halfExtentZ};
    }

    public float[] getCenter() {
        return center;
    }

    public float[] getHalfExtent() {
        return halfExtent;
    }
}
