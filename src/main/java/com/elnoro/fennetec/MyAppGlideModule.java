package com.elnoro.fennetec;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.google.firebase.storage.StorageReference;

import e7.q3_2;

import java.io.InputStream;

import ads.AdEventRegistrar;

import purchase.PurchaseStateHolder;

/**
 * Glide module that adds a Firebase Storage loader to the registry.
 */
public final class MyAppGlideModule extends AdEventRegistrar {
    @Override
    public final void applyOptions(Context context, Glide glide, Registry registry) {
        q3_2.h(glide, "glide");
        // Adds a StorageReference-to-InputStream entry, so Firebase StorageReference objects can
        // be given to Glide as image sources.
        registry.a(StorageReference.class, InputStream.class, new PurchaseStateHolder(8));
    }
}
