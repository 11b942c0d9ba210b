/*
 * Wraps one private SharedPreferences file, named after the package with a _preferences suffix,
 * behind static getters and setters. The file is opened once in the static initializer, so the app
 * context from AppContextProvider must be available before the class is first touched. Setters
 * write through commit, which saves synchronously on the calling thread and ignores the returned
 * result.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContextProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract and made only of static members, so it is used without an instance.
 */
public abstract class PreferencesStore {

   public static final SharedPreferences prefs;
   /** Other names the callers use for the same file. */
   public static final SharedPreferences preferences;
   public static final SharedPreferences sharedPreferences;

   static {
      Context context = AppContextProvider.getAppContext();
      prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
      preferences = prefs;
      sharedPreferences = prefs;
   }

   public static String getString(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Defaults for a missing key: null here, false for booleans and 0.0 for floats.
      return prefs.getString(key, null);
   }

   public static boolean getBoolean(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return prefs.getBoolean(key, false);
   }

   public static float getFloat(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return prefs.getFloat(key, 0.0F);
   }

   public static void setBoolean(String forKey, Boolean value) {
      Intrinsics.checkNotNullParameter(forKey, "forKey");
      // A null value writes nothing and leaves any stored value in place; setFloat and setInt
      // behave the same way.
      if (value != null) {
         SharedPreferences.Editor editor = prefs.edit();
         editor.putBoolean(forKey, value);
         editor.commit();
      }
   }

   /**
    * Takes the value first, unlike setBoolean and setInt; setString uses this order too, and each
    * alias keeps the order of the setter it calls.
    */
   public static void setFloat(Float value, String forKey) {
      Intrinsics.checkNotNullParameter(forKey, "forKey");
      if (value != null) {
         SharedPreferences.Editor editor = prefs.edit();
         editor.putFloat(forKey, value);
         editor.commit();
      }
   }

   public static void setInt(String forKey, Integer value) {
      Intrinsics.checkNotNullParameter(forKey, "forKey");
      if (value != null) {
         SharedPreferences.Editor editor = prefs.edit();
         editor.putInt(forKey, value);
         editor.commit();
      }
   }

   public static void setString(String value, String forKey) {
      Intrinsics.checkNotNullParameter(forKey, "forKey");
      // A null value is not skipped here: SharedPreferences treats putString with null as removing
      // the key.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(forKey, value);
      editor.commit();
   }

   // The setters under the other names the callers use (same argument order as above).
   public static void put(String forKey, Boolean value) { setBoolean(forKey, value); }
   public static void putBoolean(String forKey, Boolean value) { setBoolean(forKey, value); }
   public static void save(String forKey, Boolean value) { setBoolean(forKey, value); }
   public static void putFloat(Float value, String forKey) { setFloat(value, forKey); }
   public static void putInt(String forKey, Integer value) { setInt(forKey, value); }
   public static void saveInt(String forKey, Integer value) { setInt(forKey, value); }
   public static void putString(String value, String forKey) { setString(value, forKey); }
   public static void saveString(String value, String forKey) { setString(value, forKey); }
}
