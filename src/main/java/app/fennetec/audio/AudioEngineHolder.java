/*
 * Holds one PRAudioEngine, created at class initialisation and shared through a static field.
 */
package app.fennetec.audio;

import com.elnoro.fennetec.AudioEngine.PRAudioEngine;

public abstract class AudioEngineHolder {

    public static final PRAudioEngine engine = new PRAudioEngine();

}
