/*
 * Re-lays out one group of a DrumScene's drum views through the shared window manager, with the
 * group picked by the action code. Codes 0, 2 and 3 place the right side, the left side, or only
 * the hi-hats and kicks with setFrameNew. Code 1 only shows or hides the tambourine and cowbell.
 * Codes 4, 5 and default pass the matching groups to hideCymbalNew along with a side string. Cache
 * keys are rebuilt on every run from the layout flags, the device type and the 3D view flags, so
 * each run uses whatever state holds at that moment.
 */
package app.drum.cymbal;

import android.view.View;

import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.Windowing.DeviceType;
import com.elnoro.fennetec.Windowing.PRWindowManager;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import kotlin.jvm.internal.Intrinsics;

import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import ads2.BillingHolder;
import ads2.BillingManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

/**
 * Lays out one group of drum views for a DrumScene. Actions 0 to 3 go through setFrameNew
 * and 4, 5 and default through hideCymbalNew with a side string. Every branch re-reads the shared
 * holders at run time.
 */
public final class SceneViewTask implements Runnable {

    /**
     * Selects the view group. Codes 0 to 5 map to named branches, and any other value goes to the
     * default branch, which hides both hi-hats and both kick pedals on split sides.
     */
    public final int action;
    public final DrumScene scene;

    public SceneViewTask(DrumScene scene, int action) {
        this.action = action;
        this.scene = scene;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                DrumScene scene = this.scene;

                PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                DeviceType sizeClass = windowManager.getDevType();

                // The key has the form ergonomicLayout.standardLayout.DEVICETYPE.block3DView,
                // built from the enum name, so each device type and block state gets its own
                // cached frames.
                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                // This is cacheKey with the hybrid flag appended and no dot between them. With
                // block3DView false and hybrid on, the key ends in ".falsetrue" instead of
                // ".false". Only the kick pedals use it, and only in hybrid mode, so their hybrid
                // and non-hybrid frames are kept under separate keys.
                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView() +
                        PRDeviceManagerKt.getDeviceManager().isHybrid3DView();

                // The top cymbals get the top bar space ratio unless auto-hide is on and the top
                // menu is down. In that case the ratio drops to 0 if the session count is too low,
                // or if billing reports a ban or a restore in progress.
                float cymbalRatio = windowManager.getTopBarSpaceRatio();
                if (windowManager.isAutoHideEnabled() && !windowManager.isTopMenuUp()) {
                    PRAdManager adManager = PRAdManagerKt.getAdManager();
                    // The comparison is <=, so a count equal to the minimum still counts as too
                    // few. With a minimum of 5, three or five sessions give 0, while six sessions
                    // with no ban or restore keep the top bar ratio.
                    if (adManager.getNumberOfSessions() <= adManager.getMinimumSessionsToStartAds()) {
                        cymbalRatio = 0.0f;
                    } else {
                        BillingManager billingManager = BillingHolder.INSTANCE;
                        // This is reached only when sessions exceed the minimum. A ban or a
                        // restore in progress forces 0, and any other billing state keeps the top
                        // bar ratio.
                        if (billingManager.userBanned || billingManager.restoreInProgress) {
                            cymbalRatio = 0.0f;
                        }
                    }
                }

                // Crash right, ride cymbal
                View crashRightView = scene.crashRightView;
                // If the helper returns, throw null still ends this path with a
                // NullPointerException, so a null view never reaches setFrameNew.
                if (crashRightView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crashRightView");
                    throw null;
                }
                // The crash and ride views use the computed ratio, while the hi-hat and kick calls
                // below pass null instead.
                windowManager.setFrameNew(crashRightView, cacheKey, cymbalRatio, false);

                View rideView = scene.rideView;
                // Each view field is checked just before use. A null field ends run with an
                // exception, so views already placed in this branch stay moved and the later ones
                // are not touched.
                if (rideView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rideView");
                    throw null;
                }
                windowManager.setFrameNew(rideView, cacheKey, cymbalRatio, false);

                // Hihat right
                windowManager.setFrameNew(scene.getHihatRightView(), cacheKey, null, false);

                // Kick pedals
                if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                    // Every setFrameNew branch places both kick pedals, so codes 0, 2 and 3 each
                    // re-place them with the key that matches the current hybrid flag.
                    windowManager.setFrameNew(scene.getKickLeftView(), soundCacheKey, null, false);
                    windowManager.setFrameNew(scene.getKickRightView(), soundCacheKey, null, false);
                } else {
                    windowManager.setFrameNew(scene.getKickLeftView(), cacheKey, null, false);
                    windowManager.setFrameNew(scene.getKickRightView(), cacheKey, null, false);
                }
                return;
            }
            case 1: {
                DrumScene scene = this.scene;

                // Unlike the other codes, this branch reads kit flags instead of the window
                // manager and changes only visibility, never frames.
                View tambourineView = scene.tambourineView;
                if (tambourineView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tambourineView");
                    throw null;
                }
                // The tambourine hides when blocked, while the cowbell shows only when
                // activated.
                tambourineView.setVisibility(JaltaRexHolder.kit.blockTambourine ? View.GONE : View.VISIBLE);

                View cowbellView = scene.cowbellView;
                if (cowbellView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cowbellView");
                    throw null;
                }
                cowbellView.setVisibility(JaltaRexHolder.kit.cowbellActivated ? View.VISIBLE : View.GONE);
                return;
            }
            case 2: {
                DrumScene scene = this.scene;

                PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                DeviceType sizeClass = windowManager.getDevType();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView() +
                        PRDeviceManagerKt.getDeviceManager().isHybrid3DView();

                // The auto-hide rule here is simpler than in code 0. With auto-hide on and the
                // menu down the ratio is always 0, with no check of sessions or billing.
                float cymbalRatio = (windowManager.isAutoHideEnabled() && !windowManager.isTopMenuUp())
                        ? 0.0f : windowManager.getTopBarSpaceRatio();

                // Crash left, splash cymbals
                View crashLeftView = scene.crashLeftView;
                if (crashLeftView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crashLeftView");
                    throw null;
                }
                // Left-side counterpart of code 0: crash left and splash take the ratio, and
                // hi-hat left gets null.
                windowManager.setFrameNew(crashLeftView, cacheKey, cymbalRatio, false);

                View splashView = scene.splashView;
                if (splashView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("splashView");
                    throw null;
                }
                windowManager.setFrameNew(splashView, cacheKey, cymbalRatio, false);

                // Hihat left
                windowManager.setFrameNew(scene.getHihatLeftView(), cacheKey, null, false);

                // Kick pedals
                if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                    windowManager.setFrameNew(scene.getKickLeftView(), soundCacheKey, null, false);
                    windowManager.setFrameNew(scene.getKickRightView(), soundCacheKey, null, false);
                } else {
                    windowManager.setFrameNew(scene.getKickLeftView(), cacheKey, null, false);
                    windowManager.setFrameNew(scene.getKickRightView(), cacheKey, null, false);
                }
                return;
            }
            case 3: {
                DrumScene scene = this.scene;

                PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                DeviceType sizeClass = windowManager.getDevType();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView() +
                        PRDeviceManagerKt.getDeviceManager().isHybrid3DView();

                // hihat
                windowManager.setFrameNew(scene.getHihatLeftView(), cacheKey, null, false);
                // Code 3 places only the hi-hats and kicks and leaves all the top cymbals where
                // they are.
                windowManager.setFrameNew(scene.getHihatRightView(), cacheKey, null, false);

                // Kick pedals
                if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                    windowManager.setFrameNew(scene.getKickLeftView(), soundCacheKey, null, false);
                    windowManager.setFrameNew(scene.getKickRightView(), soundCacheKey, null, false);
                } else {
                    windowManager.setFrameNew(scene.getKickLeftView(), cacheKey, null, false);
                    windowManager.setFrameNew(scene.getKickRightView(), cacheKey, null, false);
                }
                return;
            }
            case 4: {
                DrumScene scene = this.scene;

                PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                DeviceType sizeClass = windowManager.getDevType();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView() +
                        PRDeviceManagerKt.getDeviceManager().isHybrid3DView();

                // Crash right, ride cymbals
                View crashRightView = scene.crashRightView;
                if (crashRightView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crashRightView");
                    throw null;
                }
                // Codes 4 and 5 pass the top bar ratio straight to hideCymbalNew with no auto-hide
                // check. Every call in this branch is tagged "right", the left kick pedal
                // included.
                windowManager.hideCymbalNew(crashRightView, cacheKey, windowManager.getTopBarSpaceRatio(), "right");

                View rideView = scene.rideView;
                if (rideView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rideView");
                    throw null;
                }
                // The ratio is fetched again for each call rather than held in a local, so each
                // view gets the value current at its own call.
                windowManager.hideCymbalNew(rideView, cacheKey, windowManager.getTopBarSpaceRatio(), "right");

                // Hihat right
                windowManager.hideCymbalNew(scene.getHihatRightView(), cacheKey, null, "right");

                // Kick pedals
                if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                    windowManager.hideCymbalNew(scene.getKickLeftView(), soundCacheKey, null, "right");
                    windowManager.hideCymbalNew(scene.getKickRightView(), soundCacheKey, null, "right");
                } else {
                    windowManager.hideCymbalNew(scene.getKickLeftView(), cacheKey, null, "right");
                    windowManager.hideCymbalNew(scene.getKickRightView(), cacheKey, null, "right");
                }
                return;
            }

            case 5: {
                DrumScene scene = this.scene;

                PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                DeviceType sizeClass = windowManager.getDevType();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView() +
                        PRDeviceManagerKt.getDeviceManager().isHybrid3DView();

                // Crash left, splash cymbals
                View crashLeftView = scene.crashLeftView;
                if (crashLeftView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crashLeftView");
                    throw null;
                }
                // Mirror of code 4 for the left group. Every call here, both kick pedals included,
                // is tagged "left".
                windowManager.hideCymbalNew(crashLeftView, cacheKey, windowManager.getTopBarSpaceRatio(), "left");

                View splashView = scene.splashView;
                if (splashView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("splashView");
                    throw null;
                }
                windowManager.hideCymbalNew(splashView, cacheKey, windowManager.getTopBarSpaceRatio(), "left");

                // Hihat left
                windowManager.hideCymbalNew(scene.getHihatLeftView(), cacheKey, null, "left");

                // Kick pedals
                if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                    windowManager.hideCymbalNew(scene.getKickLeftView(), soundCacheKey, null, "left");
                    windowManager.hideCymbalNew(scene.getKickRightView(), soundCacheKey, null, "left");
                } else {
                    windowManager.hideCymbalNew(scene.getKickLeftView(), cacheKey, null, "left");
                    windowManager.hideCymbalNew(scene.getKickRightView(), cacheKey, null, "left");
                }
                return;
            }
            default: {
                DrumScene scene = this.scene;

                PRWindowManager windowManager = PRWindowManagerKt.getWindowingManager();
                DeviceType sizeClass = windowManager.getDevType();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        sizeClass.name() + "." +
                        PRDeviceManagerKt.getDeviceManager().getBlock3DView() +
                        PRDeviceManagerKt.getDeviceManager().isHybrid3DView();

                // hihat
                windowManager.hideCymbalNew(scene.getHihatLeftView(), cacheKey, null, "left");
                // Default is the only hide branch that mixes sides: each hi-hat and each kick
                // pedal is tagged with its own side, left for the left view and right for the
                // right view.
                windowManager.hideCymbalNew(scene.getHihatRightView(), cacheKey, null, "right");

                // Kick pedals
                if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                    windowManager.hideCymbalNew(scene.getKickLeftView(), soundCacheKey, null, "left");
                    windowManager.hideCymbalNew(scene.getKickRightView(), soundCacheKey, null, "right");
                } else {
                    windowManager.hideCymbalNew(scene.getKickLeftView(), cacheKey, null, "left");
                    windowManager.hideCymbalNew(scene.getKickRightView(), cacheKey, null, "right");
                }
                return;
            }
        }
    }
}
