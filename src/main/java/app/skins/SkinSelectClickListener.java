package app.skins;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.DeviceState;
import ads2.DeviceStateHolder;
import ads2.SessionInfoHolder;
import alerts.AlertPoster;
import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.jaltarex.JaltarexActionRunnable;
import app.firebase.FirebaseManagerHolder;
import utils.JsonUtils;

/**
 * actionType chooses the flow. 0 and 2 start a "cymbalSkin" reward and 1 applies the name as the
 * current skin's normal map. 3 asks to confirm a delete, and any other value starts a "drumSkin"
 * reward.
 */
public final class SkinSelectClickListener implements View.OnClickListener {
    public final int actionType;
    public final String skinName;

    public SkinSelectClickListener(String str, int actionType) {
        this.actionType = actionType;
        this.skinName = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        String str = this.skinName;
        switch (actionType) {
            case 0: {
                DeviceState deviceState = DeviceStateHolder.deviceState;
                // When isLimitReached() is false, only an alert is posted and no state changes.
                if (!deviceState.isLimitReached()) {
                    AlertPoster.post(9, new Handler(Looper.getMainLooper()));
                } else if (!deviceState.adsDisabled) {
                    AdManager adManager = AdManagerHolder.instance;
                    // The reward source and id are set before any ad call, so the reward is tied
                    // to this skin.
                    adManager.rewardSource = "cymbalSkin";
                    adManager.rewardId = str;
                    BillingManager billingManager = BillingHolder.instance;
                    // A banned user or a running restore skips reloading ads and plays the sound
                    // instead.
                    if (!billingManager.userBanned && !billingManager.restoreInProgress) {
                        adManager.reloadAds();
                    } else {
                        // The extra alert is posted only when appUsageMode is 2.
                        if (FirebaseManagerHolder.instance.appUsageMode == 2) {
                            AlertPoster.post(10, new Handler(Looper.getMainLooper()));
                        }
                        adManager.playPieceSound(false);
                    }
                } else {
                    AlertPoster.post(11, new Handler(Looper.getMainLooper()));
                }
                return;
            }
            case 1: {
                DeviceState deviceState = DeviceStateHolder.deviceState;
                if (!deviceState.isLimitReached()) {
                    AlertPoster.post(22, new Handler(Looper.getMainLooper()));
                } else if (!deviceState.adsDisabled) {
                    CymbalSkinManager skinManager = CymbalSkinDefaults.INSTANCE;
                    // The name becomes the "normalMap" value of the skin named by skinNamePrefix.
                    // It is written before both broadcasts so their receivers see the update.
                    skinManager.setUserSkinValue(skinManager.skinNamePrefix, str, "normalMap");
                    Intent intent = new Intent("didTapChangeJaltarexCymbalSkin");
                    LocalBroadcastManager.getInstance(JsonUtils.requestContext()).sendBroadcast(intent);
                    Intent intent2 = new Intent("didUpdateUserSkinsSettings");
                    LocalBroadcastManager.getInstance(JsonUtils.requestContext()).sendBroadcast(intent2);
                } else {
                    AlertPoster.post(23, new Handler(Looper.getMainLooper()));
                }
                return;
            }
            case 2: {
                DeviceState deviceState2 = DeviceStateHolder.deviceState;
                if (!deviceState2.isLimitReached()) {
                    AlertPoster.post(26, new Handler(Looper.getMainLooper()));
                } else if (!deviceState2.adsDisabled) {
                    AdManager adManager2 = AdManagerHolder.instance;
                    adManager2.rewardSource = "cymbalSkin";
                    adManager2.rewardId = str;
                    BillingManager billingManager2 = BillingHolder.instance;
                    if (!billingManager2.userBanned && !billingManager2.restoreInProgress) {
                        adManager2.reloadAds();
                    } else {
                        adManager2.playPieceSound(false);
                    }
                } else {
                    AlertPoster.post(27, new Handler(Looper.getMainLooper()));
                }
                return;
            }
            case 3: {
                com.facebook.internal.b_2 sessionInfo = SessionInfoHolder.sessionInfo;
                // The name is stored before the broadcast because the intent carries no extras.
                sessionInfo.e = str;
                Intent intent3 = new Intent("shouldShowAlertForDeleting");
                LocalBroadcastManager.getInstance(JsonUtils.requestContext()).sendBroadcast(intent3);
                return;
            }
            default:
                if (!DeviceStateHolder.deviceState.isLimitReached()) {
                    // Below the limit, only the drum-kit action 3 is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(3));
                } else {
                    BillingManager billingManager3 = BillingHolder.instance;
                    if (!billingManager3.userBanned && !billingManager3.restoreInProgress) {
                        AdManager adManager3 = AdManagerHolder.instance;
                        adManager3.rewardSource = "drumSkin";
                        adManager3.rewardId = str;
                        if (!billingManager3.restoreInProgress) {
                            adManager3.reloadAds();
                        } else {
                            adManager3.playPieceSound(false);
                        }
                    } else {
                        // Action 4 is posted only when appUsageMode is 2. The reward fields are
                        // still set below, before the sound plays.
                        if (FirebaseManagerHolder.instance.appUsageMode == 2) {
                            new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(4));
                        }
                        AdManager adManager4 = AdManagerHolder.instance;
                        adManager4.rewardSource = "drumSkin";
                        adManager4.rewardId = str;
                        adManager4.playPieceSound(false);
                    }
                }
                return;
        }
    }
}
