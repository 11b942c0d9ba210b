package textures;

import android.graphics.Bitmap;

import com.google.android.filament.Engine;
import com.google.android.filament.Texture;
import com.google.android.filament.android.TextureHelper;

/**
 * Uploads a skin bitmap as a mipmapped 2D texture. Type 1 is a colour map (sRGB), type 2 a normal
 * map (linear RGBA8).
 */
public final class TextureFactory {
    public static final int COLOR = 1;
    public static final int NORMAL = 2;

    private TextureFactory() {}

    /**
     * Returns null for a null bitmap, so a skin file that could not be read leaves the material as
     * it was.
     */
    public static Texture createTexture(Engine engine, Bitmap bitmap, int type) {
        if (bitmap == null) {
            return null;
        }
        Texture texture = new Texture.Builder()
                .width(bitmap.getWidth())
                .height(bitmap.getHeight())
                .sampler(Texture.Sampler.SAMPLER_2D)
                .format(type == COLOR ? Texture.InternalFormat.SRGB8_A8 : Texture.InternalFormat.RGBA8)
                .levels(0xff)
                .build(engine);
        TextureHelper.setBitmap(engine, texture, 0, bitmap);
        texture.generateMipmaps(engine);
        return texture;
    }
}
