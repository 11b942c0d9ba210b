/*
 * Keeps the open/closed state of every panel on the drum screen and slides those panels on and off
 * screen. The global windowingManager holds one isXUp flag per panel. Each handle...Tap method
 * toggles its own panel, hides the panels it clashes with and clears their flags, asks
 * DrumSettings.scene to redraw parts of the scene, and posts NotificationCenter events. Geometry
 * goes through showView and hideView, which turn a side string and a type string into a frame
 * scaled by the screen size and density; setFrame then applies that frame on the main thread. Two
 * Timers run periodic checks: one hides idle top bars and one flips in the banner ad. The lateinit
 * views must be assigned before any panel method runs.
 */
package com.elnoro.fennetec.Windowing

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.ui.UiEvent
import app.drum.cymbal.DrumScene
import app.drum.cymbal.DrumSettings
import app.drum.cymbal.SceneViewTask
import app.fennetec.audio.JaltaRexHolder
import com.elnoro.fennetec.CymbalsConfigMode
import com.elnoro.fennetec.DrumMode
import com.elnoro.fennetec.DrumsConfigMode
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.Windowing.CymbalsSetup.cymbalsConfigMode
import com.elnoro.fennetec.Windowing.DrumsSetup.drumsConfigMode
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager
import java.util.Timer
import java.util.TimerTask

/**
 * This single instance is shared by every caller. Its init block reads storeManager and starts the
 * banner timer, so those managers must be usable when it is first touched.
 */
val windowingManager = PRWindowManager()

class PRWindowManager {
    // The animation length in milliseconds that showView, hideView and setFrame use when no
    // duration is passed. A duration of 0 moves the view at once instead.
    val defaultAnimationDuration: Long = 200

    var isTopMenuUp = false
    // Read once from UserDefaults when the object is built. A later change to the setting takes
    // effect here only if this field is assigned.
    var isAutoHideEnabled = UserDefaults.bool("isAutoHideMenuEnabled")
    var isMainMenuUp: Boolean = false
    var isMixerUp: Boolean = false
    var isDrumConfigUp: Boolean = false
    var isCymbalConfigUp: Boolean = false
    var isPadsConfigUp: Boolean = false
    var isErgonomicsUp: Boolean = false
    var isPlaybackUp: Boolean = false
    var isUnlockItemViewUp: Boolean = false
    var isSettingsUp: Boolean = false
    var isStoreUp: Boolean = false
    var isAboutUp: Boolean = false
    var isPhoneDetailsUp: Boolean = false
    var isEffectsUp: Boolean = false
    var isMIDISettingsUp: Boolean = false
    // Only "volume", "tuning" and "fx" select a panel in updateMixerTab and handleMixerTopBarTap.
    var mixerConfigMode: String = "volume"
    // This value serves two purposes: it is the period of the hide-top-bar timer and the minimum
    // time the bars stay up after showTopMenuBars.
    var checkIntervalHideTopBar: Long = 3000
    var timeLastUnhideTopMenu: Long = System.currentTimeMillis()

    // Both start at 0. Until they are set, every frame that scales with the screen comes out as
    // zero size at the origin.
    var screenWidth = 0f
    var screenHeight = 0f
    var topBarSpaceRatio = 0.14f
    var screenDensity = 4f
    var screenRatio = 1.5f
    // Multiplied by screenDensity to get the bar height in the same units as screenWidth. With the
    // defaults, 52 × 4 = 208.
    var topBarHeight = 52f

    // The banner check runs every 6000 ms, with the first check right after startHandlingAdTimers.
    val checkIntervalBannerAd: Long = 6000
    var bannerAdTimer: Timer = Timer()

    // Worked cases: a ratio of 1.5 gives tablet, 1.7 and 1.75 give phoneTall, and 1.8 or 2.0 give
    // phoneWide.
    val devType: DeviceType
        get() = when {
            screenRatio < 1.7 -> DeviceType.tablet
            screenRatio >= 1.7 && screenRatio < 1.8 -> DeviceType.phoneTall
            else -> DeviceType.phoneWide
        }

    // Runs once, when windowingManager is first created.
    init {
        startNotificationsObservers()
        startHandlingAdTimers()
        Log.d("pwd DK", "pwd windowingManager initiated")
    }

    fun startNotificationsObservers() {

    }

    // menu views
    lateinit var viewsLookUp: Map<View, String>

    // Shown full screen by startCover and slid away by hideCoverCheckStore.
    lateinit var coverView: View
    fun hideCoverView() {

    }

    // Places the cover instantly and schedules hideCoverCheckStore after 9000 ms. Both forceVulkan
    // branches use the same delay.
    fun startCover() {
        DrumSettings.scene.scheduleSplashAndRide()
        showView(coverView, "left", "topFullScreen", 0)
        if (deviceManager.forceVulkan) {
            Handler(Looper.getMainLooper()).postDelayed({
                hideCoverCheckStore()
            }, 9000)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                hideCoverCheckStore()
            }, 9000)
        }
    }

    // Slides the cover off over 300 ms. A non-pro user then gets the store opened over the scene.
    // The cymbal-and-drum redraw is skipped whenever the store is now up.
    fun hideCoverCheckStore() {
        hideView(coverView, "left", "topFullScreen", 300)
        if (!storeManager.isProVersion) {
            windowingManager.handleDidTapStore()
        }
        // Each call to hideCoverCheckStore starts one more hide-top-bar timer.
        startHideTopBarTimer()
        if (!isStoreUp) {
            DrumSettings.scene.scheduleCymbalAndDrum()
        }
    }

    lateinit var reviewView: View

    // Side "mid" centres the view horizontally. For example, a screen width of 2000 and a view
    // width of 800 give x = 1000 − 400 = 600. Type "review" places it at 0.4 of the screen height
    // with a size of 0.45 × width by 0.5 × height.
    fun showReview() {
        showView(reviewView, "mid", "review", 0)
    }

    // hideView has no "review" side, so x falls to half the screen width while y moves 1.5 screen
    // heights above the top.
    fun hideReview() {
        hideView(reviewView, "review", "review", 0)
    }

    lateinit var playbackTopBarView: View
    lateinit var drumConfigTopBarView: View
    lateinit var drumsConfigLowerMenuView: View
    lateinit var drumkitsBarView: View
    lateinit var drumSetupView: View
    lateinit var drumSkinsBarView: View
    lateinit var cymbalsConfigLowerMenuView: View
    lateinit var cymbalDefaultSkinsBarView: View
    lateinit var cymbalUserSkinsSelectionView: View
    lateinit var cymbalSkinSetupView: View
    lateinit var cymbalSoundSetupBarView: View
    lateinit var cymbalUserSkinSettingsView: View
    lateinit var mixerLowerMenuView: View
    lateinit var mixerView: View
    lateinit var effectsView: View
    lateinit var mainMenuBarView: View
    lateinit var ergonomicsBarView: View
    lateinit var padsSetupView: View

    lateinit var playbackView: View
    lateinit var settingsView: View
    lateinit var storeView: View
    lateinit var aboutView: View
    lateinit var phoneDetailsView: View
    lateinit var midiSettingsView: View

    // Toggles the drum config panels on the right. Closing hides the lower menu and the bar that
    // drumsConfigMode selects. Opening first clears the cymbal config, pads, playback, main menu
    // and ergonomics panels, all of which share the screen with it. The left-side mixer is left
    // alone.
    fun handleDrumsTopBarTap() {
        if (isDrumConfigUp) {
            when (drumsConfigMode) {
                DrumsConfigMode.kits -> {
                    hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(drumkitsBarView, "right", "semiFullScreen")
                }
                DrumsConfigMode.skins -> {
                    hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(drumSkinsBarView, "right", "semiFullScreen")
                }
                DrumsConfigMode.setup -> {
                    hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(drumSetupView, "right", "semiFullScreen")
                }
            }
            isDrumConfigUp = false
            DrumSettings.scene.scheduleCymbalUpdate()

            // Editing mode can be left behind by the skins tab of updateDrumTab or by
            // updateCymbalTab. Closing switches back to playing and announces willEndShowcase only
            // in that case.
            if (JaltaRexHolder.kit.drumMode == DrumMode.editing) {
                JaltaRexHolder.kit.drumMode = DrumMode.playing
                Log.d("pwd DK", "pwd willEndShowcase")
                NotificationCenter.post(MyApp.appContext, NotificationType.willEndShowcase)
            }
        } else {
            DrumSettings.scene.scheduleRideUpdate()
            if (!isMixerUp && !isEffectsUp) {
                // scheduleHiHatUpdate runs only when neither the mixer nor the effects panel is
                // up.
                DrumSettings.scene.scheduleHiHatUpdate()
            }

            hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
            hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
            hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
            hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
            hideView(cymbalSkinSetupView, "right", "semiFullScreen")
            hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

            hideView(padsSetupView, "left", "stripTallScreen")
            hideView(playbackView, "left", "fullFullScreen")
            hideView(mainMenuBarView, "left", "fullScreen")
            hideView(ergonomicsBarView, "left", "stripScreen")

            isCymbalConfigUp = false
            isPlaybackUp = false
            isMainMenuUp = false
            isErgonomicsUp = false
            isPadsConfigUp = false

            // selectedPiece is cleared before didActivateAPad is posted, so observers of that
            // event read no selected piece.
            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)

            // The lower menu is placed here, and updateDrumTab then shows the bar for the current
            // mode.
            showView(drumsConfigLowerMenuView, "right", "lowerMenu")
            updateDrumTab()

            isDrumConfigUp = true
            NotificationCenter.post(MyApp.appContext, UiEvent.didTapJaltarexTopMenu)
        }
    }

    // Shows the bar for drumsConfigMode and hides the other two. Only the skins tab switches
    // drumMode to editing; kits and setup leave drumMode unchanged.
    fun updateDrumTab() {
        when (drumsConfigMode) {
            DrumsConfigMode.kits -> {
                hideView(drumSkinsBarView, "right", "semiFullScreen")
                hideView(drumSetupView, "right", "semiFullScreen")
                showView(drumkitsBarView, "right", "semiFullScreen")
            }
            DrumsConfigMode.skins -> {
                hideView(drumkitsBarView, "right", "semiFullScreen")
                hideView(drumSetupView, "right", "semiFullScreen")
                showView(drumSkinsBarView, "right", "semiFullScreen")
                JaltaRexHolder.kit.drumMode = DrumMode.editing
            }
            DrumsConfigMode.setup -> {
                hideView(drumkitsBarView, "right", "semiFullScreen")
                hideView(drumSkinsBarView, "right", "semiFullScreen")
                showView(drumSetupView, "right", "semiFullScreen")
            }
        }
    }

    // Toggles the cymbal config panels on the right. Closing hides the lower menu and all five
    // cymbal bars, whatever the mode. Opening clears the drum config and left-side panels, then
    // updateCymbalTab shows the lower menu and the selected bar.
    fun handleCymbalsTopBarTap() {
        if (isCymbalConfigUp) {
            DrumSettings.scene.scheduleCymbalUpdate()
            when (cymbalsConfigMode) {
                CymbalsConfigMode.defaultSkins -> {
                    hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                    hideView(cymbalSkinSetupView, "right", "semiFullScreen")
                    hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

                    JaltaRexHolder.kit.drumMode = DrumMode.editing
                }
                CymbalsConfigMode.userSkins -> {
                    hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                    hideView(cymbalSkinSetupView, "right", "semiFullScreen")
                    hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

                    JaltaRexHolder.kit.drumMode = DrumMode.editing
                }
                CymbalsConfigMode.skinsSetup -> {
                    hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                    hideView(cymbalSkinSetupView, "right", "semiFullScreen")
                    hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

                    JaltaRexHolder.kit.drumMode = DrumMode.editing
                }
                CymbalsConfigMode.userSkinsSettings -> {
                    hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                    hideView(cymbalSkinSetupView, "right", "semiFullScreen")
                    hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

                    JaltaRexHolder.kit.drumMode = DrumMode.editing
                }
                CymbalsConfigMode.soundSetup -> {
                    hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                    hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                    hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")
                    hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                    hideView(cymbalSkinSetupView, "right", "semiFullScreen")

                    JaltaRexHolder.kit.drumMode = DrumMode.editing
                }
            }

            // Each branch above sets editing, so the check below always switches to playing and
            // posts willEndShowcase after any of them.
            isCymbalConfigUp = false

            if (JaltaRexHolder.kit.drumMode == DrumMode.editing) {
                JaltaRexHolder.kit.drumMode = DrumMode.playing
                Log.d("pwd DK", "pwd willEndShowcase changed drumMode to ${JaltaRexHolder.kit.drumMode}")
                NotificationCenter.post(MyApp.appContext, NotificationType.willEndShowcase)
            }
        } else {
            DrumSettings.scene.scheduleRideUpdate()
            // As in the drum case, scheduleHiHatUpdate is skipped while the mixer or effects panel
            // is up.
            if (!isMixerUp && !isEffectsUp) {
                DrumSettings.scene.scheduleHiHatUpdate()
            }

            hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
            hideView(drumkitsBarView, "right", "semiFullScreen")
            hideView(drumSkinsBarView, "right", "semiFullScreen")
            hideView(drumSetupView, "right", "semiFullScreen")

            hideView(padsSetupView, "left", "stripTallScreen")
            hideView(playbackView, "left", "fullFullScreen")
            hideView(mainMenuBarView, "left", "fullScreen")
            hideView(ergonomicsBarView, "left", "stripScreen")

            isDrumConfigUp = false
            isPlaybackUp = false
            isMainMenuUp = false
            isErgonomicsUp = false
            isPadsConfigUp = false

            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)

            // Unlike the drums path, this path does not show the lower menu itself.
            // updateCymbalTab shows it.
            updateCymbalTab()

            isCymbalConfigUp = true
            NotificationCenter.post(MyApp.appContext, UiEvent.didTapCymbalsTopMenu)
        }
    }

    // For each mode, hides the four other cymbal bars, shows the lower menu and that mode's bar,
    // and sets drumMode to editing. userSkinsSettings also posts didTapCymbalUserSkinSettings so
    // its view can refresh.
    fun updateCymbalTab() {
        when (cymbalsConfigMode) {
            CymbalsConfigMode.defaultSkins -> {
                hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")
                hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                hideView(cymbalSkinSetupView, "right", "semiFullScreen")

                showView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                showView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")

                JaltaRexHolder.kit.drumMode = DrumMode.editing
            }
            CymbalsConfigMode.userSkins -> {
                hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")
                hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                hideView(cymbalSkinSetupView, "right", "semiFullScreen")

                showView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                showView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")

                JaltaRexHolder.kit.drumMode = DrumMode.editing
            }
            CymbalsConfigMode.skinsSetup -> {
                hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")
                hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")

                showView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                showView(cymbalSkinSetupView, "right", "semiFullScreen")

                JaltaRexHolder.kit.drumMode = DrumMode.editing
            }
            CymbalsConfigMode.userSkinsSettings -> {
                hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")
                hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                hideView(cymbalSkinSetupView, "right", "semiFullScreen")

                showView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                showView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                NotificationCenter.post(MyApp.appContext, UiEvent.didTapCymbalUserSkinSettings)

                JaltaRexHolder.kit.drumMode = DrumMode.editing
            }
            CymbalsConfigMode.soundSetup -> {
                hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
                hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
                hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
                hideView(cymbalSkinSetupView, "right", "semiFullScreen")

                showView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
                showView(cymbalSoundSetupBarView, "right", "semiFullScreen")

                JaltaRexHolder.kit.drumMode = DrumMode.editing
            }
        }
    }

    /**
     * The "volume" and "tuning" modes show the mixer and "fx" the effects panel; any other
     * mixerConfigMode shows and hides nothing.
     */
    fun handleMixerTopBarTap() {
        // The close path runs if either flag is set, and mixerConfigMode then picks which panel
        // pair slides off.
        if (isMixerUp || isEffectsUp) {
            DrumSettings.scene.scheduleHiHatUpdate()
            when (mixerConfigMode) {
                "volume", "tuning" -> {
                    hideView(mixerLowerMenuView, "left", "lowerMenuRaised")
                    hideView(mixerView, "left", "semiFullScreenRaised")
                }
                "fx" -> {
                    hideView(mixerLowerMenuView, "left", "lowerMenuRaised")
                    hideView(effectsView, "left", "semiFullScreenRaised")
                }
            }
            isMixerUp = false
            isEffectsUp = false
        } else {
            DrumSettings.scene.scheduleSplashUpdate()
            // The flags are read before they are cleared below, so the cymbal redraw happens only
            // when one of those panels was actually open.
            if (isPlaybackUp || isErgonomicsUp || isPadsConfigUp) {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(mainMenuBarView, "left", "fullScreen")
            hideView(playbackView, "left", "fullFullScreen")
            hideView(ergonomicsBarView, "left", "stripScreen")
            hideView(padsSetupView, "left", "stripTallScreen")

            isMainMenuUp = false
            isPlaybackUp = false
            isErgonomicsUp = false
            isPadsConfigUp = false

            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)
            flipBanner("drumConfig")
            // updateMixerTab sets isMixerUp or isEffectsUp, so the check below reads flags it has
            // just set. For "fx" this posts didTapFXSettings. For any unmatched mode nothing is
            // shown, yet the else branch still sets isMixerUp.
            updateMixerTab(mixerConfigMode)

            if (isEffectsUp) {
                NotificationCenter.post(MyApp.appContext, UiEvent.didTapFXSettings)
            } else {
                isMixerUp = true
                NotificationCenter.post(MyApp.appContext, UiEvent.didTapMixerTopMenu)
            }
        }
    }

    /**
     * mode is a MixerMode name: the mixer lower menu's tabs switch between the mixer and the
     * effects panel here, and only one of their two flags is set.
     */
    fun updateMixerTab(mode: String) {
        // The mode is stored even when it matches neither branch, and such a mode leaves both
        // panels and both flags unchanged.
        mixerConfigMode = mode
        when (mode) {
            "volume", "tuning" -> {
                hideView(effectsView, "left", "semiFullScreenRaised")
                showView(mixerLowerMenuView, "left", "lowerMenuRaised")
                showView(mixerView, "left", "semiFullScreenRaised")
                isEffectsUp = false
                isMixerUp = true
            }
            "fx" -> {
                hideView(mixerView, "left", "semiFullScreenRaised")
                showView(mixerLowerMenuView, "left", "lowerMenuRaised")
                showView(effectsView, "left", "semiFullScreenRaised")
                isMixerUp = false
                isEffectsUp = true
            }
        }
    }

    // Toggles the left-side main menu. Closing posts didReachPossibleAdPoint. Opening clears the
    // other left-side panels but leaves the right-side drum and cymbal config in place, and it
    // hides the banner ad.
    fun handleMainMenuTopBarTap() {
        if (isMainMenuUp) {
            DrumSettings.scene.scheduleHiHatUpdate()
            hideView(mainMenuBarView, "left", "fullScreen")
            isMainMenuUp = false
            NotificationCenter.post(MyApp.appContext, UiEvent.didReachPossibleAdPoint)
        } else {
            DrumSettings.scene.scheduleSplashUpdate()
            if (isPlaybackUp || isErgonomicsUp || isPadsConfigUp) {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(mixerLowerMenuView, "left", "lowerMenuRaised")
            hideView(mixerView, "left", "semiFullScreenRaised")
            hideView(effectsView, "left", "semiFullScreenRaised")
            hideView(playbackView, "left", "fullFullScreen")
            hideView(ergonomicsBarView, "left", "stripScreen")
            hideView(padsSetupView, "left", "stripTallScreen")

            isMixerUp = false

            isEffectsUp = false
            isPlaybackUp = false
            isErgonomicsUp = false
            isPadsConfigUp = false

            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)
            showView(mainMenuBarView, "left", "fullScreen")
            flipBanner("drumConfig")
            isMainMenuUp = true
        }
    }

    fun handleErgonomicsTap() {
        if (isErgonomicsUp) {
            // Closing posts SceneViewTask with argument 3 to the main looper after 100 ms, instead
            // of calling a schedule method directly.
            Handler(Looper.getMainLooper()).postDelayed(SceneViewTask(DrumSettings.scene, 3), 100)
            hideView(ergonomicsBarView, "left", "stripScreen")
            isErgonomicsUp = false
            NotificationCenter.post(MyApp.appContext, UiEvent.didReachPossibleAdPoint)
        } else {
            // Opening clears every other panel on both sides and their flags, so ergonomics is the
            // only panel left up. The later SceneViewTask gets argument 6.
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleCymbalAndDrum()
            Handler(Looper.getMainLooper()).postDelayed(SceneViewTask(DrumSettings.scene, 6), 100)

            hideView(mixerLowerMenuView, "left", "lowerMenuRaised")
            hideView(mixerView, "left", "semiFullScreenRaised")
            hideView(effectsView, "left", "semiFullScreenRaised")
            hideView(mainMenuBarView, "left", "fullScreen")

            hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
            hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
            hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
            hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
            hideView(cymbalSkinSetupView, "right", "semiFullScreen")
            hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

            hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
            hideView(drumkitsBarView, "right", "semiFullScreen")
            hideView(drumSkinsBarView, "right", "semiFullScreen")
            hideView(drumSetupView, "right", "semiFullScreen")

            hideView(padsSetupView, "left", "stripTallScreen")
            hideView(playbackView, "left", "fullFullScreen")

            isMixerUp = false

            isEffectsUp = false
            isMainMenuUp = false
            isPlaybackUp = false
            isCymbalConfigUp = false
            isDrumConfigUp = false
            isPadsConfigUp = false

            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)
            showView(ergonomicsBarView, "left", "stripScreen")
            isErgonomicsUp = true
            flipBanner("drumConfig")

            // Closing the cymbal or drum config here does not pass through their own close paths,
            // so editing mode is reset here instead.
            if (JaltaRexHolder.kit.drumMode == DrumMode.editing) {
                JaltaRexHolder.kit.drumMode = DrumMode.playing
                Log.d("pwd DK", "pwd willEndShowcase")
                NotificationCenter.post(MyApp.appContext, NotificationType.willEndShowcase)
            }
        }
    }
    // Works like handleErgonomicsTap for the pads strip, which is 0.2 of the screen height tall.
    // Closing also clears selectedPiece and posts didActivateAPad before the ad-point event.
    fun handlePadsTap() {
        Log.d("pwd DK", "pwd handlePadsTap")
        if (isPadsConfigUp) {
            Handler(Looper.getMainLooper()).postDelayed(SceneViewTask(DrumSettings.scene, 3), 100)
            hideView(padsSetupView, "left", "stripTallScreen")
            isPadsConfigUp = false

            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)
            NotificationCenter.post(MyApp.appContext, UiEvent.didReachPossibleAdPoint)
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleCymbalAndDrum()
            Handler(Looper.getMainLooper()).postDelayed(SceneViewTask(DrumSettings.scene, 6), 100)

            hideView(mixerLowerMenuView, "left", "lowerMenuRaised")
            hideView(mixerView, "left", "semiFullScreenRaised")
            hideView(effectsView, "left", "semiFullScreenRaised")
            hideView(mainMenuBarView, "left", "fullScreen")
            hideView(playbackView, "left", "fullFullScreen")

            hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
            hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
            hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
            hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
            hideView(cymbalSkinSetupView, "right", "semiFullScreen")
            hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

            hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
            hideView(drumkitsBarView, "right", "semiFullScreen")
            hideView(drumSkinsBarView, "right", "semiFullScreen")
            hideView(drumSetupView, "right", "semiFullScreen")

            hideView(ergonomicsBarView, "left", "stripScreen")

            isMixerUp = false

            isEffectsUp = false
            isMainMenuUp = false
            isPlaybackUp = false
            isCymbalConfigUp = false
            isDrumConfigUp = false
            isErgonomicsUp = false

            showView(padsSetupView, "left", "stripTallScreen")
            isPadsConfigUp = true
            NotificationCenter.post(MyApp.appContext, UiEvent.didTapPadsTopMenu)
            flipBanner("drumConfig")

            // As in handleErgonomicsTap, this covers editing mode left behind by the cymbal or
            // drum config that was just hidden.
            if (JaltaRexHolder.kit.drumMode == DrumMode.editing) {
                JaltaRexHolder.kit.drumMode = DrumMode.playing
                Log.d("pwd DK", "pwd willEndShowcase")
                NotificationCenter.post(MyApp.appContext, NotificationType.willEndShowcase)
            }
        }
    }

    // Toggles the full-width playback panel. Opening clears every other panel on both sides.
    // Closing redraws the cymbals and drums and posts didReachPossibleAdPoint.
    fun handlePlaybackTopBarTap() {
        if (isPlaybackUp) {
            DrumSettings.scene.scheduleCymbalAndDrum()
            hideView(playbackView, "left", "fullFullScreen")
            isPlaybackUp = false
            NotificationCenter.post(MyApp.appContext, UiEvent.didReachPossibleAdPoint)
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleSplashAndRide()

            hideView(mixerLowerMenuView, "left", "lowerMenuRaised")
            hideView(mixerView, "left", "semiFullScreenRaised")
            hideView(effectsView, "left", "semiFullScreenRaised")
            hideView(mainMenuBarView, "left", "fullScreen")

            hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu")
            hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen")
            hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen")
            hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
            hideView(cymbalSkinSetupView, "right", "semiFullScreen")
            hideView(cymbalSoundSetupBarView, "right", "semiFullScreen")

            hideView(drumsConfigLowerMenuView, "right", "lowerMenu")
            hideView(drumkitsBarView, "right", "semiFullScreen")
            hideView(drumSkinsBarView, "right", "semiFullScreen")
            hideView(drumSetupView, "right", "semiFullScreen")

            hideView(padsSetupView, "left", "stripTallScreen")
            hideView(ergonomicsBarView, "left", "stripScreen")

            isMixerUp = false

            isEffectsUp = false
            isMainMenuUp = false
            isCymbalConfigUp = false
            isDrumConfigUp = false
            isErgonomicsUp = false
            isPadsConfigUp = false

            JaltaRexHolder.kit.selectedPiece = null
            NotificationCenter.post(MyApp.appContext, UiEvent.didActivateAPad)
            showView(playbackView, "left", "fullFullScreen")
            isPlaybackUp = true
            flipBanner("drumConfig")

            if (JaltaRexHolder.kit.drumMode == DrumMode.editing) {
                JaltaRexHolder.kit.drumMode = DrumMode.playing
                Log.d("pwd DK", "pwd willEndShowcase")
                NotificationCenter.post(MyApp.appContext, NotificationType.willEndShowcase)
            }
        }
    }

    // Moves no views and only tracks the flag and the scene redraws. On closing, each redraw is
    // skipped if a still-open panel overlaps that part of the scene.
    fun handleShowUnlockItem() {
        if (isUnlockItemViewUp) {
            if (!isPlaybackUp && !isMainMenuUp && !isMixerUp && !isEffectsUp) {
                DrumSettings.scene.scheduleHiHatUpdate()
            }
            if (!isPlaybackUp && !isDrumConfigUp && !isCymbalConfigUp) {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            isUnlockItemViewUp = false
        } else {
            DrumSettings.scene.scheduleSplashAndRide()
            isUnlockItemViewUp = true
        }
    }

    // Settings is a full-screen overlay that leaves the other panels' flags untouched. On closing,
    // the empty if bodies mean: redraw hi-hat only if playback, main menu, mixer and effects are
    // all closed, and redraw cymbals only if playback, drum config and cymbal config are all
    // closed.
    fun handleDidTapSettings() {
        if (isSettingsUp) {
            if (isPlaybackUp || isMainMenuUp || isMixerUp || isEffectsUp) {
            } else {
                DrumSettings.scene.scheduleHiHatUpdate()
            }
            if (isPlaybackUp || isDrumConfigUp || isCymbalConfigUp) {
            } else {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(settingsView, "left", "topFullScreen")
            isSettingsUp = false
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleSplashAndRide()
            showView(settingsView, "left", "topFullScreen")
            isSettingsUp = true
        }
    }

    // Follows the same overlay pattern as settings. Opening also calls
    // storeManager.handleStoreGoingUp, hides the banner ad, and posts didTapStoreMenu after
    // isStoreUp is true, so PRStoreFragment.updateUI gets past its early return.
    fun handleDidTapStore(isOfflineAd: Boolean = false) {
        if (isStoreUp) {
            if (isPlaybackUp || isMainMenuUp || isMixerUp || isEffectsUp) {
            } else {
                DrumSettings.scene.scheduleHiHatUpdate()
            }
            if (isPlaybackUp || isDrumConfigUp || isCymbalConfigUp) {
            } else {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(storeView, "left", "topFullScreen")
            isStoreUp = false
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleSplashAndRide()
            showView(storeView, "left", "topFullScreen")
            isStoreUp = true

            storeManager.handleStoreGoingUp()
            flipBanner("drumConfig")
            NotificationCenter.post(MyApp.appContext, UiEvent.didTapStoreMenu)

            // isOfflineAd matters only when opening. It starts the countdown in PRStoreFragment
            // through shouldShowOfflineAd.
            if (isOfflineAd) {
                NotificationCenter.post(MyApp.appContext, UiEvent.shouldShowOfflineAd)
            }
        }
    }

    // Follows the same overlay pattern as handleDidTapSettings, using aboutView and isAboutUp.
    fun handleDidTapAbout() {
        if (isAboutUp) {
            if (isPlaybackUp || isMainMenuUp || isMixerUp || isEffectsUp) {
            } else {
                DrumSettings.scene.scheduleHiHatUpdate()
            }
            if (isPlaybackUp || isDrumConfigUp || isCymbalConfigUp) {
            } else {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(aboutView, "left", "topFullScreen")
            isAboutUp = false
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleSplashAndRide()
            showView(aboutView, "left", "topFullScreen")
            isAboutUp = true
        }
    }

    // Follows the same overlay pattern as handleDidTapSettings, using midiSettingsView and
    // isMIDISettingsUp.
    fun handleDidTapMIDISettings() {
        if (isMIDISettingsUp) {
            if (isPlaybackUp || isMainMenuUp || isMixerUp || isEffectsUp) {
            } else {
                DrumSettings.scene.scheduleHiHatUpdate()
            }
            if (isPlaybackUp || isDrumConfigUp || isCymbalConfigUp) {
            } else {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(midiSettingsView, "left", "topFullScreen")
            isMIDISettingsUp = false
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleSplashAndRide()
            showView(midiSettingsView, "left", "topFullScreen")
            isMIDISettingsUp = true
        }
    }

    // Follows the same overlay pattern as handleDidTapSettings, using phoneDetailsView and
    // isPhoneDetailsUp.
    fun handleDidTapPhoneDetails() {
        if (isPhoneDetailsUp) {
            if (isPlaybackUp || isMainMenuUp || isMixerUp || isEffectsUp) {
            } else {
                DrumSettings.scene.scheduleHiHatUpdate()
            }

            if (isPlaybackUp || isDrumConfigUp || isCymbalConfigUp) {
            } else {
                DrumSettings.scene.scheduleCymbalUpdate()
            }
            hideView(phoneDetailsView, "left", "topFullScreen")
            isPhoneDetailsUp = false
        } else {
            DrumScene.resetAllHits()
            DrumSettings.scene.scheduleSplashAndRide()
            showView(phoneDetailsView, "left", "topFullScreen")
            isPhoneDetailsUp = true
        }
    }

    fun hideTopMenuBars() {
        hideView(playbackTopBarView, "left", "topMenu", 0)
        // The right-hand bar is hidden only while sessions are at or below the ad minimum, or the
        // user has paid. For example, 3 sessions with a minimum of 5 hides it, and 6 sessions by a
        // non-paying user keeps it shown.
        if (adManager.numberOfSessions <= adManager.minimumSessionsToStartAds || storeManager.isProVersion || storeManager.isUserSubscribed) {
            hideView(drumConfigTopBarView, "right", "topMenu", 0)
        }
        isTopMenuUp = false
        DrumSettings.scene.scheduleCymbalAndDrum()
    }

    // Both bars snap into place with no animation.
    fun showTopMenuBars() {
        showView(playbackTopBarView, "left", "topMenu", 0)
        showView(drumConfigTopBarView, "right", "topMenu", 0)
        isTopMenuUp = true
        DrumSettings.scene.scheduleCymbalAndDrum()
        // Recording the time here makes checkHideTopBar wait at least one full interval before
        // hiding the bars again.
        timeLastUnhideTopMenu = System.currentTimeMillis()
    }

    /**
     * Runs checkHideTopBar at once and then every checkIntervalHideTopBar ms, posted from a Timer
     * thread to the main thread.
     */
    fun startHideTopBarTimer() {
        // The Timer is not stored, so nothing here cancels it. Each call to this method adds
        // another periodic check.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { checkHideTopBar() }
            }
        }, 0, checkIntervalHideTopBar)
    }

    // Hides the bars only when auto-hide is on, the bars are up, none of the listed panels is
    // open, and a full interval has passed. For example, with an interval of 3000 and bars shown
    // at t = 10000, a check at 12000 returns and one at 13000 or later hides them.
    fun checkHideTopBar() {
        if (!isAutoHideEnabled || !isTopMenuUp) {
            return
        } else {
            if (isStoreUp || isMixerUp || isEffectsUp || isMainMenuUp || isDrumConfigUp || isCymbalConfigUp || isPadsConfigUp || isPlaybackUp) {
                return
            }
            if (System.currentTimeMillis() - timeLastUnhideTopMenu < checkIntervalHideTopBar) {
                return
            }
            // The timestamp is reset on hide as well, so the next hide is measured from this
            // moment.
            timeLastUnhideTopMenu = System.currentTimeMillis()
            hideTopMenuBars()
        }
    }

    // Brings the screen to its starting layout. The top bars follow the auto-hide setting, every
    // panel flag is cleared, and every panel snaps off screen, except the few hideView calls
    // without a 0 duration, which animate for defaultAnimationDuration. The banner ad is hidden
    // last. All lateinit views and adManager.bannerAdView must be set before this runs.
    fun startMenuViews() {
        isTopMenuUp = false
        if (isAutoHideEnabled) {
            hideView(playbackTopBarView, "left", "topMenu", 0)
            // This is the exact inverse of the hideTopMenuBars condition, so while ads are on for
            // a non-paying user, the right-hand bar stays visible even with auto-hide.
            if (adManager.numberOfSessions > adManager.minimumSessionsToStartAds && !storeManager.isProVersion && !storeManager.isUserSubscribed) {
                showView(drumConfigTopBarView, "right", "topMenu", 0)
            } else {
                hideView(drumConfigTopBarView, "right", "topMenu", 0)
            }
        } else {
            showView(playbackTopBarView, "left", "topMenu", 0)
            showView(drumConfigTopBarView, "right", "topMenu", 0)
            isTopMenuUp = true
        }
        isDrumConfigUp = false
        isPadsConfigUp = false
        isCymbalConfigUp = false
        isMixerUp = false
        isEffectsUp = false
        isPlaybackUp = false
        isMainMenuUp = false
        isErgonomicsUp = false
        isUnlockItemViewUp = false
        isSettingsUp = false
        isStoreUp = false
        isAboutUp = false
        isPhoneDetailsUp = false
        isMIDISettingsUp = false

        hideView(mainMenuBarView, "left", "fullScreen", 0)
        hideView(ergonomicsBarView, "left", "stripScreen", 0)
        hideView(playbackView, "left", "fullFullScreen", 0)
        hideView(cymbalsConfigLowerMenuView, "right", "lowerMenu", 0)
        hideView(cymbalDefaultSkinsBarView, "right", "semiFullScreen", 0)
        hideView(cymbalUserSkinsSelectionView, "right", "semiFullScreen", 0)
        hideView(cymbalUserSkinSettingsView, "right", "semiFullScreen")
        hideView(cymbalSkinSetupView, "right", "semiFullScreen")
        hideView(cymbalSoundSetupBarView, "right", "semiFullScreen", 0)
        hideView(drumsConfigLowerMenuView, "right", "lowerMenu", 0)
        hideView(drumkitsBarView, "right", "semiFullScreen", 0)
        hideView(drumSkinsBarView, "right", "semiFullScreen", 0)
        hideView(drumSetupView, "right", "semiFullScreen", 0)
        hideView(padsSetupView, "left", "stripTallScreen")
        hideView(mixerLowerMenuView, "left", "lowerMenuRaised", 0)
        hideView(mixerView, "left", "semiFullScreenRaised", 0)
        hideView(effectsView, "left", "semiFullScreenRaised", 0)
        hideView(settingsView, "left", "topFullScreen", 0)
        hideView(storeView, "left", "topFullScreen", 0)
        hideView(aboutView, "left", "topFullScreen", 0)
        hideView(phoneDetailsView, "left", "topFullScreen", 0)
        hideView(midiSettingsView, "left", "topFullScreen", 0)
        hideView(reviewView, "review", "review", 0)

        handleHideBannerAd()
    }

    fun startHandlingAdTimers() {
        // Paying users never get a banner timer. Otherwise any earlier timer is cancelled and
        // replaced, since a cancelled Timer cannot schedule again.
        if (storeManager.isProVersion || storeManager.isUserSubscribed) {
            return
        }

        bannerAdTimer.cancel()
        bannerAdTimer = Timer()
        bannerAdTimer.schedule(object : TimerTask() {
            override fun run() {
                checkBannerAd()
            }
        }, 0, checkIntervalBannerAd)
    }

    // Runs on the Timer thread. It returns while any listed panel is up. Otherwise it calls
    // flipBanner, and handleShowBannerAd there checks again for open panels and for a paid user.
    fun checkBannerAd() {
        if (storeManager.isProVersion && storeManager.isUserSubscribed) {
            return
        }
        if (isMixerUp || isEffectsUp || isMainMenuUp || isDrumConfigUp || isCymbalConfigUp || isPadsConfigUp) {
            return
        }
        flipBanner("adBanner")
    }

    // Any other string does nothing.
    fun flipBanner(toTopView: String) {
        if (toTopView == "adBanner") {
            handleShowBannerAd()
        } else if (toTopView == "drumConfig") {
            handleHideBannerAd()
        }
    }

    fun handleShowBannerAd(duration: Long = defaultAnimationDuration) {
        // The banner shows only when none of these panels is up, the user has not paid, and
        // adManager reports the banner ready.
        if (!isCymbalConfigUp && !isDrumConfigUp && !isMainMenuUp && !isMixerUp && !isEffectsUp && !isStoreUp && !isSettingsUp && !isPhoneDetailsUp && !isAboutUp && !storeManager.isProVersion && !storeManager.isUserSubscribed) {
            if (adManager.isBannerAdViewReady) {
                NotificationCenter.post(MyApp.appContext, UiEvent.willShowBannerAdView)
                // The as View cast throws if bannerAdView is not a View. Side "bannerAd" sets only
                // the position: with a width of 2400 and a density of 4, x = 2400 − 1400 = 1000
                // and y = 2.
                this.showView(adManager.bannerAdView as View, "bannerAd", "bannerAd", duration)
            }
        }
    }

    fun handleHideBannerAd(duration: Long = defaultAnimationDuration) {
        // Unlike the show path, hiding has no conditions. It always posts willHideBannerAdView and
        // moves the banner 1.5 screen heights up.
        NotificationCenter.post(MyApp.appContext, UiEvent.willHideBannerAdView)
        hideView(adManager.bannerAdView as View, "bannerAd", "bannerAd", duration)
    }

    // The side string picks x and the type string picks y, width and height, all scaled from the
    // screen size. For example, with a width of 2400, a height of 1080, topBarHeight 52 and
    // density 4 (a bar of 208), side "right" with type "semiFullScreen" gives x = 1200, y = 416,
    // width 1200 and height 664.
    fun showView(view: View, side: String, type: String, duration: Long = defaultAnimationDuration) {
        // "right" and any unknown side fall to the else branch, which places the view at half the
        // screen width.
        val itsViewX: Float = when (side) {
            "bannerAd" -> screenWidth - 350 * screenDensity
            "mid" -> (screenWidth / 2f - view.width / 2f) / screenWidth * screenWidth
            "review" -> screenWidth * 0.02f
            "left" -> screenWidth * 0f
            else -> screenWidth * 0.5f
        }

        var itsViewY: Float
        var itsViewWidth: Float
        var itsViewHeight: Float
        when (type) {
            "topMenu" -> {
                itsViewY = screenHeight * 0f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = topBarHeight * screenDensity
            }
            "lowerMenu" -> {
                itsViewY = topBarHeight * screenDensity
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = topBarHeight * screenDensity
            }
            "lowerMenuRaised" -> {
                itsViewY = 0f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = topBarHeight * screenDensity
            }
            "semiFullScreen" -> {
                itsViewY = topBarHeight * screenDensity * 2
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight - itsViewY
            }
            "semiFullScreenRaised" -> {
                itsViewY = topBarHeight * screenDensity
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight - itsViewY
            }
            "fullScreen" -> {
                itsViewY = topBarHeight * screenDensity
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight - itsViewY
            }
            "stripScreen" -> {
                itsViewY = screenHeight * 0.85f
                itsViewWidth = screenWidth * 1f
                itsViewHeight = screenHeight * 0.15f
            }
            "stripTallScreen" -> {
                itsViewY = screenHeight * 0.8f
                itsViewWidth = screenWidth * 1f
                itsViewHeight = screenHeight * 0.2f
            }
            "fullFullScreen" -> {
                itsViewY = topBarHeight * screenDensity
                itsViewWidth = screenWidth * 1f
                itsViewHeight = screenHeight - itsViewY
            }
            "unlockItemView" -> {
                itsViewY = screenHeight * 0.2f
                itsViewWidth = screenWidth * 0.8f
                itsViewHeight = screenHeight * 0.65f
            }
            "bannerAd" -> {
                itsViewY = 2f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight * 1.0f
            }
            "review" -> {
                itsViewY = screenHeight * 0.4f
                itsViewWidth = screenWidth * 0.45f
                itsViewHeight = screenHeight * 0.5f
            }
            "topFullScreen" -> {
                itsViewY = 0f
                itsViewWidth = screenWidth
                itsViewHeight = screenHeight
            }
            else -> {
                itsViewY = screenHeight * 0f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight * 1.0f
            }
        }

        // The banner is only repositioned, right away on the main thread. Its size is never
        // changed, and duration is ignored.
        if (side == "bannerAd") {
            Handler(Looper.getMainLooper()).post {
                view.x = itsViewX
                view.y = itsViewY
            }
        } else {
            setFrame(view, itsViewX, itsViewY, itsViewWidth.toInt(), itsViewHeight.toInt(), duration)
        }
    }

    // Keeps each panel's width and its side's x, and moves it off screen vertically: most types go
    // 1.5 screen heights above the top, and the two strip types go 1.5 heights below. With a
    // height of 1080, y becomes −1620 or 1620.
    fun hideView(view: View, side: String, type: String, duration: Long = defaultAnimationDuration) {
        // "review" has no case here and falls to half the screen width, while "mid" goes to 0.2 of
        // the width.
        val itsViewX: Float = when (side) {
            "bannerAd" -> screenWidth - 350 * screenDensity
            "mid" -> screenWidth * 0.2f
            "left" -> screenWidth * 0f
            else -> screenWidth * 0.5f
        }

        var itsViewY: Float
        var itsViewWidth: Float
        var itsViewHeight: Float

        when (type) {
            "topMenu" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = topBarHeight * screenDensity
            }
            "lowerMenu" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = topBarHeight * screenDensity
            }
            "lowerMenuRaised" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight * 0.0f
            }
            "semiFullScreen" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                // Because y is negative, this height comes out larger than the screen: 1080 −
                // (−1620) = 2700.
                itsViewHeight = screenHeight - itsViewY
            }
            "semiFullScreenRaised" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight * 0.0f
            }
            "fullScreen" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight - itsViewY
            }
            "stripScreen" -> {
                itsViewY = screenHeight * 1.5f
                itsViewWidth = screenWidth * 1f
                // Strip heights are tied to density, not the screen: 4 × 0.5 = 2, and 4 × 0.22
                // rounds down to 0 when toInt is applied.
                itsViewHeight = screenDensity * 0.5f
            }
            "stripTallScreen" -> {
                itsViewY = screenHeight * 1.5f
                itsViewWidth = screenWidth * 1f
                itsViewHeight = screenDensity * 0.22f
            }
            "fullFullScreen" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 1f
                itsViewHeight = screenHeight - itsViewY
            }
            "unlockItemView" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.8f
                itsViewHeight = screenHeight * 0.65f
            }
            "bannerAd" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight * 0.0f
            }
            "review" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.45f
                itsViewHeight = screenHeight * 0.5f
            }
            "topFullScreen" -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth
                itsViewHeight = screenHeight
            }
            else
                -> {
                itsViewY = screenHeight * -1.5f
                itsViewWidth = screenWidth * 0.5f
                itsViewHeight = screenHeight * 0.0f
            }
        }

        if (side == "bannerAd") {
            Handler(Looper.getMainLooper()).post {
                view.x = itsViewX
                view.y = itsViewY
            }
        } else {
            setFrame(view, itsViewX, itsViewY, itsViewWidth.toInt(), itsViewHeight.toInt(), duration)
        }
    }

    /**
     * Every layout change is posted to the main looper. That means showView, hideView and anything
     * that reaches them may be called from the Timer thread used for banner checks.
     * Size goes through layoutParams plus requestLayout. Position jumps when duration is 0 and
     * otherwise animates translationX and translationY over duration milliseconds.
     */
    fun setFrame(myView: View, x: Float, y: Float, width: Int, height: Int, duration: Long = defaultAnimationDuration) {
        Handler(Looper.getMainLooper()).post {
            myView.layoutParams.width = width
            myView.layoutParams.height = height
            myView.requestLayout()
            if (duration == 0L) {
                myView.x = x
                myView.y = y
            } else {
                // The animator starts by itself on the next frame. It animates translation, and x
                // equals left plus translationX, so the animated and instant branches land on the
                // same spot only while the view's layout left and top are 0.
                myView.animate().apply {
                    this.duration = duration
                    this.translationX(x)
                    this.translationY(y)
                }
            }
        }
    }

    // Builds the key as key + "." + the view's name in viewsLookUp. For a view named n and key k,
    // it reads "k.n.x", "k.n.y", "k.n.width" and "k.n.height" as screen fractions. A view missing
    // from viewsLookUp yields the name "null". Each missing entry leaves that property unchanged.
    fun setFrameNew(drumpiece: View, key: String, y: Float? = null, hide: Boolean = true) {
        Handler(Looper.getMainLooper()).post {
            val positionKey = key + "." + viewsLookUp[drumpiece]
            val x = positionSettings.positionFor[positionKey + ".x"]
            val y0 = positionSettings.positionFor[positionKey + ".y"]
            val width = positionSettings.positionFor[positionKey + ".width"]
            val height = positionSettings.positionFor[positionKey + ".height"]

            x?.let { drumpiece.x = it * windowingManager.screenWidth }
            y0?.let {
                // A non-null y is an extra fraction added to the stored one. For example, y = 0.1
                // with a stored 0.3 and a height of 1000 gives 400.
                if (y != null) {
                    drumpiece.y = y * windowingManager.screenHeight + it * windowingManager.screenHeight
                } else {
                    drumpiece.y = it * windowingManager.screenHeight
                }
            }
            width?.let { drumpiece.layoutParams.width = (it * windowingManager.screenWidth).toInt() }
            height?.let { drumpiece.layoutParams.height = (it * windowingManager.screenHeight).toInt() }
            // By default the view is made fully transparent while it is placed, so it arrives
            // hidden.
            if (hide) { drumpiece.alpha = 0f }
            drumpiece.requestLayout()
        }
    }


    // Uses the same key lookup as setFrameNew for y and size, but x is fixed at 1.5 screen widths
    // to the right, or −1.5 for any other hideTo value. No x entry is read and alpha is left
    // unchanged.
    fun hideCymbalNew(drumpiece: View, key: String, y: Float? = null, hideTo: String = "right") {
        Handler(Looper.getMainLooper()).post {
            val positionKey = key + "." + viewsLookUp[drumpiece]
            val y0 = positionSettings.positionFor[positionKey + ".y"]
            val width = positionSettings.positionFor[positionKey + ".width"]
            val height = positionSettings.positionFor[positionKey + ".height"]

            if (hideTo == "right") {
                drumpiece.x = windowingManager.screenWidth * 1.5f
            } else {
                drumpiece.x = windowingManager.screenWidth * -1.5f
            }
            y0?.let {
                if (y != null) {
                    drumpiece.y = y * windowingManager.screenHeight + it * windowingManager.screenHeight
                } else {
                    drumpiece.y = it * windowingManager.screenHeight
                }
            }
            width?.let { drumpiece.layoutParams.width = (it * windowingManager.screenWidth).toInt() }
            height?.let { drumpiece.layoutParams.height = (it * windowingManager.screenHeight).toInt() }
        }
    }
}
