/*
 * Load callback for interstitial ads. On success it stores the ad in the AdManager, where task 2
 * of AdRunnable shows it. On failure it only logs.
 */
package ads2;

import android.util.Log;

import adload.LoadCallback;
import adsdk.AdLoadError;
import interstitial.FullScreenInterstitial;
import ui.ImageUtils;

public final class InterstitialAdCallback extends LoadCallback {
    public final AdManager adManager;

    public InterstitialAdCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onFailedToLoad(AdLoadError adError) {
        // The manager's interstitial field is left untouched, so it stays null after task 8
        // cleared it.
        Log.d("pwd DK", "pwd Ad InterstitialAd onAdFailedToLoad " + adError.message);
    }

    @Override
    public final void onLoaded(Object obj) {
        FullScreenInterstitial interstitialAd = (FullScreenInterstitial) obj;
        this.adManager.interstitialAd = interstitialAd;
        ImageUtils.logConcat("pwd Ad InterstitialAd was loaded. ", interstitialAd.getResponseInfo().summary(), "pwd DK");
    }
}
