package app.skins;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.DeviceState;
import ads2.DeviceStateHolder;

import common.NullChecks;

import app.drum.cymbal.CymbalSkinDefaults;

import images.ImageLoader;

/**
 * Three click paths share this handler. With action 0, target must be a UserSkinsAdapter; with
 * action 1, a String holding the base colour map name; otherwise, a DefaultSkinsAdapter.
 */
public final class SkinClickListener implements View.OnClickListener
{
    public final int action;
    public final String skinName;
    public final Object target;

    /**
     * Always action 1, so target is the String that onClick compares with skinName.
     */
    public SkinClickListener(String skinName, String target) {
        this.action = 1;
        this.skinName = skinName;
        this.target = target;
    }

    /**
     * Index must not be 1 here, since action 1 casts target to String. Index 0 needs a
     * UserSkinsAdapter, and any other value needs a DefaultSkinsAdapter.
     */
    public SkinClickListener(androidx.recyclerview.widget.e0_2 target, String skinName, int index) {
        this.action = index;
        this.target = target;
        this.skinName = skinName;
    }

    @Override
    public final void onClick(View view) {
        // Every path checks isLimitReached first. When it is false, a fixed message number is
        // posted to a handler on the main looper. When it is true but ads are disabled, a
        // different number is posted. Otherwise the ad manager receives the reward source and the
        // reward id before any ad call, and the adapter paths also pass slotNames at
        // categoryIndex, which must be in range. Action 1 does nothing when skinName equals the
        // base name. If billing shows the user banned or a restore in progress,
        // playPieceSound(false) runs instead of starting an ad.
        String skinName=this.skinName;Object target=this.target;switch(this.action) {case 0:UserSkinsAdapter this$0 = (UserSkinsAdapter)target;NullChecks.checkNotNullParameter(this$0, "this$0");NullChecks.checkNotNullParameter(skinName, "$skinName");DeviceState deviceState0 = DeviceStateHolder.state;if(!deviceState0.isLimitReached()){ImageLoader.post(7, new Handler(Looper.getMainLooper()));}else if(!deviceState0.adsDisabled){AdManager adManager1 = AdManagerHolder.adManager;adManager1.getClass();adManager1.rewardSource="cymbalSkinSetup";adManager1.setPendingSound((String)this$0.slotNames.get(this$0.categoryIndex));adManager1.rewardId=skinName;BillingManager billingManager0 = BillingHolder.billingManager;if(!billingManager0.userBanned&&!billingManager0.restoreInProgress){adManager1.advanceAdCycle();}else{adManager1.playPieceSound(false);}}else{ImageLoader.post(8, new Handler(Looper.getMainLooper()));}return;case 1:String baseColorMapName = (String)target;NullChecks.checkNotNullParameter(skinName, "$baseColorMapName");DeviceState deviceState1 = DeviceStateHolder.state;if(!deviceState1.isLimitReached()){ImageLoader.post(14, new Handler(Looper.getMainLooper()));}else if(!deviceState1.adsDisabled){if(!NullChecks.areEqual(skinName, baseColorMapName)){AdManager adManager4 = AdManagerHolder.adManager;adManager4.getClass();adManager4.rewardSource="cymbalUserSkinSetting";String drumName = CymbalSkinDefaults.INSTANCE.defaultSkinName;NullChecks.checkNotNullParameter(drumName, "<set-?>");adManager4.lastAdId=drumName;adManager4.rewardId=skinName;adManager4.adBlocked=false;BillingManager billingManager2 = BillingHolder.billingManager;if(!billingManager2.userBanned&&!billingManager2.restoreInProgress){adManager4.reloadAds();}else{adManager4.playPieceSound(false);}}}else{ImageLoader.post(15, new Handler(Looper.getMainLooper()));}return;default:DefaultSkinsAdapter this$02 = (DefaultSkinsAdapter)target;NullChecks.checkNotNullParameter(this$02, "this$0");NullChecks.checkNotNullParameter(skinName, "$skinName");DeviceState deviceState2 = DeviceStateHolder.state;if(!deviceState2.isLimitReached()){ImageLoader.post(24, new Handler(Looper.getMainLooper()));}else if(!deviceState2.adsDisabled){AdManager adManager6 = AdManagerHolder.adManager;adManager6.getClass();adManager6.rewardSource="cymbalSkinSetup";adManager6.setPendingSound((String)this$02.slotNames.get(this$02.categoryIndex));adManager6.rewardId=skinName;BillingManager billingManager1 = BillingHolder.billingManager;if(!billingManager1.userBanned&&!billingManager1.restoreInProgress){adManager6.advanceAdCycle();}else{adManager6.playPieceSound(false);}}else{ImageLoader.post(25, new Handler(Looper.getMainLooper()));}return;}
    }
}
