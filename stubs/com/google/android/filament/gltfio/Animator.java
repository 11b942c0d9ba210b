// Stand-in for com.google.android.filament.gltfio.Animator (Filament, not served): knows the glTF
// animations' durations and keeps the time last applied to each.
package com.google.android.filament.gltfio;

import java.util.Arrays;

public class Animator {
    private final float[] durations;
    private final float[] appliedTimes;

    Animator(float[] durations) {
        this.durations = durations;
        this.appliedTimes = new float[durations.length];
        Arrays.fill(appliedTimes, -1f);
    }

    public int getAnimationCount() {
        return durations.length;
    }

    /** In seconds. */
    public float getAnimationDuration(int animationIndex) {
        return durations[animationIndex];
    }

    public void applyAnimation(int animationIndex, float time) {
        appliedTimes[animationIndex] = time;
    }

    /** The time last given to applyAnimation, or -1 (not in Filament's API). */
    public float getAppliedTime(int animationIndex) {
        return appliedTimes[animationIndex];
    }
}
