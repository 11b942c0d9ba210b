/*
 * Holds a chunk identifier string and its WavData payload as two public mutable fields, alongside
 * a shared logger.
 */
package app.belbero;

import java.util.logging.Logger;

import wavdata.WavData;

public final class BelbeRoChunk {

    // Logger Object
    public static final Logger logger = Logger.getLogger("org.jaudiotagger.audio.wav.BelbeRoChunk");

    public String chunkId;
    public WavData data;
}
