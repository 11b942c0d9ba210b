// Stand-in for com.google.android.filament.Texture (Filament, not served): keeps its size, levels,
// sampler type and format, and the pixel buffers uploaded to each level.
package com.google.android.filament;

import java.nio.Buffer;

public class Texture {
    public enum Sampler { SAMPLER_2D, SAMPLER_2D_ARRAY, SAMPLER_CUBEMAP, SAMPLER_EXTERNAL, SAMPLER_3D }

    public enum InternalFormat { RGBA8, SRGB8_A8, R11F_G11F_B10F }

    public enum Format { RGBA }

    public enum Type { UBYTE }

    public static class PixelBufferDescriptor {
        public final Buffer storage;
        public final Format format;
        public final Type type;

        public PixelBufferDescriptor(Buffer storage, Format format, Type type) {
            this.storage = storage;
            this.format = format;
            this.type = type;
        }
    }

    private final int width;
    private final int height;
    private final int levels;
    private final Sampler sampler;
    private final InternalFormat format;
    private final PixelBufferDescriptor[] images;

    Texture(int width, int height, int levels, Sampler sampler, InternalFormat format) {
        this.width = width;
        this.height = height;
        this.levels = levels;
        this.sampler = sampler;
        this.format = format;
        this.images = new PixelBufferDescriptor[levels];
    }

    public static class Builder {
        private int width = 1;
        private int height = 1;
        private int levels = 1;
        private Sampler sampler = Sampler.SAMPLER_2D;
        private InternalFormat format = InternalFormat.RGBA8;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder levels(int levels) {
            this.levels = levels;
            return this;
        }

        public Builder sampler(Sampler target) {
            this.sampler = target;
            return this;
        }

        public Builder format(InternalFormat format) {
            this.format = format;
            return this;
        }

        /** As in Filament, the level count is capped at what the size allows (0xff: a full chain). */
        public Texture build(Engine engine) {
            int maxLevels = 32 - Integer.numberOfLeadingZeros(Math.max(1, Math.max(width, height)));
            return new Texture(width, height, Math.max(1, Math.min(levels, maxLevels)), sampler, format);
        }
    }

    public int getWidth(int level) {
        return Math.max(1, width >> level);
    }

    public int getHeight(int level) {
        return Math.max(1, height >> level);
    }

    public int getLevels() {
        return levels;
    }

    public Sampler getTarget() {
        return sampler;
    }

    public InternalFormat getFormat() {
        return format;
    }

    public void setImage(Engine engine, int level, PixelBufferDescriptor buffer) {
        images[level] = buffer;
    }

    /** Fills the levels above 0 from level 0 (no downsampling: nothing here is ever drawn). */
    public void generateMipmaps(Engine engine) {
        for (int level = 1; level < levels; level++) {
            images[level] = images[0];
        }
    }

    /** The buffer uploaded to a level, or null (not in Filament's API). */
    public PixelBufferDescriptor getImage(int level) {
        return images[level];
    }
}
