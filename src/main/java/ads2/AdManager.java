package ads2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.BannerView;
import app.AppContextProvider;
import app.drum.cymbal.DrumScene;
import app.drum.cymbal.DrumSceneHolder;
import app.fennetec.audio.AudioEngineHolder;
import app.fennetec.audio.JaltaRexHolder;
import app.firebase.JaltaRexState;
import app.receiver.DispatchReceiver;
import broadcast.LocalBroadcaster;
import com.google.android.gms.internal.ads.rs;
import com.elnoro.fennetec.AudioEngine.PRAudioEngine;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;

import interstitial.InterstitialHandle;
import runtime.Checks;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The constructor registers a receiver for "didReachPossibleAdPoint", so each extra instance adds
 * another receiver. AdManagerHolder creates the shared one.
 */
public final class AdManager {
    public MainActivity activity;

    public BannerView bannerAdView;
    public int numberOfSessions;
    public boolean adsEnabled;
    public long lastAdTime = System.currentTimeMillis();
    public long lastAdCheckTime = System.currentTimeMillis();
    public final long minAdIntervalMillis = 10000;
    public boolean adLoaded = false;

    public boolean rewardEarned;

    public int adDelaySeconds = 30;

    public final int minAdDelaySeconds = 15;

    public String rewardSource = "";

    public String rewardId = "";

    public String lastAdId = "";

    public String pendingSound = "";

    public String selectedPiece = "";
    public final int minSessionsBeforeAd = 1;

    public boolean adPending;

    public InterstitialHandle interstitialAd;
    public final AtomicBoolean adShowing;
    public final AtomicBoolean started;
    public final int adCycleLimit;
    public int adCycleCount;
    public boolean adBlocked;

    public rs rewardedAd;

    public AdManager() {
        System.currentTimeMillis();
        this.adCycleLimit = 3;
        this.adShowing = new AtomicBoolean(false);
        this.started = new AtomicBoolean(false);
        DispatchReceiver broadcastReceiver = new DispatchReceiver(this, 17);
        Log.d("pwd DK", "pwd ad adManager initiated");
        Context context = MyApp.appContext;
        LocalBroadcaster.getInstance(AppContextProvider.getContext())
                .registerReceiver(broadcastReceiver, new IntentFilter("didReachPossibleAdPoint"));
    }

    /**
     * Throws instead of returning null if bannerAdView was never assigned.
     */
    public final BannerView getBannerAdView() {
        BannerView bannerView = this.bannerAdView;
        if (bannerView != null) {
            return bannerView;
        }
        Checks.throwUninitializedPropertyAccessException("bannerAdView");
        throw null;
    }

    /**
     * Throws if activity was never assigned; callers below test the field first.
     */
    public final MainActivity getActivity() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            return mainActivity;
        }
        Checks.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final void handleEndFullScreenAd() {
        Log.d("pwd DK", "pwd Ad handleEndFullScreenAd");
        // lastAdTime marks when the last full-screen ad ended, not when it started.
        this.lastAdTime = System.currentTimeMillis();
        System.currentTimeMillis();
    }

    /**
     * Reads reward state from AdManagerHolder.adManager, not from this instance. With z true,
     * runnable 5 is posted after 200 ms instead of 0. If a needed sound is not available, the
     * download dialog is shown and nothing is posted.
     */
    public final void playPieceSound(boolean z) {
        try {
            long j = !z ? 0L : 200L;
            AdManager adManager = AdManagerHolder.adManager;
            if (Checks.areEqual(adManager.rewardSource, "kit")) {
                PRJaltaRex pRJaltaRex = JaltaRexHolder.kit;
                String str = adManager.rewardId;
                pRJaltaRex.getClass();
                Checks.checkNotNullParameter(str, "style");
                Object obj = JaltaRexState.kitCache.get(str);
                Map kitSounds = null;
                if (obj instanceof Map) {
                    kitSounds = (Map) obj;
                }
                if (kitSounds != null) {
                    boolean z2 = true;
                    for (String str2 : (List<String>) pRJaltaRex.allPieceNames) {
                        Object obj2 = kitSounds.get(str2);
                        String str3 = obj2 instanceof String ? (String) obj2 : null;
                        // A piece with no sound mapped in the kit does not count as missing.
                        if (!(str3 == null) && !PRJaltaRex.isSoundAvailable(str3))
                            z2 = false;
                    }
                    if (!z2) {
                        if (this.activity != null) {
                            getActivity().showDownloadStatusDialog();
                        }
                        return;
                    }
                }
            }
            AdManager adManager2 = AdManagerHolder.adManager;
            // Plays the piece's "robin1" file. It comes from the bundled sounds_v2 assets if
            // present there, or else from the app files directory. If neither has it, nothing
            // plays, but the runnable is still posted.
            if (Checks.areEqual(adManager2.rewardSource, "drumSoundSetup")) {
                PRJaltaRex pRJaltaRex2 = JaltaRexHolder.kit;
                String str4 = adManager2.selectedPiece;
                pRJaltaRex2.getClass();
                if (!PRJaltaRex.isSoundAvailable(str4)) {
                    if (this.activity != null) {
                        getActivity().showDownloadStatusDialog();
                    }
                    return;
                } else {
                    PRAudioEngine pRAudioEngine = AudioEngineHolder.engine;
                    String str5 = adManager2.selectedPiece;
                    pRAudioEngine.getClass();
                    Checks.checkNotNullParameter(str5, "pieceName");
                    Object obj3 = JaltaRexState.drumkitsByGroup.get(str5);
                    Map map = null;
                    if (obj3 instanceof Map) {
                        map = (Map) obj3;
                    }
                    String str6 = null;
                    if (map != null) {
                        Object obj4 = map.get("robin1");
                        if (obj4 instanceof String) {
                            str6 = (String) obj4;
                        }
                        if (str6 != null) {
                            Context context = MyApp.appContext;
                            if (AppContextProvider.checkInFolder(str6, "sounds_v2")) {
                                AssetFileDescriptor openFd = AppContextProvider.getContext().getAssets().openFd("sounds_v2/" + str6);
                                Checks.checkNotNullExpressionValue(openFd, "MyApp.appContext.assets.…(\"$folderName/$fileName\")");
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setOnCompletionListener(mp -> mp.release());
                                try {
                                    try {
                                        mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                                    } finally {
                                        // setDataSource has already taken the descriptor, so it is closed
                                        // before prepare.
                                        openFd.close();
                                    }
                                    mediaPlayer.prepare();
                                    mediaPlayer.start();
                                } catch (Throwable t) {
                                    mediaPlayer.release();
                                    throw t;
                                }
                            } else if (AppContextProvider.fileExists(str6)) {
                                try {
                                    Uri parse = Uri.parse(new File(AppContextProvider.getContext().getFilesDir(), str6).getPath());
                                    MediaPlayer create = MediaPlayer.create(AppContextProvider.getContext(), parse);
                                    // create returns null when the file cannot be played; then
                                    // nothing plays.
                                    if (create != null) {
                                        create.setOnCompletionListener(mp -> mp.release());
                                        create.start();
                                    }
                                } catch (Exception e2) {
                                    Log.i("pwd DK", "pwd IOException " + e2);
                                }
                            }
                        }
                    }
                }
            }
            new Handler(Looper.getMainLooper()).postDelayed(new AdRunnable(this, 5), j);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Does nothing until an activity is attached.
     */
    public final void refreshBanner() {
        if (this.activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new AdRunnable(this, 7));
    }



    /**
     * The first three calls play the sound and count up. The call that finds the count at
     * adCycleLimit (3) resets it and reloads instead, so every fourth call reloads.
     */
    public final void advanceAdCycle() {
        if (this.adCycleCount >= this.adCycleLimit) {
            this.adCycleCount = 0;
            reloadAds();
        } else {
            playPieceSound(false);
            this.adCycleCount++;
        }
    }


    public final void setPendingSound(String str) {
        Checks.checkNotNullParameter(str, "<set-?>");
        this.pendingSound = str;
    }

    /**
     * Hits are reset before the reload runnable runs 100 ms later.
     */
    public final void reloadAds() {
        DrumSceneHolder.scene.getClass();
        DrumScene.resetAllHits();
        new Handler(Looper.getMainLooper()).postDelayed(new AdRunnable(this, 2), 100L);
    }

    public final void startAdLoading() {
        // Runs once per instance. Later calls return at once, even if the first call stopped
        // early.
        if (this.started.getAndSet(true)) {
            return;
        }
        Log.d("pwd DK", "pwd ad start numberOfSessions " + this.numberOfSessions);
        Log.d("pwd DK", "pwd ad schedule ad loading");
        PurchaseState purchaseState = PurchaseStateHolder.state;
        if (purchaseState.proActive || purchaseState.trialActive)
            return;

        // Requires more than minSessionsBeforeAd sessions. With the value 1, the second session is
        // the first one to load ads.
        if (this.numberOfSessions <= this.minSessionsBeforeAd)
            return;

        // Runnable 3 is posted immediately, and runnable 6 follows 5 seconds later.
        new Handler(Looper.getMainLooper()).post(new AdRunnable(this, 3));
        new Handler(Looper.getMainLooper()).postDelayed(new AdRunnable(this, 6), 5000L);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
