package com.elnoro.fennetec

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.fennetec.audio.JaltaRexHolder
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.jsonManager
import com.elnoro.fennetec.managers.deviceManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyApp : Application() {

    companion object {
        /** Set in onCreate; Java reads both as static fields. */
        lateinit var appContext: Context
        lateinit var context: Context

        /** True when assets/<folder>/<name> is bundled ("" = asset root). */
        @JvmStatic
        @JvmOverloads
        fun existsInAssets(name: String, folder: String = ""): Boolean {
            return appContext.assets.list(folder)?.contains(name) == true
        }

        /** True when <name> is stored in the app's files folder (downloads, user skins). */
        @JvmStatic
        fun existsInFiles(name: String): Boolean {
            return File(appContext.filesDir, name).exists()
        }

        @JvmStatic
        fun getBitmapFromAssets(name: String, folder: String): Bitmap? {
            val path = if (folder.isEmpty()) name else "$folder/$name"
            return appContext.assets.open(path).use { BitmapFactory.decodeStream(it) }
        }

        @JvmStatic
        fun getBitmapFromFiles(name: String): Bitmap? {
            return BitmapFactory.decodeFile(File(appContext.filesDir, name).path)
        }

        /** Date and time of now; the part before the first "_" is the day. */
        @JvmStatic
        fun getFormattedDate(): String {
            return SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
        }

        /** The centre square of the bitmap, scaled to size x size. */
        @JvmStatic
        @JvmOverloads
        fun getSquaredBitmap(bitmap: Bitmap, size: Int = 256): Bitmap {
            val side = minOf(bitmap.width, bitmap.height)
            val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            return Bitmap.createScaledBitmap(square, size, size, true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        context = applicationContext
        // what the screens read from the start: device decisions, the bundled catalogue, then
        // the online state and catalogue (MainActivity and the browser start the music sources)
        deviceManager.start()
        // the kit chosen last time, as the kit changes save it (the start above may reset it to Rock)
        JaltaRexHolder.kit.jaltarexStyle = UserDefaults.string("userJaltarexStyle") ?: "Rock"
        jsonManager.loadJsons()
        firebaseManager.startListeningForInternetConnection()
        firebaseManager.loadFirebaseJsons()
    }
}
