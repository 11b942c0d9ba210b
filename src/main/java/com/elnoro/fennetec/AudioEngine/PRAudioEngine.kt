/*
 * Sets up, starts, stops and reports the app's native audio output stream. initAudio reads the
 * device's output sample rate and burst size from AudioManager and hands defaults to native code.
 * It then opens and starts a two-channel stream and records the resulting buffer figures and a
 * device summary to Firebase Analytics through logAudioConfig. The active flag and streamState are
 * shared with the device callback, which restarts the stream on output changes only between
 * initAudio and stopAudio. The companion holds static helpers for playing one-off m4a clips with
 * MediaPlayer and for checking whether Bluetooth audio is connected.
 */
package com.elnoro.fennetec.AudioEngine

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.AppContextProvider
import app.fennetec.audio.JaltaRexHolder
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.managers.alertsManager
import com.elnoro.fennetec.managers.deviceManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.PreferencesStore
import java.io.File

class PRAudioEngine() {
    var audioManager: AudioManager? = null
    var active = false
    /**
     * Counts stream restarts made by deviceChanged and is never reset here; logAudioConfig appends
     * the current count to the analytics summary.
     */
    var streamState: Int = 0

    // Each registration first reports every existing device as added; that report is not a
    // change. Each new activity registers again with its own AudioManager.
    private var skipInitialDeviceReport = false

    /**
     * An output device came or went (e.g. headphones): the kit's stream is reopened on the new
     * device, streamState counts these restarts, and a Bluetooth output gets its latency alert.
     */
    val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            if (skipInitialDeviceReport) {
                skipInitialDeviceReport = false
                return
            }
            deviceChanged()
        }
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = deviceChanged()
    }

    /**
     * Called from both callback methods, so a removal report and an addition report each trigger
     * their own restart.
     */
    fun deviceChanged() {
        if (!active) return
        streamState++
        JaltaRexHolder.kit.restartStream()
        alertsManager.showBluetoothMessage()
    }

    /**
     * Native stream lifecycle: setup must come before start, and teardown ends the stream;
     * initAudio and stopAudio are the only callers here.
     */
    private external fun setupAudioStreamNative(channelCount: Int, audioApi: Int)
    private external fun startAudioStreamNative()
    private external fun teardownAudioStreamNative()

    external fun getSampleRateNative(): Int
    external fun getFramesPerBurstNative(): Int
    external fun setBufferSizeInBurstsNative(numBursts : Int)
    external fun getBufferSizeInFramesNative(): Int
    external fun getBufferCapacityInFramesNative(): Int

    /**
     * initAudio calls this before setupAudioStreamNative, so the AudioManager values are passed in
     * before the stream is built.
     */
    external fun nativeSetDefaultStreamValues(sampleRate: Int, framesPerBurst: Int)

    external fun getAudioApiNative(): Int
    external fun getPerformanceModeNative(): Int

    companion object {
        // playSound
        @JvmStatic
        fun playSound(name: String, folderType: String) {
            // Three sources are tried in order: a bundled asset under folderType, then a
            // downloaded copy in filesDir, else a download is started and nothing plays on this
            // call.
            if(AppContextProvider.assetExists("$name.m4a", folderType)) {
                val assetFileDescriptor = AppContextProvider.getAppContext().assets.openFd("$folderType/$name.m4a")
                val mp = MediaPlayer()
                mp.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                // MediaPlayer lets the caller close the descriptor once setDataSource has
                // returned, so only the player's own reference remains.
                assetFileDescriptor.close()
                // No reference to the player is kept after this method returns, so each player
                // releases itself when playback completes.
                mp.setOnCompletionListener { it.release() }
                mp.prepare()
                mp.start()
            }
            else if(AppContextProvider.fileExists("$name.m4a")) {
                try {
                    val uri = Uri.parse(File(AppContextProvider.getAppContext().filesDir, "$name.m4a").path)
                    // MediaPlayer.create returns null when the file cannot be loaded, which is why
                    // the calls below use ?. and a failed load plays nothing.
                    val mp = MediaPlayer.create(AppContextProvider.getAppContext(), uri)
                    mp?.setOnCompletionListener { it.release() }
                    mp?.start()
                } catch (e: Exception) {
                    Log.i("pwd DK","pwd IOException "+e)
                }
            }
            else {
                firebaseManager.downloadFile(folderType, "$name.m4a")
            }
        }

        // isBluetoothAudioConnected
        @JvmStatic
        fun isBluetoothAudioConnected(): Boolean {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // On Android 12 and later, without BLUETOOTH_CONNECT the adapter is never queried and the result is false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(AppContextProvider.getAppContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
                // Either the A2DP or the HEADSET profile being connected counts.
                val connectedProfileA2DP = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
                val connectedProfileHeadset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                return connectedProfileA2DP == BluetoothProfile.STATE_CONNECTED || connectedProfileHeadset == BluetoothProfile.STATE_CONNECTED
            }
            return false
        }
    }

    fun initAudio(activity: Activity) {
        // get the audio manager
        audioManager =
            activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Set immediately before registering, so the single report that registration delivers is
        // the one the callback drops.
        skipInitialDeviceReport = true
        audioManager?.registerAudioDeviceCallback(deviceCallback, null)

        try {
            // Either property may be null. The raw strings are kept for logging, with "empty"
            // recorded when a property is null.
            val sampleRateStr = audioManager?.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
            // toInt throws on a non-numeric string before sampleRateProperty is assigned, so in
            // that case the field keeps its prior value, which is "nf" at first.
            val defaultSampleRate: Int? = sampleRateStr?.toInt()

            sampleRateProperty = sampleRateStr ?: "empty"

            val framesPerBurstStr =
                audioManager?.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
            val defaultFramesPerBurst: Int? = framesPerBurstStr?.toInt()

            framesPerBufferProperty = framesPerBurstStr ?: "empty"

            Log.d("pwd DK", "pwd mAudio defaultSampleRate "+defaultSampleRate)
            Log.d("pwd DK", "pwd mAudio defaultFramesPerBurst "+defaultFramesPerBurst)

            if(defaultSampleRate != null && defaultFramesPerBurst !=null){
                // Bursts of 770 frames or more are replaced by 192. For example, a reported 240 is
                // passed through unchanged, while 1024 becomes 192. If either value is missing, no
                // defaults are sent.
                if(defaultFramesPerBurst < 770) {
                    nativeSetDefaultStreamValues(defaultSampleRate, defaultFramesPerBurst)
                }
                else{
                    nativeSetDefaultStreamValues(defaultSampleRate, 192)
                }
            }
        }
        catch (e: NumberFormatException) {
            // A failed frames parse also skips nativeSetDefaultStreamValues, even when the sample
            // rate was valid.
            Log.i("pwd DK","pwd NumberFormatException "+e)
            // Empty or non-numeric property values end up here
        }

        val forceLowLatency = PreferencesStore.getBoolean("forceLowLatency")

        // Comparing with true treats a missing (null) preference as false.
        if (forceLowLatency == true) {
            // This is applied before setupAudioStreamNative creates the stream.
            setBufferSizeInBurstsNative(1)
            Log.d("pwd DK", "pwd force low latency applied")
        }

        val da = deviceManager

        // 2 channels; the second argument selects whether OpenSL ES is forced
        if(!da.blockAAudio) {
            Log.d("pwd DK", "pwd mAudio will NOT forceOpenSL")
            setupAudioStreamNative(2, 0)
        }
        else{
            Log.d("pwd DK", "pwd mAudio will forceOpenSL")
            setupAudioStreamNative(2, 1)
        }

        startAudioStreamNative()
        // Set only after start, so the device callback cannot restart a stream that is still being
        // set up.
        active = true

        // These figures are read back from native code after start, so they describe the opened
        // stream rather than the AudioManager defaults.
        firebaseManager.firebaseAnalytics.setUserProperty("user_frames_per_burst", getFramesPerBurstNative().toString())

        val bufferCapacity = getBufferCapacityInFramesNative().toString()
        firebaseManager.firebaseAnalytics.setUserProperty("user_buffer_capacity", bufferCapacity)

        val bufferSize = getBufferSizeInFramesNative().toString()
        firebaseManager.firebaseAnalytics.setUserProperty("user_buffer_size", bufferSize)

        // This is the raw AudioManager string, or "empty" or "nf" when it was missing or
        // unreadable.
        firebaseManager.firebaseAnalytics.setUserProperty("frames_output_device", framesPerBufferProperty)

        logAudioConfig()
    }

    fun logAudioConfig() {
        val audioClassName: String

        val audioApi = getAudioApiNative()

        // Any code not matched below falls back to "unk".
        if(audioApi == 1){
            audioClassName = "osl"
        }
        else if(audioApi == 2){
            audioClassName = "aau"
        }
        else{
            audioClassName = "unk"
        }

        val audiMode: String;

        val perfMode = getPerformanceModeNative()

        // This follows the same pattern: any other value maps to "uk".
        if(perfMode == 10){
            audiMode = "nn"
        }
        else if(perfMode == 11){
            audiMode = "ps"
        }
        else if(perfMode == 12){
            audiMode = "ll"
        }
        else
            audiMode = "uk"

        val da = deviceManager

        val blockAudioNative = if(da.blockAAudio) 1 else 0

        val hwFeatureLowLatency = AppContextProvider.getAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY)

        val hwFeatureProAudio = AppContextProvider.getAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO)

        val hwHardware = Build.HARDWARE

        val hwBoard = Build.BOARD

        val device = Build.DEVICE

        val hwModel = Build.MODEL

        val product = Build.PRODUCT

        val framesPerBurst = getFramesPerBurstNative()

        val bufferSize = getBufferSizeInFramesNative()

        // Pipe-joined record of "uad" followed by 15 fields in fixed order, so readers must parse
        // it by position.
        val bufferString = StringBuilder().apply {
            append("uad|")
            append(hwHardware)
            append("|")
            append(hwBoard)
            append("|")
            append(device)
            append("|")
            append(hwModel)
            append("|")
            append(product)
            append("|")
            append(framesPerBurst)
            append("|")
            append(bufferSize)
            append("|")
            append(framesPerBufferProperty)
            append("|")
            append(audiMode)
            append("|")
            append(audioClassName)
            append("|")
            append(blockAudioNative)
            append("|")
            append(sampleRateProperty)
            append("|")
            append(streamState)
            append("|")
            append(hwFeatureLowLatency)
            append("|")
            append(hwFeatureProAudio)
        }.toString()

        // Capped at 100 characters for the analytics parameter value. Long Build strings can push
        // the trailing fields, such as streamState and the two feature flags, out of the logged
        // value.
        val truncatedBufferString = bufferString.take(100)

        val analytics = firebaseManager.firebaseAnalytics
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, truncatedBufferString)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "user_audio_data")
        // Logged as a standard SELECT_CONTENT event, marked by the content type "user_audio_data".
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        Log.d("pwd DK", "pwd mAudio blockAAudio "+da.blockAAudio)
        Log.d("pwd DK", "pwd mAudio audioApi "+audioClassName)
        Log.d("pwd DK", "pwd mAudio perfMode "+audiMode)
        Log.d("pwd DK", "pwd mAudio AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER ${framesPerBufferProperty}")
        Log.d("pwd DK", "pwd mAudio AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE ${sampleRateProperty}")
    }

    /**
     * Raw AudioManager property strings set in initAudio. They are "nf" until read, and "empty" if
     * the property was null.
     */
    var framesPerBufferProperty : String = "nf"
    var sampleRateProperty  : String = "nf"

    fun stopAudio() {
        // Cleared before teardown, so any device callback handled from this point on does nothing
        // instead of restarting the stream being torn down.
        active = false
        teardownAudioStreamNative()
    }
}
