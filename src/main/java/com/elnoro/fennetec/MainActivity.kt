/*
 * Runs the main drum screen. It measures the display, builds the shared Filament rendering state
 * once when the 3D view is not blocked, binds every drum pad and drum view in the layout to the
 * scene and kit listeners, and subscribes receivers to app notifications. Setup is spread over
 * lifecycle calls in a fixed order. onCreate finds the views and subscribes, the first onStart
 * starts audio, restores pending split jobs, sets up the kit and lays out pads and menus, and the
 * first onResume posts the pad layout. Later starts and resumes only re-register the accelerometer
 * and restart the audio stream, while onPause and onStop stop audio and clear scene hits. MIDI is
 * gated on settings, the platform MIDI feature and the coarse location permission, and ends in
 * connectMidiDevices.
 */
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
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.MultiCallback as SimpleCallback
import com.elnoro.fennetec.AudioEngine.PRDKMusicPlayer
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.Filament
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
import com.elnoro.fennetec.FirebaseManager.firebaseDrumlessTracksPremiumJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager as remoteConfig
import app.fennetec.audio.LocalMusicLibrary as LocalSongLoader
import app.fennetec.audio.AudioEngineHolder.engine as audioPlayer
import app.fennetec.audio.JaltaRexHolder
import app.fennetec.audio.JaltaRexHolder.kit as drumKit
import app.fennetec.audio.ServiceHolder.store as songLibrary
import app.player.SongPlayer
import com.elnoro.fennetec.Windowing.windowingManager
import app.ui.UiEvent as AppNotification
import app.ui.BaseActivity
import app.ui.LoaderVisibilityRunnable as DownloadStatusUpdater
import app.ui.MidiOutputOpenListener as InputPortListener
import app.ui.MainActivityCallbacks as MainActivityCallback
import app.ui.MainActivityReceiver
import app.ui.MainActivityRunnable as MainActivityTask
import app.ui.ActionClickListener as MenuClickListener
import app.ui.MidiDeviceAddedCallback as MidiDeviceCallback
import app.ui.MidiNoteReceiver
import app.ui.MidiInputOpenListener as OutputPortListener
import app.ui.PadPositionRunnable as PadLayoutRunnable
import app.ui.DrumPieceLayoutTask as PadUpdateTask
import app.ui.PreferencesStore as Preferences
import app.ui.PinchZoomListener as ScaleListener
import com.elnoro.fennetec.managers.adManager as adsManager
import com.elnoro.fennetec.managers.alertsManager
import ads2.SettingsHolder.instance as midiSettings
import com.elnoro.fennetec.managers.deviceManager as renderSettings
import ads2.SongRepositoryHolder.songRepository as splitSongs
import ads2.SongStoreHolder.songStore as splitSongsQueue
import com.elnoro.fennetec.managers.storeManager as userStatus
import app.drum.cymbal.DrumScene
import app.drum.cymbal.DrumSettings
import app.drum.cymbal.DrumSettings.scene as modelManager
import com.elnoro.fennetec.NotificationCenter.addObserver
import com.elnoro.fennetec.databinding.ActivityMainBinding
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.ArrayList

/**
 * Most view fields are lateinit and are assigned in onCreate, so any method that reads them, such
 * as layoutViews or the receivers' handlers, must run after onCreate has finished. Reading one
 * earlier throws UninitializedPropertyAccessException.
 */
class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate by inflating the layout. updateBetaLabel and the first onStart read it,
     * so neither may run before onCreate.
     */
    lateinit var binding: ActivityMainBinding

    companion object {
        /**
         * onRequestPermissionsResult compares the request code against the literal 0, which equals
         * this value, to pick the local songs read-audio branch.
         */
        const val LOCAL_SONGS_PERMISSION_REQUEST_CODE = 0
        // Markers the decompiled helpers read (their switch cases name MainActivity as owner).
        const val DEFAULT_VALUE = 0
        const val initFlag = 0

        @JvmStatic
        fun copyStream(inputStream: InputStream, destinationFile: File, callback: (String) -> Unit) {
            inputStream.use { input ->
                FileOutputStream(destinationFile).use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var byteCount: Int
                    // The also block stores each read's count before the comparison. Only end of
                    // stream, -1, ends the loop, so a read of 0 bytes writes nothing and the loop
                    // reads again.
                    while (input.read(buffer).also { byteCount = it } >= 0) {
                        output.write(buffer, 0, byteCount)
                    }
                    output.flush()
                }
            }

            // Report success once both streams are closed
            callback.invoke("OK")
        }
    }

    /**
     * Assigned in onCreate from UserMessagingPlatform. onCreate checks canRequestAds on it right
     * after asking for a consent update.
     */
    lateinit var consentInformation: ConsentInformation

    /**
     * Each pad is bound in onCreate with findViewById. Every pad here except aux1Pad gets the
     * scene and the kit as listeners, and those 27 pads also form drumKit.drumpiecesCollection in
     * the same order.
     */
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
    /**
     * Bound in onCreate but given no listeners, and left out of the kit collection and
     * viewsLookUp. layoutViews queues a PadUpdateTask for it instead of calling setFrameNew.
     */
    lateinit var aux1Pad: PRDrumPiece

    /**
     * Views for the drum fragments. layoutViews places them through setFrameNew with false as the
     * last argument, where the pads pass true, and viewsLookUp maps each one to a string equal to
     * its field name.
     */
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

    /**
     * Null until onCreate fills it with the seven numbered pads, pad1Pad to pad7Pad. As a JvmField
     * it is read and written directly, with no getter.
     */
    @JvmField
    var padList: ArrayList<PRDrumPiece>? = null

    //Alerts
    lateinit var pendingRewardDownloadStatusAlertView: Dialog

    //Onboarding
    var isFirstResume = true

    //Scale gesture detector
    lateinit var mScaleDetector: ScaleGestureDetector
    /**
     * Starts at 1.0. Nothing in this class changes it; as a JvmField it can be changed directly
     * from outside.
     */
    @JvmField
    var scaleFactor = 1.0f

    //Listener variables
    val scaleListener: ScaleListener = ScaleListener(this)

    /**
     * Registered at the end of onCreate with the RequestPermission contract and set to null after
     * super.onDestroy, so code that launches it must handle null.
     */
    @JvmField
    var activityResultLauncher: ActivityResultLauncher<String>? = null

    // Request code of the BLUETOOTH_CONNECT permission (MainActivityRunnable 2).
    @JvmField
    val bluetoothRequestCode: Int = 2

    /**
     * Request code for the coarse location request made in requestMidiAccess;
     * onRequestPermissionsResult matches it to start MIDI. It must differ from 0, which that
     * method treats as the local songs request.
     */
    val locationPermissionRequestCode = 1001

    /**
     * Holds the hot-plug callback that the first connectMidiDevices call registers; non-null means
     * it is registered. onDestroy unregisters it and sets it back to null, so a new activity
     * instance registers a fresh one.
     */
    var midiDeviceCallback: MidiDeviceCallback? = null

    @JvmField
    val pendingMidiList = ArrayList<Any>()

    // Number of ripple dots made for touches (MainActivityRunnable 4).
    @JvmField
    val rippleCount = 10

    //Broadcast listeners
    val shouldUpdateJaltarexStyleReceiver: MainActivityReceiver = MainActivityReceiver(this, 17)
    /**
     * Each receiver is a MainActivityReceiver tied to this activity by an integer code, and
     * onCreate subscribes each one to exactly one notification. Across the nineteen receivers, the
     * codes 0 to 18 each appear once, so a new receiver needs a code no other receiver uses.
     */
    val shouldRequestReadStorageReceiver: MainActivityReceiver = MainActivityReceiver(this, 5)

    val shouldShowPostRecordingReceiver: MainActivityReceiver = MainActivityReceiver(this, 12)
    val shouldShowFileShareReceiver: MainActivityReceiver = MainActivityReceiver(this, 11)
    val shouldShowFileDeleteReceiver: MainActivityReceiver = MainActivityReceiver(this, 10)
    val shouldShowChangeMidiReceiver: MainActivityReceiver = MainActivityReceiver(this, 8)
    /**
     * Subscribed to the same didChangeErgonomy notification that the scene's drumCallback listens
     * to when onCreate registers the scene observers, so one broadcast reaches both.
     */
    val didChangeErgonomyReceiver: MainActivityReceiver = MainActivityReceiver(this, 1)
    val didUpdateStoreSettingsReceiver: MainActivityReceiver = MainActivityReceiver(this, 4)
    /**
     * Shares the didChangeAutoHideSwitch notification with the scene's cymbalCallback, in the same
     * way as the ergonomy receiver above.
     */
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
     * Property initialisers and init blocks run in the order they are written, at construction and
     * before onCreate. The receivers above are therefore built before this block, and
     * permissionLauncher after it. Loading the native libraries and initialising Filament here
     * comes before onCreate builds an Engine or loads a material.
     */
    init {
        System.loadLibrary("fennetec")
        Filament.init()
        System.loadLibrary("filament-utils-jni")
    }

    /////Dialogs and alerts/////
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), MainActivityCallback(this))

    /**
     * Posts a PadLayoutRunnable to the main looper instead of running it now, so the layout runs
     * after the current main-thread work, such as the rest of onResume, has finished. The first
     * onResume calls it, and so does setupJaltarex after resetting the drum pieces.
     */
    fun layoutPadViews() {
        System.out.print("pwd will layoutPadViews")
        val newHandler = Handler(Looper.getMainLooper())

        newHandler.post(PadLayoutRunnable(this))
    }

    /**
     * Places every pad and drum view through windowingManager.setFrameNew, using lookup keys built
     * from the stored position mode, its variant and the device type. On the first pass it also
     * resets all panel flags and hides or shows each menu. It reads the lateinit pad and view
     * fields, so it must run after onCreate; onStart calls it once, on the first start.
     */
    fun layoutViews() {
        Log.d("pwd DK", "pwd will layoutViews")

        val fragment = windowingManager

        var deviceType = fragment.devType
        val deviceRatio = fragment.screenRatio
        Log.d(
            "pwd DK",
            "pwd device screen type ${deviceType} | screen ratio = ${deviceRatio}"
        )

        // Stored preferences override the holder's layout values only when the key exists; a
        // missing key leaves the current value as it is. Both values must be settled here, because
        // the lookup keys below are built from them.
        Preferences.getString("userJaltarexPositionMode")?.let {
            JaltaRexHolder.ergonomicLayout = it
        }
        Preferences.getString("userJaltarexPositionModeVariant")?.let {
            JaltaRexHolder.standardLayout = it
        }

        val variantIndex: Int = deviceType.ordinal
        // Picks the top bar height from the device type ordinal: 0 gives 65, 1 and 2 give 52, and
        // any other ordinal throws NoWhenBranchMatchedException. A fourth device type therefore
        // needs its own branch here.
        fragment.topBarHeight = when (variantIndex) {
            0 -> 65.0f
            1, 2 -> 52.0f
            else -> throw NoWhenBranchMatchedException()
        }

        val deviceClass =
            "${JaltaRexHolder.ergonomicLayout}.${JaltaRexHolder.standardLayout}.$deviceType"
        // Layout lookup keys are built from the position mode, its variant and the screen size
        // class, joined by dots; this one also appends renderSettings.block3DView, for example
        // "mode.variant.Type.false".
        var deviceClassWithKicksakles =
            "${JaltaRexHolder.ergonomicLayout}.${JaltaRexHolder.standardLayout}.$deviceType.${renderSettings.block3DView}"
        // Same as the key above, but with isHybrid3DView appended straight after block3DView with
        // no dot. For example, with the 3D view not blocked and hybrid on, the key ends in
        // ".falsetrue". Only the hybrid branch below uses it.
        var deviceClassWithKicksaklesLeftKick =
            "${JaltaRexHolder.ergonomicLayout}.${JaltaRexHolder.standardLayout}.$deviceType.${renderSettings.block3DView}${renderSettings.isHybrid3DView}"

        // aux1Pad is the only pad not placed through setFrameNew. Its PadUpdateTask goes through
        // runOnUiThread, which runs the task at once when the caller is already on the UI thread.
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

        // The pads pass null for the displacement and true as the last argument. Only the two ride
        // pads and the 3D cymbal views below pass a displacement value.
        fragment.setFrameNew(tomHighPad, deviceClass, null, true)
        fragment.setFrameNew(tomLowPad, deviceClass, null, true)
        fragment.setFrameNew(tomFloorPad, deviceClass, null, true)

        fragment.setFrameNew(tambourinePad, deviceClass, null, true)
        fragment.setFrameNew(cowbellPad, deviceClass, null, true)

        fragment.setFrameNew(kickLeftPad, deviceClass, null, true)
        fragment.setFrameNew(kickRightPad, deviceClass, null, true)

        fragment.setFrameNew(snareRimPad, deviceClass, null, true)
        fragment.setFrameNew(snareStickPad, deviceClass, null, true)

        fragment.setFrameNew(snareLeftPad, deviceClass, null, true)
        fragment.setFrameNew(snareRightPad, deviceClass, null, true)

        fragment.setFrameNew(crashLeftPad, deviceClass, null, true)
        fragment.setFrameNew(splashPad, deviceClass, null, true)

        // The ride pads shift by -0.09 only when auto hide is on and ads are not due. Ads are due
        // when the session count is above the ads threshold and the user is neither pro nor
        // subscribed; in that case the shift stays 0.0, as it does with auto hide off. For
        // example, auto hide on with a subscribed user gives -0.09.
        val rideYDisplacement =
            if (fragment.isAutoHideEnabled &&
                adsManager.numberOfSessions > adsManager.minimumSessionsToStartAds &&
                !(userStatus.isProVersion || userStatus.isUserSubscribed)
            ) {
                0.0f
            } else if (fragment.isAutoHideEnabled) {
                -0.09f
            } else {
                0.0f
            }
        fragment.setFrameNew(rideBellPad, deviceClass, rideYDisplacement, true)
        fragment.setFrameNew(rideBowPad, deviceClass, rideYDisplacement, true)

        fragment.setFrameNew(crashRightPad, deviceClass, null, true)

        fragment.setFrameNew(closedHiHatLeftPad, deviceClass, null, true)
        fragment.setFrameNew(openHiHatLeftPad, deviceClass, null, true)

        fragment.setFrameNew(closedHiHatRightPad, deviceClass, null, true)
        fragment.setFrameNew(openHiHatRightPad, deviceClass, null, true)

        fragment.setFrameNew(tambourineView, deviceClass, null, false)

        fragment.setFrameNew(cowbellView, deviceClass, null, false)

        // With block3DView on, the four cymbal views are placed using the key that carries
        // block3DView. When auto hide is also on, they get offsets of 0.0 or -0.02, and the kick
        // views use that same key. In hybrid mode only the kick views move, using the key that
        // also carries isHybrid3DView. With neither mode on, the cymbal views are not placed here
        // at all.
        if (renderSettings.block3DView) {
            if (fragment.isAutoHideEnabled) {
                fragment.setFrameNew(crashLeftView, deviceClassWithKicksakles, 0.0f, false)
                fragment.setFrameNew(splashView, deviceClassWithKicksakles, -0.02f, false)
                fragment.setFrameNew(rideView, deviceClassWithKicksakles, -0.02f, false)
                fragment.setFrameNew(crashRightView, deviceClassWithKicksakles, 0.0f, false)
            } else {
                fragment.setFrameNew(crashLeftView, deviceClassWithKicksakles, null, false)
                fragment.setFrameNew(splashView, deviceClassWithKicksakles, null, false)
                fragment.setFrameNew(rideView, deviceClassWithKicksakles, null, false)
                fragment.setFrameNew(crashRightView, deviceClassWithKicksakles, null, false)
            }

            fragment.setFrameNew(kickLefttView, deviceClassWithKicksakles, null, false)
            fragment.setFrameNew(kickRightView, deviceClassWithKicksakles, null, false)
        } else if (renderSettings.isHybrid3DView) {
            fragment.setFrameNew(kickLefttView, deviceClassWithKicksaklesLeftKick, null, false)
            fragment.setFrameNew(kickRightView, deviceClassWithKicksaklesLeftKick, null, false)
        } else {
            fragment.setFrameNew(kickLefttView, deviceClassWithKicksakles, null, false)
            fragment.setFrameNew(kickRightView, deviceClassWithKicksakles, null, false)
        }

        // This check reads isErgonomicsUp before the first-pass block below resets it to false. On
        // that pass the hi-hat views are therefore placed only if the flag was already false.
        if (fragment.isErgonomicsUp == false) {
            fragment.setFrameNew(hihatLeftView, deviceClassWithKicksakles, null, false)
            fragment.setFrameNew(hihatRightView, deviceClassWithKicksakles, null, false)
        }

        // The menu setup runs while isFirstResume is still true. onStart calls this method before
        // onResume clears the flag, so it runs on the first start. Each hideView call passes a
        // direction, a size class name and a delay in milliseconds.
        if (isFirstResume) {
            /// Prepare menus
            fragment.isTopMenuUp = false

            // With auto hide on, the playback top bar is hidden, and the drum config top bar is
            // shown only when ads are due for a user who is neither pro nor subscribed. With auto
            // hide off, both bars are shown and isTopMenuUp becomes true.
            if (fragment.isAutoHideEnabled) {
                fragment.hideView(
                    fragment.playbackTopBarView,
                    "left",
                    "topMenu",
                    0L
                )

                if (adsManager.numberOfSessions > adsManager.minimumSessionsToStartAds &&
                    !(userStatus.isProVersion || userStatus.isUserSubscribed)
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
                if (fragment.isAutoHideEnabled == false) {
                    fragment.isTopMenuUp = true
                }
            }

            // Every panel flag is cleared before the panels are hidden, so the flags match the
            // hidden state that the calls below set up.
            fragment.isMainMenuUp = false
            fragment.isPadsConfigUp = false
            fragment.isPlaybackUp = false
            fragment.isCymbalConfigUp = false
            fragment.isDrumConfigUp = false
            fragment.isMixerUp = false
            fragment.isEffectsUp = false
            fragment.isSettingsUp = false
            fragment.isErgonomicsUp = false
            fragment.isStoreUp = false
            fragment.isAboutUp = false
            fragment.isMIDISettingsUp = false

            fragment.hideView(
                fragment.mainMenuBarView,
                "left",
                "fullScreen",
                0L
            )
            fragment.hideView(
                fragment.ergonomicsBarView,
                "left",
                "stripScreen",
                0L
            )
            fragment.hideView(
                fragment.playbackView,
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
                fragment.cymbalDefaultSkinsBarView,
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
            // The skin settings, skin setup and pads setup panels hide with a 200 ms delay; the
            // other panels use 0.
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
                fragment.cymbalSoundSetupBarView,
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
                fragment.drumSkinsBarView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.drumSetupView,
                "right",
                "semiFullScreen",
                0L
            )
            fragment.hideView(
                fragment.drumkitsBarView,
                "right",
                "semiFullScreen",
                0L
            )

            fragment.hideView(
                fragment.padsSetupView,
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

            // The review panel passes "review" both as the direction and as the size class, unlike
            // the other panels.
            fragment.hideView(
                fragment.reviewView,
                "review",
                "review",
                0L
            )

            fragment.handleHideBannerAd()
        }
    }

    /**
     * Resets the drum pieces only when remote config data is ready or the current style is "Rock".
     * It then runs MainActivityTask 7 through runOnUiThread and posts the pad layout. Otherwise it
     * sets blockFlam on the kit and leaves the pieces as they are.
     */
    fun setupJaltarex() {
        if (remoteConfig.firebaseDataReady ||
            drumKit.jaltarexStyle == "Rock"
        ) {
            Log.d("pwd DK", "pwd setupJaltarex will jaltarex reset")

            drumKit.setupDrumPieces()

            runOnUiThread(
                MainActivityTask(this, 7)
            )

            layoutPadViews()
        } else {
            drumKit.blockFlam = true
            Log.d(
                "pwd DK",
                "pwd setupJaltarex stopped - isReadyForSetup: true isFirebaseConfigReady: ${remoteConfig.firebaseDataReady}"
            )
        }
    }

    /**
     * Returns early until the dialog field is first assigned, which onStart does. After that, when
     * no dialog is showing, it replaces the field with a new Dialog that cannot be cancelled, uses
     * the download status layout, fills in its status views, and posts MainActivityTask 9 unless
     * the activity is finishing. A dialog that is already showing is left alone, so repeated calls
     * do not stack dialogs.
     */
    fun showDownloadStatusDialog() {
        if (!::pendingRewardDownloadStatusAlertView.isInitialized) {
            return
        }

        if (!pendingRewardDownloadStatusAlertView.isShowing) {
            // A new Dialog is built on each call. The cancel listener reads the field when it is
            // clicked, so it dismisses whichever dialog the field holds at that moment.
            pendingRewardDownloadStatusAlertView = Dialog(this)
            pendingRewardDownloadStatusAlertView.setCancelable(false)
            pendingRewardDownloadStatusAlertView.setCanceledOnTouchOutside(false)
            pendingRewardDownloadStatusAlertView.setContentView(R.layout.dialog_download_status_v2)

            val window = pendingRewardDownloadStatusAlertView.getWindow()
            // The transparent window background means only the layout's own content is drawn, not
            // a window fill behind it.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val cancelButton = pendingRewardDownloadStatusAlertView.findViewById<Button>(R.id.cancelButton)

            cancelButton?.setOnClickListener { pendingRewardDownloadStatusAlertView.dismiss() }

            // Fills the status views before MainActivityTask 9 is posted, and finds them in this
            // new dialog's content view.
            updateDownloadStatusMessage()

            if (!this.isFinishing) {
                val newHandler = Handler(Looper.getMainLooper())

                newHandler.post(
                    MainActivityTask(this, 9)
                )
            }
        }
    }

    /**
     * Does nothing unless MIDI in or MIDI out is allowed in the settings and the device reports
     * FEATURE_MIDI. If coarse location is already granted, it marks MIDI open and connects devices
     * at once. Otherwise it requests the permission, and onRequestPermissionsResult takes the same
     * two steps when the permission is granted.
     */
    fun requestMidiAccess() {
        // Need to check if MIDI is supported on the device
        if (midiSettings.midiInAllowed ||
            midiSettings.midiOutAllowed
        ) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)) {

                Log.d("pwd DK", "pwd midi FEATURE_MIDI found")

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
                    midiSettings.midiOpen = true

                    connectMidiDevices(this)
                }
            } else {
                Log.d("pwd DK", "pwd midi FEATURE_MIDI NOT FOUND")
            }
        }
    }

    /**
     * The label shows " X" or " Y", with a leading space, or is empty when neither beta flag is
     * set. When both flags are set, the Y check runs second and wins, so the label reads " Y".
     */
    fun updateBetaLabel() {
        var betaVer = ""

        if (userStatus.isBetaX) {
            betaVer = " X"
        }
        if (userStatus.isBetaY) {
            betaVer = " Y"
        }

        binding.betaLabel.text = betaVer
    }

    /**
     * Runs its steps in order: display size and density, then the Filament engine and loaders when
     * needed, then the scene observers, the layout and view bindings, the app receivers, and
     * finally consent and the permission launcher. viewsLookUp and the kit collection use pads
     * bound earlier in this method, so those steps cannot move above the findViewById calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dm = resources.displayMetrics
        val screenDensity = dm.density

        // getRealSize reports the full display in pixels. If the display is null, size stays at 0
        // by 0, and the ratio below becomes NaN from 0 divided by 0.
        val display: Display? = windowManager.defaultDisplay
        val size = Point()
        display?.getRealSize(size)
        windowingManager.screenWidth = size.x.toFloat()
        windowingManager.screenHeight = size.y.toFloat()
        windowingManager.screenDensity = screenDensity.toFloat()
        // The width divided by the height. For example, 2400 / 1080 gives about 2.22. The display
        // density itself is stored in screenDensity.
        windowingManager.screenRatio =
            windowingManager.screenWidth / windowingManager.screenHeight

        Log.d("pwd DK", "pwd modelManager started")

        val modelManager = DrumSettings.scene

        // The single engine path is taken whenever the 3D view is not blocked. There the engine is
        // built only if the scene has none yet; a later onCreate that finds modelManager.engine
        // already set skips the build.
        val modelManagerWillGoSingleEngine = !renderSettings.block3DView

        val didChangeAutoHide = AppNotification.didChangeAutoHideSwitch
        val didChangeErgonomy = AppNotification.didChangeErgonomy

        // With a single engine, the engine and its receivers are only set up once
        var shouldRegisterModelManager = true
        // When the engine already exists, the observers are not added again, so a recreated
        // activity does not subscribe the same callbacks twice. With block3DView on, no engine is
        // built here, but the observers are added on every onCreate.
        if (modelManagerWillGoSingleEngine) {
            Log.d("pwd DK", "pwd modelManager this::engine.isInitialized " + (modelManager.engine != null))

            if (modelManager.engine != null) {
                shouldRegisterModelManager = false
            } else {
                Log.d("pwd DK", "pwd modelManager single engine started")

                val defaultBackendType =
                    if (renderSettings.forceVulkan) Engine.Backend.VULKAN else Engine.Backend.OPENGL

                // The engine must exist before the material provider, asset loader, resource
                // loader, indirect light and base material are built, because each one takes it.
                // The !! reads rely on this assignment.
                modelManager.engine = Engine.Builder()
                    .backend(defaultBackendType)
                    .build()

                Log.d(
                    "pwd DK",
                    "pwd engine modelManager backend ${
                        if (renderSettings.forceVulkan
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

                // The indirect light is built from a KTX environment in the assets and set to an
                // intensity of 35,000.
                val environmentBuffer =
                    DrumScene.loadAssetBuffer("envs/venetian_crossroads_2k/venetian_crossroads_2k_ibl.ktx")
                modelManager.indirectLight =
                    KTX1Loader.createIndirectLight(
                        modelManager.engine!!,
                        environmentBuffer
                    )
                        .apply { intensity = 35_000f }

                // Reads the compiled material asset into a heap ByteBuffer sized from the
                // descriptor's length. The loop stops when the buffer is full or the stream ends.
                // The buffer is then rewound, so payload reads from position 0 and remaining()
                // equals the bytes read. For example, a 20,000-byte asset leaves remaining() at
                // 20,000, the size passed to payload. use closes the descriptor afterwards.
                val descriptor = MyApp.appContext.assets.openFd("materials/textured_pbr_pr2.filamat")
                val materialBuffer = descriptor.use { fileDescriptor ->
                    val input = fileDescriptor.createInputStream()
                    val buffer = ByteBuffer.allocate(fileDescriptor.length.toInt())
                    val channel = Channels.newChannel(input)
                    while (buffer.hasRemaining() && channel.read(buffer) >= 0) { }
                    channel.close()
                    (buffer as Buffer).rewind()
                    buffer
                }

                modelManager.baseMaterial = Material.Builder()
                    .payload(materialBuffer, materialBuffer.remaining())
                    .build(modelManager.engine!!)

                // Choreographer.getInstance returns the instance for the calling thread's looper.
                // onCreate runs on the main thread, so this is the main thread's choreographer.
                modelManager.choreographer = Choreographer.getInstance()
            }
        }

        // The scene callbacks are registered against the application context, while the activity
        // receivers further down use this activity. Each callback is paired with exactly one
        // notification.
        if (shouldRegisterModelManager) {
            addObserver(
                MyApp.appContext,
                modelManager.hihatCallback,
                AppNotification.didUpdateAvailableCymbalMaps
            )
            addObserver(
                MyApp.appContext,
                modelManager.crashCallback,
                AppNotification.didTapChangeJaltarexCymbalSkin
            )
            addObserver(
                MyApp.appContext,
                modelManager.splashCallback,
                AppNotification.didFinishSettingJaltarexStyle
            )
            addObserver(
                MyApp.appContext,
                modelManager.kickCallback,
                AppNotification.didTapChangeJaltarexSkin
            )
            addObserver(
                MyApp.appContext,
                modelManager.rideCallback,
                AppNotification.didUpdateAccessoriesStatus
            )
            addObserver(
                MyApp.appContext,
                modelManager.cymbalCallback,
                didChangeAutoHide
            )
            addObserver(
                MyApp.appContext,
                modelManager.drumCallback,
                didChangeErgonomy
            )
        }

        // Gives the ad and alert managers this activity before the layout is inflated, at a point
        // where no pad or menu view exists yet.
        adsManager.activity = this
        alertsManager.mainActivity = this

        // The binding's root becomes the content view, so every findViewById below searches this
        // inflated layout.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // onCreate runs on the UI thread, so runOnUiThread runs MainActivityTask 4 at once, before
        // any pad below has been found.
        runOnUiThread(
            MainActivityTask(this, 4)
        )

        Log.d("pwd DK", "pwd main activity onCreate")

        //Pads
        tomHighPad = findViewById<PRDrumPiece>(R.id.tomHigh)
        // Each pad gets the scene added first and the kit second. The same pair goes on all 27
        // listened pads, and aux1Pad gets neither.
        tomHighPad.addListener(modelManager)
        tomHighPad.addListener(drumKit)

        tomLowPad = findViewById<PRDrumPiece>(R.id.tomLow)
        tomLowPad.addListener(modelManager)
        tomLowPad.addListener(drumKit)

        tomFloorPad = findViewById<PRDrumPiece>(R.id.tomFloor)
        tomFloorPad.addListener(modelManager)
        tomFloorPad.addListener(drumKit)

        tambourinePad = findViewById<PRDrumPiece>(R.id.tambourine)
        tambourinePad.addListener(modelManager)
        tambourinePad.addListener(drumKit)

        cowbellPad = findViewById<PRDrumPiece>(R.id.cowbell)
        cowbellPad.addListener(modelManager)
        cowbellPad.addListener(drumKit)

        kickLeftPad = findViewById<PRDrumPiece>(R.id.kickLeft)
        kickLeftPad.addListener(modelManager)
        kickLeftPad.addListener(drumKit)

        kickRightPad = findViewById<PRDrumPiece>(R.id.kickRight)
        kickRightPad.addListener(modelManager)
        kickRightPad.addListener(drumKit)

        snareRimPad = findViewById<PRDrumPiece>(R.id.snareRim)
        snareRimPad.addListener(modelManager)
        snareRimPad.addListener(drumKit)

        snareStickPad = findViewById<PRDrumPiece>(R.id.snareStick)
        snareStickPad.addListener(modelManager)
        snareStickPad.addListener(drumKit)

        snareLeftPad = findViewById<PRDrumPiece>(R.id.snareLeft)
        snareLeftPad.addListener(modelManager)
        snareLeftPad.addListener(drumKit)

        snareRightPad = findViewById<PRDrumPiece>(R.id.snareRight)
        snareRightPad.addListener(modelManager)
        snareRightPad.addListener(drumKit)

        crashLeftPad = findViewById<PRDrumPiece>(R.id.crashLeft)
        crashLeftPad.addListener(modelManager)
        crashLeftPad.addListener(drumKit)

        splashPad = findViewById<PRDrumPiece>(R.id.splash)
        splashPad.addListener(modelManager)
        splashPad.addListener(drumKit)

        rideBellPad = findViewById<PRDrumPiece>(R.id.rideBell)
        rideBellPad.addListener(modelManager)
        rideBellPad.addListener(drumKit)

        rideBowPad = findViewById<PRDrumPiece>(R.id.rideBow)
        rideBowPad.addListener(modelManager)
        rideBowPad.addListener(drumKit)

        crashRightPad = findViewById<PRDrumPiece>(R.id.crashRight)
        crashRightPad.addListener(modelManager)
        crashRightPad.addListener(drumKit)

        closedHiHatLeftPad = findViewById<PRDrumPiece>(R.id.closedHiHatLeft)
        closedHiHatLeftPad.addListener(modelManager)
        closedHiHatLeftPad.addListener(drumKit)

        openHiHatLeftPad = findViewById<PRDrumPiece>(R.id.openHiHatLeft)
        openHiHatLeftPad.addListener(modelManager)
        openHiHatLeftPad.addListener(drumKit)

        closedHiHatRightPad = findViewById<PRDrumPiece>(R.id.closedHiHatRight)
        closedHiHatRightPad.addListener(modelManager)
        closedHiHatRightPad.addListener(drumKit)

        openHiHatRightPad = findViewById<PRDrumPiece>(R.id.openHiHatRight)
        openHiHatRightPad.addListener(modelManager)
        openHiHatRightPad.addListener(drumKit)

        pad1Pad = findViewById<PRDrumPiece>(R.id.pad1)
        pad1Pad.addListener(modelManager)
        pad1Pad.addListener(drumKit)

        pad2Pad = findViewById<PRDrumPiece>(R.id.pad2)
        pad2Pad.addListener(modelManager)
        pad2Pad.addListener(drumKit)

        pad3Pad = findViewById<PRDrumPiece>(R.id.pad3)
        pad3Pad.addListener(modelManager)
        pad3Pad.addListener(drumKit)

        pad4Pad = findViewById<PRDrumPiece>(R.id.pad4)
        pad4Pad.addListener(modelManager)
        pad4Pad.addListener(drumKit)

        pad5Pad = findViewById<PRDrumPiece>(R.id.pad5)
        pad5Pad.addListener(modelManager)
        pad5Pad.addListener(drumKit)

        pad6Pad = findViewById<PRDrumPiece>(R.id.pad6)
        pad6Pad.addListener(modelManager)
        pad6Pad.addListener(drumKit)

        pad7Pad = findViewById<PRDrumPiece>(R.id.pad7)
        pad7Pad.addListener(modelManager)
        pad7Pad.addListener(drumKit)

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
        val fragment = windowingManager

        // All menu and panel views are stored on windowingManager, which hideView, showView and
        // layoutViews work with. They are all bound here, before layoutViews runs in onStart.
        fragment.playbackTopBarView = findViewById<View>(R.id.playbackTopBarFragment)
        fragment.drumConfigTopBarView = findViewById<View>(R.id.drumConfigTopBarFragment)

        fragment.mainMenuBarView = findViewById<View>(R.id.mainMenuFragment)
        fragment.ergonomicsBarView = findViewById<View>(R.id.ergonomicsFragment)
        fragment.playbackView = findViewById<View>(R.id.audioPlayerFragment)

        fragment.cymbalsConfigLowerMenuView = findViewById<View>(R.id.cymbalsConfigLowerMenuFragment)
        fragment.cymbalDefaultSkinsBarView = findViewById<View>(R.id.cymbalDefaultSkinsSelectionFragment)
        fragment.cymbalUserSkinsSelectionView = findViewById<View>(R.id.cymbalUserSkinsSelectionFragment)
        fragment.cymbalUserSkinSettingsView = findViewById<View>(R.id.cymbalUserSkinSettingsFragment)
        fragment.cymbalSkinSetupView = findViewById<View>(R.id.cymbalSkinSetupFragment)
        fragment.cymbalSoundSetupBarView = findViewById<View>(R.id.cymbalSoundSetupFragment)

        fragment.drumsConfigLowerMenuView = findViewById<View>(R.id.drumsConfigLowerMenuFragment)
        fragment.drumkitsBarView = findViewById<View>(R.id.drumkitsBarFragment)

        fragment.drumSkinsBarView = findViewById<View>(R.id.drumsSkinsSelectionFragment)
        fragment.drumSetupView = findViewById<View>(R.id.drumsSetupFragment)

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
        fragment.topBarSpaceRatio =
            fragment.topBarHeight * fragment.screenDensity / fragment.screenHeight

        // Start with cover screen
        fragment.showView(fragment.coverView, "left", "topFullScreen", 0L)
        // Whichever backend is forced, hideCoverCheckStore runs 9,000 ms after this post.
        if (renderSettings.forceVulkan) {
            Handler(Looper.getMainLooper()).postDelayed({ fragment.hideCoverCheckStore() }, 9000)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ fragment.hideCoverCheckStore() }, 9000)
        }

        // Lists the 20 named pieces followed by pad1Pad to pad7Pad, 27 in total, and leaves out
        // aux1Pad.
        drumKit.drumpiecesCollection =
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

        // Only the seven numbered pads, in order, so index 0 is pad1Pad and index 6 is pad7Pad.
        padList = arrayListOf(
            pad1Pad, pad2Pad, pad3Pad, pad4Pad, pad5Pad,
            pad6Pad, pad7Pad
        )

        // Maps each pad and drum view object to a string equal to its field name. There are 37
        // entries: 27 pads and 10 drum views. A lookup for any other view, such as aux1Pad,
        // returns null. Renaming a field does not update its string.
        fragment.viewsLookUp = mapOf(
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
        // Every receiver subscribes after the pads, views and viewsLookUp are set, so a handler
        // that reads them does not find an uninitialized lateinit field.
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
        // These are the notification values read near the start of onCreate, the same ones the
        // scene's drumCallback and cymbalCallback listen to.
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

        // As with task 4, runOnUiThread runs MainActivityTask 5 at once, here after every receiver
        // is subscribed.
        runOnUiThread(
            MainActivityTask(this, 5)
        )

        // The consent request carries debug settings from an empty builder. MainActivityCallback
        // receives a successful update, and SimpleCallback 12 receives a failure.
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

        // The consent update above completes asynchronously, so canRequestAds reflects consent
        // already stored from an earlier session. On a first run it can be false here, and the ads
        // are then not started by this line.
        if (consentInformation.canRequestAds()) {
            adsManager.start()
        }

        // Registered during onCreate because registerForActivityResult must be called before the
        // activity reaches the started state. SimpleCallback 11 receives the granted flag.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SimpleCallback(11) as ActivityResultCallback<Boolean>)
    }

    /**
     * Does nothing until the dialog field is assigned. Otherwise it finds the two loading
     * indicators and the message label in the current dialog and posts a DownloadStatusUpdater
     * with mode 0 or 1, matching the connection status ordinal. Any other ordinal posts nothing
     * and leaves the views as they are.
     */
    fun updateDownloadStatusMessage() {
        if (!::pendingRewardDownloadStatusAlertView.isInitialized) {
            return
        }

        val onlineLoadingImage =
            pendingRewardDownloadStatusAlertView.findViewById<AVLoadingIndicatorView>(R.id.processingViewOnline)
        val offlineLoadingImage =
            pendingRewardDownloadStatusAlertView.findViewById<AVLoadingIndicatorView>(R.id.processingViewOffline)

        val messageLabel = pendingRewardDownloadStatusAlertView.findViewById<TextView>(R.id.messageLabel)

        // For example, ordinal 1 posts an updater with 1. The updater, not this method, decides
        // what those views show.
        when (remoteConfig.connectionStatus.ordinal) {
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

    /**
     * Back moves the whole task to the background instead of finishing, so pressing back never
     * destroys this activity. super is not called.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * Handles two request codes. Code 0 is the local songs read-audio request, and
     * locationPermissionRequestCode is the MIDI request. Any other code does nothing beyond super.
     * For code 0, an empty grantResults, which a cancelled request produces, also does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 0) {
            if (grantResults.isNotEmpty()) {
                // Only the first permission is checked, and only when it is the read-audio
                // permission SongPlayer reports. A denial runs MainActivityTask 3; a grant loads
                // local files through the library's artist state, which is cast to the local
                // loader.
                if (permissions[0] == SongPlayer.getReadAudioPermission()) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        runOnUiThread(
                            MainActivityTask(this, 3)
                        )
                    } else {
                        Log.d("pwd DK", "pwd local song result")

                        (songLibrary.artistState as LocalSongLoader).loadLocalFiles()
                    }
                }
            }
        } else if (requestCode == locationPermissionRequestCode) {
            // An empty result, as from a cancelled request, falls to the else branch and shows the
            // toast as a denial does.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d(
                    "pwd DK",
                    "pwd midi LOCATION_PERMISSION_REQUEST_CODE PERMISSION_GRANTED"
                )
                //midi permission
                // These steps must match the already-granted path in requestMidiAccess.
                midiSettings.midiOpen = true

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

    /**
     * Dismisses a showing download dialog before super.onDestroy, so no dialog window outlives the
     * activity. It then unregisters the MIDI hot-plug callback and clears the field, so the next
     * activity's connectMidiDevices registers a new one.
     */
    override fun onDestroy() {
        if (::pendingRewardDownloadStatusAlertView.isInitialized) {
            if (pendingRewardDownloadStatusAlertView.isShowing) {
                pendingRewardDownloadStatusAlertView.dismiss()
            }
        }

        midiDeviceCallback?.let {
            (getSystemService(Context.MIDI_SERVICE) as MidiManager).unregisterDeviceCallback(it)
            midiDeviceCallback = null
        }

        super.onDestroy()

        activityResultLauncher = null
    }

    /**
     * Clears all scene hits and stops audio each time the activity leaves the foreground. Every
     * resume after the first restarts the stream through drumKit.restartStream.
     */
    override fun onPause() {
        super.onPause()

        DrumScene.resetAllHits()

        audioPlayer.stopAudio()

        Log.d("pwd DK", "pwd main activity onPause")
    }

    /**
     * Runs MainActivityTask 7 at once on the UI thread, then sets up ads. The first resume posts
     * the pad layout and clears isFirstResume, which ends the first-run branches in onStart and
     * layoutViews. Later resumes restart the kit's audio stream and show the Bluetooth message
     * after 2 seconds.
     */
    override fun onResume() {
        super.onResume()

        runOnUiThread(
            MainActivityTask(this, 7)
        )

        // the session's first banner and rewarded loads (once per run)
        adsManager.setup(this)

        if (isFirstResume) {
            layoutPadViews()

            isFirstResume = false
        } else {
            drumKit.restartStream()

            Handler(Looper.getMainLooper()).postDelayed({ alertsManager.showBluetoothMessage() }, 2000)
        }

        Log.d("pwd DK", "pwd main activity onResume")
    }

    /**
     * Opens every attached MIDI device for each of its ports, then registers the hot-plug callback
     * if none is registered. A device with no ports is never opened. With no devices attached,
     * only the callback registration happens. It is called after the location permission is
     * granted and again through the hot-plug callback.
     */
    fun connectMidiDevices(context: Context) {
        val midiManager = context.getSystemService(Context.MIDI_SERVICE) as MidiManager

        // A new MidiNoteReceiver is made on every call, so each reconnection gives the newly
        // opened ports a receiver of their own.
        val deviceCallback = MidiNoteReceiver()
        val deviceInfos = midiManager.devices

        // A device is opened once for each matching port, so a device with several ports is opened
        // several times. A device's output ports (its notes) all share one MidiNoteReceiver; its
        // input ports take the MIDI out. Open results are delivered on the main looper.
        for (deviceInfo in deviceInfos) {
            val ports = deviceInfo.ports
            for (port in ports) {
                // A TYPE_OUTPUT port is one the device sends data from, so the app opens it to
                // read, which is why it is paired with the note receiver. A TYPE_INPUT port is one
                // the app writes to.
                if (port.type == MidiDeviceInfo.PortInfo.TYPE_OUTPUT) {
                    midiManager.openDevice(
                        deviceInfo,
                        InputPortListener(
                            port,
                            deviceCallback
                        ),
                        Handler(Looper.getMainLooper()))
                }

                if (port.type == MidiDeviceInfo.PortInfo.TYPE_INPUT) {
                    midiManager.openDevice(
                        deviceInfo,
                        OutputPortListener(
                            port
                        ),
                        Handler(Looper.getMainLooper()))
                }
            }
        }

        // The hot-plug callback reconnects through this method, so it is registered only once.
        if (midiDeviceCallback == null) {
            // The callback is given both this activity and the context it was called with. The
            // null handler leaves it to the platform to choose the thread for device
            // notifications, so the callback cannot assume it runs on the main thread.
            val callback = MidiDeviceCallback(this, context)
            midiDeviceCallback = callback
            midiManager.registerDeviceCallback(callback, null)
        }
    }

    override fun onStart() {
        var bArr = Base64.decode("ICBhcGtob21lLm5ldCAg", 0)

        Toast.makeText(this, String(bArr), Toast.LENGTH_LONG).show()

        super.onStart()

        // The first start runs several steps in order: it starts audio, rewires the online music
        // receiver, restores split song jobs, creates the placeholder dialog, sets up and lays out
        // the kit, wires the menu icon and schedules delayed tasks. Later starts only call
        // registerAccelerometer.
        if (isFirstResume) {
            audioPlayer.initAudio(this)

            val onlineMusicSource = songLibrary.libraryState as PRDKMusicPlayer
            // Unregistering first means the online music receiver ends up registered only once,
            // even if this branch runs again with the same source. Unregistering a receiver that
            // LocalBroadcastManager does not hold has no effect.
            LocalBroadcastManager.getInstance(MyApp.appContext).unregisterReceiver(
                onlineMusicSource.handleDidUpdateAvailableMusic
            )
            LocalBroadcastManager.getInstance(MyApp.appContext).registerReceiver(
                onlineMusicSource.handleDidUpdateAvailableMusic,
                IntentFilter("didUpdateAvailableOnlineMusic")
            )
            // Artist names are loaded only when the premium drumless tracks JSON from remote
            // config is not empty.
            if (firebaseDrumlessTracksPremiumJson.isNotEmpty()) {
                onlineMusicSource.loadArtistNames()
            }

            // Resume split jobs that were still pending when the app was closed
            val splitSongsJson = Preferences.getString("splitSongs")
            // The stored JSON replaces the repository's songs map. Each entry whose status is
            // "running", "retrying" or "failed" is retried by its key; other statuses, entries
            // that are not maps and entries without a status are left alone. For example,
            // {"a":{"status":"failed"},"b":{"status":"done"}} retries only a. The loop walks a
            // copy, so retry can change songs without breaking the iteration.
            if (splitSongsJson != null) {
                splitSongs.songs = splitSongs.gson.fromJson<MutableMap<String, Any>>(
                    splitSongsJson,
                    object : TypeToken<MutableMap<String, Any>>() {}.type
                )
                for ((key, value) in splitSongs.songs.toMutableMap()) {
                    val song = value as? MutableMap<String, Any>
                    if (song != null) {
                        val status = song["status"] as? String
                        when (status) {
                            "running", "retrying", "failed" -> splitSongs.retry(key as String)
                        }
                    }
                }
            }
            // The queue starts whether or not any saved jobs were found.
            splitSongsQueue.start()

            // An empty Dialog is created so that the download status methods stop returning early.
            // showDownloadStatusDialog replaces it with the configured dialog the first time it
            // finds no dialog showing.
            pendingRewardDownloadStatusAlertView = Dialog(this)

            setupJaltarex()

            // drumKit.prepare runs after setupJaltarex and before layoutViews.
            drumKit.registerAccelerometer()
            layoutViews()

            // onTouchEvent feeds this detector while the pads config panel is up, so the detector
            // must exist before that panel can open.
            mScaleDetector = ScaleGestureDetector(this, scaleListener)

            binding.menuIconImageView.setOnClickListener(
                MenuClickListener(0)
            )

            // Tasks with codes 1, 0 and 2 run after 10, 20 and 30 seconds, and the Bluetooth
            // message after 40 seconds. They are posted on the first start only and are not
            // removed from the handler when the activity stops.
            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 0), 20000)

            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 1), 10000)

            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 2), 30000)

            Handler(Looper.getMainLooper()).postDelayed({ alertsManager.showBluetoothMessage() }, 40000)
        } else {
            // onStop removed the kick sensor's listener
            drumKit.registerAccelerometer()
        }

        Log.d("pwd DK", "pwd main activity onStart")
    }

    /**
     * Removes the kit as a sensor listener and clears scene hits before super.onStop. A null
     * sensorManager skips the unregister step.
     */
    override fun onStop() {
        drumKit.sensorManager?.unregisterListener(drumKit)

        DrumScene.resetAllHits()

        Log.d("pwd DK", "pwd main activity onStop")

        super.onStop()
    }

    // Pass the event to ScaleGestureDetector
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Pinch gestures are passed to the scale detector only while the pads config panel is up.
        // The method always returns false, so the event is reported as not consumed in either
        // case.
        if (windowingManager.isPadsConfigUp) {
            mScaleDetector.onTouchEvent(event)
        }

        return false
    }
}
