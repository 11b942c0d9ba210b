package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.ads.la1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.storage.q_2;
import com.google.firebase.storage.x_2;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import ads.ContentRecord;

import app.AppContextProvider;
import app.data.DefaultsHolder;
import app.data.MenuViews;
import app.data.RecordEncoders;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.drum.cymbal.DrumSettings;
import app.encoding.RecordEncoder;
import app.firebase.ListenerHolder;
import app.image.ImageLoader;
import app.notify.model.EncodableRecord;
import app.report.ReportSerializer;
import app.results.OperationResult;
import app.results.ResultCallback;
import app.transform.ValueTransformer;

/**
 * Each interface method switches on variant, and any variant a method does not list falls to its
 * default branch, so one instance can be handed to several unrelated APIs.
 */
public final class MultiCallback implements ResultReader, ValueTransformer, Continuation, x_2, ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateFailureListener, ResultCallback {
    // Selects which of the callback behaviours this instance performs.
    public final int variant;

    public MultiCallback(int variant) {
        this.variant = variant;
    }

    @Override // com.google.firebase.storage.x_2
    public final void a(Object obj, q_2 result) {
        switch (this.variant) {
            case 9:
                Function1 function1 = ((ListenerHolder) obj).listener;
                // A null listener fails here, before anything is invoked.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(result);
                return;
            default:
                // If this call returns, the next line always ends in a NullPointerException.
                la1.t(obj);
                throw null;
        }
    }

    @Override // ValueTransformer
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 3:
                ContentRecord contentRecord = (ContentRecord) obj;
                ReportSerializer.INSTANCE.getClass();
                // The encoded text is returned as its UTF-8 bytes.
                byte[] bytes = JsonCodec.INSTANCE.encode(contentRecord).getBytes(Charset.forName("UTF-8"));
                return bytes;
            default:
                EncodableRecord encodableRecord = (EncodableRecord) obj;
                encodableRecord.getClass();
                RecordEncoder recordEncoder = RecordEncoders.INSTANCE;
                recordEncoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException is swallowed, so the caller gets whatever bytes were written
                    // before it, possibly none.
                    recordEncoder.encode(encodableRecord, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return byteArray;
        }
    }

    @Override // ResultReader
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (this.variant) {
            case 0:
                MenuViews menuViews = new MenuViews(12);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    // The value 65535 is a sentinel for "no known key", which sends unknown names
                    // to skipValue.
                    char fieldIndex = 65535;
                    // Matching on hashCode alone is not enough, so each case also checks equals to
                    // rule out a different key with the same hash.
                    switch (nextName.hashCode()) {
                        case 115792:
                            if (nextName.equals("uuid")) {
                                fieldIndex = 0;
                                break;
                            }
                            break;
                        case 3373707:
                            if (nextName.equals("name")) {
                                fieldIndex = 1;
                                break;
                            }
                            break;
                        case 3530753:
                            if (nextName.equals("size")) {
                                fieldIndex = 2;
                                break;
                            }
                            break;
                        case 111174452:
                            if (nextName.equals("baseAddress")) {
                                fieldIndex = 3;
                                break;
                            }
                            break;
                    }
                    switch (fieldIndex) {
                        case 0:
                            // Flag 2 is Base64.NO_WRAP. The decoded bytes are read as text in
                            // ContentRecord.CHARSET.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            Charset charset = ContentRecord.CHARSET;
                            menuViews.uuid = new String(decode, charset);
                            break;
                        case 1:
                            String nextString = jsonReader.nextString();
                            // A JSON null name is rejected rather than stored.
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            menuViews.name = nextString;
                            break;
                        case 2:
                            menuViews.size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case 3:
                            menuViews.baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                // This closes the object opened above. Keys that never appear leave their fields
                // unset when build runs.
                jsonReader.endObject();
                return menuViews.build();
            case 1:
                // Variant 1 and the default branch decode the same way.
                return JsonCodec.decode(jsonReader);
            default:
                return JsonCodec.decode(jsonReader);
        }
    }

    /**
     * Both branches only reject a null result and do nothing else.
     */
    public final void acceptResult(OperationResult result) {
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
    public final void onActivityResult(final Object obj) {
        switch (this.variant) {
            case 11:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int flag = MainActivity.initFlag;
                if (booleanValue) {
                    Log.d("pwd DK", "pwd token granted");
                    return;
                } else {
                    Log.d("pwd DK", "pwd token not granted");
                    return;
                }
            default:
                final Uri uri = (Uri) obj;
                int fragmentFlag = PRCymbalUserSkinSettingsFragment.initFlag;
                // A null uri means no image was picked, and nothing is changed.
                if (uri != null) {
                    Log.d("pwd DK", "pwd picked imageUri: " + uri);
                    CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                    cymbalSkinManager.getClass();
                    String str = cymbalSkinManager.skinName;
                    Intrinsics.checkNotNullParameter(str, "skinNamePrefix");
                    // This gives one file per skin. For example, the skin name "gold" gives
                    // "gold-material_BaseColor.png".
                    final String concat = str.concat("-material_BaseColor.png");
                    try {
                        Context context = MyApp.appContext;
                        ParcelFileDescriptor openFileDescriptor = AppContextProvider.getAppContext().getContentResolver().openFileDescriptor(uri, "r");
                        final Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor != null ? openFileDescriptor.getFileDescriptor() : null);
                        // A bitmap that cannot be decoded throws here. The catch below handles it,
                        // so the skin is not applied.
                        Intrinsics.checkNotNullExpressionValue(decodeFileDescriptor, "decodeFileDescriptor(fileDescriptor)");
                        if (openFileDescriptor != null) {
                            openFileDescriptor.close();
                        }
                        final Bitmap resize = AppContextProvider.resize(decodeFileDescriptor, 256);
                        Log.d("pwd DK", "pwd imageBitmap.width " + decodeFileDescriptor.getWidth() + " imageBitmap.height " + decodeFileDescriptor.getHeight());
                        Log.d("pwd DK", "pwd resizedBitmap.width " + resize.getWidth() + " imageBitmap.height " + resize.getHeight());
                        // Mode 0 is MODE_PRIVATE, which replaces any existing file with the same
                        // name.
                        FileOutputStream fileOutputStream = AppContextProvider.getAppContext().openFileOutput(concat, 0);
                        Intrinsics.checkNotNullExpressionValue(fileOutputStream, "MyApp.appContext.openFil\u2026me, Context.MODE_PRIVATE)");
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        resize.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("pwd DK", "pwd error getting file " + e);
                        // Any failure returns here, so the scene is only refreshed and the skin
                        // only applied after the file was written.
                        ImageLoader.post(3, new Handler(Looper.getMainLooper()));
                        return;
                    }
                    DrumSettings.scene.clearDefaultSkins();
                    cymbalSkinManager.applySkin();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // A failed consent update is ignored.
        int flag = MainActivity.initFlag;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The task is never read. The result depends only on the variant: 403 for variant 5 and -1
        // for all others.
        switch (this.variant) {
            case 5: {
                Object holder = DefaultsHolder.INSTANCE;
                return 403;
            }
            default: {
                Object holder = DefaultsHolder.INSTANCE;
                return -1;
            }
        }
    }
}
