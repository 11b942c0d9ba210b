/*
 * Keeps reverb mix, room size and damping values beside native setters for each and a playing
 * toggle.
 */
package com.elnoro.fennetec.AudioEngine;

public final class PRReverb {
    public float dryWetMix;
    public float roomSize;
    public float damp;

    public final native void setDampNative(float damp);

    public final native void setDryWetMixNative(float dryWetMix);

    public final native void setIsPlayingeReverbNative(boolean playing);

    public final native void setRoomSizeNative(float roomSize);
}
