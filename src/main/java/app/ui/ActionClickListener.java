package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnoro.fennetec.MainActivity;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.AudioPlayer.AudioPlayerFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalDefaultSkinsSelectionFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSkinSetupFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalSoundSetupFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinsSelectionFragment;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumkitsBarFragment;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsSkinsSelectionFragment;
import com.elnoro.fennetec.Windowing.DrumsSetup.PRDrumSetupFragment;
import com.elnoro.fennetec.Windowing.MainMenu.MainMenuFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragment;
import com.elnoro.fennetec.Windowing.MixerSetup.PREffectsFragment;
import com.elnoro.fennetec.Windowing.PRAboutFragment;
import com.elnoro.fennetec.Windowing.PRMIDISettingsFragment;
import com.elnoro.fennetec.Windowing.PRPhoneDetailsFragment;
import com.elnoro.fennetec.Windowing.PRReviewFragment;
import com.elnoro.fennetec.Windowing.PRSettingsFragment;
import com.elnoro.fennetec.Windowing.PRStoreSubFragment;
import com.elnoro.fennetec.Windowing.PadsSetup.PRDranoNixFragment;
import com.elnoro.fennetec.Windowing.TopBarViews.DrumConfigTopBarFragment;
import com.elnoro.fennetec.Windowing.TopBarViews.PlaybackTopBarFragment;

import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;

import app.AppContextProvider;
import app.drum.cymbal.DrumSettings;
import app.firebase.FirebaseManagerHolder;
import app.store.LayoutHolder;
import app.store.PadWindowManager;

import broadcast.Broadcaster;

/**
 * Click listener shared by many fragments; the action id selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read only in onClick. Ids 0 to 28 have their own branch; any other
     * value, negative ones included, falls to the default branch.
     */
    public final int actionId;

    public ActionClickListener(int id) {
        this.actionId = id;
    }

    /**
     * Every branch acts on shared static state (LayoutHolder.fragment, holders, PreferencesStore)
     * rather than on the clicked view, so the same listener type works on whichever fragment it is
     * attached to. Several ids share one action: 2, 3, 4, 5 and 8 all toggle the cymbals menu; 9
     * to 11 toggle the drums config menu; 13 to 15 toggle the mixer menu.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                int i = MainActivity.DEFAULT_VALUE;
                PadWindowManager padWindowManager = LayoutHolder.fragment;
                View view2 = padWindowManager.playbackTopBarView;
                // Both top bars move with a 0 ms delay, so the playback bar and the drum config
                // bar swap sides at once. Then the jaltarex menu flag is set, the bar returns to
                // view, the time is stamped and the main menu is toggled.
                padWindowManager.animateViewSecondary(view2, "left", "topMenu", 0L);
                View view3 = padWindowManager.getDrumConfigTopBarView();
                padWindowManager.animateViewSecondary(view3, "right", "topMenu", 0L);
                padWindowManager.showsJaltarexMenu = true;

                DrumSettings.drumkitsBarFragment.returnToView();
                padWindowManager.currentTime = System.currentTimeMillis();

                padWindowManager.toggleMainMenu();
                return;
            }
            case 1: {
                int i = AudioPlayerFragment.DEFAULT_FLAG;
                LayoutHolder.fragment.toggleMusicLibrary();
                return;
            }
            case 2: {
                int i = PRCymbalDefaultSkinsSelectionFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleCymbalsMenu();
                return;
            }
            case 3: {
                int i = PRCymbalSkinSetupFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleCymbalsMenu();
                return;
            }
            case 4: {
                int i = PRCymbalSoundSetupFragment.INITIAL_POSITION;

                LayoutHolder.fragment.toggleCymbalsMenu();
                return;
            }
            case 5: {
                int i = PRCymbalUserSkinSettingsFragment.DEFAULT_MODE;

                LayoutHolder.fragment.toggleCymbalsMenu();
                return;
            }
            case 6: {
                int i = PRCymbalUserSkinSettingsFragment.DEFAULT_MODE;

                // Cases 6 and 7 are identical. The field is set to 3 before
                // updateCymbalsConfigLayout runs, so the layout update runs with that value
                // already in place.
                com.facebook.appevents.i_2.a = 3;
                LayoutHolder.fragment.updateCymbalsConfigLayout();
                return;
            }
            case 7: {
                int i = PRCymbalUserSkinSettingsFragment.DEFAULT_MODE;

                com.facebook.appevents.i_2.a = 3;
                LayoutHolder.fragment.updateCymbalsConfigLayout();
                return;
            }
            case 8: {
                int i = PRCymbalUserSkinsSelectionFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleCymbalsMenu();
                return;
            }
            case 9: {
                int i = DrumkitsBarFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleDrumsConfigMenu();
                return;
            }
            case 10: {
                int i = DrumsSkinsSelectionFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleDrumsConfigMenu();
                return;
            }
            case 11: {
                int i = PRDrumSetupFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleDrumsConfigMenu();
                return;
            }
            case 12: {
                int i = MainMenuFragment.DEFAULT_VALUE;

                LayoutHolder.fragment.toggleMainMenu();
                return;
            }
            case 13: {
                int i = MixerFragment.DEFAULT_VALUE;

                LayoutHolder.fragment.toggleMixerMenu();
                return;
            }
            case 14: {
                int i = MixerLowerMenuFragment.DEFAULT_VALUE;

                LayoutHolder.fragment.toggleMixerMenu();
                return;
            }
            case 15: {
                int i = PREffectsFragment.defaultValue;

                LayoutHolder.fragment.toggleMixerMenu();
                return;
            }
            case 16: {
                int i = PRAboutFragment.DEFAULT_INDEX;

                LayoutHolder.fragment.toggleAboutView();
                return;
            }
            case 17: {
                int i = PRMIDISettingsFragment.ZERO_VALUE;

                LayoutHolder.fragment.toggleMidiSettings();
                return;
            }
            case 18: {
                int i = PRPhoneDetailsFragment.ZERO_VALUE;

                LayoutHolder.fragment.togglePhoneDetails();
                return;
            }
            case 19: {
                int i = PRReviewFragment.ZERO_VALUE;

                Log.d("pwd DK", "pwd badReviewImage");
                // Cases 19 to 22 are the four rating images. Every rating hides the review view
                // and stores userSignOutReviewAlerts as true, so a low rating sets the flag just
                // as a high one does.
                LayoutHolder.fragment.hide();

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 20: {
                int i = PRReviewFragment.ZERO_VALUE;

                Log.d("pwd DK", "pwd averageReviewImage");
                LayoutHolder.fragment.hide();

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 21: {
                int i = PRReviewFragment.ZERO_VALUE;

                Log.d("pwd DK", "pwd goodReviewImage");
                LayoutHolder.fragment.hide();
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                // Only the good (21) and excellent (22) ratings send shouldShowRateUs; bad and
                // average ratings end without it. The broadcast goes through the application
                // context, not the clicked view.
                Intent intent = new Intent("shouldShowRateUs");
                Broadcaster.getInstance(context).sendBroadcast(intent);

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 22: {
                int i = PRReviewFragment.ZERO_VALUE;

                Log.d("pwd DK", "pwd excellentReviewImage");
                LayoutHolder.fragment.hide();
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getContext();
                Intent intent = new Intent("shouldShowRateUs");
                Broadcaster.getInstance(context).sendBroadcast(intent);

                SharedPreferences preferences = PreferencesStore.preferences;
                PreferencesStore.put("userSignOutReviewAlerts", Boolean.TRUE);
                return;
            }
            case 23: {
                int i = PRSettingsFragment.DEFAULT_MODE;

                LayoutHolder.fragment.toggleSettingsView();
                Log.d("pwd DK", "pwd closeButton");
                return;
            }
            case 24: {
                int i = PRStoreSubFragment.initialValue;

                // Cases 24 and 25 are identical. The store view is always closed with false; the
                // rewarded ad steps below run only while rewardedAdShowing is set.
                LayoutHolder.fragment.toggleStoreView(false);
                AdManager ad = AdManagerHolder.adManager;
                if (ad.rewardedAdShowing) {
                    Log.d("pwd DK", "pwd ad closeButton");
                    // The flag is cleared first, so a second close press skips this block and the
                    // event is logged only once per shown ad.
                    ad.rewardedAdShowing = false;
                    ad.resetRewardedAd();
                    ad.refreshAds(true);
                    // An empty rewardSource is reported as not_rewarded. With an empty source and
                    // a rewardId of 5, the item name is rewarded_ad|not_rewarded_5. A null source
                    // is not equal to "", so it is concatenated as "null".
                    String source = !"".equals(ad.rewardSource) ? ad.rewardSource : "not_rewarded";
                    FirebaseAnalytics analytics = FirebaseManagerHolder.instance.analytics;
                    Bundle bundle = new Bundle();
                    String itemName = "rewarded_ad|" + source + "_" + ad.rewardId;
                    bundle.putString("item_name", itemName);
                    bundle.putString("content_type", "rewarded_ad");
                    analytics.a(bundle);
                }
                return;
            }
            case 25: {
                int i = PRStoreSubFragment.initialValue;

                LayoutHolder.fragment.toggleStoreView(false);
                AdManager ad = AdManagerHolder.adManager;
                if (ad.rewardedAdShowing) {
                    Log.d("pwd DK", "pwd ad closeButton");
                    ad.rewardedAdShowing = false;
                    ad.resetRewardedAd();
                    ad.refreshAds(true);
                    String source = !"".equals(ad.rewardSource) ? ad.rewardSource : "not_rewarded";
                    FirebaseAnalytics analytics = FirebaseManagerHolder.instance.analytics;
                    Bundle bundle = new Bundle();
                    String itemName = "rewarded_ad|" + source + "_" + ad.rewardId;
                    bundle.putString("item_name", itemName);
                    bundle.putString("content_type", "rewarded_ad");
                    analytics.a(bundle);
                }
                return;
            }
            case 26: {
                int i = PRStoreSubFragment.initialValue;

                BillingManager manager = BillingHolder.instance;
                // The flag is set before update(), so that call already runs with subscriptions
                // marked as supported.
                manager.subscriptionsSupported = true;
                manager.update();
                return;
            }
            case 27: {
                int i = PRDranoNixFragment.DEFAULT_VALUE;

                LayoutHolder.fragment.handlePadsTap();
                return;
            }
            case 28: {
                int i = DrumConfigTopBarFragment.INITIAL_STATE;

                com.facebook.internal.b_2.b();
                return;
            }
            // Id 29 and every id without a case end here and toggle the main menu.
            default: {
                int i = PlaybackTopBarFragment.INITIAL_STATE;

                Log.d("pwd DK", "pwd didTapMainTopMenu");
                LayoutHolder.fragment.toggleMainMenu();
                return;
            }
        }
    }
}
