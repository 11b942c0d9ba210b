/*
 * Typed wrapper over the app's default SharedPreferences. Every setter commits synchronously
 * before returning. Each getter falls back to null, 0 or false when a key is missing, so a stored
 * zero or false cannot be told apart from an absent key.
 */
package com.elnoro.fennetec

import android.content.SharedPreferences

import androidx.preference.PreferenceManager

object UserDefaults {

    /**
     * Evaluated on first access to the object, so MyApp.appContext must already be set by then.
     */
    private val appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApp.appContext)

    fun removeAll() {
        // Wipes every key in the default preferences file, not only keys written through this
        // object.
        appSharedPrefs.edit().clear().commit()
    }

    fun string(key: String): String? {
        return appSharedPrefs.getString(key, null)
    }

    /**
     * Passing null for value is the same as removing the key.
     */
    fun setString(value: String?, forKey: String) {
        val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()
        prefsEditor.putString(forKey, value)
        prefsEditor.commit()
    }

    fun float(key: String): Float {
        return appSharedPrefs.getFloat(key, 0f)
    }

    /**
     * Unlike setString, a null value here writes nothing and leaves any existing entry in place.
     * The same holds for setBool, setInt and setLong.
     */
    fun setFloat(value: Float?, forKey: String) {
        value?.let {
            val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()
            prefsEditor.putFloat(forKey, value)
            prefsEditor.commit()
        }
    }

    fun bool(key: String): Boolean {
        return appSharedPrefs.getBoolean(key, false)
    }

    fun setBool(value: Boolean?, forKey: String) {
        value?.let {
            val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()
            prefsEditor.putBoolean(forKey, value)
            prefsEditor.commit()
        }
    }

    fun int(key: String): Int {
        return appSharedPrefs.getInt(key, 0)
    }

    fun setInt(value: Int?, forKey: String) {
        value?.let {
            val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()
            prefsEditor.putInt(forKey, value)
            prefsEditor.commit()
        }
    }

    fun long(key: String): Long {
        return appSharedPrefs.getLong(key, 0)
    }

    fun setLong(value: Long?, forKey: String) {
        value?.let {
            val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()
            prefsEditor.putLong(forKey, value)
            prefsEditor.commit()
        }
    }

}
