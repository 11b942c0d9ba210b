/*
 * Periodic task that acts on the state flags of a PadWindowManager. With actionId 0 it opens the
 * "adBanner" menu while no menu is showing and the pads are untouched. With any other id it slides
 * the top bars away after an idle period and notifies DrumSettings.scene. The flags are reread on
 * every run, so the task can keep firing and does nothing until its conditions hold.
 */
package app.store;

import android.view.View;

import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;
import app.drum.cymbal.DrumSettings;
import runtime.Intrinsics;

import java.util.TimerTask;

public final class BannerTimerTask extends TimerTask {
    public final int actionId;
    public final PadWindowManager fragment;

    public BannerTimerTask(PadWindowManager fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        PadWindowManager fragment = this.fragment;
        switch (actionId) {
            case 0:
                {
                    fragment.getClass();
                    BillingManager billing = BillingHolder.billingManager;
                    // The billing part passes unless the user is both banned and in a restore; any
                    // single open menu or a pad tap skips the banner for this tick.
                    if ((!billing.userBanned || !billing.restoreInProgress) && !fragment.mixerMenuShown && !fragment.fxShown && !fragment.mainMenuShown && !fragment.drumsConfigShown && !fragment.cymbalsMenuShown && !fragment.padsTapped) {
                        fragment.handleMenuAction("adBanner");
                    }
                    return;
                }
            default:
                // Hide the top menus once no menu is open and the idle period has passed
                if (fragment.autoHideMenuEnabled && fragment.jaltarexSetupShown && !fragment.storeShown && !fragment.mixerMenuShown && !fragment.fxShown && !fragment.mainMenuShown && !fragment.drumsConfigShown && !fragment.cymbalsMenuShown && !fragment.padsTapped && !fragment.musicLibraryShown
                        && System.currentTimeMillis() - fragment.lastUpdateTime >= fragment.autoHidePeriodMs) {
                    // Resetting the timestamp makes the next idle period count from now.
                    fragment.lastUpdateTime = System.currentTimeMillis();
                    View playbackTopBarView = fragment.playbackTopBarView;
                    // playbackTopBarView must be assigned before a hide fires; otherwise this
                    // throws.
                    if (playbackTopBarView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playbackTopBarView");
                        throw null;
                    }
                    fragment.animateView(playbackTopBarView, "left", "topMenu", 0L);
                    AdManager adManager = AdManagerHolder.adManager;
                    BillingManager billing;
                    // The drum config bar is hidden only while ads are not yet due (sessions at or
                    // below the minimum) or billing reports a ban or a restore.
                    if (adManager.numberOfSessions <= adManager.minSessionsBeforeAd || (billing = BillingHolder.billingManager).userBanned || billing.restoreInProgress) {
                        fragment.animateView(fragment.getDrumConfigTopBarView(), "right", "topMenu", 0L);
                    }
                    // Clearing this flag makes later ticks fail the check above, so the bars are
                    // hidden once per setup.
                    fragment.jaltarexSetupShown = false;
                    DrumSettings.scene.onMenusHidden();
                }
                return;
        }
    }
}
