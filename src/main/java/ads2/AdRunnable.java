/*
 * Runs one of ten numbered ad tasks on a shared AdManager; any other code refreshes the banner.
 * Tasks 7 and 8 clear the manager's rewarded or interstitial field and start a load whose callback
 * fills it back in. Task 2 reads those fields to show an ad, preferring the rewarded one, and
 * falls back to entitlement handling when neither is loaded. Task 5 applies the pending reward
 * described by the manager's rewardSource, rewardId, pendingSound and selectedPiece fields, then
 * resets them. Several tasks post more work to the main looper, either further AdRunnable
 * instances or JaltarexActionRunnable actions.
 */
package ads2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import adclient.ContentCallbackAdapter;
import adclient.RemoteAdManager;
import adlog.AdLog;
import adsdk.AdRequestData;
import adsdk.RequestBuilder;
import app.AppContextProvider;
import broadcast.LocalBroadcaster;
import callbacks.RewardEarnedListener;
import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.rs;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.MainActivity;
import cymbal.CymbalSkins;
import app.drum.cymbal.DrumSettings;
import app.jaltarex.JaltarexActionRunnable;
import enums.IntEnumUtils;
import app.ui.PreferencesStore;
import app.firebase.JaltaRexState;
import app.firebase.FirebaseManagerHolder;
import interstitial.FullScreenInterstitial;
import app.player.SongPlayer;
import runtime.RuntimeChecks;
import app.fennetec.audio.JaltaRexHolder;
import state.PlayerState;
import text.Strings;

import java.util.List;
import java.util.Map;

/**
 * Runs one of several ad-related actions on an {@link AdManager}, selected by the action code.
 */
public final class AdRunnable implements Runnable {
    /**
     * Task code read by run(): 0 through 9 select a case, and any other value behaves like 6.
     */
    public final int action;
    public final AdManager adManager;

    public AdRunnable(AdManager adManager, int action) {
        this.action = action;
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        // Every case reads and writes this one shared manager, so the outcome depends on what
        // earlier tasks and load callbacks left in its fields.
        final AdManager adManager = this.adManager;
        switch (this.action) {
            case 0:
                adManager.readConfigMap();
                return;
            case 1:
                // Only clears the flag; no ad object is touched.
                adManager.hasPreloadedInterstitial = false;
                return;
            case 2:
                SongPlayer songPlayer = PlayerState.songPlayer;
                // Playback is stopped before any ad path runs, so it also stops when no ad is
                // available.
                if (((PRMediaPlayer) songPlayer.mediaPlayer).isPlaying) {
                    songPlayer.stop();
                }
                rs rewardedAd = adManager.rewardedAd;
                if (rewardedAd != null) {
                    // The callback is set on the ad before it is shown, so full-screen events from
                    // that showing reach the manager.
                    FullScreenCallback rewardedCallback = new FullScreenCallback(adManager, 1);
                    rewardedAd.c.b = rewardedCallback;
                    // Shown with a RewardEarnedListener carrying code 25.
                    rewardedAd.c(adManager.getActivity(), new RewardEarnedListener(adManager, 25));
                } else {
                    FullScreenInterstitial interstitialAd = adManager.interstitialAd;
                    if (interstitialAd != null) {
                        FullScreenCallback interstitialCallback = new FullScreenCallback(adManager, 0);
                        km interstitialImpl = (km) interstitialAd;
                        try {
                            RemoteAdManager remoteAdManager = interstitialImpl.c;
                            if (remoteAdManager != null) {
                                // A RemoteException while attaching the callback is only logged.
                                // The show below still runs, possibly without the callback
                                // attached.
                                remoteAdManager.setContentCallback(new ContentCallbackAdapter(interstitialCallback));
                            }
                        } catch (RemoteException e) {
                            AdLog.warn("#007 Could not call remote method.", e);
                        }
                        // The field is read again rather than reusing the local copy, so show is
                        // called only while the manager still holds an interstitial.
                        FullScreenInterstitial currentInterstitial = adManager.interstitialAd;
                        if (currentInterstitial != null) {
                            currentInterstitial.show(adManager.getActivity());
                        }
                    } else {
                        // Entitlement ordinal 0 turns ads on and posts jaltarex action 11. Ordinal
                        // 1 posts action 8. Any other ordinal does nothing.
                        int ordinal = IntEnumUtils.ordinal(FirebaseManagerHolder.instance.entitlementStatus);
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(8));
                            }
                        } else {
                            adManager.adsEnabled = true;
                            // With ads turned on, the manager's delay is reset to previewSeconds.
                            adManager.adDelaySeconds = adManager.previewSeconds;
                            new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(11));
                            // The banner is refreshed only when the session count is strictly
                            // greater than the minimum and no rewarded ad is loaded. For example,
                            // 3 sessions against a minimum of 3 skips the refresh.
                            if (adManager.numberOfSessions > adManager.minSessionsBeforeAd && adManager.rewardedAd == null) {
                                adManager.refreshBanner();
                            }
                        }
                    }
                }
                return;
            case 3:
                AdRequestData bannerRequest = new AdRequestData(new RequestBuilder(3));
                // The listener is attached after loadAd has been called.
                adManager.getBannerAdView().loadAd(bannerRequest);
                adManager.getBannerAdView().setAdListener(new BannerAdListener(adManager));
                return;
            case 4:
                // The current in-memory count is written under "numberOfSessions"; nothing is
                // incremented here.
                PreferencesStore.saveInt("numberOfSessions", adManager.numberOfSessions);
                return;
            case 5:
                // A switch on a String throws NullPointerException when rewardSource is null. The
                // "" left by the reset at the end of this case matches no label, so a second run
                // does nothing except the dismiss and reset.
                switch (adManager.rewardSource) {
                    case "cymbalSkin":
                        // The same rewardId is written for five cymbal positions. Each key is the
                        // prefix plus the current style, so style "rock" gives
                        // "userCymbalSkinTypecrashLeftrock".
                        PreferencesStore.saveString(adManager.rewardId, "userCymbalSkinTypecrashLeft" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        PreferencesStore.saveString(adManager.rewardId, "userCymbalSkinTypecrashRight" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        PreferencesStore.saveString(adManager.rewardId, "userCymbalSkinTyperideBow" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        PreferencesStore.saveString(adManager.rewardId, "userCymbalSkinTypesplash" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        PreferencesStore.saveString(adManager.rewardId, "userCymbalSkinTypehiHat" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("didTapChangeJaltarexCymbalSkin"));
                        break;
                    case "drumSkin":
                        // rewardId is split on "_". Part 0 becomes the skin type and part 1 the
                        // edge type, so "wood_chrome" yields "wood" and "chrome". An id with no
                        // "_" gives one part, and get(1) then throws.
                        List skinParts = Strings.split(adManager.rewardId, new String[]{"_"}, 0, 6);
                        PreferencesStore.saveString((String) skinParts.get(0), "userSkinType" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        PreferencesStore.saveString((String) skinParts.get(1), "userEdgeType" + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("didTapChangeJaltarexSkin"));
                        break;
                    case "drumSoundSetup":
                        if (RuntimeChecks.areEqual(adManager.pendingSound, "snare")) {
                            // snareLeft always takes selectedPiece. The right, rim and stick slots
                            // are filled only when drumkitsByGroup maps selectedPiece to a Map.
                            JaltaRexHolder.jaltaRex.styleSettings.put("snareLeft", adManager.selectedPiece);
                            Object snareGroup = JaltaRexState.drumkitsByGroup.get(adManager.selectedPiece);
                            Map<?, ?> snareSiblings = snareGroup instanceof Map ? (Map) snareGroup : null;
                            if (snareSiblings != null) {
                                Object rightValue = snareSiblings.get("sibling1");
                                // A missing or non-String sibling falls back to selectedPiece. The
                                // same rule is used for every sibling lookup below.
                                String right = rightValue instanceof String ? (String) rightValue : null;
                                if (right != null) {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("snareRight", right);
                                } else {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("snareRight", adManager.selectedPiece);
                                }
                                Object rimValue = snareSiblings.get("sibling2");
                                String rim = rimValue instanceof String ? (String) rimValue : null;
                                if (rim != null) {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("snareRim", rim);
                                } else {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("snareRim", adManager.selectedPiece);
                                }
                                Object stickValue = snareSiblings.get("sibling3");
                                String stick = stickValue instanceof String ? (String) stickValue : null;
                                if (stick != null) {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("snareStick", stick);
                                } else {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("snareStick", adManager.selectedPiece);
                                }
                            }
                        } else if (RuntimeChecks.areEqual(adManager.pendingSound, "kick")) {
                            // A kick sets both sides to the same piece and does not look up
                            // siblings.
                            JaltaRexHolder.jaltaRex.styleSettings.put("kickLeft", adManager.selectedPiece);
                            JaltaRexHolder.jaltaRex.styleSettings.put("kickRight", adManager.selectedPiece);
                        } else if (RuntimeChecks.areEqual(adManager.pendingSound, "rideBow")) {
                            JaltaRexHolder.jaltaRex.styleSettings.put("rideBow", adManager.selectedPiece);
                            Object rideGroup = JaltaRexState.drumkitsByGroup.get(adManager.selectedPiece);
                            Map<?, ?> rideSiblings = rideGroup instanceof Map ? (Map) rideGroup : null;
                            if (rideSiblings != null) {
                                Object bellValue = rideSiblings.get("sibling1");
                                String bell = bellValue instanceof String ? (String) bellValue : null;
                                if (bell != null) {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("rideBell", bell);
                                } else {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("rideBell", adManager.selectedPiece);
                                }
                            }
                        } else if (RuntimeChecks.areEqual(adManager.pendingSound, "hiHat")) {
                            // Both open hi-hat sides take selectedPiece, and both closed sides
                            // take sibling1 when it is present.
                            JaltaRexHolder.jaltaRex.styleSettings.put("openHiHatLeft", adManager.selectedPiece);
                            JaltaRexHolder.jaltaRex.styleSettings.put("openHiHatRight", adManager.selectedPiece);
                            Object hiHatGroup = JaltaRexState.drumkitsByGroup.get(adManager.selectedPiece);
                            Map<?, ?> hiHatSiblings = hiHatGroup instanceof Map ? (Map) hiHatGroup : null;
                            if (hiHatSiblings != null) {
                                Object closedValue = hiHatSiblings.get("sibling1");
                                String closed = closedValue instanceof String ? (String) closedValue : null;
                                if (closed != null) {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("closedHiHatLeft", closed);
                                    JaltaRexHolder.jaltaRex.styleSettings.put("closedHiHatRight", closed);
                                } else {
                                    JaltaRexHolder.jaltaRex.styleSettings.put("closedHiHatLeft", adManager.selectedPiece);
                                    JaltaRexHolder.jaltaRex.styleSettings.put("closedHiHatRight", adManager.selectedPiece);
                                }
                            }
                        } else {
                            // Any other position uses pendingSound itself as the style key. For
                            // example, "crashLeft" stores selectedPiece under "crashLeft".
                            JaltaRexHolder.jaltaRex.styleSettings.put(adManager.pendingSound, adManager.selectedPiece);
                        }
                        // Skins are enabled only for crashLeft, crashRight, rideBow and splash.
                        // For example, "kick" or "hiHat" turns them off.
                        if (!RuntimeChecks.areEqual(adManager.pendingSound, "crashLeft") && !RuntimeChecks.areEqual(adManager.pendingSound, "crashRight") && !RuntimeChecks.areEqual(adManager.pendingSound, "rideBow") && !RuntimeChecks.areEqual(adManager.pendingSound, "splash")) {
                            DrumSettings.skinEnabled = false;
                        } else {
                            DrumSettings.skinEnabled = true;
                        }
                        // The edited style map is saved before the broadcasts, so listeners
                        // reacting to them see the updated settings.
                        JaltaRexState.store.updateStyle(JaltaRexHolder.jaltaRex.jaltaRexStyle, JaltaRexHolder.jaltaRex.styleSettings, false, false);
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("shouldUpdateJaltarexStyle"));
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("didTapChangeJaltarexSound"));
                        break;
                    case "cymbalSkinSetup":
                        Log.d("pwd DK", "pwd cymbalSkinSetup pendingRewardName " + adManager.rewardId + " pendingRewardDrumPiecePosition " + adManager.pendingSound);
                        // The key joins prefix, position and style. For example, pendingSound
                        // "splash" and style "rock" give "userCymbalSkinTypesplashrock".
                        PreferencesStore.saveString(adManager.rewardId, "userCymbalSkinType" + adManager.pendingSound + JaltaRexHolder.jaltaRex.jaltaRexStyle);
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("didTapChangeJaltarexCymbalSkin"));
                        break;
                    case "cymbalUserSkinSetting":
                        // lastAdId is passed with rewardId under "baseColorMap" and with adBlocked
                        // under "isUserUploaded".
                        CymbalSkins.settings.setValue(adManager.lastAdId, adManager.rewardId, "baseColorMap");
                        CymbalSkins.settings.setValue(adManager.lastAdId, adManager.adBlocked, "isUserUploaded");
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("didTapChangeJaltarexCymbalSkin"));
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("didUpdateUserSkinsSettings"));
                        break;
                    case "kit":
                        // The new style is set in memory and also persisted under
                        // "userJaltarexStyle".
                        JaltaRexHolder.jaltaRex.jaltaRexStyle = adManager.rewardId;
                        PreferencesStore.saveString(adManager.rewardId, "userJaltarexStyle");
                        DrumSettings.skinEnabled = true;
                        LocalBroadcaster.getInstance(AppContextProvider.getContext()).send(new Intent("shouldUpdateJaltarexStyle"));
                        // Both are posted to the main looper with different delays, so action 9
                        // runs about 200 ms before action 10.
                        new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(9), 1000L);
                        new Handler(Looper.getMainLooper()).postDelayed(new JaltarexActionRunnable(10), 1200L);
                        break;
                }
                if (adManager.activity != null) {
                    MainActivity activity = adManager.getActivity();
                    // The alert is dismissed only when the activity exists and the dialog has been
                    // created and is currently showing.
                    if (activity.pendingRewardDownloadStatusAlertView != null && activity.getPendingRewardDownloadStatusAlertView().isShowing()) {
                        activity.getPendingRewardDownloadStatusAlertView().dismiss();
                    }
                }
                // Every pending-reward field is cleared after handling, so the same reward is
                // never applied twice. This runs even when rewardSource matched no case.
                adManager.rewardSource = "";
                adManager.rewardId = "";
                adManager.pendingSound = "";
                adManager.selectedPiece = "";
                adManager.rewardEarned = false;
                adManager.lastAdId = "";
                adManager.adBlocked = false;
                return;
            case 6:
                adManager.refreshBanner();
                return;
            case 7:
                Log.d("pwd DK", "pwd Ad callNewRewardedVideoAd");
                // Clearing the field first means task 2 does not show the previous rewarded ad
                // while the new one loads. RewardedAdCallback stores the result.
                adManager.rewardedAd = null;
                AdRequestData rewardedRequest = new AdRequestData(new RequestBuilder(3));
                rs.b(adManager.getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_AD_UNIT_ID", rewardedRequest, new RewardedAdCallback(adManager));
                return;
            case 8:
                Log.d("pwd DK", "pwd Ad callNewInterstitialAd");
                // As with the rewarded ad, the old interstitial is dropped before loading, and
                // InterstitialAdCallback stores the new one.
                adManager.interstitialAd = null;
                AdRequestData interstitialRequest = new AdRequestData(new RequestBuilder(3));
                FullScreenInterstitial.load(adManager.getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID", interstitialRequest, new InterstitialAdCallback(adManager));
                return;
            case 9:
                if (adManager.activity != null) {
                    // Without an activity nothing is posted. Otherwise the interstitial load runs
                    // later as task 8 on the main looper.
                    new Handler(Looper.getMainLooper()).post(new AdRunnable(adManager, 8));
                    return;
                }
                return;
            default:
                adManager.refreshBanner();
                return;
        }
    }
}
