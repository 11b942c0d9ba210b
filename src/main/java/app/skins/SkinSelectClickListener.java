/*
 * Runs one of five skin actions, chosen by actionType. Actions 0 and 2 unlock a cymbal skin as a
 * pending reward. Action 1 applies a skin as the normal map of the skin being edited. Action 3
 * asks for a delete confirmation. Any other action unlocks a drum skin. Unlock flows check the app
 * version first and post an alert task to the main looper when it fails. When the user is banned
 * or a restore is running they skip the ad and call handlePendingReward(false) directly.
 */
package app.skins;

import com.elnoro.fennetec.ConnectionStatus;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import app.drum.cymbal.UiActionTask;
import com.elnoro.fennetec.MyApp;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.SessionInfoHolder;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.jaltarex.JaltarexActionRunnable;

public final class SkinSelectClickListener implements View.OnClickListener {
    public final int actionType;
    public final String skinName;

    /**
     * The argument order is name, then action type.
     */
    public SkinSelectClickListener(String skinName, int actionType) {
        this.actionType = actionType;
        this.skinName = skinName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        String skinName = this.skinName;
        switch (actionType) {
            case 0: {
                // Checks run in order: version first, then block3DView; each failure posts its own
                // UiActionTask code and ends the flow.
                PRDeviceManager deviceState = PRDeviceManagerKt.getDeviceManager();
                if (!deviceState.checkVersion()) {
                    // Posting to the main looper runs the task on the UI thread after this click
                    // handler returns.
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(9));
                } else if (!deviceState.getBlock3DView()) {
                    PRAdManager adManager = PRAdManagerKt.getAdManager();
                    // The reward type and name are stored on the ad manager before either call
                    // below, so both run with this skin pending.
                    adManager.setPendingRewardType("cymbalSkin");
                    adManager.setPendingRewardName(skinName);
                    BillingManager billingManager = BillingHolder.INSTANCE;
                    // With a ban or a restore in progress no ad is shown; the pending reward is
                    // handled at once with false.
                    if (!billingManager.userBanned && !billingManager.restoreInProgress) {
                        adManager.showFullScreenAd();
                    } else {
                        // The extra alert is posted only when Firebase is offline.
                        if (PRFirebaseManagerKt.getFirebaseManager().getConnectionStatus() == ConnectionStatus.offline) {
                            new Handler(Looper.getMainLooper()).post(new UiActionTask(10));
                        }
                        adManager.handlePendingReward(false);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(11));
                }
                return;
            }
            case 1: {
                PRDeviceManager deviceState = PRDeviceManagerKt.getDeviceManager();
                if (!deviceState.checkVersion()) {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(22));
                } else if (!deviceState.getBlock3DView()) {
                    CymbalSkinManager skinManager = CymbalSkinDefaults.INSTANCE;
                    // This writes into the skin named by CymbalSkinDefaults.skinName, which
                    // SkinActionClickListener action 0 sets, storing this name under "normalMap".
                    skinManager.setUserSkinValue(skinManager.skinName, skinName, "normalMap");
                    // The skin-change broadcast is sent before the settings-update broadcast.
                    Intent intent = new Intent("didTapChangeJaltarexCymbalSkin");
                    LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(intent);
                    Intent intent2 = new Intent("didUpdateUserSkinsSettings");
                    LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(intent2);
                } else {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(23));
                }
                return;
            }
            // Same flow as action 0, with alert codes 26 and 27 and no extra offline alert.
            case 2: {
                PRDeviceManager deviceState2 = PRDeviceManagerKt.getDeviceManager();
                if (!deviceState2.checkVersion()) {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(26));
                } else if (!deviceState2.getBlock3DView()) {
                    PRAdManager adManager2 = PRAdManagerKt.getAdManager();
                    adManager2.setPendingRewardType("cymbalSkin");
                    adManager2.setPendingRewardName(skinName);
                    BillingManager billingManager2 = BillingHolder.INSTANCE;
                    if (!billingManager2.userBanned && !billingManager2.restoreInProgress) {
                        adManager2.showFullScreenAd();
                    } else {
                        adManager2.handlePendingReward(false);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(27));
                }
                return;
            }
            case 3: {
                // The name goes into the session's drumset name before the broadcast, so the
                // delete alert can read which item it is about.
                SessionInfoHolder.sessionInfo.setDrumsetName(skinName);
                Intent intent3 = new Intent("shouldShowAlertForDeleting");
                LocalBroadcastManager.getInstance(MyApp.appContext).sendBroadcast(intent3);
                return;
            }
            // This branch has no block3DView check; a failed version check posts
            // JaltarexActionRunnable(3).
            default:
                if (!PRDeviceManagerKt.getDeviceManager().checkVersion()) {
                    new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(3));
                } else {
                    BillingManager billingManager3 = BillingHolder.INSTANCE;
                    if (!billingManager3.userBanned && !billingManager3.restoreInProgress) {
                        PRAdManager adManager3 = PRAdManagerKt.getAdManager();
                        // The reward type here is "drumSkin" rather than "cymbalSkin".
                        adManager3.setPendingRewardType("drumSkin");
                        adManager3.setPendingRewardName(skinName);
                        if (!billingManager3.restoreInProgress) {
                            adManager3.showFullScreenAd();
                        } else {
                            adManager3.handlePendingReward(false);
                        }
                    } else {
                        // Action 4 is posted only when Firebase is offline. The reward fields are
                        // still set below, before the sound plays.
                        if (PRFirebaseManagerKt.getFirebaseManager().getConnectionStatus() == ConnectionStatus.offline) {
                            new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(4));
                        }
                        // This branch has not set the reward fields yet, so it sets them here
                        // before handling the reward.
                        PRAdManager adManager4 = PRAdManagerKt.getAdManager();
                        adManager4.setPendingRewardType("drumSkin");
                        adManager4.setPendingRewardName(skinName);
                        adManager4.handlePendingReward(false);
                    }
                }
                return;
        }
    }
}
