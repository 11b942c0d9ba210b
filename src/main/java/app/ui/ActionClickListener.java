/*
 * Turns a click into one app-wide UI action, chosen by the integer id fixed when the listener is
 * built. Most ids forward to a tap handler on the window manager returned by
 * PRWindowManagerKt.getWindowingManager(). The other ids change the cymbals config mode, record a
 * review rating in PreferencesStore, close the store and log a rewarded ad event, start a purchase
 * restore, or post a new drum set alert. The clicked view is never read. Any id without its own
 * case runs the default branch.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.MyApp;

import com.elnoro.fennetec.CymbalsConfigMode;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragmentKt;
import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import ads2.BillingManager;
import com.elnoro.fennetec.managers.PRStoreManagerKt;

import app.drum.cymbal.DrumSettings;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.Windowing.PRWindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Click listener shared by many fragments; the action id selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read only inside onClick. Any value outside 0 to 28, negative ones included, reaches the
     * default branch, which logs and toggles the main menu just as id 12 does.
     */
    public final int actionId;

    /**
     * The id is not range-checked here, so an unknown id is only noticed on click, when it falls
     * to the default branch.
     */
    public ActionClickListener(int id) {
        this.actionId = id;
    }

    /**
     * Every branch acts on shared static state (PRWindowManagerKt.getWindowingManager(), holders, PreferencesStore)
     * rather than on the clicked view, so the same listener type works on whichever fragment it is
     * attached to. Several ids share one action: 2, 3, 4, 5 and 8 all toggle the cymbals menu; 9
     * to 11 toggle the drums config menu; 13 to 15 toggle the mixer menu.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case ends in return, so there is no fall-through between cases. Each click runs
        // exactly one branch.
        switch (actionId) {
            case 0: {
                // The manager is held in a local so that the two showView calls, the flag, the
                // timestamp and the final tap handler all act on the same instance.
                PRWindowManager padWindowManager = PRWindowManagerKt.getWindowingManager();
                View view2 = padWindowManager.getPlaybackTopBarView();
                // Both top bars move with a 0 ms delay, so the playback bar and the drum config
                // bar swap sides at once. Then the jaltarex menu flag is set, the bar returns to
                // view, the time is stamped and the main menu is toggled.
                padWindowManager.showView(view2, "left", "topMenu", 0L);
                View view3 = padWindowManager.getDrumConfigTopBarView();
                padWindowManager.showView(view3, "right", "topMenu", 0L);
                // The menu is marked as up before the time is stamped, so whatever reads the flag
                // and the time sees both set together.
                padWindowManager.setTopMenuUp(true);

                DrumSettings.scene.scheduleCymbalAndDrum();
                // The time is taken from System.currentTimeMillis(), so it is wall-clock
                // milliseconds. Any later comparison with it has to use the same clock.
                padWindowManager.setTimeLastUnhideTopMenu(System.currentTimeMillis());

                // After showing both bars, the branch also runs the same handler as case 12 and
                // the default, so id 0 does everything a main menu tap does plus the bar moves
                // above.
                padWindowManager.handleMainMenuTopBarTap();
                return;
            }
            case 1: {
                PRWindowManagerKt.getWindowingManager().handlePlaybackTopBarTap();
                return;
            }
            case 2: {
                PRWindowManagerKt.getWindowingManager().handleCymbalsTopBarTap();
                return;
            }
            case 3: {
                PRWindowManagerKt.getWindowingManager().handleCymbalsTopBarTap();
                return;
            }
            case 4: {
                PRWindowManagerKt.getWindowingManager().handleCymbalsTopBarTap();
                return;
            }
            case 5: {
                PRWindowManagerKt.getWindowingManager().handleCymbalsTopBarTap();
                return;
            }
            case 6: {
                // Cases 6 and 7 are identical. The mode is set before updateCymbalTab, so the tab
                // is rebuilt for userSkins and not for the previous mode.
                CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.userSkins);
                PRWindowManagerKt.getWindowingManager().updateCymbalTab();
                return;
            }
            case 7: {
                CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.userSkins);
                PRWindowManagerKt.getWindowingManager().updateCymbalTab();
                return;
            }
            case 8: {
                PRWindowManagerKt.getWindowingManager().handleCymbalsTopBarTap();
                return;
            }
            case 9: {
                PRWindowManagerKt.getWindowingManager().handleDrumsTopBarTap();
                return;
            }
            case 10: {
                PRWindowManagerKt.getWindowingManager().handleDrumsTopBarTap();
                return;
            }
            case 11: {
                PRWindowManagerKt.getWindowingManager().handleDrumsTopBarTap();
                return;
            }
            case 12: {
                PRWindowManagerKt.getWindowingManager().handleMainMenuTopBarTap();
                return;
            }
            case 13: {
                PRWindowManagerKt.getWindowingManager().handleMixerTopBarTap();
                return;
            }
            case 14: {
                PRWindowManagerKt.getWindowingManager().handleMixerTopBarTap();
                return;
            }
            case 15: {
                PRWindowManagerKt.getWindowingManager().handleMixerTopBarTap();
                return;
            }
            case 16: {
                PRWindowManagerKt.getWindowingManager().handleDidTapAbout();
                return;
            }
            case 17: {
                PRWindowManagerKt.getWindowingManager().handleDidTapMIDISettings();
                return;
            }
            case 18: {
                PRWindowManagerKt.getWindowingManager().handleDidTapPhoneDetails();
                return;
            }
            case 19: {
                // Cases 19 to 22 are the four review ratings. All four hide the review and store
                // userSignOutReviewAlerts as true. Only 21 and 22, the two higher ratings, also
                // broadcast shouldShowRateUs.
                Log.d("pwd DK", "pwd badReviewImage");
                PRWindowManagerKt.getWindowingManager().hideReview();

                SharedPreferences preferences = PreferencesStore.preferences;
                // The flag is stored as a boxed Boolean under the key userSignOutReviewAlerts. The
                // same key and value are written for every rating.
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 20: {
                Log.d("pwd DK", "pwd averageReviewImage");
                PRWindowManagerKt.getWindowingManager().hideReview();

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 21: {
                Log.d("pwd DK", "pwd goodReviewImage");
                PRWindowManagerKt.getWindowingManager().hideReview();
                Context context = MyApp.appContext;
                // The intent goes through LocalBroadcastManager, so only receivers registered in
                // this process for the action shouldShowRateUs get it. It is sent before the flag
                // is written.
                Intent intent = new Intent("shouldShowRateUs");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 22: {
                Log.d("pwd DK", "pwd excellentReviewImage");
                PRWindowManagerKt.getWindowingManager().hideReview();
                Context context = MyApp.appContext;
                Intent intent = new Intent("shouldShowRateUs");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 23: {
                // Id 23 runs the settings tap handler and only then logs.
                PRWindowManagerKt.getWindowingManager().handleDidTapSettings();
                Log.d("pwd DK", "pwd closeButton");
                return;
            }
            case 24: {
                // Cases 24 and 25 are identical. The store view is always closed with false; the
                // rewarded ad steps below run only while the offline ad (isOfflineAdOn) is on.
                PRWindowManagerKt.getWindowingManager().handleDidTapStore(false);
                PRAdManager ad = PRAdManagerKt.getAdManager();
                if (ad.isOfflineAdOn()) {
                    Log.d("pwd DK", "pwd ad closeButton");
                    // The flag is cleared first, so a second click on either close button skips
                    // this whole block. The ad teardown and the analytics event therefore happen
                    // at most once per offline ad.
                    ad.setOfflineAdOn(false);
                    ad.handleEndFullScreenAd();
                    // The pending reward is handled before its type and name are read. The logged
                    // item name is built from whatever values remain after this call.
                    ad.handlePendingReward(true);
                    // An empty reward type is reported as not_rewarded. With an empty type and
                    // a reward name of 5, the item name is rewarded_ad|not_rewarded_5. A null type
                    // is not equal to "", so it is concatenated as "null".
                    String source = !"".equals(ad.getPendingRewardType()) ? ad.getPendingRewardType() : "not_rewarded";
                    FirebaseAnalytics analytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                    Bundle bundle = new Bundle();
                    String itemName = "rewarded_ad|" + source + "_" + ad.getPendingRewardName();
                    bundle.putString("item_name", itemName);
                    bundle.putString("content_type", "rewarded_ad");
                    // Logged as the standard SELECT_CONTENT event with content_type rewarded_ad.
                    // Only item_name carries the reward type and name.
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                }
                return;
            }
            case 25: {
                // Same steps as case 24. The store is closed with false whether or not an offline
                // ad is on.
                PRWindowManagerKt.getWindowingManager().handleDidTapStore(false);
                PRAdManager ad = PRAdManagerKt.getAdManager();
                if (ad.isOfflineAdOn()) {
                    Log.d("pwd DK", "pwd ad closeButton");
                    ad.setOfflineAdOn(false);
                    ad.handleEndFullScreenAd();
                    ad.handlePendingReward(true);
                    String source = !"".equals(ad.getPendingRewardType()) ? ad.getPendingRewardType() : "not_rewarded";
                    FirebaseAnalytics analytics = PRFirebaseManagerKt.getFirebaseManager().getFirebaseAnalytics();
                    Bundle bundle = new Bundle();
                    String itemName = "rewarded_ad|" + source + "_" + ad.getPendingRewardName();
                    bundle.putString("item_name", itemName);
                    bundle.putString("content_type", "rewarded_ad");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                }
                return;
            }
            case 26: {
                BillingManager manager = PRStoreManagerKt.getStoreManager();
                // The user asked for this restore (subscriptionsSupported is that flag): it is set
                // first, so a restore that finds nothing tells the user so.
                manager.subscriptionsSupported = true;
                // The restore runs only after the field is set, so restorePurchasesLocally reads
                // the value true.
                manager.restorePurchasesLocally();
                return;
            }
            case 27: {
                // Pads tap, handled entirely by the window manager.
                PRWindowManagerKt.getWindowingManager().handlePadsTap();
                return;
            }
            case 28: {
                // Asks the alerts manager to post its new drum set alert; nothing else is changed
                // here.
                PRAlertsManagerKt.getAlertsManager().postAlertForNewDrumset();
                return;
            }
            default: {
                // Unknown ids log and then toggle the main menu.
                Log.d("pwd DK", "pwd didTapMainTopMenu");
                PRWindowManagerKt.getWindowingManager().handleMainMenuTopBarTap();
                return;
            }
        }
    }
}
