/*
 * Controls which overlay panels of the drum screen are on or off screen, keeping one boolean flag
 * per panel and moving each panel between a hidden slot (animateView) and a visible slot
 * (animateViewSecondary). Both placement methods turn an anchor string and a slot string into x,
 * y, width and height from the stored screen size and menu scale, then post the work to the main
 * looper. The main panel toggles read the flags to pick a direction; when opening, they move
 * competing panels away, clear those flags, ask the shared DrumScene to schedule updates, and send
 * local broadcasts such as didActivateAPad or didReachPossibleAdPoint. handleMenuAction shows or
 * hides the banner ad from the same flags and from billing state. The View fields must be assigned
 * before any toggle runs, since their getters throw while a field is still null.
 */
package app.store;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.ViewPosition;
import app.AppContextProvider;
import app.device.MixerMode;
import app.drum.cymbal.DrumScene;
import app.drum.cymbal.DrumSettings;
import app.drum.cymbal.SceneViewTask;
import app.fennetec.audio.JaltaRexHolder;
import ads2.AdManager;
import ads2.AdManagerHolder;
import ads2.BillingHolder;
import ads2.BillingManager;
import ads2.DeviceStateHolder;
import ads2.PurchaseAckListener;
import app.ui.PreferencesStore;
import kotlin.jvm.internal.Intrinsics;
import util.IntEnumUtils;
import v2.SelectedConfig;

import com.applovin.impl.vu;
import com.elnoro.fennetec.MyApp;

import java.util.Map;
import java.util.Timer;

public final class PadWindowManager {
    /**
     * Period in milliseconds of the BannerTimerTask that showCoverView schedules, so with 3000 the
     * task repeats every three seconds.
     */
    public final long autoHidePeriodMs;
    /**
     * Each boolean flag records whether its view was last sent to its visible slot. A toggle reads
     * its flag to choose show or hide, so a flag that no longer matches where the view really is
     * makes the next toggle move the view the wrong way.
     */
    public boolean aboutShown;
    /**
     * Loaded once in the constructor from the isAutoHideMenuEnabled preference.
     */
    public boolean autoHideMenuEnabled;
    /**
     * View fields stay null until they are assigned from outside. The getters and the single-view
     * toggles throw UninitializedPropertyAccessException, naming the field, when a view is used
     * while still null.
     */
    public View aboutView;
    public boolean cymbalsMenuShown;
    public View cymbalsConfigLowerMenuView;
    public View cymbalsTopMenuView;
    public View cymbalDefaultSkinsBarView;
    public View cymbalSkinSetupView;
    public View cymbalSoundSetupBarView;
    public View cymbalUserSkinSettingsView;
    public View cymbalUserSkinsSelectionView;
    public View coverView;
    /**
     * Screen size in pixels that every placement multiplies. Both start at 0, so until they are
     * set, every x, y, width and height that depends on them comes out as 0.
     */
    public float screenWidth;
    public float screenHeight;
    /**
     * Only getScreenSizeClass reads this value. The default 1.5 gives size class 1.
     */
    public float screenDensity;
    public View drumkitsBarView;
    public boolean drumConfigSetupShown;
    public View drumConfigTopBarView;
    public boolean jaltarexSetupShown;
    public View drumsConfigLowerMenuView;
    public boolean drumsConfigShown;
    public View drumSetupView;
    public View drumSkinsBarView;
    public View effectsView;
    public View ergonomicsBarView;
    public float menuRatio;
    /**
     * Scale for menu sizes. With the default 4.0 and topMenuHeight 52, a menu band is 208 px tall,
     * the banner's x is 1400 px left of the right edge, and visible layouts get 4 px of padding.
     */
    public float menuScale;
    public boolean fxShown;
    public boolean mainMenuShown;
    public View mainMenuBarView;
    public boolean midiShown;
    public View midiSettingsView;
    public View mixerLowerMenuView;
    public View mixerView;
    public boolean mixerMenuShown;
    public boolean musicLibraryShown;
    /**
     * Holds the construction time in milliseconds.
     */
    public long lastUpdateTime;
    /**
     * Unscaled height of the top menu band. It is multiplied by menuScale everywhere it is used.
     */
    public float topMenuHeight;
    public View padsSetupView;
    public boolean padsTapped;
    public View phoneDetailsView;
    public boolean phoneDetailsShown;
    public View playbackView;
    public View reviewView;
    public boolean settingsShown;
    public View settingsView;
    public boolean storeShown;
    public View storeView;
    public Map<String, ? extends View> viewsByKey;

    /**
     * Fills in the layout defaults before any placement can run. It then starts the repeating
     * banner task, but only for a user who is neither banned nor in the middle of a restore.
     */
    public PadWindowManager() {
        menuRatio = 0.14F;
        menuScale = 4.0F;
        screenDensity = 1.5F;
        topMenuHeight = 52.0F;
        autoHideMenuEnabled = PreferencesStore.getBoolean("isAutoHideMenuEnabled");
        autoHidePeriodMs = 3000L;
        lastUpdateTime = System.currentTimeMillis();
        Timer timer = new Timer();
        BillingManager billingManager = BillingHolder.billingManager;
        if (!billingManager.userBanned && !billingManager.restoreInProgress) {
            timer.cancel();
            // BannerTimerTask with code 0 runs at once and then every 6000 ms on the Timer's own
            // background thread, not on the main thread.
            new Timer().schedule(new BannerTimerTask(this, 0), 0L, 6000L);
        }

        Log.d("pwd DK", "pwd windowingManager initiated");
    }

    /**
     * Sends willHideBannerAdView before the banner move is posted. The banner takes the bannerAd
     * branch of animateView, which passes only x and the ViewPosition to ViewPositionRunnable and
     * does not pass on the 200 ms duration.
     */
    public static void hideBannerAd(PadWindowManager windowManager) {
        Context appContext = MyApp.appContext;
        Context context = AppContextProvider.getAppContext();
        Intent intent = new Intent("willHideBannerAdView");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        windowManager.animateView(AdManagerHolder.adManager.getBannerAdView(), "bannerAd", "bannerAd", 200L);
    }

    // Moves the view out of sight (above the screen, or below it for the strips).
    public final void animateView(final View view, String anchorPosition, final String adjustedY, final long durationMs) {
        // anchorPosition decides only x. bannerAd puts the view 350 scaled units left of the right
        // edge, mid at 20% of the width and left at 0. Every other value, including right and
        // review, gives half the width. Example: screenWidth 2400 and menuScale 4 give 2400 - 1400
        // = 1000 for bannerAd.
        float adjustedX;
        switch (anchorPosition) {
            case "bannerAd":
                adjustedX = this.screenWidth - 350 * this.menuScale;
                break;
            case "mid":
                adjustedX = 0.2F * this.screenWidth;
                break;
            case "left":
                adjustedX = this.screenWidth * 0.0F;
                break;
            default:
                adjustedX = this.screenWidth * 0.5F;
                break;
        }

        // Default hidden slot: y at -1.5 screen heights, half the screen wide, zero height.
        // Example: screenHeight 1080 gives y = -1620.
        ViewPosition viewPosition = new ViewPosition();
        float height = screenHeight;
        viewPosition.translationY = -1.5F * height;
        float adjustedWidth = this.screenWidth * 0.5F;
        float adjustedHeight = height * 0.0F;
        // adjustedY decides the size kept while hidden, and for the two strip slots it moves y to
        // 1.5 screen heights below the top instead of above. Keys with no case here, such as
        // semiFullScreenRaised and lowerMenuRaised, keep the default half width and zero height.
        switch (adjustedY) {
            case "bannerAd":
                break;
            case "topMenu":
                adjustedHeight = this.menuScale * this.topMenuHeight;
                break;
            case "review":
                adjustedWidth = this.screenWidth * 0.45F;
                adjustedHeight = screenHeight * 0.5F;
                break;
            case "fullScreen":
                // translationY is negative, so this height is the screen height plus 1.5 screen
                // heights: 1080 - (-1620) = 2700.
                adjustedHeight = screenHeight - viewPosition.translationY;
                break;
            case "topFullScreen":
                adjustedHeight = screenHeight;
                adjustedWidth = this.screenWidth;
                break;
            case "lowerMenu":
                adjustedHeight = this.menuScale * this.topMenuHeight;
                break;
            case "stripScreen":
                viewPosition.translationY = screenHeight * 1.5F;
                adjustedHeight = this.menuScale * 0.5F;
                adjustedWidth = this.screenWidth * 1.0F;
                break;
            case "semiFullScreen":
                adjustedHeight = screenHeight - viewPosition.translationY;
                break;
            // The hidden unlock item keeps 80% of the width and 65% of the height, with y still at
            // -1.5 screen heights.
            case "unlockItemView":
                adjustedHeight = screenHeight * 0.65F;
                adjustedWidth = this.screenWidth * 0.8F;
                break;
            case "stripTallScreen":
                viewPosition.translationY = screenHeight * 1.5F;
                adjustedHeight = this.menuScale * 0.22F;
                adjustedWidth = this.screenWidth * 1.0F;
                break;
            case "fullFullScreen":
                adjustedHeight = screenHeight - viewPosition.translationY;
                adjustedWidth = this.screenWidth * 1.0F;
                break;
            default:
                break;
        }

        // The banner path passes x and the whole ViewPosition with code 0. Every other view gets
        // x, y, integer width and height and the duration. Both are posted to the main looper, so
        // the view is changed on the UI thread whatever thread calls this method.
        if (Intrinsics.areEqual(anchorPosition, "bannerAd")) {
            (new Handler(Looper.getMainLooper())).post(new ViewPositionRunnable(view, adjustedX, viewPosition, 0));
        } else {
            float translationY = viewPosition.translationY;
            Handler handler = new Handler(Looper.getMainLooper());
            // The (int) casts drop the fraction, so a height of 2700.6 becomes 2700.
            handler.post(new ViewLayoutRunnable(adjustedX, translationY, (int) adjustedWidth, (int) adjustedHeight, durationMs, view));
        }

    }

    // Moves the view into its visible slot on screen.
    public final void animateViewSecondary(final View view, String anchorPosition, final String adjustedY, final long durationMs) {
        // x uses the same choices as the hidden slot, except that review sits 2% in from the left
        // and mid centres the view using its current width.
        float adjustedX;
        switch (anchorPosition) {
            case "bannerAd":
                adjustedX = this.screenWidth - 350 * this.menuScale;
                break;
            case "review":
                adjustedX = 0.02F * this.screenWidth;
                break;
            case "mid": {
                // Dividing by width and multiplying back gives centeredX again. Example:
                // screenWidth 2000 and a 600 px view give 1000 - 300 = 700. A view not yet laid
                // out reports width 0 and lands at screenWidth / 2. With screenWidth still 0, the
                // division yields NaN.
                float centeredX = this.screenWidth / 2.0F - view.getWidth() / 2.0F;
                float width = this.screenWidth;
                adjustedX = centeredX / width * width;
                break;
            }
            case "left":
                adjustedX = this.screenWidth * 0.0F;
                break;
            default:
                adjustedX = this.screenWidth * 0.5F;
                break;
        }

        // Default visible slot: top at y 0, half the screen wide and the full screen tall.
        ViewPosition viewPosition = new ViewPosition();
        float height = screenHeight;
        viewPosition.translationY = height * 0.0F;
        float adjustedWidth = this.screenWidth * 0.5F;
        float adjustedHeight = height * 1.0F;
        float menuOffset;
        // adjustedY sets the visible y and size. Bands under the top menu start one menu band down
        // (208 px by default), or two bands down for semiFullScreen. The Raised variants sit one
        // band higher than their plain versions.
        switch (adjustedY) {
            case "bannerAd":
                viewPosition.translationY = 2.0F;
                break;
            case "topMenu":
                adjustedHeight = this.topMenuHeight * this.menuScale;
                break;
            case "review":
                // The visible panel for the review key spans from 40% to 90% of the screen height.
                viewPosition.translationY = 0.4F * screenHeight;
                adjustedWidth = this.screenWidth * 0.45F;
                adjustedHeight = screenHeight * 0.5F;
                break;
            case "fullScreen":
                menuOffset = this.topMenuHeight * this.menuScale;
                viewPosition.translationY = menuOffset;
                // Example: screenHeight 1080 and a 208 px menu band give y = 208 and height 872,
                // which fills the screen below the top menu.
                adjustedHeight = screenHeight - menuOffset;
                break;
            case "topFullScreen":
                viewPosition.translationY = 0.0F;
                adjustedHeight = screenHeight;
                adjustedWidth = this.screenWidth;
                break;
            case "lowerMenu":
                adjustedHeight = this.topMenuHeight * this.menuScale;
                // lowerMenu sits directly under the top menu: its y and its height are both one
                // menu band, 208 px by default.
                viewPosition.translationY = adjustedHeight;
                break;
            case "stripScreen":
                // The strip fills the bottom 15% of the screen: y 918 and height 162 when
                // screenHeight is 1080.
                viewPosition.translationY = 0.85F * screenHeight;
                adjustedHeight = screenHeight * 0.15F;
                adjustedWidth = this.screenWidth * 1.0F;
                break;
            case "semiFullScreen":
                // The offset is two menu bands, leaving room for the top menu and a lower menu:
                // 416 px by default, so the height is 664 on a 1080 px screen.
                menuOffset = this.topMenuHeight * this.menuScale * 2;
                viewPosition.translationY = menuOffset;
                adjustedHeight = screenHeight - menuOffset;
                break;
            case "unlockItemView":
                // The unlock panel spans from 20% to 85% of the height and takes 80% of the width.
                viewPosition.translationY = 0.2F * screenHeight;
                adjustedHeight = screenHeight * 0.65F;
                adjustedWidth = this.screenWidth * 0.8F;
                break;
            case "semiFullScreenRaised":
                menuOffset = this.topMenuHeight * this.menuScale;
                viewPosition.translationY = menuOffset;
                adjustedHeight = screenHeight - menuOffset;
                break;
            case "stripTallScreen":
                // The taller strip fills the bottom 20%: y 864 and height 216 when screenHeight is
                // 1080.
                viewPosition.translationY = 0.8F * screenHeight;
                adjustedHeight = screenHeight * 0.2F;
                adjustedWidth = this.screenWidth * 1.0F;
                break;
            case "fullFullScreen":
                menuOffset = this.topMenuHeight * this.menuScale;
                viewPosition.translationY = menuOffset;
                adjustedHeight = screenHeight - menuOffset;
                adjustedWidth = this.screenWidth * 1.0F;
                break;
            case "lowerMenuRaised":
                // lowerMenuRaised takes the top menu's own place at y 0.
                viewPosition.translationY = 0.0F;
                adjustedHeight = this.topMenuHeight * this.menuScale;
                break;
            default:
                break;
        }

        // The banner gets code 1 here, where animateView gives it 0. Other views get one menuScale
        // unit of padding added to width and height before the values are truncated.
        if (Intrinsics.areEqual(anchorPosition, "bannerAd")) {
            (new Handler(Looper.getMainLooper())).post(new ViewPositionRunnable(view, adjustedX, viewPosition, 1));
        } else {
            float translationY = viewPosition.translationY;
            // Example: screenWidth 2400 and the fullScreen slot on a 1080 px screen give width
            // (int)(1200 + 4) = 1204 and height (int)(4 + 872) = 876.
            float sizePadding = this.menuScale * 1.0F;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ViewLayoutRunnable(adjustedX, translationY, (int) (adjustedWidth + sizePadding), (int) (sizePadding + adjustedHeight), durationMs, view));
        }

    }

    /**
     * Moves the cover view to the hidden topFullScreen slot over 300 ms. Unless a restore is
     * running, it toggles the store on WindowManagerHolder.instance. It then starts a repeating
     * BannerTimerTask with code 1 and schedules splash and ride when the store is not shown.
     */
    public final void showCoverView() {
        View view = this.coverView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coverView");
            throw null;
        }

        this.animateView(view, "left", "topFullScreen", 300L);
        if (!BillingHolder.billingManager.restoreInProgress) {
            // This flips storeShown on the holder's instance. When that instance is this object,
            // the storeShown check below already sees the flipped value.
            WindowManagerHolder.instance.toggleStoreView(false);
        }

        // The task runs at once and then every autoHidePeriodMs (3000 ms) on the thread of a new
        // Timer. Each call to this method creates another Timer.
        new Timer().schedule(new BannerTimerTask(this, 1), 0L, this.autoHidePeriodMs);
        if (!this.storeShown) {
            DrumSettings.scene.scheduleSplashAndRide();
        }

    }

    /**
     * Goes through animateView, so the review view is sent to its hidden slot. The review anchor
     * has no x case there and falls back to half the width, while the review key gives 45% width
     * and half height. The duration of 0 is passed on to ViewLayoutRunnable.
     */
    public final void showReview() {
        View view = this.reviewView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewView");
            throw null;
        }

        this.animateView(view, "review", "review", 0L);
    }

    /**
     * Maps screenDensity to a size class. Below 1.7 gives 1, from 1.7 up to but not including 1.8
     * gives 3, and 1.8 or more gives 2. Examples: 1.5 gives 1, 1.75 gives 3 and 3.0 gives 2. A NaN
     * density fails both comparisons and gives 2.
     */
    public final int getScreenSizeClass() {
        double adjustedScreenDensity = this.screenDensity;
        if (adjustedScreenDensity < 1.7) {
            return 1;
        }
        if (adjustedScreenDensity >= 1.7 && adjustedScreenDensity < 1.8) {
            return 3;
        }
        return 2;
    }

    /**
     * Closing hides only the ergonomics strip and marks a possible ad point. Opening hides the
     * mixer, effects, main menu, playback and all drum and cymbal config panels and clears their flags. Only
     * after that does it show the ergonomics strip and hide the banner.
     */
    public final void toggleDrumConfigSetup() {
        if (this.drumConfigSetupShown) {
            DrumScene scene = DrumSettings.scene;
            // On devices that are not pads, a SceneViewTask with code 3 is posted to the main
            // looper to run 100 ms later; pads skip it. The opening path posts code 6 in the same
            // way.
            if (!DeviceStateHolder.deviceState.isPad) {
                (new Handler(Looper.getMainLooper())).postDelayed(new SceneViewTask(scene, 3), 100L);
            }

            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.drumConfigSetupShown = false;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didReachPossibleAdPoint");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashAndRide();
            if (!DeviceStateHolder.deviceState.isPad) {
                (new Handler(Looper.getMainLooper())).postDelayed(new SceneViewTask(scene, 6), 100L);
            }

            // Every other panel is sent away before the ergonomics strip is shown. All of these
            // moves are posted to the main looper in call order, so the strip's show is queued
            // after the hides.
            this.animateView(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
            this.animateView(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.mixerMenuShown = false;
            this.fxShown = false;
            this.mainMenuShown = false;
            this.musicLibraryShown = false;
            this.cymbalsMenuShown = false;
            this.drumsConfigShown = false;
            this.padsTapped = false;
            // Clearing the active kit piece and broadcasting didActivateAPad goes together with
            // closing the pads panel, the same steps handlePadsTap takes when it closes.
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            this.animateViewSecondary(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            // The flag is set before handleMenuAction. With drumConfig, that call only hides the
            // banner and reads no flags.
            this.drumConfigSetupShown = true;
            this.handleMenuAction("drumConfig");
        }

    }

    /**
     * Closing moves only the main menu off, schedules a hi-hat update and marks a possible ad
     * point. Opening hides the mixer, effects, playback, ergonomics and pads panels and clears
     * their flags. It leaves the drum and cymbal config panels and their flags as they are.
     */
    public final void toggleMainMenu() {
        if (this.mainMenuShown) {
            DrumSettings.scene.scheduleHiHatUpdate();
            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.mainMenuShown = false;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didReachPossibleAdPoint");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            DrumScene scene = DrumSettings.scene;
            scene.scheduleMenuUpdate();
            // The extra cymbal update runs only when the music library, drum config setup or pads
            // panel was open before this call. Example: with only the mixer open, all three flags
            // are false and the update is skipped.
            if (this.musicLibraryShown || this.drumConfigSetupShown || this.padsTapped) {
                scene.scheduleCymbalUpdate();
            }

            // lowerMenuRaised and semiFullScreenRaised have no case in animateView. These views
            // therefore go to the default hidden slot: y at -1.5 screen heights, half width, zero
            // height.
            this.animateView(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
            this.animateView(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.mixerMenuShown = false;
            this.fxShown = false;
            this.musicLibraryShown = false;
            this.drumConfigSetupShown = false;
            this.padsTapped = false;
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            this.animateViewSecondary(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            // Hides the banner while the main menu is open.
            this.handleMenuAction("drumConfig");
            this.mainMenuShown = true;
        }

    }

    /**
     * Opens when neither the mixer nor the effects panel is showing, and closes when either one
     * is. The open path hides the main menu, playback, ergonomics and pads, then lets
     * toggleMixerSettings show the mixer or the effects panel according to MixerMode.
     */
    public final void toggleMixerMenu() {
        if (!this.mixerMenuShown && !this.fxShown) {
            DrumScene scene = DrumSettings.scene;
            scene.scheduleMenuUpdate();
            if (this.musicLibraryShown || this.drumConfigSetupShown || this.padsTapped) {
                scene.scheduleCymbalUpdate();
            }

            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.mainMenuShown = false;
            this.musicLibraryShown = false;
            this.drumConfigSetupShown = false;
            this.padsTapped = false;
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            this.handleMenuAction("drumConfig");
            // When MixerMode's ordinal is 2 or above 3, toggleMixerSettings shows nothing and
            // leaves both flags false, so the next call takes the open path again.
            this.toggleMixerSettings();
        } else {
            DrumSettings.scene.scheduleHiHatUpdate();
            // Closing sends both mixer views and the effects view off, whichever one was open,
            // then clears both flags.
            this.animateView(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
            this.animateView(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
            this.animateView(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
            this.mixerMenuShown = false;
            this.fxShown = false;
        }

    }

    /**
     * Closing sends the pads strip off, clears the active kit piece and broadcasts both
     * didActivateAPad and didReachPossibleAdPoint. Opening sends sixteen other views off,
     * including the ergonomics strip and all six cymbal views, clears the seven flags of those
     * panels, and then shows the pads strip.
     */
    public final void handlePadsTap() {
        Log.d("pwd DK", "pwd handlePadsTap");
        if (this.padsTapped) {
            DrumScene scene = DrumSettings.scene;
            if (!DeviceStateHolder.deviceState.isPad) {
                (new Handler(Looper.getMainLooper())).postDelayed(new SceneViewTask(scene, 3), 100L);
            }

            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.padsTapped = false;
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            Context adPointContext = AppContextProvider.getAppContext();
            Intent adPointIntent = new Intent("didReachPossibleAdPoint");
            LocalBroadcastManager.getInstance(adPointContext).sendBroadcast(adPointIntent);
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashAndRide();
            if (!DeviceStateHolder.deviceState.isPad) {
                (new Handler(Looper.getMainLooper())).postDelayed(new SceneViewTask(scene, 6), 100L);
            }

            this.animateView(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
            this.animateView(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.mixerMenuShown = false;
            this.fxShown = false;
            this.mainMenuShown = false;
            this.musicLibraryShown = false;
            this.cymbalsMenuShown = false;
            this.drumsConfigShown = false;
            this.drumConfigSetupShown = false;
            this.animateViewSecondary(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            // Unlike the other opening paths, this one leaves JaltaRexHolder.kit.activePiece as it
            // is and sends didTapPadsTopMenu instead of didActivateAPad.
            this.padsTapped = true;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didTapPadsTopMenu");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            this.handleMenuAction("drumConfig");
        }

    }

    /**
     * Closing moves only the playback view off, schedules splash and ride, and marks a possible ad
     * point. Opening clears hits, schedules a splash update, hides every other config and menu
     * panel, clears their flags, and then shows playback full width below the top menu.
     */
    public final void toggleMusicLibrary() {
        if (this.musicLibraryShown) {
            DrumSettings.scene.scheduleSplashAndRide();
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.musicLibraryShown = false;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didReachPossibleAdPoint");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashUpdate();
            this.animateView(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
            this.animateView(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.mixerMenuShown = false;
            this.fxShown = false;
            this.mainMenuShown = false;
            this.cymbalsMenuShown = false;
            this.drumsConfigShown = false;
            this.drumConfigSetupShown = false;
            this.padsTapped = false;
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            // fullFullScreen when visible: y one menu band down and the full width plus padding. A
            // 2400 x 1080 screen gives 2404 by 876.
            this.animateViewSecondary(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.musicLibraryShown = true;
            this.handleMenuAction("drumConfig");
            Context libraryContext = AppContextProvider.getAppContext();
            // didUpdateMusicLibrary is sent last, after the flag is true and the banner hide has
            // been requested.
            Intent libraryIntent = new Intent("didUpdateMusicLibrary");
            LocalBroadcastManager.getInstance(libraryContext).sendBroadcast(libraryIntent);
        }

    }

    /**
     * Posts a vu built from the key, this manager, the view, the completion handler name and the
     * value to the main looper. Nothing runs on the calling thread.
     */
    public final void postAnimation(final View view, String key, final Float adjustedValue, String completionHandler) {
        (new Handler(Looper.getMainLooper())).post(new vu(key, this, view, completionHandler, adjustedValue));
    }

    /**
     * Hands off to LayoutApplyRunnable in the same way, passing the done flag in place of a
     * completion handler name.
     */
    public final void postFadeAnimation(final View view, String key, final Float adjustedValue, final boolean done) {
        (new Handler(Looper.getMainLooper())).post(new LayoutApplyRunnable(key, this, view, adjustedValue, done));
    }

    /**
     * Closing hides the drums lower menu and the one bar that SelectedConfig's ordinal points to
     * (0 kits, 1 skins, 2 setup), then schedules a cymbal update. Opening hides the cymbal panels,
     * pads, playback, main menu and ergonomics, shows the lower menu, and then lets
     * updateJaltarexTopMenu bring up one bar.
     */
    public final void toggleDrumsConfigMenu() {
        if (this.drumsConfigShown) {
            switch (IntEnumUtils.ordinal(SelectedConfig.current)) {
                case 0:
                    this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
                    break;
                case 1:
                    this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
                    break;
                case 2:
                    this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
                    break;
                default:
                    break;
            }

            this.drumsConfigShown = false;
            DrumSettings.scene.scheduleCymbalUpdate();
        } else {
            DrumScene scene = DrumSettings.scene;
            scene.scheduleRideUpdate();
            // This path leaves the mixer and effects panels and their flags alone. The hi-hat
            // update runs only when both of them are closed.
            if (!this.mixerMenuShown && !this.fxShown) {
                scene.scheduleHiHatUpdate();
            }

            this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.cymbalsMenuShown = false;
            this.musicLibraryShown = false;
            this.mainMenuShown = false;
            this.drumConfigSetupShown = false;
            this.padsTapped = false;
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            // updateJaltarexTopMenu then shows one bar and hides the other two.
            this.animateViewSecondary(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.drumsConfigShown = true;
            this.updateJaltarexTopMenu();
        }

    }

    /**
     * The ordinal of i_2.a picks one of five cymbal bars: 0 default skins, 1 sound setup, 2 user
     * skins selection, 3 user skin settings, 4 skin setup. Each case hides the other four and then
     * shows the cymbals lower menu and the chosen bar, so the hides are queued on the main looper
     * before the shows. Any other ordinal moves nothing.
     */
    public final void updateCymbalsConfigLayout() {
        switch (IntEnumUtils.ordinal(com.facebook.appevents.i_2.a)) {
            case 0:
                this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                this.animateViewSecondary(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                break;
            case 1:
                this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                this.animateViewSecondary(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                break;
            case 2:
                this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                this.animateViewSecondary(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                break;
            case 3: {
                this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                this.animateViewSecondary(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getAppContext();
                // Only the user skin settings case sends a broadcast when its bar comes up.
                Intent intent = new Intent("didTapCymbalUserSkinSettings");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            }
            case 4:
                this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                this.animateViewSecondary(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                break;
            default:
                break;
        }

    }

    /**
     * SelectedConfig's ordinal picks the single drum bar to show (0 kits, 1 skins, 2 setup) and
     * hides the other two. Other ordinals move nothing. didTapJaltarexTopMenu is broadcast in
     * every case.
     */
    public final void updateJaltarexTopMenu() {
        switch (IntEnumUtils.ordinal(SelectedConfig.current)) {
            case 0:
                this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
                break;
            case 1:
                this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
                break;
            case 2:
                this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
                this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
                this.animateViewSecondary(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
                break;
            default:
                break;
        }

        Context appContext = MyApp.appContext;
        Context context = AppContextProvider.getAppContext();
        Intent intent = new Intent("didTapJaltarexTopMenu");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Only shows, never hides the chosen panel. MixerMode ordinal 0 or 1 brings up the mixer and 3
     * the effects panel; any other ordinal does nothing. In both showing cases the mixer lower
     * menu comes up with the panel and the other panel is sent away, but only the shown panel's
     * flag is set.
     */
    public final void toggleMixerSettings() {
        switch (IntEnumUtils.ordinal(MixerMode.mode)) {
            case 0:
            case 1: {
                this.animateView(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
                this.animateViewSecondary(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
                this.animateViewSecondary(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
                this.mixerMenuShown = true;
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getAppContext();
                Intent intent = new Intent("didTapMixerTopMenu");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            }
            case 3: {
                this.animateView(this.getMixerView(), "left", "semiFullScreenRaised", 200L);
                this.animateViewSecondary(this.getMixerLowerMenuView(), "left", "lowerMenuRaised", 200L);
                this.animateViewSecondary(this.getEffectsView(), "left", "semiFullScreenRaised", 200L);
                this.fxShown = true;
                Context appContext = MyApp.appContext;
                Context context = AppContextProvider.getAppContext();
                Intent intent = new Intent("didTapFXSettings");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            }
            default:
                break;
        }

    }

    /**
     * adBanner shows the banner only when all nine listed panel flags are false, the user is not
     * banned, no restore is running and the ad manager has an ad pending. It then broadcasts
     * willShowBannerAdView and moves the banner on screen. drumConfig hides the banner every time,
     * and any other string does nothing.
     */
    public final void handleMenuAction(String menuAction) {
        if (Intrinsics.areEqual(menuAction, "adBanner")) {
            if (!this.cymbalsMenuShown && !this.drumsConfigShown && !this.mainMenuShown && !this.mixerMenuShown && !this.fxShown && !this.storeShown && !this.settingsShown && !this.phoneDetailsShown && !this.aboutShown) {
                BillingManager billingManager = BillingHolder.billingManager;
                if (!billingManager.userBanned && !billingManager.restoreInProgress) {
                    AdManager adManager = AdManagerHolder.adManager;
                    if (adManager.adPending) {
                        Context appContext = MyApp.appContext;
                        Context context = AppContextProvider.getAppContext();
                        Intent intent = new Intent("willShowBannerAdView");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        // When visible, the banner gets y = 2 px and x = screenWidth - 350 *
                        // menuScale, for example 1000 on a 2400 px screen.
                        this.animateViewSecondary(adManager.getBannerAdView(), "bannerAd", "bannerAd", 200L);
                    }
                }
            }
        } else if (Intrinsics.areEqual(menuAction, "drumConfig")) {
            hideBannerAd(this);
        }

    }

    /**
     * Closing schedules a cymbal update and moves all six cymbal views off. Ordinals 0 to 4 all
     * hide the same six views, case 1 just in a different order; any other ordinal hides none, but
     * the flag is still cleared. Opening hides the drums config, pads, playback, main menu and
     * ergonomics panels, clears their flags, and then lets updateCymbalsConfigLayout show the
     * lower menu and one bar.
     */
    public final void toggleCymbalsMenu() {
        if (this.cymbalsMenuShown) {
            DrumSettings.scene.scheduleCymbalUpdate();
            switch (IntEnumUtils.ordinal(com.facebook.appevents.i_2.a)) {
                case 0:
                    this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                    break;
                case 1:
                    this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                    break;
                case 2:
                    this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                    break;
                case 3:
                    this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                    break;
                case 4:
                    this.animateView(this.getCymbalsConfigLowerMenuView(), "right", "lowerMenu", 200L);
                    this.animateView(this.getCymbalDefaultSkinsBarView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinsSelectionView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalUserSkinSettingsView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSkinSetupView(), "right", "semiFullScreen", 200L);
                    this.animateView(this.getCymbalSoundSetupBarView(), "right", "semiFullScreen", 200L);
                    break;
                default:
                    break;
            }

            this.cymbalsMenuShown = false;
        } else {
            DrumScene scene = DrumSettings.scene;
            scene.scheduleRideUpdate();
            // Mixer and effects stay as they are on this path. The hi-hat update runs only when
            // both of them are closed.
            if (!this.mixerMenuShown && !this.fxShown) {
                scene.scheduleHiHatUpdate();
            }

            this.animateView(this.getDrumsConfigLowerMenuView(), "right", "lowerMenu", 200L);
            this.animateView(this.getDrumkitsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSkinsBarView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getDrumSetupView(), "right", "semiFullScreen", 200L);
            this.animateView(this.getPadsSetupView(), "left", "stripTallScreen", 200L);
            this.animateView(this.getPlaybackView(), "left", "fullFullScreen", 200L);
            this.animateView(this.getMainMenuBarView(), "left", "fullScreen", 200L);
            this.animateView(this.getErgonomicsBarView(), "left", "stripScreen", 200L);
            this.drumsConfigShown = false;
            this.musicLibraryShown = false;
            this.mainMenuShown = false;
            this.drumConfigSetupShown = false;
            this.padsTapped = false;
            JaltaRexHolder.kit.activePiece = null;
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didActivateAPad");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            this.updateCymbalsConfigLayout();
            // The flag is set after the layout call, which reads only i_2.a, and before the
            // didTapCymbalsTopMenu broadcast.
            this.cymbalsMenuShown = true;
            Context cymbalsContext = AppContextProvider.getAppContext();
            Intent cymbalsIntent = new Intent("didTapCymbalsTopMenu");
            LocalBroadcastManager.getInstance(cymbalsContext).sendBroadcast(cymbalsIntent);
        }

    }

    /**
     * About, MIDI, phone details and settings follow one pattern: each covers the whole screen
     * with the topFullScreen slot and moves no other panel. Closing schedules a hi-hat update only
     * when no library, main menu, mixer or effects panel is open, and a cymbal update only when no
     * library, drums config or cymbals panel is open. Opening clears hits and schedules a splash
     * update first.
     */
    public final void toggleAboutView() {
        if (this.aboutShown) {
            if (!this.musicLibraryShown && !this.mainMenuShown && !this.mixerMenuShown && !this.fxShown) {
                DrumSettings.scene.scheduleHiHatUpdate();
            }

            if (!this.musicLibraryShown && !this.drumsConfigShown && !this.cymbalsMenuShown) {
                DrumSettings.scene.scheduleCymbalUpdate();
            }

            View view = this.aboutView;
            if (view == null) {
                // A missing view throws after the scene updates above have already been scheduled,
                // and the flag keeps its old value.
                Intrinsics.throwUninitializedPropertyAccessException("aboutView");
                throw null;
            }

            this.animateView(view, "left", "topFullScreen", 200L);
            this.aboutShown = false;
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashUpdate();
            View view = this.aboutView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aboutView");
                throw null;
            }

            // topFullScreen when visible: y 0 and the full width and height plus padding, for
            // example 2404 by 1084 on a 2400 x 1080 screen.
            this.animateViewSecondary(view, "left", "topFullScreen", 200L);
            this.aboutShown = true;
        }

    }

    /**
     * Same pattern as toggleAboutView, applied to midiSettingsView and midiShown.
     */
    public final void toggleMidiSettings() {
        if (this.midiShown) {
            if (!this.musicLibraryShown && !this.mainMenuShown && !this.mixerMenuShown && !this.fxShown) {
                DrumSettings.scene.scheduleHiHatUpdate();
            }

            if (!this.musicLibraryShown && !this.drumsConfigShown && !this.cymbalsMenuShown) {
                DrumSettings.scene.scheduleCymbalUpdate();
            }

            View view = this.midiSettingsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("midiSettingsView");
                throw null;
            }

            this.animateView(view, "left", "topFullScreen", 200L);
            this.midiShown = false;
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashUpdate();
            View view = this.midiSettingsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("midiSettingsView");
                throw null;
            }

            this.animateViewSecondary(view, "left", "topFullScreen", 200L);
            this.midiShown = true;
        }

    }

    /**
     * Same pattern as toggleAboutView, applied to phoneDetailsView. phoneDetailsShown is one of
     * the flags that stop handleMenuAction from showing the banner.
     */
    public final void togglePhoneDetails() {
        if (this.phoneDetailsShown) {
            if (!this.musicLibraryShown && !this.mainMenuShown && !this.mixerMenuShown && !this.fxShown) {
                DrumSettings.scene.scheduleHiHatUpdate();
            }

            if (!this.musicLibraryShown && !this.drumsConfigShown && !this.cymbalsMenuShown) {
                DrumSettings.scene.scheduleCymbalUpdate();
            }

            View view = this.phoneDetailsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneDetailsView");
                throw null;
            }

            this.animateView(view, "left", "topFullScreen", 200L);
            this.phoneDetailsShown = false;
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashUpdate();
            View view = this.phoneDetailsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneDetailsView");
                throw null;
            }

            this.animateViewSecondary(view, "left", "topFullScreen", 200L);
            this.phoneDetailsShown = true;
        }

    }

    /**
     * Same pattern as toggleAboutView, applied to settingsView. settingsShown is one of the flags
     * that stop handleMenuAction from showing the banner.
     */
    public final void toggleSettingsView() {
        if (this.settingsShown) {
            if (!this.musicLibraryShown && !this.mainMenuShown && !this.mixerMenuShown && !this.fxShown) {
                DrumSettings.scene.scheduleHiHatUpdate();
            }

            if (!this.musicLibraryShown && !this.drumsConfigShown && !this.cymbalsMenuShown) {
                DrumSettings.scene.scheduleCymbalUpdate();
            }

            View view = this.settingsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsView");
                throw null;
            }

            this.animateView(view, "left", "topFullScreen", 200L);
            this.settingsShown = false;
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashUpdate();
            View view = this.settingsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsView");
                throw null;
            }

            this.animateViewSecondary(view, "left", "topFullScreen", 200L);
            this.settingsShown = true;
        }

    }

    /**
     * Follows the toggleAboutView pattern for the store view. When opening, it also handles
     * billing, hides the banner and broadcasts didTapStoreMenu. showOfflineAd adds a
     * shouldShowOfflineAd broadcast and has no effect when closing.
     */
    public final void toggleStoreView(boolean showOfflineAd) {
        if (this.storeShown) {
            if (!this.musicLibraryShown && !this.mainMenuShown && !this.mixerMenuShown && !this.fxShown) {
                DrumSettings.scene.scheduleHiHatUpdate();
            }

            if (!this.musicLibraryShown && !this.drumsConfigShown && !this.cymbalsMenuShown) {
                DrumSettings.scene.scheduleCymbalUpdate();
            }

            View view = this.storeView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storeView");
                throw null;
            }

            this.animateView(view, "left", "topFullScreen", 200L);
            this.storeShown = false;
        } else {
            DrumScene scene = DrumSettings.scene;
            DrumScene.resetAllHits();
            scene.scheduleSplashUpdate();
            View view = this.storeView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storeView");
                throw null;
            }

            this.animateViewSecondary(view, "left", "topFullScreen", 200L);
            this.storeShown = true;
            BillingManager billingManager = BillingHolder.billingManager;
            // When b() on the billing client returns true, product details are queried only if any
            // of the three pending details is still null. When it returns false, a new
            // PurchaseAckListener for this billing manager is passed to e().
            if (billingManager.billingClient.b()) {
                if (billingManager.pendingProVersionDetails == null || billingManager.pendingMonthlyDetails == null || billingManager.pendingYearlyDetails == null) {
                    billingManager.queryProductDetails();
                }
            } else {
                PurchaseAckListener listener = new PurchaseAckListener(billingManager);
                billingManager.billingClient.e(listener);
            }

            // storeShown is already true at this point, which also keeps handleMenuAction's
            // adBanner check from showing the banner while the store is open.
            this.handleMenuAction("drumConfig");
            Context appContext = MyApp.appContext;
            Context context = AppContextProvider.getAppContext();
            Intent intent = new Intent("didTapStoreMenu");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (showOfflineAd) {
                Context offlineAdContext = AppContextProvider.getAppContext();
                Intent offlineAdIntent = new Intent("shouldShowOfflineAd");
                LocalBroadcastManager.getInstance(offlineAdContext).sendBroadcast(offlineAdIntent);
            }
        }

    }

    /**
     * Each getter returns its view or throws UninitializedPropertyAccessException naming the
     * field. The toggles fetch views through these getters one call at a time, so an unset view
     * stops a toggle partway: moves already posted still run, while the flags and broadcasts that
     * come later are skipped.
     */
    public final View getCymbalDefaultSkinsBarView() {
        View view = this.cymbalDefaultSkinsBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cymbalDefaultSkinsBarView");
            throw null;
        }

        return view;
    }

    public final View getCymbalSkinSetupView() {
        View view = this.cymbalSkinSetupView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cymbalSkinSetupView");
            throw null;
        }

        return view;
    }

    public final View getCymbalSoundSetupBarView() {
        View view = this.cymbalSoundSetupBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cymbalSoundSetupBarView");
            throw null;
        }

        return view;
    }

    public final View getCymbalUserSkinSettingsView() {
        View view = this.cymbalUserSkinSettingsView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cymbalUserSkinSettingsView");
            throw null;
        }

        return view;
    }

    public final View getCymbalUserSkinsSelectionView() {
        View view = this.cymbalUserSkinsSelectionView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cymbalUserSkinsSelectionView");
            throw null;
        }

        return view;
    }

    public final View getCymbalsConfigLowerMenuView() {
        View view = this.cymbalsConfigLowerMenuView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cymbalsConfigLowerMenuView");
            throw null;
        }

        return view;
    }

    public final View getDrumConfigTopBarView() {
        View view = this.drumConfigTopBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drumConfigTopBarView");
            throw null;
        }

        return view;
    }

    public final View getDrumSetupView() {
        View view = this.drumSetupView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drumSetupView");
            throw null;
        }

        return view;
    }

    public final View getDrumSkinsBarView() {
        View view = this.drumSkinsBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drumSkinsBarView");
            throw null;
        }

        return view;
    }

    public final View getDrumkitsBarView() {
        View view = this.drumkitsBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drumkitsBarView");
            throw null;
        }

        return view;
    }

    public final View getDrumsConfigLowerMenuView() {
        View view = this.drumsConfigLowerMenuView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drumsConfigLowerMenuView");
            throw null;
        }

        return view;
    }

    public final View getEffectsView() {
        View view = this.effectsView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("effectsView");
            throw null;
        }

        return view;
    }

    /**
     * The drum config setup, main menu, mixer, pads, music library, drums config and cymbals
     * toggles all call this getter, so each of them needs the ergonomics view assigned.
     */
    public final View getErgonomicsBarView() {
        View view = this.ergonomicsBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ergonomicsBarView");
            throw null;
        }

        return view;
    }

    public final View getMainMenuBarView() {
        View view = this.mainMenuBarView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainMenuBarView");
            throw null;
        }

        return view;
    }

    public final View getMixerLowerMenuView() {
        View view = this.mixerLowerMenuView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mixerLowerMenuView");
            throw null;
        }

        return view;
    }

    public final View getMixerView() {
        View view = this.mixerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mixerView");
            throw null;
        }

        return view;
    }

    public final View getPadsSetupView() {
        View view = this.padsSetupView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("padsSetupView");
            throw null;
        }

        return view;
    }

    public final View getPlaybackView() {
        View view = this.playbackView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playbackView");
            throw null;
        }

        return view;
    }
}
