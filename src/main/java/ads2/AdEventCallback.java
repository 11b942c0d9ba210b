package ads2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdFailure;
import ads.FullScreenCallback;
import app.firebase.FirebaseManagerHolder;
import com.google.android.gms.internal.ads.rs;
import com.google.firebase.analytics.FirebaseAnalytics;

import interstitial.InterstitialHandle;
import logging.LogHelper;
import runtime.Checks;

/**
 * One class serves both ad kinds: callbackType 0 is the interstitial, and any other value is the
 * rewarded ad.
 */
public final class AdEventCallback extends FullScreenCallback {
    public final int callbackType;
    public final AdManager adManager;

    public AdEventCallback(AdManager adManager, int i) {
        this.callbackType = i;
        this.adManager = adManager;
    }

    /**
     * Both branches stamp the end time and post a runnable after 1 second: code 9 for the
     * interstitial, 10 for the rewarded ad. The rewarded branch logs analytics only if a reward
     * was earned.
     */
    @Override // FullScreenCallback
    public final void onAdDismissed() {
        int i = this.callbackType;
        String str = "not_rewarded";
        AdManager adManager = this.adManager;
        switch (i) {
            case 0:
                Log.d("pwd DK", "pwd Ad InterstitialAd was dismissed.");
                adManager.handleEndFullScreenAd();
                adManager.playPieceSound(true);
                // An empty rewardSource is logged as "not_rewarded". For example, source "kit"
                // with id "rock" gives "rewarded_ad|kit_rock".
                if (!Checks.areEqual(adManager.rewardSource, "")) {
                    str = adManager.rewardSource;
                }
                FirebaseAnalytics firebaseAnalytics = FirebaseManagerHolder.instance.analytics;
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "rewarded_ad|" + str + "_" + adManager.rewardId);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rewarded_ad");
                firebaseAnalytics.a(bundle);
                new Handler(Looper.getMainLooper()).postDelayed(new AdRunnable(adManager, 9), 1000L);
                return;
            default:
                Log.d("pwd DK", "pwd Ad RewardedAd onAdDismissedFullScreenContent Ad was dismissed.");
                adManager.handleEndFullScreenAd();
                if (adManager.rewardEarned) {
                    adManager.playPieceSound(true);
                    if (!Checks.areEqual(adManager.rewardSource, "")) {
                        str = adManager.rewardSource;
                    }
                    FirebaseAnalytics firebaseAnalytics2 = FirebaseManagerHolder.instance.analytics;
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(FirebaseAnalytics.Param.ITEM_NAME, "rewarded_ad|" + str + "_" + adManager.rewardId);
                    bundle2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rewarded_ad");
                    firebaseAnalytics2.a(bundle2);
                } else {
                    // Without an earned reward, the source and id are cleared so that a later
                    // dismissal does not report them.
                    adManager.rewardSource = "";
                    adManager.rewardId = "";
                }
                new Handler(Looper.getMainLooper()).postDelayed(new AdRunnable(adManager, 10), 1000L);
                return;
        }
    }

    /**
     * Failures are only logged. No state is reset and nothing is posted.
     */
    @Override // FullScreenCallback
    public final void onAdFailedToShow(AdFailure adFailure) {
        switch (this.callbackType) {
            case 0:
                Log.d("pwd DK", "pwd Ad InterstitialAd failed to show message " + adFailure.message + ".");
                Log.d("pwd DK", "pwd Ad InterstitialAd failed to show message " + adFailure.cause + ".");
                return;
            default:
                Log.d("pwd DK", "pwd Ad RewardedAd onAdFailedToShowFullScreenContent Ad failed to show.");
                return;
        }
    }

    @Override // FullScreenCallback
    public final void onAdShowed() {
        int i = this.callbackType;
        String str = null;
        AdManager adManager = this.adManager;
        switch (i) {
            case 0:
                InterstitialHandle interstitialAd = adManager.interstitialAd;
                // Logs a null source name when no ad handle is held.
                LogHelper.debugConcat("pwd Ad InterstitialAd showed fullscreen content. Source:",
                        interstitialAd != null ? interstitialAd.responseInfo().sourceName() : str, "pwd DK");
                return;
            default:
                rs rsVar = adManager.rewardedAd;
                LogHelper.debugConcat("pwd Ad RewardedAd onAdShowedFullScreenContent Ad showed fullscreen content. Source:",
                        rsVar != null ? rsVar.a().sourceName() : str, "pwd DK");
                return;
        }
    }
}
