/*
 * Routes a click on a setup-list row to one of four handlers, chosen by the action fixed at
 * construction. Three handlers follow the same flow. If checkVersion() fails, they post a UI
 * runnable. If the current kit is not user-defined, they post a new-drumset alert. Otherwise they
 * read BillingHolder.INSTANCE and either record a "drumSoundSetup" pending reward on the ad
 * manager or post another runnable. The fourth handler compares the clicked name with the kit's
 * current jaltarexStyle, then launches the kit, plays a preview or posts a runnable, depending on
 * billing state and an isFree flag. UI feedback is always posted to the main looper through a new
 * Handler, and the handlers read the shared state in JaltaRexHolder.kit and
 * BillingHolder.INSTANCE.
 */
package app.skins;

import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.AudioEngine.PRAudioEngine;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;

import ads2.BillingHolder;
import ads2.BillingManager;

import app.drum.cymbal.UiActionTask;
import app.jaltarex.JaltarexActionRunnable;
import app.jaltarex.JaltarexListAdapter;
import app.fennetec.audio.JaltaRexHolder;
import app.dranonix.PadAdapter;


import app.ui.PreferencesStore;


import java.util.List;
import java.util.Map;

/**
 * One click handler shared by four lists. The action decides how adapter is cast: 0 is
 * PieceAdapter, 1 is the jaltarex map, 2 is JaltarexListAdapter and any other value is PadAdapter.
 * If the action and the adapter type don't match, the click throws ClassCastException.
 */
public final class DrumPieceClickListener implements View.OnClickListener {
    // Either the owning adapter or, for action 1, the map of drumkits.
    public final Object adapter;
    /**
     * For action 1 this holds the jaltarex name compared against the kit's jaltarexStyle;
     * otherwise it is the piece name passed to setPendingRewardDrumPieceName.
     */
    public final String drumPieceName;
    /**
     * Checked against billing.productIds; for action 1 a null value sends the click down the
     * user-defined drumkit branch instead of using the drumkits map.
     */
    public final String productID;
    /**
     * Selects the handler in onClick, so it must agree with the runtime type stored in adapter.
     */
    public final int action;

    /**
     * The adapter is kept only as Object, so nothing here checks that its type suits the given
     * action.
     */
    public DrumPieceClickListener(RecyclerView.Adapter adapter, String drumPieceName, String productID, int action) {
        this.action = action;
        this.adapter = adapter;
        this.drumPieceName = drumPieceName;
        this.productID = productID;
    }

    /**
     * Fixes the action at 1 so the map reaches onJaltarexClick.
     */
    public DrumPieceClickListener(String jaltarexName, String productID, Map drumkits) {
        this.action = 1;
        this.drumPieceName = jaltarexName;
        this.productID = productID;
        this.adapter = drumkits;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final String productID = this.productID;
        final Object adapter = this.adapter;
        final String drumPieceName = this.drumPieceName;
        switch (action) {
            case 0:
                onPieceClick((PieceAdapter) adapter, drumPieceName, productID);
                return;

            case 1:
                onJaltarexClick(drumPieceName, productID, (Map) adapter);
                return;

            case 2:
                onJaltarexListClick((JaltarexListAdapter) adapter, drumPieceName, productID);
                return;

            default:
                onPadClick((PadAdapter) adapter, drumPieceName, productID);
                return;
        }
    }

    /**
     * When offline, only UI action 12 is posted. A missing or non-Boolean isUserDefined is passed
     * to Intrinsics.areEqual as null.
     */
    private static void onPieceClick(final PieceAdapter pieceAdapter, final String drumPieceName, final String productID) {
        if (!PRDeviceManagerKt.getDeviceManager().checkVersion()) {
            new Handler(Looper.getMainLooper()).post(new UiActionTask(12));
        } else {
            Object userDefined = JaltaRexHolder.kit.styleSettings.get("isUserDefined");
            // Only a stored Boolean true passes; false, a missing key or a value such as the
            // string "true" all end in postAlertForNewDrumset below.
            if (Intrinsics.areEqual(userDefined instanceof Boolean ? (Boolean) userDefined : null, Boolean.TRUE)) {
                BillingManager billing = BillingHolder.INSTANCE;
                boolean userBanned = billing.userBanned;
                List pieceNames = pieceAdapter.pieceNames;
                // A banned user or a restore in progress skips the productIds check and goes
                // straight to handlePendingReward(false) in the else branch.
                if (!userBanned && !billing.restoreInProgress) {
                    if (billing.productIds.contains(productID)) {
                        // The type, slot key and piece name are all set on the ad manager before
                        // checkDrumSetupChangeAdState or handlePendingReward runs.
                        PRAdManager adManager = PRAdManagerKt.getAdManager();
                        adManager.setPendingRewardType("drumSoundSetup");
                        // selectedIndex must be 0 to 4 to index the five-entry pieceNames; for
                        // example, index 2 records "rideBow" as the position.
                        adManager.setPendingRewardDrumPiecePosition((String) pieceNames.get(pieceAdapter.selectedIndex));
                        adManager.setPendingRewardDrumPieceName(drumPieceName);
                        if (!billing.restoreInProgress) {
                            adManager.checkDrumSetupChangeAdState();
                        } else {
                            adManager.handlePendingReward(false);
                        }
                    } else {
                        // The product is not in productIds, so no reward is recorded and only UI
                        // action 13 is posted.
                        new Handler(Looper.getMainLooper()).post(new UiActionTask(13));
                    }
                } else {
                    PRAdManager adManager = PRAdManagerKt.getAdManager();
                    adManager.setPendingRewardType("drumSoundSetup");
                    adManager.setPendingRewardDrumPiecePosition((String) pieceNames.get(pieceAdapter.selectedIndex));
                    adManager.setPendingRewardDrumPieceName(drumPieceName);
                    adManager.handlePendingReward(false);
                }
            } else {
                PRAlertsManagerKt.getAlertsManager().postAlertForNewDrumset();
            }
        }
    }

    /**
     * Everything below is gated on Intrinsics.areEqual comparing jaltarexName with the current jaltarexStyle.
     */
    private static void onJaltarexClick(final String jaltarexName, final String productID, final Map drumkits) {
        // Clicking the kit that is already selected does nothing; areEqual also treats two nulls
        // as equal, so a null name with a null style is ignored.
        if (!Intrinsics.areEqual(jaltarexName, JaltaRexHolder.kit.jaltarexStyle)) {
            if (!PRDeviceManagerKt.getDeviceManager().checkVersion()) {
                new Handler(Looper.getMainLooper()).post(new UiActionTask(28));
            } else if (productID != null) {
                BillingManager billing = BillingHolder.INSTANCE;
                // When the user is banned or a restore is in progress, the kit is launched at once
                // with true as the second argument.
                if (!billing.userBanned && !billing.restoreInProgress) {
                    Object isFree = drumkits.get("isFree");
                    // Only a Boolean true isFree launches the kit with false; any other value
                    // falls to the preview path.
                    if (Intrinsics.areEqual(isFree instanceof Boolean ? (Boolean) isFree : null, Boolean.TRUE)) {
                        if (!billing.restoreInProgress) {
                            PRJaltaRex.launchKit(jaltarexName, false);
                        } else {
                            PRJaltaRex.launchKit(jaltarexName, true);
                        }
                    } else {
                        // The preview is skipped when blockPreviewDrumset is set. For example,
                        // name "rock" plays "jaltarexShowcase_rock" from the DrumkitsShowcases
                        // group.
                        if (!PreferencesStore.getBoolean("blockPreviewDrumset")) {
                            PRAudioEngine.playSound("jaltarexShowcase_".concat(jaltarexName), "DrumkitsShowcases");
                        }

                        // After the optional preview, UI action 29 is posted and
                        // billing.scheduleRetry() is called; the kit itself is not launched.
                        new Handler(Looper.getMainLooper()).post(new UiActionTask(29));
                        billing.scheduleRetry();
                    }
                } else {
                    PRJaltaRex.launchKit(jaltarexName, true);
                }
            } else {
                // An absent entry, or one that is not a Map, leaves drumset null, which later
                // makes drumsetProductID null and the click a no-op.
                Object userDrumset = PRJsonManagerKt.getUserDefinedDrumkitsJson().get(jaltarexName);
                Map drumset;
                if (userDrumset instanceof Map) {
                    drumset = (Map) userDrumset;
                } else {
                    drumset = null;
                }

                Object drumsetProductID;
                if (drumset != null) {
                    drumsetProductID = drumset.get("productID");
                } else {
                    drumsetProductID = null;
                }

                // Only a String productID continues. drumset is then non-null, because
                // drumsetProductID can be a String only if drumset was read, so drumset.get below
                // cannot hit a null map.
                if ((drumsetProductID instanceof String ? (String) drumsetProductID : null) != null) {
                    BillingManager billing = BillingHolder.INSTANCE;
                    if (!billing.userBanned && !billing.restoreInProgress) {
                        Object isFree = drumset.get("isFree");
                        if (Intrinsics.areEqual(isFree instanceof Boolean ? (Boolean) isFree : null, Boolean.TRUE)) {
                            if (!billing.restoreInProgress) {
                                PRJaltaRex.launchKit(jaltarexName, false);
                            } else {
                                PRJaltaRex.launchKit(jaltarexName, true);
                            }
                        } else {
                            // A user drumset that isn't free posts JaltarexActionRunnable(0)
                            // instead of launching.
                            new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(0));
                        }
                    } else {
                        PRJaltaRex.launchKit(jaltarexName, true);
                    }
                }
            }
        }
    }

    /**
     * Same flow as onPieceClick, but the name comes from instrumentNames and the offline and
     * not-listed cases post JaltarexActionRunnable 1 and 2.
     */
    private static void onJaltarexListClick(final JaltarexListAdapter listAdapter, final String drumPieceName, final String productID) {
        if (!PRDeviceManagerKt.getDeviceManager().checkVersion()) {
            new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(1));
        } else {
            Object userDefined = JaltaRexHolder.kit.styleSettings.get("isUserDefined");
            if (Intrinsics.areEqual(userDefined instanceof Boolean ? (Boolean) userDefined : null, Boolean.TRUE)) {
                BillingManager billing = BillingHolder.INSTANCE;
                boolean userBanned = billing.userBanned;
                // The position comes from instrumentNames at the list adapter's selectedIndex, so
                // that index must be within the list's bounds when the click arrives.
                List instrumentNames = listAdapter.instrumentNames;
                if (!userBanned && !billing.restoreInProgress) {
                    // Same product gate as the piece flow: a listed product records the pending
                    // reward, an unlisted one posts JaltarexActionRunnable(2).
                    if (billing.productIds.contains(productID)) {
                        PRAdManager adManager = PRAdManagerKt.getAdManager();
                        adManager.setPendingRewardType("drumSoundSetup");
                        adManager.setPendingRewardDrumPiecePosition((String) instrumentNames.get(listAdapter.selectedIndex));
                        adManager.setPendingRewardDrumPieceName(drumPieceName);
                        if (!billing.restoreInProgress) {
                            adManager.checkDrumSetupChangeAdState();
                        } else {
                            adManager.handlePendingReward(false);
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(2));
                    }
                } else {
                    // A banned user or a restore in progress records the same reward fields and
                    // hands them to handlePendingReward(false) without checking productIds.
                    PRAdManager adManager = PRAdManagerKt.getAdManager();
                    adManager.setPendingRewardType("drumSoundSetup");
                    adManager.setPendingRewardDrumPiecePosition((String) instrumentNames.get(listAdapter.selectedIndex));
                    adManager.setPendingRewardDrumPieceName(drumPieceName);
                    adManager.handlePendingReward(false);
                }
            } else {
                PRAlertsManagerKt.getAlertsManager().postAlertForNewDrumset();
            }
        }
    }

    /**
     * Same flow again, using padNames at padIndex, with JaltarexActionRunnable 6 when offline and 7
     * when the product isn't listed.
     */
    private static void onPadClick(final PadAdapter padAdapter, final String drumPieceName, final String productID) {
        if (!PRDeviceManagerKt.getDeviceManager().checkVersion()) {
            new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(6));
        } else {
            Object userDefined = JaltaRexHolder.kit.styleSettings.get("isUserDefined");
            if (Intrinsics.areEqual(userDefined instanceof Boolean ? (Boolean) userDefined : null, Boolean.TRUE)) {
                BillingManager billing = BillingHolder.INSTANCE;
                boolean userBanned = billing.userBanned;
                // padIndex must be a valid index into padNames, or the get calls below throw
                // IndexOutOfBoundsException.
                List padNames = padAdapter.padNames;
                if (!userBanned && !billing.restoreInProgress) {
                    if (billing.productIds.contains(productID)) {
                        PRAdManager adManager = PRAdManagerKt.getAdManager();
                        adManager.setPendingRewardType("drumSoundSetup");
                        adManager.setPendingRewardDrumPiecePosition((String) padNames.get(padAdapter.padIndex));
                        adManager.setPendingRewardDrumPieceName(drumPieceName);
                        if (!billing.restoreInProgress) {
                            adManager.checkDrumSetupChangeAdState();
                        } else {
                            adManager.handlePendingReward(false);
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(new JaltarexActionRunnable(7));
                    }
                } else {
                    PRAdManager adManager = PRAdManagerKt.getAdManager();
                    adManager.setPendingRewardType("drumSoundSetup");
                    adManager.setPendingRewardDrumPiecePosition((String) padNames.get(padAdapter.padIndex));
                    adManager.setPendingRewardDrumPieceName(drumPieceName);
                    adManager.handlePendingReward(false);
                }
            } else {
                PRAlertsManagerKt.getAlertsManager().postAlertForNewDrumset();
            }
        }
    }
}
