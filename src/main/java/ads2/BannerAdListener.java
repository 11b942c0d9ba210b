/*
 * Receives banner ad events for one AdManager. Clicks, closes, opens and load failures are only
 * logged, the failure with its message, cause and code. A successful load logs the response
 * summary and sets the manager's adPending flag.
 */
package ads2;

import android.util.Log;

import adsdk.AdEventListener;
import adsdk.AdLoadError;
import adsdk.AdResponseInfo;
import ui.ImageUtils;

public final class BannerAdListener extends AdEventListener {
    public final AdManager adManager;

    public BannerAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onClicked() {
        Log.d("pwd DK", "pwd Ad bannerAdView onAdClicked");
    }

    @Override
    public final void onClosed() {
        Log.d("pwd DK", "pwd Ad bannerAdView onAdClosed");
    }

    @Override
    public final void onFailedToLoad(AdLoadError adError) {
        Log.d("pwd DK", "pwd Ad bannerAdView onAdFailedToLoad message: " + adError.message + " | cause: " + adError.cause + " | code: " + adError.code);
    }

    @Override
    public final void onLoaded() {
        AdManager adManager = this.adManager;
        AdResponseInfo responseInfo = adManager.getBannerAdView().getResponseInfo();
        // getResponseInfo may return null, and in that case null is logged instead of a summary.
        ImageUtils.logConcat("pwd Ad bannerAdView loaded ", responseInfo != null ? responseInfo.summary() : null, "pwd DK");
        // adPending is set only here and is never cleared in this class.
        adManager.adPending = true;
    }

    @Override
    public final void onOpened() {
        Log.d("pwd DK", "pwd Ad bannerAdView onAdOpened");
    }
}
