/*
 * Handles taps on skin entries, and the action picks one of three flows. Each tap first asks the
 * device manager whether the version check passes and whether 3D view is blocked. If either check
 * fails, a UiActionTask is posted to the main looper, so it runs later on the UI thread and not
 * inside the click. Otherwise the tap records a pending reward on the ad manager and starts the ad
 * flow. If billing reports the user as banned or a restore in progress, the reward is settled at
 * once with false instead.
 */
package app.skins;

import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import app.drum.cymbal.UiActionTask;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads2.BillingHolder;
import ads2.BillingManager;


import app.drum.cymbal.CymbalSkinDefaults;


public final class SkinClickListener implements View.OnClickListener
{
    public final int action;
    public final String skinName;
    /**
     * Its runtime type must match action, because onClick casts it with no check. The String
     * constructor stores a String here, and the other constructor stores an adapter.
     */
    public final Object target;

    /**
     * This constructor always sets action 1, so target holds the name that onClick compares
     * against skinName.
     */
    public SkinClickListener(String skinName, String target) {
        this.action = 1;
        this.skinName = skinName;
        this.target = target;
    }

    /**
     * Index must not be 1 here, since action 1 casts target to String. Index 0 needs a
     * DefaultSkinsAdapter, and any other value needs a UserSkinsAdapter.
     */
    public SkinClickListener(RecyclerView.Adapter target, String skinName, int index) {
        this.action = index;
        this.target = target;
        this.skinName = skinName;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 and the default branch differ only in adapter type and task codes, 7 and 8
        // against 24 and 25. Both send the adapter's slot name at categoryIndex as the drum piece
        // position, so categoryIndex must be a valid index into slotNames. Action 1 uses codes 14
        // and 15 and acts only when skinName differs from target, so tapping the entry equal to
        // target does nothing. It takes the default skin name as a prefix, marks the reward as not
        // user-uploaded and shows a full-screen ad. All pending-reward fields are set before the
        // ad or reward call that follows them.
        String skinName=this.skinName;Object target=this.target;switch(this.action) {case 0:DefaultSkinsAdapter defaultSkinsAdapter = (DefaultSkinsAdapter)target;Intrinsics.checkNotNullParameter(defaultSkinsAdapter, "this$0");Intrinsics.checkNotNullParameter(skinName, "$skinName");PRDeviceManager deviceState0 = PRDeviceManagerKt.getDeviceManager();if(!deviceState0.checkVersion()){new Handler(Looper.getMainLooper()).post(new UiActionTask(7));}else if(!deviceState0.getBlock3DView()){PRAdManager adManager1 = PRAdManagerKt.getAdManager();adManager1.getClass();adManager1.setPendingRewardType("cymbalSkinSetup");adManager1.setPendingRewardDrumPiecePosition((String)defaultSkinsAdapter.slotNames.get(defaultSkinsAdapter.categoryIndex));adManager1.setPendingRewardName(skinName);BillingManager billingManager0 = BillingHolder.INSTANCE;if(!billingManager0.userBanned&&!billingManager0.restoreInProgress){adManager1.checkDrumSetupChangeAdState();}else{adManager1.handlePendingReward(false);}}else{new Handler(Looper.getMainLooper()).post(new UiActionTask(8));}return;case 1:String baseColorMapName = (String)target;Intrinsics.checkNotNullParameter(skinName, "$baseColorMapName");PRDeviceManager deviceState1 = PRDeviceManagerKt.getDeviceManager();if(!deviceState1.checkVersion()){new Handler(Looper.getMainLooper()).post(new UiActionTask(14));}else if(!deviceState1.getBlock3DView()){if(!Intrinsics.areEqual(skinName, baseColorMapName)){PRAdManager adManager4 = PRAdManagerKt.getAdManager();adManager4.getClass();adManager4.setPendingRewardType("cymbalUserSkinSetting");String drumName = CymbalSkinDefaults.INSTANCE.skinName;Intrinsics.checkNotNullParameter(drumName, "<set-?>");adManager4.setPendingRewardUserSkinNamePrefix(drumName);adManager4.setPendingRewardName(skinName);adManager4.setPendingRewardIsUserUploaded(false);BillingManager billingManager2 = BillingHolder.INSTANCE;if(!billingManager2.userBanned&&!billingManager2.restoreInProgress){adManager4.showFullScreenAd();}else{adManager4.handlePendingReward(false);}}}else{new Handler(Looper.getMainLooper()).post(new UiActionTask(15));}return;default:UserSkinsAdapter userSkinsAdapter = (UserSkinsAdapter)target;Intrinsics.checkNotNullParameter(userSkinsAdapter, "this$0");Intrinsics.checkNotNullParameter(skinName, "$skinName");PRDeviceManager deviceState2 = PRDeviceManagerKt.getDeviceManager();if(!deviceState2.checkVersion()){new Handler(Looper.getMainLooper()).post(new UiActionTask(24));}else if(!deviceState2.getBlock3DView()){PRAdManager adManager6 = PRAdManagerKt.getAdManager();adManager6.getClass();adManager6.setPendingRewardType("cymbalSkinSetup");adManager6.setPendingRewardDrumPiecePosition((String)userSkinsAdapter.slotNames.get(userSkinsAdapter.categoryIndex));adManager6.setPendingRewardName(skinName);BillingManager billingManager1 = BillingHolder.INSTANCE;if(!billingManager1.userBanned&&!billingManager1.restoreInProgress){adManager6.checkDrumSetupChangeAdState();}else{adManager6.handlePendingReward(false);}}else{new Handler(Looper.getMainLooper()).post(new UiActionTask(25));}return;}
    }
}
