/*
 * Sets the app's 3D rendering and audio flags at startup from the device identity, stored user
 * preferences and the reported OpenGL ES version, then reports the resulting profile to Firebase
 * Analytics. start() applies fixed tables keyed on Build.HARDWARE, Build.BOARD and Build.MODEL,
 * then UserDefaults overrides, then the OpenGL check, so each later step can overwrite an earlier
 * one. It then advances a launch counter kept in UserDefaults, which persistently sets forceBlock
 * once three starts have been counted. It logs the outcome once and runs a one-time deletion of
 * stored .wav files. The flags are public mutable fields that hold their defaults until start()
 * runs; the remaining methods are independent queries.
 */
package com.elnoro.fennetec.managers

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.android.filament.Engine
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.UserDefaults
import java.io.File
import java.io.IOException

class PRDeviceManager {

    /**
     * The default of 8.0 stays when no feature reports a GL ES version or parsing fails, so such
     * devices pass the 3.0 check in start().
     */
    var openGLVersion: Double = 8.0
    var block3DView: Boolean = false
    var isLiteForced: Boolean = false
    /**
     * Stays true when appStarts is 0, which makes logInitialHardwareCheck send nothing for a
     * device with 3D allowed.
     */
    var passedDarkSide: Boolean = true
    var isPowerVR: Boolean = false
    /**
     * Starts true, and every device-table branch and the low-GL branch also set it true; in
     * start() only the forceNoHybryd3D preference sets it false.
     */
    var isHybrid3DView: Boolean = true
    var forceVulkan: Boolean = false
    var blockAAudio: Boolean = false
    var possibleGPU = "unknown"
    var versionInfo = ""
    var versionCode = 0
    /**
     * Never set in this class; checkVersion compares versionCode against it, so at the default 0
     * any non-negative versionCode passes.
     */
    var firebaseVersionCode: Long = 0

    init {
        Log.d("pwd DK", "pwd deviceManager initiated")
    }

    fun start() {
        Log.d("pwd DK", "pwd deviceManager started")

        // version
        MyApp.appContext.packageManager.getPackageInfo(MyApp.appContext.packageName, PackageManager.GET_ACTIVITIES).apply {
            Log.d(
                "pwd DK",
                "pwd version name ${this.versionName}" + " code ${this.versionCode}."
            )
            // For versionName "2.1" and versionCode 45 this gives "v2.1b45".
            versionInfo = "v" + this.versionName + "b" + this.versionCode
            this@PRDeviceManager.versionCode = this.versionCode
        }

        // The HARDWARE, BOARD and MODEL tables run in that order, and each match overwrites
        // possibleGPU, so the last matching table wins. block3DView is only ever turned on here,
        // so a device whose BOARD is msm8937 stays blocked whatever its HARDWARE matched.
        when (Build.HARDWARE) {
            "mt6739" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GE8100"
            }
            "mt6761" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GE8320"
            }
            "mt6762" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GE8320"
            }
            "mt6765" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GE8320"
            }
            "mt6779" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GM9446"
            }
            "mt6762m" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GE8320"
            }
            "exynos7884B",
            "exynos7904" -> {
                // Mali-G71 MP2
                isHybrid3DView = true
                possibleGPU = "Mali-G71 MP2"
            }
            "mt6735",
            "mt6755",
            "mt6763",
            "mt6768",
            "mt6771",
            "mt6769z" -> {
                isHybrid3DView = true
                possibleGPU = "Mali-T720 MP2, Mali-G71 MP2, Mali-T860 MP2, Mali-G52 MP2, Mali-G72 MP3"
            }
        }
        when (Build.BOARD) {
            "mt6765" -> {
                isHybrid3DView = true
                isPowerVR = true
                possibleGPU = "PowerVR GE8320"
            }
            "QC_Reference_Phone" -> {
                // Adreno 308 / Adreno 505 / Adreno 506
                isHybrid3DView = true
                possibleGPU = "Adreno 308, 505 or 506"
            }
            "msm8937" -> {
                // Adreno 308
                block3DView = true
                isHybrid3DView = true
                possibleGPU = "Adreno 308"
            }
        }
        when (Build.MODEL) {
            "Redmi 6A" -> {
                block3DView = true
                isHybrid3DView = true
                possibleGPU = "PowerVR GE8320"
            }
        }
        // Overrides come after the device tables, and the "No" variant is read second, so with
        // both forceBlock and forceNoBlock stored as true, block3DView ends false; the hybrid and
        // AAudio pairs follow the same ordering.
        if (UserDefaults.bool("forceBlock")) {
            block3DView = true
        }
        if (UserDefaults.bool("forceNoBlock")) {
            block3DView = false
        }
        // Assigned outright, so the stored value replaces the default false with no influence from
        // the device tables.
        forceVulkan = UserDefaults.bool("forceVulkanV2")
        if (UserDefaults.bool("forceHybryd3D")) {
            isHybrid3DView = true
        }
        if (UserDefaults.bool("forceNoHybryd3D")) {
            isHybrid3DView = false
        }
        if (UserDefaults.bool("blockAAudio")) {
            blockAAudio = true
        }
        if (UserDefaults.bool("noBlockAAudio")) {
            blockAAudio = false
        }

        val featureSet = MyApp.appContext.packageManager.systemAvailableFeatures
        // The platform may return null here, and an empty array leaves openGLVersion at its
        // default.
        if (!featureSet.isNullOrEmpty()) {
            for (fr in featureSet) {
                // On Android the feature entry with a null name carries the OpenGL ES version
                // instead of a named feature; glEsVersion renders it as text such as "3.2", which
                // is parsed to 3.2 here.
                if (fr.name == null) {
                    try {
                        openGLVersion = fr.glEsVersion.toDouble()
                    } catch (e: NumberFormatException) {
                        Log.d("pwd DK", "pwd openGLVersion error: " + e.localizedMessage)
                    }
                    // This check runs after the user overrides, so a version below 3.0, for
                    // example 2.0, blocks 3D even when forceNoBlock is stored.
                    if (openGLVersion >= 3.0) {
                        Log.d("pwd DK", "pwd passou ok openGL = $openGLVersion")
                    } else {
                        block3DView = true
                        isHybrid3DView = true
                        Log.d("pwd DK", "pwd passou NAO ok openGL = $openGLVersion")
                    }
                }
            }
        }

        // Counter traced from 0 while 3D stays allowed: start one skips the branch and stores 1.
        // Starts two and three see 1 and 2, set passedDarkSide false, rewrite the style keys and
        // store 2 and 3. Start four sees 3, persists forceBlock, resets the counter to 0 and
        // blocks 3D. After that, the stored forceBlock keeps 3D blocked and the counter stays at 0
        // unless forceNoBlock is later stored.
        val startsNotChecked = UserDefaults.int("appStarts")
        Log.d("pwd DK", "pwd device startsNotChecked " + startsNotChecked)

        // dark side logic
        if (startsNotChecked > 0) {
            if (startsNotChecked < 3) {
                passedDarkSide = false
                // Rewrites the style, cymbal skin, skin and edge keys to fixed values on each of
                // these early starts.
                UserDefaults.setString("Rock", "userJaltarexStyle")
                UserDefaults.setString("goldenRegular", "userCymbalSkinTypecrashLeftRock")
                UserDefaults.setString("goldenRegular", "userCymbalSkinTypecrashRightRock")
                UserDefaults.setString("goldenRegular", "userCymbalSkinTyperideBowRock")
                UserDefaults.setString("goldenRegular", "userCymbalSkinTypesplashRock")
                UserDefaults.setString("goldenRegular", "userCymbalSkinTypehiHatRock")
                UserDefaults.setString("metallicRed", "userSkinTypeRock")
                UserDefaults.setString("chrome", "userEdgeTypeRock")
            } else {
                passedDarkSide = true
                // Storing forceBlock and clearing forceNoBlock keeps block3DView true through the
                // override step on later starts, and zeroing appStarts keeps this branch from
                // running again.
                UserDefaults.setBool(true, "forceBlock")
                UserDefaults.setBool(false, "forceNoBlock")
                UserDefaults.setInt(0, "appStarts")
                isLiteForced = true
                block3DView = true
            }
        }

        // launches count
        if (!block3DView) {
            // Only starts with 3D allowed are counted, using the value read before any reset.
            UserDefaults.setInt(startsNotChecked + 1, "appStarts")
            Log.d("pwd DK", "pwd user_hardware_check device appStarts increased by 1")
        }
        // Runs after every flag is final, so the event reflects the overrides, the GL check and
        // this start's counter decision.
        logInitialHardwareCheck()

        // one-time cleanup of stored .wav files
        if (!UserDefaults.bool("hasCheckedWavFiles")) {
            val dkStyle = UserDefaults.string("userJaltarexStyle")
            Log.d("pwd DK", "pwd fileList dkStyle " + dkStyle)
            if (!storeManager.freeKitsItems.contains(dkStyle)) {
                Log.d("pwd DK", "pwd fileList will reset kit from " + dkStyle + " to Rock")
                UserDefaults.setString("Rock", "userJaltarexStyle")
            }

            Log.d("pwd DK", "pwd fileList will check wav files")
            // fileList returns only the top level of the app's private files directory, so .wav
            // files in subfolders are kept.
            val files: Array<String> = MyApp.appContext.fileList()
            for (fileName in files) {
                Log.d("pwd DK", "pwd fileList " + fileName)
                // The suffix test is case-sensitive: "kick.wav" gives ".wav" and is deleted, while
                // "kick.WAV" is kept.
                if (fileName.takeLast(4) == ".wav") {
                    try {
                        val file = File(MyApp.appContext.filesDir, fileName)
                        Log.d("pwd DK", "pwd fileList will delete at path " + file.path)
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: IOException) {
                        Log.d("pwd DK", "pwd error deleting file" + fileName)
                    }
                }
            }
            UserDefaults.setBool(true, "hasCheckedWavFiles")
        }
    }

    /**
     * Builds one pipe-separated profile line and sends it as a SELECT_CONTENT event with content
     * type user_hardware_check. There are three outcomes. With 3D allowed during the early counted
     * starts (passedDarkSide false), it sends the full line. With 3D allowed otherwise, it sends
     * nothing. With 3D blocked, it sends a line carrying "liteForced" when the counter forced it
     * or "liteUser" otherwise, with "NA" in the Vulkan field.
     */
    fun logInitialHardwareCheck() {
        Log.d(
            "pwd DK",
            "pwd deviceManager Settings block3DView = " + block3DView +
                " forceVulkan = " + forceVulkan +
                " isHybrid3DView = " + isHybrid3DView
        )
        // 0 uhc (user_hardware_check) 1 Hardware 2 Board 3 Device 4 Model 5 Product 6 pdksd 7 fvlk 8 ogl
        var textToSend: String
        if (!block3DView) {
            // ok 3D
            if (!passedDarkSide) {
                textToSend = "uhc2|" + Build.HARDWARE +
                    "|" + Build.BOARD +
                    "|" + Build.DEVICE +
                    "|" + Build.MODEL +
                    "|" + Build.PRODUCT +
                    "|" + "pdksd_" + passedDarkSide +
                    "|" + "fvlk_" + forceVulkan +
                    "|" + "ogl_" + openGLVersion
            } else {
                // ok 3D passed dark side
                textToSend = ""
            }
        } else {
            // 2D
            textToSend = "uhc2|" + Build.HARDWARE +
                "|" + Build.BOARD +
                "|" + Build.DEVICE +
                "|" + Build.MODEL +
                "|" + Build.PRODUCT +
                "|" + "lite" + (if (isLiteForced) "Forced" else "User") +
                "|" + "NA" +
                "|" + "ogl_" + openGLVersion
        }

        // Keeps only the first 100 characters, so long Build fields cut off the tail, and the ogl
        // field is lost first.
        textToSend = textToSend.take(100)

        // Only the case with 3D allowed and the dark side passed reaches the else branch, since
        // every other string begins with "uhc2|".
        if (textToSend != "") {
            Log.d("pwd DK", "pwd user_hardware_check to send " + textToSend)
            firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                param(FirebaseAnalytics.Param.ITEM_NAME, textToSend)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "user_hardware_check")
            }
        } else {
            Log.d("pwd DK", "pwd user_hardware_check empty string")
        }
    }

    /**
     * Sends the same field layout with pdksd fixed to true, regardless of block3DView or the
     * stored counter.
     */
    fun logPassedDarkSideHardwareCheck() {
        var textToSend = "uhc2|" + Build.HARDWARE +
            "|" + Build.BOARD +
            "|" + Build.DEVICE +
            "|" + Build.MODEL +
            "|" + Build.PRODUCT +
            "|" + "pdksd_" + true +
            "|" + "fvlk_" + forceVulkan +
            "|" + "ogl_" + openGLVersion

        textToSend = textToSend.take(100)

        if (textToSend != "") {
            Log.d("pwd DK", "pwd user_hardware_check pdksd to send " + textToSend)
            firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                param(FirebaseAnalytics.Param.ITEM_NAME, textToSend)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, "user_hardware_check")
            }
        } else {
            Log.d("pwd DK", "pwd user_hardware_check pdksd empty string")
        }
    }

    /**
     * Reads forceVulkan from the shared deviceManager instance, not from this one, and otherwise
     * falls back to the Filament OpenGL backend.
     */
    fun getRenderType(): Engine.Backend {
        return if (deviceManager.forceVulkan) Engine.Backend.VULKAN else Engine.Backend.OPENGL
    }

    /**
     * Works in whole MiB, with each value truncated on division: with max 256, total 64 and free
     * 16, the used size is 48 and the result is 208. Returns 0 if anything throws.
     */
    fun getAvailMemorySize(): Long {
        var availableSize: Long = 0
        try {
            val runtime: Runtime = Runtime.getRuntime()
            val freeSize = runtime.freeMemory() / 1048576L
            val totalSize = runtime.totalMemory() / 1048576L
            val maxSize = runtime.maxMemory() / 1048576L
            val usedSize = totalSize - freeSize // memoria usada
            availableSize = maxSize - usedSize // memoria restante

            Log.d("pwd DK", "pwd freeSize $freeSize totalSize $totalSize maxSize $maxSize usedSize $usedSize availableSize $availableSize")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return availableSize
    }

    /**
     * True when the installed versionCode is at least firebaseVersionCode, for example 45 against
     * 44 or 45.
     */
    fun checkVersion(): Boolean {
        return versionCode >= firebaseVersionCode
    }

}
