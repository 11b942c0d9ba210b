package com.elnoro.fennetec

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.Choreographer
import android.view.Display
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.SimpleCallback
import com.applovin.impl.sdk.z_2
import com.facebook.internal.l0_2
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.Material
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.ResourceLoader
import com.google.android.filament.gltfio.UbershaderProvider
import com.google.android.filament.utils.KTX1Loader
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.reflect.TypeToken
import com.elnoro.fennetec.AudioEngine.PRDrumPiece
import com.wang.avi.AVLoadingIndicatorView
import config.OnlineMusic
import config.remoteConfig
import contract.ResultContract
import drum.LocalSongLoader
import drum.audioPlayer
import drum.drumKit
import drum.drumkitPositionMode
import drum.drumkitPositionModeVariant
import drum.songLibrary
import app.store.LayoutHolder
import layout.LayoutTask
import main.AppNotification
import app.ui.BaseActivity
import main.DownloadStatusUpdater
import main.InputPortListener
import main.MainActivityCallback
import app.ui.MainActivityReceiver
import main.MainActivityTask
import main.MenuClickListener
import main.MidiDeviceCallback
import app.ui.MidiNoteReceiver
import main.OutputPortListener
import main.PadLayoutRunnable
import main.PadUpdateTask
import main.Preferences
import main.ResultCallback
import main.ScaleListener
import managers.adsManager
import managers.midiSettings
import managers.renderSettings
import managers.splitSongs
import managers.splitSongsQueue
import managers.userStatus
import model.ModelManager
import model.modelManager
import notifications.addObserver
import store.ActivityMainBinding
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.ArrayList

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding

    companion object {
        const val LOCAL_SONGS_PERMISSION_REQUEST_CODE = 0

        @JvmStatic
        fun copyStream(inputStream: InputStream, destinationFile: File, callback: ResultCallback) {
            inputStream.use { input ->
                FileOutputStream(destinationFile).use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var byteCount: Int
                    // Copying goes in 4 KiB chunks. A read of 0 bytes writes nothing and
                    // continues; only -1 ends the loop.
                    while (input.read(buffer).also { byteCount = it } >= 0) {
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
            }

            // Report success once both streams are closed
            callback.success("OK")
        }
    }

    lateinit var consentInformation: ConsentInformation

    lateinit var tomHighPad: PRDrumPiece
    lateinit var tomLowPad: PRDrumPiece
    lateinit var tomFloorPad: PRDrumPiece
    lateinit var tambourinePad: PRDrumPiece
    lateinit var cowbellPad: PRDrumPiece
    lateinit var kickLeftPad: PRDrumPiece
    lateinit var kickRightPad: PRDrumPiece
    lateinit var snareRimPad: PRDrumPiece
    lateinit var snareStickPad: PRDrumPiece
    lateinit var snareLeftPad: PRDrumPiece
    lateinit var snareRightPad: PRDrumPiece
    lateinit var crashLeftPad: PRDrumPiece
    lateinit var splashPad: PRDrumPiece
    lateinit var rideBellPad: PRDrumPiece
    lateinit var rideBowPad: PRDrumPiece
    lateinit var crashRightPad: PRDrumPiece
    lateinit var closedHiHatLeftPad: PRDrumPiece
    lateinit var openHiHatLeftPad: PRDrumPiece
    lateinit var closedHiHatRightPad: PRDrumPiece
    lateinit var openHiHatRightPad: PRDrumPiece
    lateinit var pad1Pad: PRDrumPiece
    lateinit var pad2Pad: PRDrumPiece
    lateinit var pad3Pad: PRDrumPiece
    lateinit var pad4Pad: PRDrumPiece
    lateinit var pad5Pad: PRDrumPiece
    lateinit var pad6Pad: PRDrumPiece
    lateinit var pad7Pad: PRDrumPiece
    lateinit var aux1Pad: PRDrumPiece

    lateinit var crashLeftView: View
    lateinit var splashView: View
    lateinit var rideView: View
    lateinit var crashRightView: View
    lateinit var hihatLeftView: View
    lateinit var hihatRightView: View
    lateinit var kickLefttView: View
    lateinit var kickRightView: View
    lateinit var tambourineView: View
    lateinit var cowbellView: View

    var padList: ArrayList<PRDrumPiece>? = null

    //Alerts
    lateinit var pendingRewardDownloadStatusAlertView: Dialog

    //Onboarding
    var isFirstResume = true

    //Scale gesture detector
    lateinit var mScaleDetector: ScaleGestureDetector
    var scaleFactor = 1.0f

    //Listener variables
    val scaleListener: ScaleListener = ScaleListener(this)

    var activityResultLauncher: ActivityResultLauncher<*>? = null

    val maxTouchPoints: Int = 2

    val locationPermissionRequestCode = 1001

    val pendingMidiList = ArrayList<Any>()

    val scaleSteps = 10

    //Broadcast listeners
    val shouldUpdateJaltarexStyleReceiver: MainActivityReceiver = MainActivityReceiver(this, 17)
    val shouldRequestReadStorageReceiver: MainActivityReceiver = MainActivityReceiver(this, 5)

    val shouldShowPostRecordingReceiver: MainActivityReceiver = MainActivityReceiver(this, 12)
    val shouldShowFileShareReceiver: MainActivityReceiver = MainActivityReceiver(this, 11)
    val shouldShowFileDeleteReceiver: MainActivityReceiver = MainActivityReceiver(this, 10)
    val shouldShowChangeMidiReceiver: MainActivityReceiver = MainActivityReceiver(this, 8)
    val didChangeErgonomyReceiver: MainActivityReceiver = MainActivityReceiver(this, 1)
    val didUpdateStoreSettingsReceiver: MainActivityReceiver = MainActivityReceiver(this, 4)
    val didChangeAutoHideReceiver: MainActivityReceiver = MainActivityReceiver(this, 0)
    val didFinishUpdatingFirebaseReceiver: MainActivityReceiver = MainActivityReceiver(this, 2)
    val didUpdateConnectionStatusReceiver: MainActivityReceiver = MainActivityReceiver(this, 3)
    val shouldShowSystemAlertReceiver: MainActivityReceiver = MainActivityReceiver(this, 18)
    val shouldShowAlertForNewDrumsetReceiver: MainActivityReceiver = MainActivityReceiver(this, 7)
    val shouldShowAlertForDeletingReceiver: MainActivityReceiver = MainActivityReceiver(this, 6)
    val shouldShowRateUsReceiver: MainActivityReceiver = MainActivityReceiver(this, 13)
    val shouldShowRippleReceiver: MainActivityReceiver = MainActivityReceiver(this, 14)
    val shouldStartMidiManagerReceiver: MainActivityReceiver = MainActivityReceiver(this, 16)
    val shouldShowFileChooserReceiver: MainActivityReceiver = MainActivityReceiver(this, 9)
    val shouldShowSplitterooFileDeleteReceiver: MainActivityReceiver = MainActivityReceiver(this, 15)

    /**
     * The native libraries load when the activity is constructed, before onCreate builds the
     * filament Engine. Loading a library that is already loaded does nothing.
     */
    init {
        System.loadLibrary("fennetec")
        com.google.android.filament.d_2.a
        System.loadLibrary("filament-utils-jni")
    }

    /////Dialogs and alerts/////
    val permissionLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ResultContract(0), MainActivityCallback(this))

    /**
     * Layout is posted to the main looper rather than run directly. It therefore runs after the
     * current message, even when the caller is already on the main thread.
     */
    fun layoutPadViews() {
        System.out.print("pwd will layoutPadViews")
        val newHandler = Handler(Looper.getMainLooper())

        newHandler.post(PadLayoutRunnable(this))
    }

    fun layoutViews() {
        Log.d("pwd DK", "pwd will layoutViews")

        val fragment = LayoutHolder.fragment

        var deviceType = fragment.getScreenSizeClass()
        val deviceRatio = fragment.screenDensity
        Log.d(
            "pwd DK",
            "pwd device screen type ${deviceType} | screen ratio = ${deviceRatio}"
        )

        Preferences.getString("userJaltarexPositionMode")?.let {
            drumkitPositionMode = it
        }
        Preferences.getString("userJaltarexPositionModeVariant")?.let {
            drumkitPositionModeVariant = it
        }

        val variantIndex: Int = deviceType.ordinal
        // Size class ordinal 0 gets a 65 dp top menu and ordinals 1 and 2 get 52 dp. Any other
        // ordinal throws, so a new size class needs its own branch here.
        fragment.topMenuHeight = when (variantIndex) {
            0 -> 65.0f
            1, 2 -> 52.0f
            else -> throw NoWhenBranchMatchedException()
        }

        val deviceClass =
            "$drumkitPositionMode.$drumkitPositionModeVariant.$deviceType"
        // Layout lookup keys are built from the position mode, its variant and the screen size
        // class, joined by dots; this one also appends renderSettings.isDoubleModel, for example
        // "mode.variant.Type.false".
        var deviceClassWithKicksakles =
            "$drumkitPositionMode.$drumkitPositionModeVariant.$deviceType.${renderSettings.isDoubleModel}"
        // This key appends both flags with no dot between them, for example
        // "mode.variant.Type.falsetrue". It is used only for the kick views in separate-kick mode.
        var deviceClassWithKicksaklesLeftKick =
            "$drumkitPositionMode.$drumkitPositionModeVariant.$deviceType.${renderSettings.isDoubleModel}${renderSettings.isSeparateKickModel}"

        runOnUiThread(
            PadUpdateTask(
                aux1Pad, 0.0F, 0.0F,
                1.0,
                false,
                1.0,
                true,
                0
            )
        )

        fragment.layoutView(tomHighPad, deviceClass, null, true)
        fragment.layoutView(tomLowPad, deviceClass, null, true)
        fragment.layoutView(tomFloorPad, deviceClass, null, true)

        fragment.layoutView(tambourinePad, deviceClass, null, true)
        fragment.layoutView(cowbellPad, deviceClass, null, true)

        fragment.layoutView(kickLeftPad, deviceClass, null, true)
        fragment.layoutView(kickRightPad, deviceClass, null, true)

        fragment.layoutView(snareRimPad, deviceClass, null, true)
        fragment.layoutView(snareStickPad, deviceClass, null, true)

        fragment.layoutView(snareLeftPad, deviceClass, null, true)
        fragment.layoutView(snareRightPad, deviceClass, null, true)

        fragment.layoutView(crashLeftPad, deviceClass, null, true)
        fragment.layoutView(splashPad, deviceClass, null, true)

        // The ride pads are raised by 0.09 only when the cymbals are raised and the config top bar
        // stays hidden. The condition in the first-resume block below must stay in step with this
        // one.
        val rideYDisplacement =
            if (fragment.isCymbalsRaised &&
                adsManager.sessionCount > adsManager.sessionThreshold &&
                !(userStatus.isPro || userStatus.isSubscribed)
            ) {
                0.0f
            } else if (fragment.isCymbalsRaised) {
                -0.09f
            } else {
                0.0f
            }
        fragment.layoutView(rideBellPad, deviceClass, rideYDisplacement, true)
        fragment.layoutView(rideBowPad, deviceClass, rideYDisplacement, true)

        fragment.layoutView(crashRightPad, deviceClass, null, true)

        fragment.layoutView(closedHiHatLeftPad, deviceClass, null, true)
        fragment.layoutView(openHiHatLeftPad, deviceClass, null, true)

        fragment.layoutView(closedHiHatRightPad, deviceClass, null, true)
        fragment.layoutView(openHiHatRightPad, deviceClass, null, true)

        fragment.layoutView(tambourineView, deviceClass, null, false)

        fragment.layoutView(cowbellView, deviceClass, null, false)

        // In double-model mode, cymbal views get small lifts only when the cymbals are raised;
        // null is passed when they are not.
        if (renderSettings.isDoubleModel) {
            if (fragment.isCymbalsRaised) {
                fragment.layoutView(crashLeftView, deviceClassWithKicksakles, 0.0f, false)
                fragment.layoutView(splashView, deviceClassWithKicksakles, -0.02f, false)
                fragment.layoutView(rideView, deviceClassWithKicksakles, -0.02f, false)
                fragment.layoutView(crashRightView, deviceClassWithKicksakles, 0.0f, false)
            } else {
                fragment.layoutView(crashLeftView, deviceClassWithKicksakles, null, false)
                fragment.layoutView(splashView, deviceClassWithKicksakles, null, false)
                fragment.layoutView(rideView, deviceClassWithKicksakles, null, false)
                fragment.layoutView(crashRightView, deviceClassWithKicksakles, null, false)
            }

            fragment.layoutView(kickLefttView, deviceClassWithKicksakles, null, false)
            fragment.layoutView(kickRightView, deviceClassWithKicksakles, null, false)
        } else if (renderSettings.isSeparateKickModel) {
            fragment.layoutView(kickLefttView, deviceClassWithKicksaklesLeftKick, null, false)
            fragment.layoutView(kickRightView, deviceClassWithKicksaklesLeftKick, null, false)
        } else {
            fragment.layoutView(kickLefttView, deviceClassWithKicksakles, null, false)
            fragment.layoutView(kickRightView, deviceClassWithKicksakles, null, false)
        }

        if (fragment.isHihatHidden == false) {
            fragment.layoutView(hihatLeftView, deviceClassWithKicksakles, null, false)
            fragment.layoutView(hihatRightView, deviceClassWithKicksakles, null, false)
        }

        // The menus are set up only on the first layout pass of an instance. Every panel starts
        // hidden with its flag cleared, and applyLayout runs last.
        if (isFirstResume) {
            /// Prepare menus
            fragment.isPlaybackTopBarShown = false

            if (fragment.isCymbalsRaised) {
                fragment.hideView(
                    fragment.playbackTopBarView,
                    "left",
                    "topMenu",
                    0L
                )

                // This is the same test as the ride displacement above: past the session threshold
                // and neither pro nor subscribed.
                if (adsManager.sessionCount > adsManager.sessionThreshold &&
                    !(userStatus.isPro || userStatus.isSubscribed)
                ) {
                    fragment.showView(fragment.drumConfigTopBarView, "right", "topMenu", 0L)
                } else {
                    fragment.hideView(
                        fragment.drumConfigTopBarView,
                        "right",
                        "topMenu",
                        0L
                    )
                }
            } else {
                fragment.showView(fragment.playbackTopBarView, "left", "topMenu", 0L)
                fragment.showView(fragment.drumConfigTopBarView, "right", "topMenu", 0L)
                if (fragment.isCymbalsRaised == false) {
                    fragment.isPlaybackTopBarShown = true
                }
            }

            fragment.isMainMenuShown = false
            fragment.isPinchZoomEnabled = false
            fragment.isAudioPlayerShown = false
            fragment.isCymbalsMenuShown = false
            fragment.isDrumsMenuShown = false
            fragment.isMixerShown = false
            fragment.isEffectsShown = false
            fragment.isSettingsShown = false
            fragment.isHihatHidden = false
            fragment.isStoreShown = false
            fragment.isAboutShown = false
            fragment.isMidiSettingsShown = false

            fragment.hideView(
                fragment.mainMenuView,
                "left",
                "fullScreen",
                0L
            )
            fragment.hideView(
                fragment.ergonomicsView,
                "left",
                "stripScreen",
                0L
            )
            fragment.hideView(
                fragment.audioPlayerView,
                "left",
                "fullFullScreen",
                0L
            )

            fragment.hideView(
                fragment.cymbalsConfigLowerMenuView,
                "right",
                "lowerMenu",
                0L
            )
            fragment.hideView(
                fragment.cymbalDefaultSkinsSelectionView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.cymbalUserSkinsSelectionView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.cymbalUserSkinSettingsView,
                "right",
                "semiFullScreen",
                200L
            )
            fragment.hideView(
                fragment.cymbalSkinSetupView,
                "right",
                "semiFullScreen",
                200L
            )
            fragment.hideView(
                fragment.cymbalSoundSetupView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.drumsConfigLowerMenuView,
                "right",
                "lowerMenu",
                0L
            )
            fragment.hideView(
                fragment.drumsSkinsSelectionView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.drumsSetupView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.padsSetupView,
                "right",
                "semiFullScreen",
                0L
            )

            fragment.hideView(
                fragment.drumkitsBarView,
                "left",
                "stripTallScreen",
                200L
            )
            fragment.hideView(
                fragment.mixerLowerMenuView,
                "left",
                "lowerMenuRaised",
                0L
            )

            fragment.hideView(
                fragment.mixerView,
                "left",
                "semiFullScreenRaised",
                0L
            )

            fragment.hideView(
                fragment.effectsView,
                "left",
                "semiFullScreenRaised",
                0L
            )

            fragment.hideView(
                fragment.settingsView,
                "left",
                "topFullScreen",
                0L
            )
            fragment.hideView(
                fragment.storeView,
                "left",
                "topFullScreen",
                0L
            )
            fragment.hideView(
                fragment.aboutView,
                "left",
                "topFullScreen",
                0L
            )
            fragment.hideView(
                fragment.phoneDetailsView,
                "left",
                "topFullScreen",
                0L
            )
            fragment.hideView(
                fragment.midiSettingsView,
                "left",
                "topFullScreen",
                0L
            )

            fragment.hideView(
                fragment.reviewView,
                "review",
                "review",
                0L
            )

            fragment.applyLayout()
        }
    }

    fun setupJaltarex() {
        // Setup goes ahead only once the remote config is ready, or when the style is "Rock".
        // Otherwise it is only marked pending on drumKit.
        if (remoteConfig.isFirebaseConfigReady ||
            drumKit.styleName == "Rock"
        ) {
            Log.d("pwd DK", "pwd setupJaltarex will jaltarex reset")

            drumKit.reset()

            runOnUiThread(
                MainActivityTask(this, 7)
            )

            layoutPadViews()
        } else {
            drumKit.isSetupPending = true
            Log.d(
                "pwd DK",
                "pwd setupJaltarex stopped - isReadyForSetup: true isFirebaseConfigReady: ${remoteConfig.isFirebaseConfigReady}"
            )
        }
    }

    fun showDownloadStatusDialog() {
        // The dialog is first created in onStart; before then, this method does nothing.
        if (!::pendingRewardDownloadStatusAlertView.isInitialized) {
            return
        }

        // A dialog that is already showing is left in place. Otherwise the field is replaced with
        // a fresh dialog that cannot be dismissed by back or by an outside tap.
        if (!pendingRewardDownloadStatusAlertView.isShowing) {
            pendingRewardDownloadStatusAlertView = Dialog(this)
            pendingRewardDownloadStatusAlertView.setCancelable(false)
            pendingRewardDownloadStatusAlertView.setCanceledOnTouchOutside(false)
            pendingRewardDownloadStatusAlertView.setContentView(R.layout.dialog_download_status_v2)

            val window = pendingRewardDownloadStatusAlertView.getWindow()
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val cancelButton = pendingRewardDownloadStatusAlertView.findViewById<Button>(R.id.cancelButton)

            cancelButton?.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 6))

            updateDownloadStatusMessage()

            // The show task is posted only while the activity is not finishing, so no window is
            // added to an activity that is going away.
            if (!this.isFinishing) {
                val newHandler = Handler(Looper.getMainLooper())

                newHandler.post(
                    MainActivityTask(this, 9)
                )
            }
        }
    }

    fun requestMidiAccess() {
        // Need to check if MIDI is supported on the device
        if (midiSettings.isMidiEnabled ||
            midiSettings.isBluetoothMidiEnabled
        ) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)) {

                Log.d("pwd DK", "pwd midi FEATURE_MIDI found")

                // Both MIDI toggles must be on or at least one is needed, and the device must
                // report FEATURE_MIDI before location permission is checked. Without that
                // permission, MIDI is not started at all.
                if (ContextCompat.checkSelfPermission(
                        MyApp.appContext,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    // Ask for the permission; the result arrives in onRequestPermissionsResult
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION),
                        locationPermissionRequestCode)
                } else {
                    midiSettings.hasLocationPermission = true

                    midiSettings.start()

                    connectMidiDevices(this)
                }
            } else {
                Log.d("pwd DK", "pwd midi FEATURE_MIDI NOT FOUND")
            }
        }
    }

    fun updateBetaLabel() {
        var betaVer = ""

        // If both beta flags are set, Y wins. If neither is set, the label is empty.
        if (userStatus.isBetaX) {
            betaVer = " X"
        }
        if (userStatus.isBetaY) {
            betaVer = " Y"
        }

        binding.betaLabel.text = betaVer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dm = resources.displayMetrics
        val screenDensity = dm.density

        val display: Display? = windowManager.defaultDisplay
        val size = Point()
        // If there is no default display, size stays 0×0, and the ratio above becomes 0 / 0, which
        // is NaN.
        display?.getRealSize(size)
        LayoutHolder.fragment.screenWidth = size.x.toFloat()
        LayoutHolder.fragment.screenHeight = size.y.toFloat()
        LayoutHolder.fragment.menuScale = screenDensity.toFloat()
        // Despite its name, this holds the width divided by the height. For example, 2400 / 1080
        // gives about 2.22. The display density itself is stored in menuScale.
        LayoutHolder.fragment.screenDensity =
            LayoutHolder.fragment.screenWidth / LayoutHolder.fragment.screenHeight

        Log.d("pwd DK", "pwd modelManager started")

        val modelManager = model.modelManager

        val modelManagerWillGoSingleEngine = !renderSettings.isDoubleModel

        val didChangeAutoHide = AppNotification.didChangeAutoHideSwitch
        val didChangeErgonomy = AppNotification.didChangeErgonomy

        // With a single engine, the engine and its receivers are only set up once
        var shouldRegisterModelManager = true
        // A single-engine model keeps its Engine across activity recreations. When the engine
        // already exists, both building it and registering its receivers are skipped, so they are
        // not registered a second time. In double-model mode the registration runs on every
        // onCreate.
        if (modelManagerWillGoSingleEngine) {
            Log.d("pwd DK", "pwd modelManager this::engine.isInitialized " + (modelManager.engine != null))

            if (modelManager.engine != null) {
                shouldRegisterModelManager = false
            } else {
                Log.d("pwd DK", "pwd modelManager single engine started")

                val defaultBackendType =
                    if (renderSettings.useVulkan) Engine.Backend.VULKAN else Engine.Backend.OPENGL

                modelManager.engine = Engine.Builder()
                    .backend(defaultBackendType)
                    .build()

                Log.d(
                    "pwd DK",
                    "pwd engine modelManager backend ${
                        if (renderSettings.useVulkan
                        ) Engine.Backend.VULKAN
                        else Engine.Backend.OPENGL
                    }"
                )

                modelManager.materialProvider = UbershaderProvider(
                    modelManager.engine!!
                )

                modelManager.assetLoader = AssetLoader(
                    modelManager.engine!!,
                    modelManager.materialProvider,
                    EntityManager.get()
                )

                modelManager.resourceLoader = ResourceLoader(modelManager.engine!!)

                val environmentBuffer =
                    ModelManager.readAsset("envs/venetian_crossroads_2k/venetian_crossroads_2k_ibl.ktx")
                modelManager.indirectLight =
                    KTX1Loader.createIndirectLight(
                        modelManager.engine!!,
                        environmentBuffer
                    )
                        .apply { a() }

                val descriptor = MyApp.appContext.assets.openFd("materials/textured_pbr_pr2.filamat")
                val materialBuffer = descriptor.use { fileDescriptor ->
                    val input = fileDescriptor.createInputStream()
                    // The buffer is sized to the full asset length. Rewinding through the Buffer
                    // type resets the position to 0 and leaves the limit at capacity, so
                    // remaining() below is that length. Calling rewind on the Buffer type also
                    // avoids the covariant ByteBuffer override, which older Android runtimes lack.
                    val buffer = ByteBuffer.allocate(fileDescriptor.length.toInt())
                    val channel = Channels.newChannel(input)
                    channel.read(buffer)
                    channel.close()
                    (buffer as Buffer).rewind()
                    buffer
                }

                modelManager.material = Material.Builder()
                    .payload(materialBuffer, materialBuffer.remaining())
                    .build(modelManager.engine!!)

                // Choreographer.getInstance returns the instance for the calling thread's looper,
                // which here is the main thread.
                modelManager.choreographer = Choreographer.getInstance()
            }
        }

        if (shouldRegisterModelManager) {
            addObserver(
                MyApp.appContext,
                modelManager.cymbalMapsReceiver,
                AppNotification.didUpdateAvailableCymbalMaps
            )
            addObserver(
                MyApp.appContext,
                modelManager.cymbalSkinReceiver,
                AppNotification.didTapChangeJaltarexCymbalSkin
            )
            addObserver(
                MyApp.appContext,
                modelManager.jaltarexStyleReceiver,
                AppNotification.didFinishSettingJaltarexStyle
            )
            addObserver(
                MyApp.appContext,
                modelManager.jaltarexSkinReceiver,
                AppNotification.didTapChangeJaltarexSkin
            )
            addObserver(
                MyApp.appContext,
                modelManager.accessoriesReceiver,
                AppNotification.didUpdateAccessoriesStatus
            )
            addObserver(
                MyApp.appContext,
                modelManager.autoHideReceiver,
                didChangeAutoHide
            )
            addObserver(
                MyApp.appContext,
                modelManager.ergonomyReceiver,
                didChangeErgonomy
            )
        }

        adsManager.activity = this

        // The content view must be set before the findViewById calls below.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        runOnUiThread(
            MainActivityTask(this, 4)
        )

        Log.d("pwd DK", "pwd main activity onCreate")

        //Pads
        tomHighPad = findViewById<PRDrumPiece>(R.id.tomHigh)
        tomHighPad.addListener(modelManager)
        tomHighPad.setKit(drumKit)

        tomLowPad = findViewById<PRDrumPiece>(R.id.tomLow)
        tomLowPad.addListener(modelManager)
        tomLowPad.setKit(drumKit)

        tomFloorPad = findViewById<PRDrumPiece>(R.id.tomFloor)
        tomFloorPad.addListener(modelManager)
        tomFloorPad.setKit(drumKit)

        tambourinePad = findViewById<PRDrumPiece>(R.id.tambourine)
        tambourinePad.addListener(modelManager)
        tambourinePad.setKit(drumKit)

        cowbellPad = findViewById<PRDrumPiece>(R.id.cowbell)
        cowbellPad.addListener(modelManager)
        cowbellPad.setKit(drumKit)

        kickLeftPad = findViewById<PRDrumPiece>(R.id.kickLeft)
        kickLeftPad.addListener(modelManager)
        kickLeftPad.setKit(drumKit)

        kickRightPad = findViewById<PRDrumPiece>(R.id.kickRight)
        kickRightPad.addListener(modelManager)
        kickRightPad.setKit(drumKit)

        snareRimPad = findViewById<PRDrumPiece>(R.id.snareRim)
        snareRimPad.addListener(modelManager)
        snareRimPad.setKit(drumKit)

        snareStickPad = findViewById<PRDrumPiece>(R.id.snareStick)
        snareStickPad.addListener(modelManager)
        snareStickPad.setKit(drumKit)

        snareLeftPad = findViewById<PRDrumPiece>(R.id.snareLeft)
        snareLeftPad.addListener(modelManager)
        snareLeftPad.setKit(drumKit)

        snareRightPad = findViewById<PRDrumPiece>(R.id.snareRight)
        snareRightPad.addListener(modelManager)
        snareRightPad.setKit(drumKit)

        crashLeftPad = findViewById<PRDrumPiece>(R.id.crashLeft)
        crashLeftPad.addListener(modelManager)
        crashLeftPad.setKit(drumKit)

        splashPad = findViewById<PRDrumPiece>(R.id.splash)
        splashPad.addListener(modelManager)
        splashPad.setKit(drumKit)

        rideBellPad = findViewById<PRDrumPiece>(R.id.rideBell)
        rideBellPad.addListener(modelManager)
        rideBellPad.setKit(drumKit)

        rideBowPad = findViewById<PRDrumPiece>(R.id.rideBow)
        rideBowPad.addListener(modelManager)
        rideBowPad.setKit(drumKit)

        crashRightPad = findViewById<PRDrumPiece>(R.id.crashRight)
        crashRightPad.addListener(modelManager)
        crashRightPad.setKit(drumKit)

        closedHiHatLeftPad = findViewById<PRDrumPiece>(R.id.closedHiHatLeft)
        closedHiHatLeftPad.addListener(modelManager)
        closedHiHatLeftPad.setKit(drumKit)

        openHiHatLeftPad = findViewById<PRDrumPiece>(R.id.openHiHatLeft)
        openHiHatLeftPad.addListener(modelManager)
        openHiHatLeftPad.setKit(drumKit)

        closedHiHatRightPad = findViewById<PRDrumPiece>(R.id.closedHiHatRight)
        closedHiHatRightPad.addListener(modelManager)
        closedHiHatRightPad.setKit(drumKit)

        openHiHatRightPad = findViewById<PRDrumPiece>(R.id.openHiHatRight)
        openHiHatRightPad.addListener(modelManager)
        openHiHatRightPad.setKit(drumKit)

        pad1Pad = findViewById<PRDrumPiece>(R.id.pad1)
        pad1Pad.addListener(modelManager)
        pad1Pad.setKit(drumKit)

        pad2Pad = findViewById<PRDrumPiece>(R.id.pad2)
        pad2Pad.addListener(modelManager)
        pad2Pad.setKit(drumKit)

        pad3Pad = findViewById<PRDrumPiece>(R.id.pad3)
        pad3Pad.addListener(modelManager)
        pad3Pad.setKit(drumKit)

        pad4Pad = findViewById<PRDrumPiece>(R.id.pad4)
        pad4Pad.addListener(modelManager)
        pad4Pad.setKit(drumKit)

        pad5Pad = findViewById<PRDrumPiece>(R.id.pad5)
        pad5Pad.addListener(modelManager)
        pad5Pad.setKit(drumKit)

        pad6Pad = findViewById<PRDrumPiece>(R.id.pad6)
        pad6Pad.addListener(modelManager)
        pad6Pad.setKit(drumKit)

        pad7Pad = findViewById<PRDrumPiece>(R.id.pad7)
        pad7Pad.addListener(modelManager)
        pad7Pad.setKit(drumKit)

        // aux1Pad gets no listener and no kit. It is left out of drumKit.pads, padList and
        // viewKeys.
        aux1Pad = findViewById<PRDrumPiece>(R.id.aux1)

        //Drum views
        crashLeftView = findViewById<View>(R.id.crashLeftFragment)
        splashView = findViewById<View>(R.id.splashFragment)
        rideView = findViewById<View>(R.id.rideFragment)
        crashRightView = findViewById<View>(R.id.crashRightFragment)
        hihatLeftView = findViewById<View>(R.id.hihatLeftFragment)
        hihatRightView = findViewById<View>(R.id.hihatRightFragment)
        kickLefttView = findViewById<View>(R.id.kickLeftFragment)
        kickRightView = findViewById<View>(R.id.kickRightFragment)
        tambourineView = findViewById<View>(R.id.tambourineFragment)
        cowbellView = findViewById<View>(R.id.cowbellFragment)

        //Menus
        val fragment = LayoutHolder.fragment

        fragment.playbackTopBarView = findViewById<View>(R.id.playbackTopBarFragment)
        fragment.drumConfigTopBarView = findViewById<View>(R.id.drumConfigTopBarFragment)

        fragment.mainMenuView = findViewById<View>(R.id.mainMenuFragment)
        fragment.ergonomicsView = findViewById<View>(R.id.ergonomicsFragment)
        fragment.audioPlayerView = findViewById<View>(R.id.audioPlayerFragment)

        fragment.cymbalsConfigLowerMenuView = findViewById<View>(R.id.cymbalsConfigLowerMenuFragment)
        fragment.cymbalDefaultSkinsSelectionView = findViewById<View>(R.id.cymbalDefaultSkinsSelectionFragment)
        fragment.cymbalUserSkinsSelectionView = findViewById<View>(R.id.cymbalUserSkinsSelectionFragment)
        fragment.cymbalUserSkinSettingsView = findViewById<View>(R.id.cymbalUserSkinSettingsFragment)
        fragment.cymbalSkinSetupView = findViewById<View>(R.id.cymbalSkinSetupFragment)
        fragment.cymbalSoundSetupView = findViewById<View>(R.id.cymbalSoundSetupFragment)

        fragment.drumsConfigLowerMenuView = findViewById<View>(R.id.drumsConfigLowerMenuFragment)
        fragment.drumkitsBarView = findViewById<View>(R.id.drumkitsBarFragment)

        fragment.drumsSkinsSelectionView = findViewById<View>(R.id.drumsSkinsSelectionFragment)
        fragment.drumsSetupView = findViewById<View>(R.id.drumsSetupFragment)

        fragment.padsSetupView = findViewById<View>(R.id.padsSetupFragment)

        fragment.mixerLowerMenuView = findViewById<View>(R.id.mixerLowerMenuFragment)
        fragment.mixerView = findViewById<View>(R.id.mixerFragment)
        fragment.effectsView = findViewById<View>(R.id.effectsFragment)

        fragment.settingsView = findViewById<View>(R.id.settingsFragment)
        fragment.storeView = findViewById<View>(R.id.storeFragment)
        fragment.aboutView = findViewById<View>(R.id.aboutFragment)

        fragment.phoneDetailsView = findViewById<View>(R.id.phoneDetailsFragment)
        fragment.midiSettingsView = findViewById<View>(R.id.midiSettingsFragment)
        fragment.coverView = findViewById<View>(R.id.coverFragment)

        fragment.reviewView = findViewById<View>(R.id.reviewFragment)

        // Top menu height in pixels relative to the screen height
        fragment.topMenuRatio =
            fragment.topMenuHeight * fragment.menuScale / fragment.screenHeight

        modelManager.setupRenderer()

        // Start with cover screen
        fragment.showView(fragment.coverView, "left", "topFullScreen", 0L)
        // The cover stays up for 9 s, and the layout task that follows is chosen by backend:
        // variant 0 for Vulkan, 1 for OpenGL.
        if (renderSettings.useVulkan) {
            Handler(Looper.getMainLooper()).postDelayed(LayoutTask(fragment, 0), 9000)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(LayoutTask(fragment, 1), 9000)
        }

        // This list holds every pad except aux1Pad.
        drumKit.pads =
            arrayListOf<PRDrumPiece>(
                tomHighPad,
                tomLowPad,
                tomFloorPad,
                tambourinePad,
                cowbellPad,
                kickLeftPad,
                kickRightPad,
                snareRimPad,
                snareStickPad,
                snareLeftPad,
                snareRightPad,
                crashLeftPad,
                splashPad,
                rideBellPad,
                rideBowPad,
                crashRightPad,
                closedHiHatLeftPad,
                openHiHatLeftPad,
                closedHiHatRightPad,
                openHiHatRightPad,
                pad1Pad,
                pad2Pad,
                pad3Pad,
                pad4Pad,
                pad5Pad,
                pad6Pad,
                pad7Pad
            )

        // padList holds only the seven numbered pads.
        padList = arrayListOf(
            pad1Pad, pad2Pad, pad3Pad, pad4Pad, pad5Pad,
            pad6Pad, pad7Pad
        )

        fragment.viewKeys = mapOf(
            Pair(
                tomHighPad,
                "tomHighPad"
            ),
            Pair(
                tomLowPad,
                "tomLowPad"
            ),
            Pair(
                tomFloorPad,
                "tomFloorPad"
            ),
            Pair(
                kickLeftPad,
                "kickLeftPad"
            ),
            Pair(
                kickRightPad,
                "kickRightPad"
            ),
            Pair(
                snareRimPad,
                "snareRimPad"
            ),
            Pair(
                snareStickPad,
                "snareStickPad"
            ),
            Pair(
                snareLeftPad,
                "snareLeftPad"
            ),
            Pair(
                snareRightPad,
                "snareRightPad"
            ),
            Pair(
                crashLeftPad,
                "crashLeftPad"
            ),
            Pair(
                splashPad,
                "splashPad"
            ),
            Pair(
                rideBellPad,
                "rideBellPad"
            ),
            Pair(
                rideBowPad,
                "rideBowPad"
            ),
            Pair(
                crashRightPad,
                "crashRightPad"
            ),
            Pair(
                closedHiHatLeftPad,
                "closedHiHatLeftPad"
            ),
            Pair(
                openHiHatLeftPad,
                "openHiHatLeftPad"
            ),
            Pair(
                closedHiHatRightPad,
                "closedHiHatRightPad"
            ),
            Pair(
                openHiHatRightPad,
                "openHiHatRightPad"
            ),
            Pair(
                tambourinePad,
                "tambourinePad"
            ),
            Pair(
                cowbellPad,
                "cowbellPad"
            ),
            Pair(
                pad1Pad,
                "pad1Pad"
            ),
            Pair(
                pad2Pad,
                "pad2Pad"
            ),
            Pair(
                pad3Pad,
                "pad3Pad"
            ),
            Pair(
                pad4Pad,
                "pad4Pad"
            ),
            Pair(
                pad5Pad,
                "pad5Pad"
            ),
            Pair(
                pad6Pad,
                "pad6Pad"
            ),
            Pair(
                pad7Pad,
                "pad7Pad"
            ),
            Pair(
                crashLeftView,
                "crashLeftView"
            ),
            Pair(
                splashView,
                "splashView"
            ),
            Pair(
                rideView,
                "rideView"
            ),
            Pair(
                crashRightView,
                "crashRightView"
            ),
            Pair(
                hihatLeftView,
                "hihatLeftView"
            ),
            Pair(
                hihatRightView,
                "hihatRightView"
            ),
            Pair(
                kickLefttView,
                "kickLefttView"
            ),
            Pair(
                kickRightView,
                "kickRightView"
            ),
            Pair(
                tambourineView,
                "tambourineView"
            ),
            Pair(
                cowbellView,
                "cowbellView"
            )
        )

        /// Subscribe to jaltarex updates
        addObserver(
            this,
            shouldUpdateJaltarexStyleReceiver,
            AppNotification.shouldUpdateJaltarexStyle
        )
        addObserver(
            this,
            shouldRequestReadStorageReceiver,
            AppNotification.shouldRequestReadStoragePermission
        )
        addObserver(
            this,
            shouldShowPostRecordingReceiver,
            AppNotification.shouldShowPostRecordingDialog
        )
        addObserver(
            this,
            shouldShowFileShareReceiver,
            AppNotification.shouldShowFileShareDialog
        )
        addObserver(
            this,
            shouldShowFileDeleteReceiver,
            AppNotification.shouldShowFileDeleteDialog
        )
        addObserver(
            this,
            shouldShowChangeMidiReceiver,
            AppNotification.shouldShowChangeMIDIDialog
        )
        // didChangeErgonomy and didChangeAutoHide are observed both by modelManager receivers on
        // the app context and by this activity.
        addObserver(
            this,
            didChangeErgonomyReceiver,
            didChangeErgonomy
        )
        addObserver(
            this,
            didUpdateStoreSettingsReceiver,
            AppNotification.didUpdateStoreSettings
        )
        addObserver(
            this,
            didChangeAutoHideReceiver,
            didChangeAutoHide
        )
        addObserver(
            this,
            didFinishUpdatingFirebaseReceiver,
            AppNotification.didFinishUpdatingFirebaseData
        )
        addObserver(
            this,
            didUpdateConnectionStatusReceiver,
            AppNotification.didUpdateConnectionStatus
        )
        addObserver(
            this,
            shouldShowSystemAlertReceiver,
            AppNotification.shouldShowSystemAlert
        )
        addObserver(
            this,
            shouldShowAlertForNewDrumsetReceiver,
            AppNotification.shouldShowAlertForNewDrumset
        )
        addObserver(
            this,
            shouldShowAlertForDeletingReceiver,
            AppNotification.shouldShowAlertForDeleting
        )
        addObserver(
            this,
            shouldShowRateUsReceiver,
            AppNotification.shouldShowRateUs
        )
        addObserver(
            this,
            shouldShowRippleReceiver,
            AppNotification.shouldShowRipple
        )
        addObserver(
            this,
            shouldStartMidiManagerReceiver,
            AppNotification.shouldStartMidiManager
        )
        addObserver(
            this,
            shouldShowFileChooserReceiver,
            AppNotification.shouldShowFileChooser
        )
        addObserver(
            this,
            shouldShowSplitterooFileDeleteReceiver,
            AppNotification.shouldShowSplitterooFileDeleteDialog
        )

        runOnUiThread(
            MainActivityTask(this, 5)
        )

        val debugSettings = ConsentDebugSettings.Builder(this)
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            MainActivityCallback(this),
            SimpleCallback(12)
        )

        // requestConsentInfoUpdate finishes asynchronously. This check therefore sees the consent
        // state already stored, which lets ads start at once on later launches.
        if (consentInformation.canRequestAds()) {
            adsManager.initializeAds()
        }

        // registerForActivityResult must be called before the activity is started, so this
        // launcher is registered in onCreate and permissionLauncher is registered at construction.
        activityResultLauncher = registerForActivityResult(ResultContract(1), SimpleCallback(11))
    }

    private fun updateDownloadStatusMessage() {
        if (!::pendingRewardDownloadStatusAlertView.isInitialized) {
            return
        }

        val onlineLoadingImage =
            pendingRewardDownloadStatusAlertView.findViewById<AVLoadingIndicatorView>(R.id.processingViewOnline)
        val offlineLoadingImage =
            pendingRewardDownloadStatusAlertView.findViewById<AVLoadingIndicatorView>(R.id.processingViewOffline)

        val messageLabel = pendingRewardDownloadStatusAlertView.findViewById<TextView>(R.id.messageLabel)

        // Only statuses with ordinal 0 and 1 update the dialog; any other status leaves it as it
        // is.
        when (remoteConfig.downloadStatus.ordinal) {
            0 -> {
                Handler(Looper.getMainLooper()).post(
                    DownloadStatusUpdater(onlineLoadingImage, offlineLoadingImage, messageLabel, 0)
                )
            }
            1 -> {
                Handler(Looper.getMainLooper()).post(
                    DownloadStatusUpdater(onlineLoadingImage, offlineLoadingImage, messageLabel, 1)
                )
            }
        }
    }

    override fun onBackPressed() {
        // The task moves to the back without calling super, so the activity is not finished and
        // the engine and playback state stay alive.
        moveTaskToBack(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A request code of 0 is LOCAL_SONGS_PERMISSION_REQUEST_CODE. An empty grantResults array,
        // as when the request is cancelled, does nothing here.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty()) {
                if (permissions[0] == songLibrary.getReadPermission()) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        runOnUiThread(
                            MainActivityTask(this, 3)
                        )
                    } else {
                        Log.d("pwd DK", "pwd local song result")

                        (songLibrary.localSongSource as LocalSongLoader).loadSongs()
                    }
                }
            }
        } else if (requestCode == locationPermissionRequestCode) {
            // An empty grantResults array is treated the same as a denial and shows the toast.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d(
                    "pwd DK",
                    "pwd midi LOCATION_PERMISSION_REQUEST_CODE PERMISSION_GRANTED"
                )
                //midi permission
                midiSettings.hasLocationPermission = true

                // These three steps must match the already-granted path in requestMidiAccess.
                midiSettings.start()

                connectMidiDevices(this)
            } else {
                // Permission is denied
                Log.d("pwd DK", "pwd midi LOCATION_PERMISSION_REQUEST_CODE DENIED")
                Toast.makeText(
                    this,
                    "Location permission is required for MIDI",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onDestroy() {
        // A dialog that is still showing is dismissed before super.onDestroy, so its window is not
        // left attached to a destroyed activity.
        if (::pendingRewardDownloadStatusAlertView.isInitialized) {
            if (pendingRewardDownloadStatusAlertView.isShowing) {
                pendingRewardDownloadStatusAlertView.dismiss()
            }
        }

        super.onDestroy()

        activityResultLauncher = null
    }

    override fun onPause() {
        super.onPause()

        modelManager.stopRendering()

        audioPlayer.pause()

        Log.d("pwd DK", "pwd main activity onPause")
    }

    override fun onResume() {
        super.onResume()

        runOnUiThread(
            MainActivityTask(this, 7)
        )

        // Only the first resume lays out the pads. Later resumes restart the audio stream instead,
        // because onPause paused the player.
        if (isFirstResume) {
            layoutPadViews()

            isFirstResume = false
        } else {
            drumKit.restartStream()

            Handler(Looper.getMainLooper()).postDelayed(z_2(25), 2000)
        }

        Log.d("pwd DK", "pwd main activity onResume")
    }

    fun connectMidiDevices(context: Context) {
        // Both callers reach this only after the FEATURE_MIDI check in requestMidiAccess.
        val midiManager = context.getSystemService(Context.MIDI_SERVICE) as MidiManager

        val deviceCallback = MidiNoteReceiver()
        val deviceInfos = midiManager.devices

        // A device is opened once for each matching port, so a device with several ports is opened
        // several times. All input ports share one MidiNoteReceiver, and open results are
        // delivered on the main looper.
        for (deviceInfo in deviceInfos) {
            val ports = deviceInfo.ports
            for (port in ports) {
                if (port.type == MidiDeviceInfo.PortInfo.TYPE_INPUT) {
                    midiManager.openDevice(
                        deviceInfo,
                        InputPortListener(
                            port,
                            deviceCallback
                        ),
                        Handler(Looper.getMainLooper()))
                }

                if (port.type == MidiDeviceInfo.PortInfo.TYPE_OUTPUT) {
                    midiManager.openDevice(
                        deviceInfo,
                        OutputPortListener(
                            port
                        ),
                        Handler(Looper.getMainLooper()))
                }
            }
        }

        midiManager.registerDeviceCallback(
            MidiDeviceCallback(
                this,
                context
            ), null
        )
    }

    override fun onStart() {
        var bArr = Base64.decode("ICBhcGtob21lLm5ldCAg", 0)

        Toast.makeText(this, String(bArr), Toast.LENGTH_LONG).show()

        super.onStart()

        // isFirstResume is cleared only in onResume, which runs after onStart. This block
        // therefore runs once for each activity instance, on its first start.
        if (isFirstResume) {
            audioPlayer.attach(this)

            val onlineMusicSource = songLibrary.onlineMusicSource as l0_2
            LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(
                onlineMusicSource.g as BroadcastReceiver,
                IntentFilter("didUpdateAvailableOnlineMusic")
            )
            if (OnlineMusic.songs.isNotEmpty()) {
                onlineMusicSource.a()
            }

            // Resume split jobs that were still pending when the app was closed
            val splitSongsJson = Preferences.getString("splitSongs")
            if (splitSongsJson != null) {
                // Gson turns nested JSON objects into maps, which is why each value is cast to a
                // map with as? below.
                splitSongs.songs = splitSongs.gson.fromJson<MutableMap<String, Any>>(
                    splitSongsJson,
                    object : TypeToken<MutableMap<String, Any>>() {}.type
                )
                // The loop iterates a copy of the map, so it is unaffected if retry changes
                // splitSongs.songs. Only entries whose status is running, retrying or failed are
                // retried. Entries that are not maps, or that have any other status or none, are
                // left as they are.
                for ((key, value) in splitSongs.songs.toMutableMap()) {
                    val song = value as? MutableMap<String, Any>
                    if (song != null) {
                        val status = song["status"] as? String
                        when (status) {
                            "running", "retrying", "failed" -> splitSongs.retry(key)
                        }
                    }
                }
            }
            splitSongsQueue.start()

            // The dialog is created here so that showDownloadStatusDialog passes its isInitialized
            // check from the first start on.
            pendingRewardDownloadStatusAlertView = Dialog(this)

            setupJaltarex()

            // drumKit.prepare runs after setupJaltarex and before layoutViews.
            drumKit.prepare()
            layoutViews()

            // The scale detector exists only after the first start. onTouchEvent uses it only when
            // pinch zoom is enabled, which the first layoutViews call switches off.
            mScaleDetector = ScaleGestureDetector(this, scaleListener)

            binding.menuIconImageView.setOnClickListener(
                MenuClickListener(0)
            )

            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 0), 20000)

            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 1), 10000)

            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 2), 30000)

            Handler(Looper.getMainLooper()).postDelayed(z_2(24), 40000)
        }

        Log.d("pwd DK", "pwd main activity onStart")
    }

    override fun onStop() {
        // The sensor listener is removed before super.onStop. Rendering is stopped here as well as
        // in onPause.
        drumKit.sensorManager?.unregisterListener(drumKit)

        modelManager.stopRendering()

        Log.d("pwd DK", "pwd main activity onStop")

        super.onStop()
    }

    // Pass the event to ScaleGestureDetector
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (LayoutHolder.fragment.isPinchZoomEnabled) {
            mScaleDetector.onTouchEvent(event)
        }

        // The event is always reported as unconsumed. The detector still sees the gesture, but the
        // activity does not claim it.
        return false
    }
}
