package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.elnoro.fennetec.MyApp;

import java.io.File;

/**
 * The decompiled code's name for MyApp's companion: the app context and the asset/file helpers,
 * one name each. "assets" = bundled in the APK; "files" = the app's files folder.
 */
public final class AppContextProvider {
    private AppContextProvider() {}

    public static Context getAppContext() { return MyApp.appContext; }

    public static void log(String message) { Log.d("pwd", message); }

    public static boolean assetExists(String name, String folder) { return MyApp.existsInAssets(name, folder); }

    public static boolean fileExists(String name) { return MyApp.existsInFiles(name); }

    public static Bitmap loadBitmap(String name, String folder) { return MyApp.getBitmapFromAssets(name, folder); }

    public static Bitmap loadBitmap(String name) { return MyApp.getBitmapFromFiles(name); }

    public static Bitmap resize(Bitmap bitmap, int size) { return MyApp.getSquaredBitmap(bitmap, size); }

    /** Removes a file of the app's files folder (a finished or failed download, an old stem). */
    public static boolean deleteFile(String name) { return MyApp.appContext.deleteFile(name); }

    /** Removes a local file by its full path (an uploaded pick from the device). */
    public static boolean scanFile(String path) { return new File(path).delete(); }
}
