// Stand-in for com.google.android.filament.utils.KTX1Loader (Filament, not served), in the older
// form the code calls, which returns the IndirectLight itself. It reads the KTX1 header (size,
// faces, mip levels) into the light's reflections cubemap; the image data is not read. A buffer
// that is not KTX1 throws IllegalArgumentException.
package com.google.android.filament.utils;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.Texture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class KTX1Loader {
    private static final byte[] IDENTIFIER = {(byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n'};

    private KTX1Loader() {
    }

    public static IndirectLight createIndirectLight(Engine engine, Buffer buffer) {
        ByteBuffer data = ((ByteBuffer) buffer).duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = data.position();
        if (data.remaining() < 64) {
            throw new IllegalArgumentException("Not a KTX1 file: too short");
        }
        for (int i = 0; i < IDENTIFIER.length; i++) {
            if (data.get(start + i) != IDENTIFIER[i]) {
                throw new IllegalArgumentException("Not a KTX1 file");
            }
        }
        data.order(data.getInt(start + 12) == 0x04030201 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int width = data.getInt(start + 36);
        int height = data.getInt(start + 40);
        int faces = data.getInt(start + 52);
        int levels = data.getInt(start + 56);
        Texture reflections = new Texture.Builder()
                .width(width)
                .height(Math.max(1, height))
                .levels(Math.max(1, levels))
                .sampler(faces == 6 ? Texture.Sampler.SAMPLER_CUBEMAP : Texture.Sampler.SAMPLER_2D)
                .format(Texture.InternalFormat.R11F_G11F_B10F)
                .build(engine);
        return new IndirectLight.Builder().reflections(reflections).build(engine);
    }
}
