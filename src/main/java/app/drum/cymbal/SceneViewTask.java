package app.drum.cymbal;

import android.view.View;

import app.fennetec.audio.JaltaRexHolder;
import app.store.LayoutHolder;
import app.store.PadWindowManager;

import checks.Checks;

import strings.TextHelper;

import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.DeviceStateHolder;

/**
 * Lays out one group of drum views for a DrumScene. Actions 0 to 3 go through postFadeAnimation
 * and 4, 5 and default through postAnimation with a side string. Every branch re-reads the shared
 * holders at run time.
 */
public final class SceneViewTask implements Runnable {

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

                PadWindowManager windowManager = LayoutHolder.fragment;
                int sizeClass = windowManager.getScreenSizeClass();

                // The key joins the two layout values, the size class name and adsDisabled with
                // dots. Layout values "a" and "b", size name "s" and ads on give "a.b.s.false".
                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled;

                // Same key with soundEnabled appended and no dot, as in "a.b.s.falsetrue". Kick
                // views use it so their key also changes when sound is toggled.
                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled +
                        DeviceStateHolder.deviceState.soundEnabled;

                // Cymbals normally get menuRatio. With auto-hide on and setup not shown, the ratio
                // drops to 0 while sessions are at most minSessionsBeforeAd, or while the user is
                // banned or a restore is running.
                float cymbalRatio = windowManager.menuRatio;
                if (windowManager.autoHideMenuEnabled && !windowManager.jaltarexSetupShown) {
                    AdManager adManager = AdManagerHolder.adManager;
                    if (adManager.numberOfSessions <= adManager.minSessionsBeforeAd) {
                        cymbalRatio = 0.0f;
                    } else {
                        BillingManager billingManager = BillingHolder.billingManager;
                        if (billingManager.userBanned || billingManager.restoreInProgress) {
                            cymbalRatio = 0.0f;
                        }
                    }
                }

                // Crash right, ride cymbal
                View crashRightView = scene.crashRightView;
                // If the helper returns, throw null still ends this path with a
                // NullPointerException, so a null view never reaches postFadeAnimation.
                if (crashRightView == null) {
                    Checks.throwUninitializedProperty("crashRightView");
                    throw null;
                }
                windowManager.postFadeAnimation(crashRightView, cacheKey, cymbalRatio, false);

                View rideView = scene.rideView;
                if (rideView == null) {
                    Checks.throwUninitializedProperty("rideView");
                    throw null;
                }
                windowManager.postFadeAnimation(rideView, cacheKey, cymbalRatio, false);

                // Hihat right
                windowManager.postFadeAnimation(scene.getHihatRightView(), cacheKey, null, false);

                // Kick pedals
                if (DeviceStateHolder.deviceState.soundEnabled) {
                    windowManager.postFadeAnimation(scene.getKickLeftView(), soundCacheKey, null, false);
                    windowManager.postFadeAnimation(scene.getKickRightView(), soundCacheKey, null, false);
                } else {
                    windowManager.postFadeAnimation(scene.getKickLeftView(), cacheKey, null, false);
                    windowManager.postFadeAnimation(scene.getKickRightView(), cacheKey, null, false);
                }
                return;
            }
            case 1: {
                DrumScene scene = this.scene;

                View tambourineView = scene.tambourineView;
                if (tambourineView == null) {
                    Checks.throwUninitializedProperty("tambourineView");
                    throw null;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The tambourine hides when blocked, while
                // the cowbell shows only when activated.
                tambourineView.setVisibility(JaltaRexHolder.kit.blockTambourine ? 8 : 0);

                View cowbellView = scene.cowbellView;
                if (cowbellView == null) {
                    Checks.throwUninitializedProperty("cowbellView");
                    throw null;
                }
                cowbellView.setVisibility(JaltaRexHolder.kit.cowbellActivated ? 0 : 8);
                return;
            }
            case 2: {
                DrumScene scene = this.scene;

                PadWindowManager windowManager = LayoutHolder.fragment;
                int sizeClass = windowManager.getScreenSizeClass();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled;

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled +
                        DeviceStateHolder.deviceState.soundEnabled;

                // Unlike action 0, the left cymbals drop to 0 whenever auto-hide is on and setup
                // is not shown, with no session or billing check.
                float cymbalRatio = (windowManager.autoHideMenuEnabled && !windowManager.jaltarexSetupShown)
                        ? 0.0f : windowManager.menuRatio;

                // Crash left, splash cymbals
                View crashLeftView = scene.crashLeftView;
                if (crashLeftView == null) {
                    Checks.throwUninitializedProperty("crashLeftView");
                    throw null;
                }
                windowManager.postFadeAnimation(crashLeftView, cacheKey, cymbalRatio, false);

                View splashView = scene.splashView;
                if (splashView == null) {
                    Checks.throwUninitializedProperty("splashView");
                    throw null;
                }
                windowManager.postFadeAnimation(splashView, cacheKey, cymbalRatio, false);

                // Hihat left
                windowManager.postFadeAnimation(scene.getHihatLeftView(), cacheKey, null, false);

                // Kick pedals
                if (DeviceStateHolder.deviceState.soundEnabled) {
                    windowManager.postFadeAnimation(scene.getKickLeftView(), soundCacheKey, null, false);
                    windowManager.postFadeAnimation(scene.getKickRightView(), soundCacheKey, null, false);
                } else {
                    windowManager.postFadeAnimation(scene.getKickLeftView(), cacheKey, null, false);
                    windowManager.postFadeAnimation(scene.getKickRightView(), cacheKey, null, false);
                }
                return;
            }
            case 3: {
                DrumScene scene = this.scene;

                PadWindowManager windowManager = LayoutHolder.fragment;
                int sizeClass = windowManager.getScreenSizeClass();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled;

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled +
                        DeviceStateHolder.deviceState.soundEnabled;

                // hihat
                windowManager.postFadeAnimation(scene.getHihatLeftView(), cacheKey, null, false);
                windowManager.postFadeAnimation(scene.getHihatRightView(), cacheKey, null, false);

                // Kick pedals
                if (DeviceStateHolder.deviceState.soundEnabled) {
                    windowManager.postFadeAnimation(scene.getKickLeftView(), soundCacheKey, null, false);
                    windowManager.postFadeAnimation(scene.getKickRightView(), soundCacheKey, null, false);
                } else {
                    windowManager.postFadeAnimation(scene.getKickLeftView(), cacheKey, null, false);
                    windowManager.postFadeAnimation(scene.getKickRightView(), cacheKey, null, false);
                }
                return;
            }
            case 4: {
                DrumScene scene = this.scene;

                PadWindowManager windowManager = LayoutHolder.fragment;
                int sizeClass = windowManager.getScreenSizeClass();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled;

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled +
                        DeviceStateHolder.deviceState.soundEnabled;

                // Crash right, ride cymbals
                View crashRightView = scene.crashRightView;
                if (crashRightView == null) {
                    Checks.throwUninitializedProperty("crashRightView");
                    throw null;
                }
                // Postanimated moves always use the full menuRatio; auto-hide never zeroes it
                // here.
                windowManager.postAnimation(crashRightView, cacheKey, windowManager.menuRatio, "right");

                View rideView = scene.rideView;
                if (rideView == null) {
                    Checks.throwUninitializedProperty("rideView");
                    throw null;
                }
                windowManager.postAnimation(rideView, cacheKey, windowManager.menuRatio, "right");

                // Hihat right
                windowManager.postAnimation(scene.getHihatRightView(), cacheKey, null, "right");

                // Kick pedals
                if (DeviceStateHolder.deviceState.soundEnabled) {
                    windowManager.postAnimation(scene.getKickLeftView(), soundCacheKey, null, "right");
                    windowManager.postAnimation(scene.getKickRightView(), soundCacheKey, null, "right");
                } else {
                    windowManager.postAnimation(scene.getKickLeftView(), cacheKey, null, "right");
                    windowManager.postAnimation(scene.getKickRightView(), cacheKey, null, "right");
                }
                return;
            }

            case 5: {
                DrumScene scene = this.scene;

                PadWindowManager windowManager = LayoutHolder.fragment;
                int sizeClass = windowManager.getScreenSizeClass();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled;

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled +
                        DeviceStateHolder.deviceState.soundEnabled;

                // Crash left, splash cymbals
                View crashLeftView = scene.crashLeftView;
                if (crashLeftView == null) {
                    Checks.throwUninitializedProperty("crashLeftView");
                    throw null;
                }
                windowManager.postAnimation(crashLeftView, cacheKey, windowManager.menuRatio, "left");

                View splashView = scene.splashView;
                if (splashView == null) {
                    Checks.throwUninitializedProperty("splashView");
                    throw null;
                }
                windowManager.postAnimation(splashView, cacheKey, windowManager.menuRatio, "left");

                // Hihat left
                windowManager.postAnimation(scene.getHihatLeftView(), cacheKey, null, "left");

                // Kick pedals
                if (DeviceStateHolder.deviceState.soundEnabled) {
                    windowManager.postAnimation(scene.getKickLeftView(), soundCacheKey, null, "left");
                    windowManager.postAnimation(scene.getKickRightView(), soundCacheKey, null, "left");
                } else {
                    windowManager.postAnimation(scene.getKickLeftView(), cacheKey, null, "left");
                    windowManager.postAnimation(scene.getKickRightView(), cacheKey, null, "left");
                }
                return;
            }
            default: {
                DrumScene scene = this.scene;

                PadWindowManager windowManager = LayoutHolder.fragment;
                int sizeClass = windowManager.getScreenSizeClass();

                String cacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled;

                String soundCacheKey = JaltaRexHolder.ergonomicLayout + "." +
                        JaltaRexHolder.standardLayout + "." +
                        TextHelper.sizeClassName(sizeClass) + "." +
                        DeviceStateHolder.deviceState.adsDisabled +
                        DeviceStateHolder.deviceState.soundEnabled;

                // hihat
                windowManager.postAnimation(scene.getHihatLeftView(), cacheKey, null, "left");
                windowManager.postAnimation(scene.getHihatRightView(), cacheKey, null, "right");

                // Kick pedals
                if (DeviceStateHolder.deviceState.soundEnabled) {
                    windowManager.postAnimation(scene.getKickLeftView(), soundCacheKey, null, "left");
                    windowManager.postAnimation(scene.getKickRightView(), soundCacheKey, null, "right");
                } else {
                    windowManager.postAnimation(scene.getKickLeftView(), cacheKey, null, "left");
                    windowManager.postAnimation(scene.getKickRightView(), cacheKey, null, "right");
                }
                return;
            }
        }
    }
}
