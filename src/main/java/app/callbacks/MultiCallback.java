/*
 * Handles results from three kinds of Android and Google library callbacks in one class, picking
 * its behaviour by the variant number given at construction. For activity results, variant 11
 * treats the result as a granted or refused Boolean and only logs it. Every other variant treats
 * the result as an image Uri: it decodes the image, resizes it, saves it as a PNG named after the
 * current cymbal skin, and then reapplies the skin. Purchase acknowledgements are only
 * null-checked, and consent update failures are ignored.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.elnoro.fennetec.MyApp;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;

import app.AppContextProvider;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.UiActionTask;

/**
 * One instance serves exactly one role, chosen by variant, even though it implements all three
 * listener interfaces.
 */
public final class MultiCallback implements ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateFailureListener, AcknowledgePurchaseResponseListener {
    // Selects which of the callback behaviours this instance performs.
    public final int variant;

    public MultiCallback(int variant) {
        this.variant = variant;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        // Every variant only checks that the result is non-null; nothing else happens with the
        // billing result.
        switch (this.variant) {
            case 14:
                Intrinsics.checkNotNullParameter(result, "it");
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "it");
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(final Object result) {
        switch (this.variant) {
            case 11:
                // Unboxing requires a non-null Boolean here; a null or non-Boolean result throws
                // instead of reaching either log line.
                boolean booleanValue = ((Boolean) result).booleanValue();
                if (booleanValue) {
                    Log.d("pwd DK", "pwd token granted");
                    return;
                } else {
                    Log.d("pwd DK", "pwd token not granted");
                    return;
                }
            default:
                // A null Uri skips all work, so no file is written and the skin is not reapplied.
                final Uri uri = (Uri) result;
                if (uri != null) {
                    Log.d("pwd DK", "pwd picked imageUri: " + uri);
                    CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                    cymbalSkinManager.getClass();
                    String skinName = cymbalSkinManager.skinName;
                    Intrinsics.checkNotNullParameter(skinName, "skinNamePrefix");
                    // The file name comes from the current skin name, so skin "steel" gives
                    // "steel-material_BaseColor.png".
                    final String concat = skinName.concat("-material_BaseColor.png");
                    try {
                        // The descriptor is opened read-only, and the finally block closes it even
                        // if decoding throws.
                        ParcelFileDescriptor openFileDescriptor = AppContextProvider.getAppContext().getContentResolver().openFileDescriptor(uri, "r");
                        final Bitmap decodeFileDescriptor;
                        try {
                            decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor != null ? openFileDescriptor.getFileDescriptor() : null);
                        } finally {
                            if (openFileDescriptor != null) {
                                openFileDescriptor.close();
                            }
                        }
                        // If the data can't be decoded, the bitmap is null and this check throws,
                        // which sends control to the error path below.
                        Intrinsics.checkNotNullExpressionValue(decodeFileDescriptor, "decodeFileDescriptor(fileDescriptor)");
                        // The 256 passed to resize is the size limit; the two log lines that
                        // follow show the dimensions before and after resizing.
                        final Bitmap resize = AppContextProvider.resize(decodeFileDescriptor, 256);
                        Log.d("pwd DK", "pwd imageBitmap.width " + decodeFileDescriptor.getWidth() + " imageBitmap.height " + decodeFileDescriptor.getHeight());
                        Log.d("pwd DK", "pwd resizedBitmap.width " + resize.getWidth() + " imageBitmap.height " + resize.getHeight());
                        // MODE_PRIVATE replaces any existing file with the same name.
                        FileOutputStream fileOutputStream = AppContextProvider.getAppContext().openFileOutput(concat, Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(fileOutputStream, "MyApp.appContext.openFil\u2026me, Context.MODE_PRIVATE)");
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        resize.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("pwd DK", "pwd error getting file " + e);
                        // A failure in opening, decoding or writing logs the error and posts a
                        // UiActionTask to the main thread. The method then returns before the skin
                        // is touched.
                        new Handler(Looper.getMainLooper()).post(new UiActionTask(3));
                        return;
                    }
                    // This runs only after the PNG has been written: the default skins are cleared
                    // first, then the skin is applied again.
                    DrumSettings.scene.clearDefaultSkins();
                    cymbalSkinManager.applySkin();
                    return;
                }
                return;
        }
    }

    /**
     * Consent update failures are deliberately left with no handling.
     */
    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }
}
