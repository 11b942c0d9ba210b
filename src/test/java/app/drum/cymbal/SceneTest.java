package app.drum.cymbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Choreographer;
import android.view.SurfaceView;
import android.view.View;
import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.R;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Material;
import com.google.android.filament.Texture;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.ResourceLoader;
import com.google.android.filament.gltfio.UbershaderProvider;
import com.google.android.filament.utils.KTX1Loader;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 3D scene: cymbal animation rules, accessories, skins. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DrumScene scene;

    /** The engine objects MainActivity gives the scene before any instrument view is made. */
    @Before
    public void scene() {
        scene = DrumSettings.scene;
        Engine engine = new Engine.Builder().build();
        scene.engine = engine;
        scene.materialProvider = new UbershaderProvider(engine);
        scene.assetLoader = new AssetLoader(engine, scene.materialProvider, EntityManager.get());
        scene.resourceLoader = new ResourceLoader(engine);
        scene.indirectLight = KTX1Loader.createIndirectLight(engine,
                DrumScene.loadAssetBuffer("envs/venetian_crossroads_2k/venetian_crossroads_2k_ibl.ktx"));
        ByteBuffer material = DrumScene.loadAssetBuffer("materials/textured_pbr_pr2.filamat");
        scene.baseMaterial = new Material.Builder().payload(material, material.remaining()).build(engine);
        scene.choreographer = Choreographer.getInstance();
    }

    /** UserDefaults keeps the first start's preferences for the whole JVM, where every test starts the app again:
     *  without this the fourth start counts three unconfirmed 3D starts and forces the lite (2D) mode. */
    @After
    public void confirmStart() {
        com.elnoro.fennetec.UserDefaults.INSTANCE.setInt(0, "appStarts");
    }

    private CymbalRenderer cymbal(String position, String model) {
        CymbalRenderer renderer = new CymbalRenderer(new SurfaceView(context));
        renderer.cymbalPosition = position;
        renderer.loadEnvironment();
        renderer.loadModel(model);
        return renderer;
    }

    @Test
    public void hitSwingEndsWithItsClip() {
        CymbalRenderer crash = scene.crashLeftMovelViewer = cymbal("crashLeft", "crash16");
        scene.onRelease(R.id.crashLeft, 100);
        assertTrue(crash.loadTiming.running);
        new ViewerFrameCallback(crash).doFrame(crash.loadTiming.startNanos + 2_000_000_000L);
        assertFalse(crash.loadTiming.running);
    }

    @Test
    public void longPressChokesARingingCymbal() {
        CymbalRenderer ride = scene.rideMovelViewer = cymbal("rideBow", "ride20");
        scene.onRelease(R.id.rideBow, 100);
        scene.onHit(R.id.rideBow, 100);
        assertFalse(ride.loadTiming.running);
    }

    @Test
    public void accessoriesSwitchShowsOnlyTheActiveOnes() {
        scene.tambourineView = new View(context);
        scene.cowbellView = new View(context);
        JaltaRexHolder.kit.blockTambourine = true;
        JaltaRexHolder.kit.cowbellActivated = true;
        scene.rideCallback.onReceive(context, new Intent("didUpdateAccessoriesStatus"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, scene.tambourineView.getVisibility());
        assertEquals(View.VISIBLE, scene.cowbellView.getVisibility());
    }

    @Test
    public void skinsGiveEveryPartItsMaps() {
        CymbalRenderer crash = scene.crashLeftMovelViewer = cymbal("crashLeft", "crash16");
        crash.applyDefaultSkins("goldenRegular");
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("crash16", "goldenRegular_cymbal");
        expected.put("knob", "chrome_cymbalTip_chrome");
        expected.put("felt", "base_cymbalTip_felt");
        assertEquals(expected, crash.nodeSkins);
        assertEquals(Texture.InternalFormat.SRGB8_A8, ((Texture) crash.baseColorTextures.get("crash16")).getFormat());
        assertEquals(Texture.InternalFormat.RGBA8, ((Texture) crash.normalTextures.get("crash16")).getFormat());
        // a user skin keeps the built-in parts, their normal map a normal texture
        crash.applyUserSkins("userDefinedCymbalSkin_1970-05-22-10:54:05");
        assertEquals("chrome_cymbalTip_chrome", crash.nodeSkins.get("knob"));
        assertEquals(Texture.InternalFormat.RGBA8, ((Texture) crash.normalTextures.get("knob")).getFormat());
    }

    @Test
    public void userSkinsAreSeededAndEditedKeyByKey() {
        CymbalSkinManager skins = CymbalSkinDefaults.INSTANCE;
        String prefix = "userDefinedCymbalSkin_1970-05-22-10:54:02";
        assertEquals("I\u2764\uFE0FDK", skins.getUserSkinValue(prefix, "logoLetters"));
        skins.setUserSkinValue(prefix, "mine-material_BaseColor.png", "baseColorMap");
        assertEquals("mine-material_BaseColor.png", skins.getUserSkinValue(prefix, "baseColorMap"));
        assertEquals("plates_normal.png", skins.getUserSkinValue(prefix, "normalMap"));
    }
}
