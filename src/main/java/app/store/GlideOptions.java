/*
 * Holds one options instance, created once at class load and shared statically.
 */
package app.store;

public abstract class GlideOptions {
    public static final com.bumptech.glide.g_2 defaultOptions = new com.bumptech.glide.g_2(0);
}
