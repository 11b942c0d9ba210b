/*
 * Turns drum hits and releases into visual feedback. Each piece's CymbalRenderer animation gets
 * stopAfterDelay on hit and is started on release, while pads, cowbell, tambourine and, in some
 * modes, kicks and cymbals blink plain views through main-thread tasks. Skin choices flow from
 * per-style preferences into DrumSettings through loadCymbalSettings2, and updateCymbalSkins2 and
 * updateDrumSkins2 push those strings into the renderers. onHit, onRelease and resetAllHits act on
 * DrumSettings.scene rather than this, so that shared instance must have its renderers and views
 * assigned before events arrive. getBlock3DView() turns model work off, and isHybrid3DView()
 * leaves the kick models untouched while cymbals still animate.
 */
package app.drum.cymbal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.Material;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.MaterialProvider;
import com.google.android.filament.gltfio.ResourceLoader;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.R;

import app.AppContextProvider;

import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.PieceListener;

import kotlin.jvm.internal.Intrinsics;

import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

import app.ui.PreferencesStore;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Owns the drum and cymbal views, their renderers and animations. Hits and releases arrive through
 * PieceListener, and most behaviour branches on PRDeviceManagerKt.getDeviceManager().getBlock3DView() and
 * soundEnabled.
 */
public final class DrumScene implements PieceListener {
    /**
     * Read-only map built once in the constructor. Each key pairs a material name with _roughness
     * or _metallic, and each value is a Float; for example, paintedRedPack1 gets roughness 0.08
     * and metallic 0.9.
     */
    public final Map skinParams;
    /**
     * Starts null; getEngine returns it or throws UninitializedPropertyAccessException while it is
     * unset.
     */
    public Engine engine;
    public Material baseMaterial;
    public MaterialProvider materialProvider;
    public AssetLoader assetLoader;
    public ResourceLoader resourceLoader;
    public IndirectLight indirectLight;
    /**
     * Shared frame source: every ViewerFrameCallback reposts itself here through
     * DrumSettings.scene, so it must be set before the first frame callback runs or doFrame
     * throws.
     */
    public Choreographer choreographer;
    /**
     * Views that onRelease blinks on or off. Each is read directly or through its getter, and a
     * null one throws UninitializedPropertyAccessException naming the field when its piece is
     * released.
     */
    public View crashLeftView;
    public View splashView;
    public View rideView;
    public View crashRightView;
    public View hihatLeftView;
    public View kickLeftView;
    public View kickRightView;
    public View hihatRightView;
    public View pad1View;
    public View pad2View;
    public View pad3View;
    public View pad4View;
    public View pad5View;
    public View pad6View;
    public View pad7View;
    public View cowbellView;
    public View tambourineView;

    /**
     * One renderer per animated piece. Its loadTiming animation is started, stopped, reset and
     * advanced by this class and ViewerFrameCallback, and every use in this class skips a null
     * loadTiming.
     */
    public CymbalRenderer crashLeftMovelViewer;
    public CymbalRenderer splashMovelViewer;
    public CymbalRenderer rideMovelViewer;
    public CymbalRenderer crashRightMovelViewer;
    public CymbalRenderer hihatLeftMovelViewer;
    public CymbalRenderer hihatRightMovelViewer;
    public CymbalRenderer kickLeftMovelViewer;
    public CymbalRenderer kickRightMovelViewer;
    /**
     * Seven receivers bound to this scene, told apart only by the int given to each, 0 through 6.
     */
    public final SceneActionReceiver hihatCallback = new SceneActionReceiver(this, 2);
    public final SceneActionReceiver crashCallback= new SceneActionReceiver(this, 1);
    public final SceneActionReceiver splashCallback= new SceneActionReceiver(this, 0);
    public final SceneActionReceiver kickCallback= new SceneActionReceiver(this, 5);
    public final SceneActionReceiver rideCallback= new SceneActionReceiver(this, 6);
    public final SceneActionReceiver cymbalCallback= new SceneActionReceiver(this, 3);
    public final SceneActionReceiver drumCallback= new SceneActionReceiver(this, 4);

    /**
     * Only skinParams is filled here; every view, renderer, Filament handle and the choreographer
     * start null.
     */
    public DrumScene(){
        skinParams = MapsKt.mapOf(new Pair[]{
                new Pair("blackRegular_roughness", Float.valueOf(0.45f)),
                new Pair("blackRegular_metallic", Float.valueOf(0.8f)),
                new Pair("paintedBluePack1_roughness", Float.valueOf(0.12f)),
                new Pair("paintedBluePack1_metallic", Float.valueOf(0.9f)),
                new Pair("holedPaintedBluePack2_roughness", Float.valueOf(0.12f)),
                new Pair("holedPaintedBluePack2_metallic", Float.valueOf(0.9f)),
                new Pair("paintedRedPack1_roughness", Float.valueOf(0.08f)),
                new Pair("paintedRedPack1_metallic", Float.valueOf(0.9f))
        });
        Log.d("pwd DK", "pwd modelManager initialized");
    }

    /**
     * Posts a ViewAnimationTask with mode 0 to the main looper, so the view work runs on the UI
     * thread whatever thread the call comes from; blinkViewOff does the same with mode 1. Each
     * call builds a new Handler, but all of them wrap the main looper, so posts from different
     * calls share one queue and run in posting order.
     */
    public static void blinkViewOn(View view) {
        new Handler(Looper.getMainLooper()).post(new ViewAnimationTask(view, 0));
    }

    public static void blinkViewOff(View view) {
        new Handler(Looper.getMainLooper()).post(new ViewAnimationTask(view, 1));
    }

    /**
     * Reads this kit style's saved skin choices into DrumSettings and persists defaults for any
     * that are missing. It does nothing when adsDisabled is set, and it requires JaltaRexHolder.kit
     * to be non-null.
     */
    public static void loadCymbalSettings2() {
        Log.d("pwd DK", "pwd node will loadCymbalSettings()");
        // This is the only guard: when getBlock3DView() is true, no preference is read or written
        // and DrumSettings keeps its current values.
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) return;
        Log.d("pwd DK", "pwd loadCymbalSettings playing");
        PRJaltaRex kit = JaltaRexHolder.kit;
        // Preference keys end with kit.jaltarexStyle, so each kit style keeps its own choices.
        String savedSkinType = PreferencesStore.getString("userSkinType" + kit.jaltarexStyle);
        // Each setting follows one pattern: a stored value wins. When none is stored, skinType and
        // edgeType take the default in memory and also write it back. PreferencesStore.setString
        // takes the value first and the key second.
        if (savedSkinType != null) {
            DrumSettings.skinType = savedSkinType;
        }
        if (savedSkinType == null) {
            DrumSettings.skinType = "metallicRed";
            // Written back so the next call finds a stored value and takes the first branch.
            PreferencesStore.setString("metallicRed", "userSkinType" + kit.jaltarexStyle);
        }
        String savedEdgeType = PreferencesStore.getString("userEdgeType" + kit.jaltarexStyle);
        if (savedEdgeType != null) {
            DrumSettings.edgeType = savedEdgeType;
        }
        if (savedEdgeType == null) {
            DrumSettings.edgeType = "chrome";
            PreferencesStore.setString("chrome", "userEdgeType" + kit.jaltarexStyle);
        }
        // For a style value of 3, this key would be userCymbalSkinTypecrashLeft3. The ride and
        // hi-hat keys use the suffixes rideBow and hiHat, not the DrumSettings field names.
        String savedCrashLeftSkin = PreferencesStore.getString("userCymbalSkinTypecrashLeft" + kit.jaltarexStyle);
        if (savedCrashLeftSkin != null) {
            DrumSettings.crashLeftSkin = savedCrashLeftSkin;
        }
        // For the five cymbal keys, a missing value is only written to preferences. The
        // DrumSettings field keeps whatever it held: goldenRegular at start, or a value read by an
        // earlier call.
        if (savedCrashLeftSkin == null) {
            PreferencesStore.setString("goldenRegular", "userCymbalSkinTypecrashLeft" + kit.jaltarexStyle);
        }
        String savedCrashRightSkin = PreferencesStore.getString("userCymbalSkinTypecrashRight" + kit.jaltarexStyle);
        if (savedCrashRightSkin != null) {
            DrumSettings.crashRightSkin = savedCrashRightSkin;
        }
        if (savedCrashRightSkin == null) {
            PreferencesStore.setString("goldenRegular", "userCymbalSkinTypecrashRight" + kit.jaltarexStyle);
        }
        String savedRideSkin = PreferencesStore.getString("userCymbalSkinTyperideBow" + kit.jaltarexStyle);
        if (savedRideSkin != null) {
            DrumSettings.rideSkin = savedRideSkin;
        }
        if (savedRideSkin == null) {
            PreferencesStore.setString("goldenRegular", "userCymbalSkinTyperideBow" + kit.jaltarexStyle);
        }
        String savedSplashSkin = PreferencesStore.getString("userCymbalSkinTypesplash" + kit.jaltarexStyle);
        if (savedSplashSkin != null) {
            DrumSettings.splashSkin = savedSplashSkin;
        }
        if (savedSplashSkin == null) {
            PreferencesStore.setString("goldenRegular", "userCymbalSkinTypesplash" + kit.jaltarexStyle);
        }
        // This single hiHat key feeds hihatSkin, which updateCymbalSkins2 applies to both hi-hat
        // renderers.
        String savedHihatSkin = PreferencesStore.getString("userCymbalSkinTypehiHat" + kit.jaltarexStyle);
        if (savedHihatSkin != null) {
            DrumSettings.hihatSkin = savedHihatSkin;
        }
        if (savedHihatSkin == null) {
            PreferencesStore.setString("goldenRegular", "userCymbalSkinTypehiHat" + kit.jaltarexStyle);
        }
    }

    /**
     * Reads a whole app asset into a heap ByteBuffer wrapping a new array; the buffer starts at
     * position 0 with its limit equal to the array length.
     */
    public static ByteBuffer loadAssetBuffer(String assetName) {
        try {
            // A null name fails here, before any asset is opened.
            Intrinsics.checkNotNullParameter(assetName, "assetName");
            InputStream input = AppContextProvider.getAppContext().getAssets().open(assetName);
            Intrinsics.checkNotNullExpressionValue(input, "MyApp.appContext.assets.open(assetName)");
            try {
                // The array size comes from available(), so the result holds at most that many
                // bytes.
                byte[] bytes = new byte[input.available()];
                int offset = 0;
                // One read may return fewer bytes than asked, so the loop advances offset until
                // the array is full. For example, with 1000 available, reads of 600 then 400 end
                // at offset 1000. A -1 stops the loop early and leaves the tail zero.
                while (offset < bytes.length) {
                    int count = input.read(bytes, offset, bytes.length - offset);
                    if (count < 0) {
                        break;
                    }
                    offset += count;
                }
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                Intrinsics.checkNotNullExpressionValue(buffer, "wrap(bytes)");
                return buffer;
            } finally {
                // Closes the stream on success and on failure alike.
                input.close();
            }
        } catch (Throwable error) {
            // Any throwable, including a checked IOException from open or read, leaves this method
            // unchanged and unwrapped.
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Static, so it always resets the animations of DrumSettings.scene. Crash left, splash, ride
     * and crash right reset channel 0; the hi-hats and, outside hybrid view, the kicks reset
     * channels 0 and 1.
     */
    public static void resetAllHits() {
        PRDeviceManager state = PRDeviceManagerKt.getDeviceManager();
        if (state.getBlock3DView()) {
            return;
        }
        // Each renderer is fetched through its getter, so a renderer that was never assigned
        // throws here even when the others are set.
        ModelAnimation modelAnimation = DrumSettings.scene.getCrashLeftViewer().loadTiming;
        if (modelAnimation != null) {
            modelAnimation.reset(0);
        }
        ModelAnimation modelAnimation2 = DrumSettings.scene.getSplashViewer().loadTiming;
        if (modelAnimation2 != null) {
            modelAnimation2.reset(0);
        }
        ModelAnimation modelAnimation3 = DrumSettings.scene.getRideViewer().loadTiming;
        if (modelAnimation3 != null) {
            modelAnimation3.reset(0);
        }
        ModelAnimation modelAnimation4 = DrumSettings.scene.getCrashRightViewer().loadTiming;
        if (modelAnimation4 != null) {
            modelAnimation4.reset(0);
        }
        ModelAnimation modelAnimation5 = DrumSettings.scene.getHihatLeftViewer().loadTiming;
        if (modelAnimation5 != null) {
            modelAnimation5.reset(0);
        }
        // The left hi-hat animation is fetched again to reset channel 1 after channel 0.
        ModelAnimation modelAnimation6 = DrumSettings.scene.getHihatLeftViewer().loadTiming;
        if (modelAnimation6 != null) {
            modelAnimation6.reset(1);
        }
        ModelAnimation modelAnimation7 = DrumSettings.scene.getHihatRightViewer().loadTiming;
        if (modelAnimation7 != null) {
            modelAnimation7.reset(0);
        }
        ModelAnimation modelAnimation8 = DrumSettings.scene.getHihatRightViewer().loadTiming;
        if (modelAnimation8 != null) {
            modelAnimation8.reset(1);
        }
        // In hybrid view eight resets run: one each on crash left, splash, ride and crash right,
        // and two on each hi-hat. Otherwise the four kick resets below bring the total to twelve.
        if (state.isHybrid3DView()) return;
        ModelAnimation modelAnimation9 = DrumSettings.scene.getKickLeftViewer().loadTiming;
        if (modelAnimation9 != null) {
            modelAnimation9.reset(0);
        }
        ModelAnimation modelAnimation10 = DrumSettings.scene.getKickLeftViewer().loadTiming;
        if (modelAnimation10 != null) {
            modelAnimation10.reset(1);
        }
        ModelAnimation modelAnimation11 = DrumSettings.scene.getKickRightViewer().loadTiming;
        if (modelAnimation11 != null) {
            modelAnimation11.reset(0);
        }
        ModelAnimation modelAnimation12 = DrumSettings.scene.getKickRightViewer().loadTiming;
        if (modelAnimation12 != null) {
            modelAnimation12.reset(1);
        }
    }

    /**
     * Posts SceneViewTask code 0 to run 100 ms later on the main thread, and posts nothing when
     * getBlock3DView() is true. The splash, ride and hi-hat schedulers follow the same shape with
     * codes 5, 4 and 2. Each call posts a fresh task, so two quick calls run the task twice.
     */
    public final void scheduleCymbalUpdate() {
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) return;
        new Handler(Looper.getMainLooper()).postDelayed(new SceneViewTask(this, 0), 100L);
    }

    /**
     * Both hi-hat renderers take hihatSkin. A value that starts with userDefinedCymbalSkin_,
     * compared case-sensitively, goes to applyUserSkins; anything else, such as goldenRegular,
     * goes to applyDefaultSkins.
     */
    public final void updateCymbalSkins2() {
        Log.d("pwd DK", "pwd node will updateCymbalSkins()");
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) return;
        if (StringsKt.startsWith(DrumSettings.crashLeftSkin, "userDefinedCymbalSkin_", false)) {
            getCrashLeftViewer().applyUserSkins(DrumSettings.crashLeftSkin);
        } else {
            getCrashLeftViewer().applyDefaultSkins(DrumSettings.crashLeftSkin);
        }
        if (StringsKt.startsWith(DrumSettings.splashSkin, "userDefinedCymbalSkin_", false)) {
            getSplashViewer().applyUserSkins(DrumSettings.splashSkin);
        } else {
            getSplashViewer().applyDefaultSkins(DrumSettings.splashSkin);
        }
        if (StringsKt.startsWith(DrumSettings.rideSkin, "userDefinedCymbalSkin_", false)) {
            getRideViewer().applyUserSkins(DrumSettings.rideSkin);
        } else {
            getRideViewer().applyDefaultSkins(DrumSettings.rideSkin);
        }
        if (StringsKt.startsWith(DrumSettings.crashRightSkin, "userDefinedCymbalSkin_", false)) {
            getCrashRightViewer().applyUserSkins(DrumSettings.crashRightSkin);
        } else {
            getCrashRightViewer().applyDefaultSkins(DrumSettings.crashRightSkin);
        }
        if (StringsKt.startsWith(DrumSettings.hihatSkin, "userDefinedCymbalSkin_", false)) {
            getHihatLeftViewer().applyUserSkins(DrumSettings.hihatSkin);
        } else {
            getHihatLeftViewer().applyDefaultSkins(DrumSettings.hihatSkin);
        }
        if (StringsKt.startsWith(DrumSettings.hihatSkin, "userDefinedCymbalSkin_", false)) {
            getHihatRightViewer().applyUserSkins(DrumSettings.hihatSkin);
        } else {
            getHihatRightViewer().applyDefaultSkins(DrumSettings.hihatSkin);
        }
    }

    /**
     * Only the two kick renderers are re-skinned, both with skinType; blocked and hybrid views
     * return before touching them.
     */
    public final void updateDrumSkins2() {
        Log.d("pwd DK", "pwd node will updateDrumSkins()");
        PRDeviceManager state = PRDeviceManagerKt.getDeviceManager();
        if (state.getBlock3DView()) return;
        if (state.isHybrid3DView()) return;
        getKickLeftViewer().applyDefaultSkins(DrumSettings.skinType);
        getKickRightViewer().applyDefaultSkins(DrumSettings.skinType);
    }

    /**
     * Posts the splash task before the ride task, each with its own 100 ms delay.
     */
    public final void scheduleSplashAndRide() {
        scheduleSplashUpdate();
        scheduleRideUpdate();
    }

    public final void scheduleSplashUpdate() {
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) return;
        new Handler(Looper.getMainLooper()).postDelayed(new SceneViewTask(this, 5), 100L);
    }

    public final void scheduleRideUpdate() {
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) return;
        new Handler(Looper.getMainLooper()).postDelayed(new SceneViewTask(this, 4), 100L);
    }

    /**
     * Posts the hi-hat task before the cymbal task with equal delays. The main Handler runs
     * messages in order of due time, and the cymbal task is due no earlier, so the hi-hat task
     * runs first.
     */
    public final void scheduleCymbalAndDrum() {
        scheduleHiHatUpdate();
        scheduleCymbalUpdate();
    }

    public final void scheduleHiHatUpdate() {
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) return;
        new Handler(Looper.getMainLooper()).postDelayed(new SceneViewTask(this, 2), 100L);
    }

    /**
     * A hit only schedules a stop: each cymbal or hi-hat id calls stopAfterDelay on its renderer's
     * animation, and the open and closed hi-hat ids on one side share that renderer. Kicks, pads,
     * cowbell and tambourine do nothing on hit, and in the blocked view no id does anything.
     */
    @Override
    public final void onHit(int viewId, int velocity) {
        if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            switch (viewId) {
                case R.id.closedHiHatLeft:
                    ModelAnimation modelAnimation = DrumSettings.scene.getHihatLeftViewer().loadTiming;
                    if (modelAnimation != null) {
                        modelAnimation.stopAfterDelay();
                    }
                    break;
                case R.id.closedHiHatRight:
                    ModelAnimation modelAnimation2 = DrumSettings.scene.getHihatRightViewer().loadTiming;
                    if (modelAnimation2 != null) {
                        modelAnimation2.stopAfterDelay();
                    }
                    break;
                case R.id.crashLeft:
                    ModelAnimation modelAnimation3 = DrumSettings.scene.getCrashLeftViewer().loadTiming;
                    if (modelAnimation3 != null) {
                        modelAnimation3.stopAfterDelay();
                    }
                    break;
                case R.id.crashRight:
                    ModelAnimation modelAnimation4 = DrumSettings.scene.getCrashRightViewer().loadTiming;
                    if (modelAnimation4 != null) {
                        modelAnimation4.stopAfterDelay();
                    }
                    break;
                case R.id.openHiHatLeft:
                    ModelAnimation modelAnimation5 = DrumSettings.scene.getHihatLeftViewer().loadTiming;
                    if (modelAnimation5 != null) {
                        modelAnimation5.stopAfterDelay();
                    }
                    break;
                case R.id.openHiHatRight:
                    ModelAnimation modelAnimation6 = DrumSettings.scene.getHihatRightViewer().loadTiming;
                    if (modelAnimation6 != null) {
                        modelAnimation6.stopAfterDelay();
                    }
                    break;
                case R.id.rideBow:
                    ModelAnimation modelAnimation7 = DrumSettings.scene.getRideViewer().loadTiming;
                    if (modelAnimation7 != null) {
                        modelAnimation7.stopAfterDelay();
                    }
                    break;
                case R.id.splash:
                    ModelAnimation modelAnimation8 = DrumSettings.scene.getSplashViewer().loadTiming;
                    if (modelAnimation8 != null) {
                        modelAnimation8.stopAfterDelay();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Release is where feedback starts. Cowbell, tambourine and the seven pads blink off in every
     * mode. Other ids branch on getBlock3DView(): when false, the piece's animation starts, with
     * kicks blinking on instead in hybrid view; when true, views blink, off for closed hi-hats and
     * on for every other piece.
     */
    @Override
    public final void onRelease(int viewId, int velocity) {
        // Cowbell and tambourine are tested before the switch and return at once, so they never
        // reach the mode checks.
        if (viewId == R.id.cowbell) {
            View view = cowbellView;
            if (view == null) {
                // The Kotlin helper throws UninitializedPropertyAccessException naming the field,
                // so the throw null after it is never reached and only ends the branch; the same
                // pair guards each field below.
                Intrinsics.throwUninitializedPropertyAccessException("cowbellView");
                throw null;
            }
            blinkViewOff(view);
            return;
        }
        if (viewId == R.id.tambourine) {
            View view = tambourineView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tambourineView");
                throw null;
            }
            blinkViewOff(view);
            return;
        }
        switch (viewId) {
            // Pads have no renderer in this class; they only ever blink off here.
            case R.id.pad1: {
                View view = pad1View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad1View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            case R.id.pad2: {
                View view = pad2View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad2View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            case R.id.pad3: {
                View view = pad3View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad3View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            case R.id.pad4: {
                View view = pad4View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad4View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            case R.id.pad5: {
                View view = pad5View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad5View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            case R.id.pad6: {
                View view = pad6View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad6View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            case R.id.pad7: {
                View view = pad7View;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pad7View");
                    throw null;
                }
                blinkViewOff(view);
                break;
            }
            default:
                // The device manager is read once here and reused for the hybrid checks below.
                PRDeviceManager state = PRDeviceManagerKt.getDeviceManager();
                if (!state.getBlock3DView()) {
                    switch (viewId) {
                        case R.id.closedHiHatLeft: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getHihatLeftViewer().loadTiming;
                            if (modelAnimation != null) {
                                // Starting on release pairs with onHit, which only calls
                                // stopAfterDelay on this same animation.
                                modelAnimation.start();
                            }
                            break;
                        }
                        case R.id.closedHiHatRight: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getHihatRightViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        case R.id.crashLeft: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getCrashLeftViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        case R.id.crashRight: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getCrashRightViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        // Releasing kickLeft with getBlock3DView() false and isHybrid3DView() true
                        // blinks kickLeftView on; with both false, it starts the kick-left
                        // animation instead.
                        case R.id.kickLeft:
                            if (!state.isHybrid3DView()) {
                                ModelAnimation modelAnimation = DrumSettings.scene.getKickLeftViewer().loadTiming;
                                if (modelAnimation != null) {
                                    modelAnimation.start();
                                }
                                break;
                            }
                            blinkViewOn(getKickLeftView());
                            break;
                        case R.id.kickRight:
                            if (!state.isHybrid3DView()) {
                                ModelAnimation modelAnimation = DrumSettings.scene.getKickRightViewer().loadTiming;
                                if (modelAnimation != null) {
                                    modelAnimation.start();
                                }
                                break;
                            }
                            blinkViewOn(getKickRightView());
                            break;
                        case R.id.openHiHatLeft: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getHihatLeftViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        case R.id.openHiHatRight: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getHihatRightViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        case R.id.rideBow: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getRideViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        case R.id.splash: {
                            ModelAnimation modelAnimation = DrumSettings.scene.getSplashViewer().loadTiming;
                            if (modelAnimation != null) {
                                modelAnimation.start();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // Closed hi-hats blink off while every other piece blinks on here; ids without
                    // a case fall through to default and do nothing.
                    switch (viewId) {
                        case R.id.closedHiHatLeft:
                            // getHihatLeftView throws if that view is unset, just like the direct
                            // field checks.
                            blinkViewOff(getHihatLeftView());
                            return;
                        case R.id.closedHiHatRight:
                            blinkViewOff(getHihatRightView());
                            return;
                        case R.id.crashLeft: {
                            View view = crashLeftView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("crashLeftView");
                                throw null;
                            }
                            blinkViewOn(view);
                            return;
                        }
                        case R.id.crashRight: {
                            View view = crashRightView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("crashRightView");
                                throw null;
                            }
                            blinkViewOn(view);
                            return;
                        }
                        case R.id.kickLeft:
                            blinkViewOn(getKickLeftView());
                            return;
                        case R.id.kickRight:
                            blinkViewOn(getKickRightView());
                            return;
                        case R.id.openHiHatLeft:
                            blinkViewOn(getHihatLeftView());
                            return;
                        case R.id.openHiHatRight:
                            blinkViewOn(getHihatRightView());
                            return;
                        case R.id.rideBow: {
                            View view = rideView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rideView");
                                throw null;
                            }
                            blinkViewOn(view);
                            return;
                        }
                        case R.id.splash: {
                            View view = splashView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("splashView");
                                throw null;
                            }
                            blinkViewOn(view);
                            return;
                        }
                        default:
                            break;
                    }
                }
                // Reached after the 3D-view switch; the blocked branch returns from its cases
                // instead.
                break;
        }
    }

    /**
     * Blanks every node skin whose value starts with CymbalSkinDefaults' skinName. The keys stay
     * in the map. Only the six cymbal renderers are touched; kicks are left unchanged.
     */
    public final void clearDefaultSkins(){
        // The list is rebuilt on each call through the getters, so a missing renderer throws
        // before any skin is cleared.
        for (CymbalRenderer viewer : (List<CymbalRenderer>) Arrays.asList(new CymbalRenderer[]{
                getCrashLeftViewer(), getSplashViewer(), getRideViewer(), getCrashRightViewer(),
                getHihatLeftViewer(), getHihatRightViewer()
        })) {
            // Each put reuses the key being visited, so it replaces a value rather than adding an
            // entry to the map being iterated.
            for (Map.Entry next : (Set<Map.Entry>) viewer.nodeSkins.entrySet()) {
                String str = (String) next.getKey();
                String str2 = (String) next.getValue();
                // The prefix match is case-sensitive: a value beginning with skinName is blanked,
                // while one that contains it later is kept.
                if (StringsKt.startsWith(str2, CymbalSkinDefaults.INSTANCE.skinName, false)) {
                    viewer.nodeSkins.put(str, "");
                }
            }
        }
    }

    /**
     * Returns the renderer or throws UninitializedPropertyAccessException naming
     * crashLeftMovelViewer; every renderer getter below follows this pattern for its own field.
     */
    public final CymbalRenderer getCrashLeftViewer() {
        CymbalRenderer modelViewer = this.crashLeftMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("crashLeftMovelViewer");
        throw null;
    }

    public final CymbalRenderer getSplashViewer() {
        CymbalRenderer modelViewer = this.splashMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("splashMovelViewer");
        throw null;
    }

    public final CymbalRenderer getRideViewer() {
        CymbalRenderer modelViewer = this.rideMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rideMovelViewer");
        throw null;
    }

    public final CymbalRenderer getCrashRightViewer() {
        CymbalRenderer modelViewer = this.crashRightMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("crashRightMovelViewer");
        throw null;
    }

    public final Engine getEngine() {
        Engine engine = this.engine;
        if (engine != null) {
            return engine;
        }
        Intrinsics.throwUninitializedPropertyAccessException("engine");
        throw null;
    }

    public final CymbalRenderer getHihatLeftViewer() {
        CymbalRenderer modelViewer = this.hihatLeftMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hihatLeftMovelViewer");
        throw null;
    }

    /**
     * View getters follow the same pattern, naming the view field in the exception.
     */
    public final View getHihatLeftView() {
        View view = this.hihatLeftView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hihatLeftView");
        throw null;
    }

    public final CymbalRenderer getHihatRightViewer() {
        CymbalRenderer modelViewer = this.hihatRightMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hihatRightMovelViewer");
        throw null;
    }

    public final View getHihatRightView() {
        View view = this.hihatRightView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hihatRightView");
        throw null;
    }

    public final CymbalRenderer getKickLeftViewer() {
        CymbalRenderer modelViewer = this.kickLeftMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kickLeftMovelViewer");
        throw null;
    }

    public final View getKickLeftView() {
        View view = this.kickLeftView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kickLeftView");
        throw null;
    }

    public final CymbalRenderer getKickRightViewer() {
        CymbalRenderer modelViewer = this.kickRightMovelViewer;
        if (modelViewer != null) {
            return modelViewer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kickRightMovelViewer");
        throw null;
    }

    public final View getKickRightView() {
        View view = this.kickRightView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kickRightView");
        throw null;
    }

    // Lets checked exceptions pass through a method that does not declare them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and the declared
        // RuntimeException is never returned; callers write throw rethrowUnchecked(...) so their
        // branch ends.
        throw (T) thrown;
    }
}
