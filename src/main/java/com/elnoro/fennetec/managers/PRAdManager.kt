package com.elnoro.fennetec.managers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import app.drum.cymbal.CymbalSkinDefaults
import app.drum.cymbal.DrumScene
import app.drum.cymbal.DrumSettings
import app.fennetec.audio.JaltaRexHolder
import app.fennetec.audio.RecordingManagerHolder
import app.fennetec.audio.ServiceHolder
import app.ui.UiEvent
import com.elnoro.fennetec.AudioEngine.PRJaltaRex
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer
import com.elnoro.fennetec.ConnectionStatus
import com.elnoro.fennetec.FirebaseManager.drumkitsJson
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.jsonManager
import com.elnoro.fennetec.MainActivity
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.Windowing.windowingManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One shared instance, used app-wide through this top-level value.
 */
val adManager = PRAdManager()

/**
 * Decides when banner, interstitial and rewarded ads load and show, and applies the reward held in
 * the pending* fields after a full-screen ad closes. Its Handler work is posted to the main
 * looper.
 */
class PRAdManager {
    lateinit var bannerAdView: AdView
    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null

    /**
     * Reassigned on every setup() call, so loads and shows always use the most recently resumed
     * activity.
     */
    lateinit var activity: Activity

    // Ad unit IDs
    val bannerID: String = "YOUR_BANNER_AD_UNIT_ID"
    val interstitialID: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    val rewardID: String = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * 3 * 60000 = 180000 ms, so a full-screen ad can follow a menu tap at most once every three
     * minutes.
     */
    var adjustedFullScreenAdInactivityTrigger = (3 * 60000).toLong()
    /**
     * Starts at construction time, so the first menu-driven full-screen ad waits a full trigger
     * period after the manager is created.
     */
    var timeLastFullScreenAd = System.currentTimeMillis()
    var timeLastBannerAd = System.currentTimeMillis()
    var bannerAdInactivityTrigger: Long = 10000 // ms

    /**
     * Overwritten by showOfflineAd with either offlineRewardedAdLength (15) or
     * offlineInterstitialAdLength (5).
     */
    var offlineAdLength = 30 // seconds
    val offlineRewardedAdLength = 15 // seconds
    val offlineInterstitialAdLength = 5 // seconds

    var numberOfSessions: Int = 0

    /**
     * Set by the rewarded ad's earned-reward listener and cleared when the pending reward is
     * applied.
     */
    var wasRewardGranted: Boolean = false
    var pendingRewardType: String = ""
    var pendingRewardName: String = ""
    var pendingRewardUserSkinNamePrefix: String = ""
    var pendingRewardIsUserUploaded: Boolean = false
    var pendingRewardDrumPiecePosition: String = ""
    var pendingRewardDrumPieceName: String = ""

    /**
     * Ads start only when numberOfSessions is greater than this, so with 1 the second session is
     * the first with ads.
     */
    val minimumSessionsToStartAds = 1

    var timeLastPlaybackAd = System.currentTimeMillis()
    /**
     * 2 * 60000 = 120000 ms between ads shown after playback.
     */
    var minPeriodBeforeNewPlaybackAd = (2 * 60000).toLong()

    /**
     * These two flags let start() and setup() each run their body only once, even if called
     * repeatedly.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private val isMobileAdsSetupCalled = AtomicBoolean(false)

    val minimumSetupsBeforeShowingAd = 3

    var drumSetupChangesCounter = 0

    val handleDidReachPossibleAdPoint: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkMenuTapForAd()
    } }

    init {
        Log.d("pwd DK", "pwd ad adManager initiated")

        // Listen for possible ad points
        NotificationCenter.addObserver(MyApp.appContext, handleDidReachPossibleAdPoint, UiEvent.didReachPossibleAdPoint)
    }

    // This should be called only once, at app startup.
    fun start() {
        // getAndSet returns the old value, so only the first call sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Update number of sessions after a delay
        numberOfSessions = UserDefaults.int("numberOfSessions") + 1
        Handler(Looper.getMainLooper()).postDelayed({
            UserDefaults.setInt(numberOfSessions, "numberOfSessions")
        }, 20000.toLong())

        Log.d("pwd DK", "pwd ad setup numberOfSessions $numberOfSessions")

        // Only initialize mobileAdsSDK if the user is not on PRO
        // and it is not the first session
        if (!storeManager.isProVersion && !storeManager.isUserSubscribed && numberOfSessions > minimumSessionsToStartAds) {
            Log.d("pwd DK", "pwd ad MobileAds will be initialized")

            // Skipped for pro or subscribed users and for first sessions, matching the checks in
            // setup() and canShowNewBannerAd().
            MobileAds.initialize(MyApp.appContext) { status ->
                Log.d("pwd DK", "pwd ad MobileAds initialized")
                val statusMap = status.adapterStatusMap
                for (adapterClass in statusMap.keys) {
                    Log.d("pwd DK", "pwd ad adapter $adapterClass")
                }

                val testDeviceIds = listOf("55AFD0167E00B774135939BAFAEEB448",
                    "D57EA08C1AEA4C15318560BA0DC7015A",
                    "2F884B41E7A845CFE20DD6375EEBB57C",
                    "F554298BDCD99A76E1741E547BF7ADD7",
                    "5F02AF9EB6CBCE6E8CBAA7B410BBC71B",
                    "B3EEABB8EE11C2BE770B684D95219ECB")
                // Applied inside the initialization callback, so it runs only after initialization
                // reports completion.
                val configuration =
                    RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                MobileAds.setRequestConfiguration(configuration)
            }
        }
    }

    // This can be called whenever the activity gets to resume, because it has a once functionality
    fun setup(activity: Activity) {
        // Must stay above the once-guard so later resumes still refresh the activity.
        this.activity = activity
        if (isMobileAdsSetupCalled.getAndSet(true)) {
            return
        }

        Log.d("pwd DK", "pwd ad start numberOfSessions $numberOfSessions")

        Log.d("pwd DK", "pwd ad schedule ad loading")

        // Only setup ad delivery if the user is not on PRO
        // and it is not the first session
        if (!storeManager.isProVersion && !storeManager.isUserSubscribed && numberOfSessions > minimumSessionsToStartAds) {
            // The banner loads immediately. The rewarded ad is requested 5 s later.
            callNewBannerAd()

            Handler(Looper.getMainLooper()).postDelayed({
                callNewRewardedVideoAd()
            }, 5000.toLong())
        }
    }

    // Called when a possible ad point is reached
    fun checkMenuTapForAd() {
        // No ad of any kind is triggered while playback or recording is active.
        if (!(ServiceHolder.store.mediaPlayer as PRMediaPlayer).songReady && !RecordingManagerHolder.recorder.recording) {
            // Try to display a banner ad
            if (canShowNewBannerAd()) {
                callNewBannerAd()
                timeLastBannerAd = System.currentTimeMillis()
            }

            // A pending review prompt takes priority, so a single tap never brings both a review
            // prompt and a full-screen ad.
            if(alertsManager.canShowUserAppReviewAlert()) {
                windowingManager.showReview()
            }
            // Try to display a full screen ad (only if there is no alert to show up), allow enough time for other changes to be checked
            else if (canShowFullScreenAd()) {
                // timeLastFullScreenAd changes only when an ad is dismissed or an offline show
                // fails, so canShowFullScreenAd stays true until then. This flag keeps repeated
                // taps from queueing more shows. The show fires at 3 s and the flag clears at 5 s.
                if (!hasCalledFullScreenAd) {
                    Log.d("pwd DK", "pwd hasCalledFullScreenAd $hasCalledFullScreenAd")
                    hasCalledFullScreenAd = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        showFullScreenAd()
                    }, 3000)
                    Handler(Looper.getMainLooper()).postDelayed({
                        hasCalledFullScreenAd = false
                    }, 5000)
                }
            }
        }
    }

    var hasCalledFullScreenAd = false

    // Called every time a possible user menu interaction (tap) could trigger a banner ad
    fun canShowNewBannerAd(): Boolean {
        // Don't show banner if the user is pro
        if (storeManager.isProVersion || storeManager.isUserSubscribed) {
            return false
        }
        // Also don't show if this is the user's first session
        if (numberOfSessions <= minimumSessionsToStartAds) {
            return false
        }

        // With a 10000 ms trigger, taps reload the banner at most once every 10 s.
        return System.currentTimeMillis() - timeLastBannerAd >= bannerAdInactivityTrigger
    }

    // Called every time a possible user menu interaction (tap) could trigger a full screen ad
    fun canShowFullScreenAd(): Boolean {
        if (storeManager.isProVersion || storeManager.isUserSubscribed) {
            return false
        }

        return System.currentTimeMillis() - timeLastFullScreenAd >= adjustedFullScreenAdInactivityTrigger
    }

    fun handleEndFullScreenAd() {
        Log.d("pwd DK", "pwd Ad handleEndFullScreenAd")
        // Both clocks reset after any full-screen ad, so a playback ad cannot follow a menu ad
        // within two minutes, and the reverse also holds.
        timeLastFullScreenAd = System.currentTimeMillis()
        timeLastPlaybackAd = System.currentTimeMillis()
    }

    /**
     * With a minimum of 3, calls one to three increment the counter and apply any pending reward
     * without an ad. The fourth call shows an ad and resets the counter to 0.
     */
    fun checkDrumSetupChangeAdState() {
        // Every time the user is in the drum setup scene, raise a flag and count it
        if (drumSetupChangesCounter >= minimumSetupsBeforeShowingAd) {
            drumSetupChangesCounter = 0
            showFullScreenAd()
        }
        else {
            handlePendingReward(false)
            drumSetupChangesCounter++
        }
    }

    /**
     * The body always runs later on the main looper, after 200 ms when delayed and otherwise on
     * the next loop. The pending fields are read when it runs, not when it is called.
     */
    fun handlePendingReward(isDelayed: Boolean) {
        // A kit or a piece is applied only when its samples are there. Otherwise the download
        // dialog shows, and the end of the sample download calls this again
        // (PRFirebaseManager.downloadFile).
        if (pendingRewardType == "kit") {
            val kitSounds = drumkitsJson[pendingRewardName] as? Map<*, *>
            if (kitSounds != null) {
                var allSoundsAvailable = true
                for (pieceName in JaltaRexHolder.kit.allPieceNames) {
                    val soundName = kitSounds[pieceName] as? String
                    // A piece with no sound mapped in the kit does not count as missing.
                    if (soundName != null && !PRJaltaRex.isSoundAvailable(soundName)) {
                        allSoundsAvailable = false
                    }
                }
                if (!allSoundsAvailable) {
                    if (::activity.isInitialized) (activity as? MainActivity)?.showDownloadStatusDialog()
                    return
                }
            }
        }
        if (pendingRewardType == "drumSoundSetup") {
            if (!PRJaltaRex.isSoundAvailable(pendingRewardDrumPieceName)) {
                if (::activity.isInitialized) (activity as? MainActivity)?.showDownloadStatusDialog()
                return
            }
            // Plays the piece's "robin1" sample, from the bundled sounds_v2 assets if there, or
            // else from the app files directory.
            val sampleName = (drumpiecesJson[pendingRewardDrumPieceName] as? Map<*, *>)?.get("robin1") as? String
            if (sampleName != null) {
                try {
                    if (MyApp.existsInAssets(sampleName, "sounds_v2")) {
                        val openFd = MyApp.appContext.assets.openFd("sounds_v2/$sampleName")
                        val mediaPlayer = MediaPlayer()
                        mediaPlayer.setDataSource(openFd.fileDescriptor, openFd.startOffset, openFd.length)
                        openFd.close()
                        mediaPlayer.prepare()
                        mediaPlayer.setOnCompletionListener { it.release() }
                        mediaPlayer.start()
                    } else if (MyApp.existsInFiles(sampleName)) {
                        MediaPlayer.create(MyApp.appContext, Uri.parse(File(MyApp.appContext.filesDir, sampleName).path))?.apply { setOnCompletionListener { it.release() }; start() }
                    }
                } catch (e: Exception) {
                    Log.i("pwd DK", "pwd IOException $e")
                }
            }
        }
        var time = 0.toLong()
        if (isDelayed) {
            time = 200
        }
        // An empty or unknown pendingRewardType matches no branch, so only the reset at the end
        // takes effect.
        Handler(Looper.getMainLooper()).postDelayed({

            when (pendingRewardType) {
                "cymbalSkin" -> {
                    // One skin is applied to all five cymbal positions. Keys are
                    // "userCymbalSkinType" + position + kit style, so each kit style keeps its own
                    // choice.
                    UserDefaults.setString(pendingRewardName, "userCymbalSkinType" + "crashLeft" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(pendingRewardName, "userCymbalSkinType" + "crashRight" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(pendingRewardName, "userCymbalSkinType" + "rideBow" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(pendingRewardName, "userCymbalSkinType" + "splash" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(pendingRewardName, "userCymbalSkinType" + "hiHat" + JaltaRexHolder.kit.jaltarexStyle)
                    // Update UI
                    NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexCymbalSkin)
                }
                "drumSoundSetup" -> {
                    // Map the piece to the desired position
                    if (pendingRewardDrumPiecePosition == "snare") {
                        // sibling1, sibling2 and sibling3 fill snareRight, snareRim and
                        // snareStick. Each missing one falls back to the chosen piece. If the
                        // piece is not in drumpiecesJson, only snareLeft changes.
                        JaltaRexHolder.kit.styleSettings["snareLeft"] = pendingRewardDrumPieceName
                        val pieceMap = drumpiecesJson[pendingRewardDrumPieceName] as? Map<*, *>
                        if (pieceMap != null) {
                            val rightSibling = pieceMap["sibling1"] as? String
                            if (rightSibling != null) {
                                // If the piece has a sibling, map it accordingly
                                JaltaRexHolder.kit.styleSettings["snareRight"] = rightSibling
                            }
                            else {
                                // If there is no associated sibling, replace everything with this one piece
                                JaltaRexHolder.kit.styleSettings["snareRight"] = pendingRewardDrumPieceName
                            }
                            val snareRim = pieceMap["sibling2"] as? String
                            if (snareRim != null) {
                                // If the piece has a sibling, map it accordingly
                                JaltaRexHolder.kit.styleSettings["snareRim"] = snareRim
                            }
                            else {
                                // If there is no associated sibling, replace everything with this one piece
                                JaltaRexHolder.kit.styleSettings["snareRim"] = pendingRewardDrumPieceName
                            }
                            val snareStick = pieceMap["sibling3"] as? String
                            if (snareStick != null) {
                                // If the piece has a sibling, map it accordingly
                                JaltaRexHolder.kit.styleSettings["snareStick"] = snareStick
                            }
                            else {
                                // If there is no associated sibling, replace everything with this one piece
                                JaltaRexHolder.kit.styleSettings["snareStick"] = pendingRewardDrumPieceName
                            }
                        }

                    }
                    else if (pendingRewardDrumPiecePosition == "kick") {
                        // Both kick sides take the same piece, and no sibling lookup is done.
                        JaltaRexHolder.kit.styleSettings["kickLeft"] = pendingRewardDrumPieceName
                        JaltaRexHolder.kit.styleSettings["kickRight"] = pendingRewardDrumPieceName
                    }
                    else if (pendingRewardDrumPiecePosition == "rideBow") {
                        // sibling1 becomes the bell, or the piece itself when absent. If the piece
                        // is unknown, rideBell is left unchanged.
                        JaltaRexHolder.kit.styleSettings["rideBow"] = pendingRewardDrumPieceName
                        val pieceMap = drumpiecesJson[pendingRewardDrumPieceName] as? Map<*, *>
                        if (pieceMap != null) {
                            val rightSibling = pieceMap["sibling1"] as? String
                            if (rightSibling != null) {
                                // If the piece has a sibling, map it accordingly
                                JaltaRexHolder.kit.styleSettings["rideBell"] = rightSibling
                            }
                            else {
                                // If there is no associated sibling, replace everything with this one piece
                                JaltaRexHolder.kit.styleSettings["rideBell"] = pendingRewardDrumPieceName
                            }
                        }
                    }
                    else if (pendingRewardDrumPiecePosition == "hiHat") {
                        // The open hi-hat takes the piece on both sides. The closed hi-hat takes
                        // sibling1 on both sides, or the piece when there is none.
                        JaltaRexHolder.kit.styleSettings["openHiHatLeft"] = pendingRewardDrumPieceName
                        JaltaRexHolder.kit.styleSettings["openHiHatRight"] = pendingRewardDrumPieceName
                        val pieceMap = drumpiecesJson[pendingRewardDrumPieceName] as? Map<*, *>
                        if (pieceMap != null) {
                            val rightSibling = pieceMap["sibling1"] as? String
                            if (rightSibling != null) {
                                // If the piece has a sibling, map it accordingly
                                JaltaRexHolder.kit.styleSettings["closedHiHatLeft"] = rightSibling
                                JaltaRexHolder.kit.styleSettings["closedHiHatRight"] = rightSibling
                            }
                            else {
                                // If there is no associated sibling, replace everything with this one piece
                                JaltaRexHolder.kit.styleSettings["closedHiHatLeft"] = pendingRewardDrumPieceName
                                JaltaRexHolder.kit.styleSettings["closedHiHatRight"] = pendingRewardDrumPieceName
                            }
                        }
                    }
                    else {
                        // Any other position string is used directly as the setup key.
                        JaltaRexHolder.kit.styleSettings[pendingRewardDrumPiecePosition] = pendingRewardDrumPieceName
                    }
                    // check the hitbox to see if there is a need to update the 3D view
                    if (pendingRewardDrumPiecePosition == "crashLeft" || pendingRewardDrumPiecePosition == "crashRight" || pendingRewardDrumPiecePosition == "rideBow" || pendingRewardDrumPiecePosition == "splash") {
                        DrumSettings.skinEnabled = true
                    }
                    else {
                        DrumSettings.skinEnabled = false
                    }
                    // The kit is saved before the update notifications are posted.
                    jsonManager.saveUserJaltarexJson(JaltaRexHolder.kit.jaltarexStyle)
                    // Redraw if necessary the whole kit and provide feedback
                    NotificationCenter.post(MyApp.appContext, UiEvent.shouldUpdateJaltarexStyle)
                    NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexSound)
                    // Basically proxy the original action
                }

                "drumSkin" -> {
                    // Actually set the skinType and edgeType and update UI (pendingRewardName = skinType_edgeType)
                    val skinCombo = pendingRewardName.split("_")
                    // pendingRewardName must contain "_". For example, "a_b" gives skin "a" and
                    // edge "b", and anything after a second "_" is ignored. With no "_" at all,
                    // index 1 is out of range and this throws.
                    UserDefaults.setString(skinCombo[0], "userSkinType" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(skinCombo[1], "userEdgeType" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(skinCombo[0], "userSkinTypeShowcase" + JaltaRexHolder.kit.jaltarexStyle)
                    UserDefaults.setString(skinCombo[1], "userEdgeTypeShowcase" + JaltaRexHolder.kit.jaltarexStyle)
                    // Basically proxy the original action
                    NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexSkin, null)
                }

                "kit" -> {
                    // Change the JaltaRexHolder.kit.jaltarexStyle, update the 3D
                    JaltaRexHolder.kit.jaltarexStyle = pendingRewardName
                    // The style is persisted so it survives restarts. The two UI refreshes below
                    // run 1000 ms and 1200 ms after the style notification, in that order.
                    UserDefaults.setString(pendingRewardName, "userJaltarexStyle")
                    DrumSettings.skinEnabled = true
                    NotificationCenter.post(MyApp.appContext, UiEvent.shouldUpdateJaltarexStyle)
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Update the UI (buttons highlight, color)
                        NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexSkin)
                    }, 1000)
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Update the UI (buttons highlight, color)
                        NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexCymbalSkin)
                    }, 1200)
                }

                "cymbalSkinSetup" -> {
                    Log.d("pwd DK", "pwd cymbalSkinSetup pendingRewardName $pendingRewardName pendingRewardDrumPiecePosition $pendingRewardDrumPiecePosition")

                    // Set the cymbal skin for the given position
                    UserDefaults.setString(pendingRewardName, "userCymbalSkinType" + pendingRewardDrumPiecePosition + JaltaRexHolder.kit.jaltarexStyle)
                    // Update the cymbal UI
                    NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexCymbalSkin)
                }

                "cymbalUserSkinSetting" -> {
                    // Both settings are written under the same prefix before the reload
                    // notifications go out.
                    CymbalSkinDefaults.INSTANCE.setUserSkinValue(pendingRewardUserSkinNamePrefix, pendingRewardName, "baseColorMap")
                    CymbalSkinDefaults.INSTANCE.setUserSkinValue(pendingRewardUserSkinNamePrefix, pendingRewardIsUserUploaded, "isUserUploaded")

                    // Reload to update image
                    NotificationCenter.post(MyApp.appContext, UiEvent.didTapChangeJaltarexCymbalSkin)
                    NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateUserSkinsSettings)
                }
            }
            // Reset state
            pendingRewardType = ""
            pendingRewardName = ""
            pendingRewardDrumPiecePosition = ""
            pendingRewardDrumPieceName = ""
            // Cleared here, so the next rewarded ad has to grant the reward again.
            wasRewardGranted = false
        }, time)
    }

    var isBannerAdViewReady: Boolean = false

    // Loads a new BANNER ad into the banner view
    fun callNewBannerAd() {
        // Posted to the main looper because it touches the AdView. bannerAdView is lateinit and
        // must be assigned before this runs, or the access throws.
        Handler(Looper.getMainLooper()).post {
            val adRequest = AdRequest.Builder().build()

            Log.d("pwd DK", "pwd Ad callNewBannerAd w: ${bannerAdView.width} | h: ${bannerAdView.height}")
            bannerAdView.loadAd(adRequest)

            bannerAdView.adListener = object: AdListener() {
                override fun onAdLoaded() {
                    val adapter = bannerAdView.responseInfo?.mediationAdapterClassName
                    Log.d("pwd DK", "pwd Ad bannerAdView loaded $adapter")
                    isBannerAdViewReady = true
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val error =
                        "message: ${adError.message} | cause: ${adError.cause} | code: ${adError.code}"
                    Log.d("pwd DK", "pwd Ad bannerAdView onAdFailedToLoad $error")
                }

                override fun onAdOpened() {
                    Log.d("pwd DK", "pwd Ad bannerAdView onAdOpened")
                }

                override fun onAdClicked() {
                    Log.d("pwd DK", "pwd Ad bannerAdView onAdClicked")
                }

                override fun onAdClosed() {
                    Log.d("pwd DK", "pwd Ad bannerAdView onAdClosed")
                }
            }
        }
    }

    // Creates an INTERSTITIAL type ad request and loads it
    fun callNewInterstitialAd() {
        // Returns quietly if setup() has never provided an activity.
        if (!::activity.isInitialized) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            Log.d("pwd DK", "pwd Ad callNewInterstitialAd")
            // Cleared before loading. It stays null if the load fails, so showFullScreenAd moves
            // on to the other ad type or the offline path.
            interstitialAd = null
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                interstitialID,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("pwd DK", "pwd Ad InterstitialAd onAdFailedToLoad ${adError.message}")
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        val adapter = interstitialAd?.responseInfo?.mediationAdapterClassName
                        Log.d("pwd DK", "pwd Ad InterstitialAd was loaded. $adapter")
                    }})
        }
    }

    // Creates a REWARDED VIDEO type ad request and loads it
    fun callNewRewardedVideoAd() {
        if (!::activity.isInitialized) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            Log.d("pwd DK", "pwd Ad callNewRewardedVideoAd")
            rewardedAd = null

            val adRequest = AdRequest.Builder().build()

            RewardedAd.load(
                activity, rewardID, adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("pwd DK", "pwd Ad RewardedAd onAdFailedToLoad ${adError.message}")
                        // Try to preload an interstitialAd type if this one failed
                        if (interstitialAd == null) {
                            callNewInterstitialAd()
                        }
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        val adapter = rewardedAd?.responseInfo?.mediationAdapterClassName
                        Log.d("pwd DK", "pwd Ad RewardedAd was loaded. $adapter")
                    }
                }
            )
        }
    }

    fun showInterstitial() {
        if (interstitialAd != null) {
            // The callback is attached before show() so dismissal and failure are handled for this
            // ad.
            interstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // Called when fullscreen content is shown.
                    val adapter = interstitialAd?.responseInfo?.mediationAdapterClassName
                    Log.d("pwd DK", "pwd Ad InterstitialAd showed fullscreen content. Source:$adapter")
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Called when fullscreen content is dismissed.
                    Log.d("pwd DK", "pwd Ad InterstitialAd was dismissed.")

                    // Handle rewards
                    handleEndFullScreenAd()
                    // An interstitial grants the pending reward whenever it is dismissed, without
                    // checking wasRewardGranted. handlePendingReward only posts its work, so the
                    // pending fields are still set when read for analytics below.
                    handlePendingReward(true)

                    // handle Firebase analytics
                    val rewardType = if (pendingRewardType == "") "not_rewarded" else pendingRewardType
                    // For example, type "kit" and name "A" give "rewarded_ad|kit_A". With no type
                    // the prefix becomes "rewarded_ad|not_rewarded_".
                    val contentName = "rewarded_ad|" + rewardType + "_" + pendingRewardName

                    firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_NAME, contentName)
                        putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rewarded_ad")
                    })

                    // load new interstitialAd
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A new interstitial is requested 1 s after dismissal. Failure to show
                        // does not trigger a reload.
                        callNewInterstitialAd()
                    }, 1000.toLong())
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // Called when fullscreen content failed to show.
                    Log.d("pwd DK", "pwd Ad InterstitialAd failed to show message ${adError.message}.")
                    Log.d("pwd DK", "pwd Ad InterstitialAd failed to show message ${adError.cause}.")
                }
            }

            interstitialAd?.show(activity)
        }
        else {
            Log.d("pwd DK", "pwd Ad the interstitial ad wasn't ready yet.")
        }
    }

    fun showRewarded() {
        if (rewardedAd != null) {
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    val adapter = rewardedAd?.responseInfo?.mediationAdapterClassName
                    Log.d("pwd DK", "pwd Ad RewardedAd onAdShowedFullScreenContent Ad showed fullscreen content. Source:$adapter")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("pwd DK", "pwd Ad RewardedAd onAdDismissedFullScreenContent Ad was dismissed.")

                    handleEndFullScreenAd()

                    // If user earned reward proceed, if not cancel
                    if (wasRewardGranted) {
                        handlePendingReward(true)

                        // only log firebase analytics if necessary
                        val rewardType = if (pendingRewardType == "") "not_rewarded" else pendingRewardType
                        val contentName = "rewarded_ad|" + rewardType + "_" + pendingRewardName

                        // handle Firebase analytics
                        firebaseManager.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_NAME, contentName)
                            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rewarded_ad")
                        })
                    }
                    else {
                        pendingRewardType = ""
                        pendingRewardName = ""
                    }

                    // load new video ad
                    Handler(Looper.getMainLooper()).postDelayed({
                        // A new rewarded ad is requested 1 s after dismissal. Failure to show does
                        // not reload it and does not reset the ad clocks.
                        callNewRewardedVideoAd()
                    }, 1000.toLong())
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Log.d("pwd DK", "pwd Ad RewardedAd onAdFailedToShowFullScreenContent Ad failed to show.")
                }
            }

            rewardedAd?.show(activity, OnUserEarnedRewardListener { rewardItem ->
                // Handle the reward.
                val rewardAmount = rewardItem.amount
                val rewardType = rewardItem.type
                // Mark reward was granted, no reward will be given if not
                wasRewardGranted = true
                Log.d("pwd DK", "pwd Ad RewardedAd User earned the reward amount => $rewardAmount type=> $rewardType")
            })
        } else {
            Log.d("pwd DK", "pwd Ad the rewarded ad wasn't ready yet.")
        }
    }

    /**
     * This path prefers the rewarded ad over the interstitial. It runs 100 ms after animations
     * stop, and playback is paused first.
     */
    fun showFullScreenAd() {
        DrumScene.resetAllHits()
        // Pause playback and delay a tiny bit
        Handler(Looper.getMainLooper()).postDelayed({
            prepareToShowAd()
            if (rewardedAd != null) {
                showRewarded()
            } else if (interstitialAd != null) {
                showInterstitial()
            } else {
                // What to do if there are no ads to show
                // Case is different whether there is no internet connection or if there is one but no cached ad
                when(firebaseManager.connectionStatus) {
                    ConnectionStatus.online -> {
                        // The users are connected to the internet but there are no ads available
                        // This is where the offline system can kick in
                        showOfflineAd(offlineRewardedAdLength)
                    }
                    ConnectionStatus.offline -> {
                        // There is no internet connection yet the ad request failed
                        timeLastFullScreenAd = System.currentTimeMillis()
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(MyApp.appContext, MyApp.appContext.getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {}
                }
            }
        }, 100)
    }

    fun showOfflineAd(adLength: Int) {
        // Set up offline system to trigger ad events
        isOfflineAdOn = true
        offlineAdLength = adLength

        // Launch the offline ad
        Handler(Looper.getMainLooper()).post {
            windowingManager.handleDidTapStore(true)
        }

        // Try to preload a rewarded ad
        if (numberOfSessions > minimumSessionsToStartAds) {
            // Preloads a rewarded ad for next time, only past the first session and only when none
            // is cached.
            if (rewardedAd == null) {
                    callNewRewardedVideoAd()
            }
        }
    }

    var isOfflineAdOn = false

    fun showFullScreenAdAfterPlayback() {
        if (storeManager.isProVersion || storeManager.isUserSubscribed) {
            return
        }

        // This path is throttled by timeLastPlaybackAd (two minutes) instead of the three-minute
        // menu trigger. It prefers the interstitial, and the offline fallback lasts 5 s.
        if (canShowPlaybackAd()) {
            // Pause playback and delay a tiny bit
            Handler(Looper.getMainLooper()).postDelayed({
                prepareToShowAd()
                if (interstitialAd != null) {
                    showInterstitial()
                } else if (rewardedAd != null) {
                    showRewarded()
                } else {
                    // What to do if there are no ads to show
                    showOfflineAd(offlineInterstitialAdLength)
                }
            }, 2000)
        }
    }

    fun prepareToShowAd() {
        // Pauses only when playback is active, so calling this while stopped does nothing.
        if ((ServiceHolder.store.mediaPlayer as PRMediaPlayer).songReady) {
            ServiceHolder.store.pausePlayback()
        }
    }

    fun canShowPlaybackAd(): Boolean {
        return (System.currentTimeMillis() - timeLastPlaybackAd >= minPeriodBeforeNewPlaybackAd)
    }
}
