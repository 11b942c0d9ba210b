/*
 * Load callback for rewarded ads. A success stores the ad on the AdManager. A failure queues an
 * interstitial load as the fallback.
 */
package ads2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.ads.rs;

import adload.LoadCallback;
import adsdk.AdLoadError;
import ui.ImageUtils;

public final class RewardedAdCallback extends LoadCallback {
    public final AdManager adManager;

    public RewardedAdCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onFailedToLoad(AdLoadError adError) {
        Log.d("pwd DK", "pwd Ad RewardedAd onAdFailedToLoad " + adError.message);
        AdManager adManager = this.adManager;
        // Fall back to an interstitial ad when no rewarded ad could be loaded.
        if (adManager.interstitialAd == null && adManager.activity != null) {
            new Handler(Looper.getMainLooper()).post(new AdRunnable(adManager, 8));
        }
    }

    @Override
    public final void onLoaded(Object obj) {
        rs rewardedAd = (rs) obj;
        // Task 2 of AdRunnable checks this field first, so a loaded rewarded ad takes priority
        // over any interstitial.
        this.adManager.rewardedAd = rewardedAd;
        ImageUtils.logConcat("pwd Ad RewardedAd was loaded. ", rewardedAd.a().summary(), "pwd DK");
    }
}
