/*
 * Registers with Glide a loader that turns a Firebase Storage reference into an input stream, so
 * image requests can pass a StorageReference as the model and Glide fetches the bytes from
 * Storage.
 */
package com.elnoro.fennetec;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        // append adds this loader after Glide's built-in loaders rather than replacing any of
        // them.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
