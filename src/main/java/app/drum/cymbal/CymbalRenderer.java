/*
 * Renders one glTF model with Filament into a SurfaceView and dresses its materials with bitmap
 * skins. The constructor builds this instance's Renderer, Scene, View and Camera from the shared
 * engine in DrumSettings.scene, then binds the SurfaceView through a SurfaceNode whose callback
 * handles the surface. loadModel unloads the previous asset, loads models/<name>.glb, fits it
 * around the origin and adds its renderables, then reapplies setCameraPosition and setViewport,
 * both driven by cymbalPosition and modelName. applyDefaultSkins or applyUserSkins swap each
 * renderable's material for an instance of the shared baseMaterial, tracked in renderableReady,
 * nodeSkins and nodeNormals so that unchanged skins are skipped and unloadAsset can destroy what
 * was made. renderFrame draws only once the surface helper reports attached and swapChain is set.
 */
package app.drum.cymbal;

import com.elnoro.fennetec.Windowing.PRWindowManager;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.SwapChain;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;
import com.google.android.filament.TransformManager;
import com.google.android.filament.View;
import com.google.android.filament.Viewport;
import com.google.android.filament.android.DisplayHelper;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.ResourceLoader;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ads2.BillingHolder;
import ads2.BillingManager;
import com.elnoro.fennetec.managers.PRDeviceManager;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;

import app.AppContextProvider;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import app.display.SurfaceCallback;
import app.display.SurfaceNode;
import app.fennetec.audio.UiUpdateTask;

import textures.TextureFactory;

import views.AttachStateListener;

/**
 * Owns only its Renderer, Scene, View and Camera; the engine, asset and resource loaders,
 * baseMaterial, skinParams and indirect light all come from the shared DrumSettings.scene.
 */
public final class CymbalRenderer {
    public final SurfaceView surfaceView;
    public final DisplayHelper displayHelper;
    public Renderer renderer;
    public Scene scene;
    public View view;
    public Camera camera;
    public final SurfaceNode surfaceHelper;
    /**
     * Batch buffer for popRenderables: each call fills up to its 128 slots, and loadModel adds
     * only the filled prefix of each batch to the scene.
     */
    public final int[] entityBuffer;
    public final ViewerFrameCallback sceneListener;
    /**
     * Node name to the base color Texture last created for it, replaced through
     * setBaseColorTexture; unloadAsset does not clear this map or normalTextures.
     */
    public final LinkedHashMap baseColorTextures;
    public final LinkedHashMap normalTextures;
    /**
     * The instance the skin methods write parameters into; it is reassigned for each renderable
     * they process, so after a pass it refers to the last processed renderable's instance.
     */
    public MaterialInstance materialInstance;
    /**
     * Start time and animator of the loaded asset, replaced on each successful load; unloadAsset
     * stops it and drops its animator but keeps the object.
     */
    public ModelAnimation loadTiming;
    /**
     * Position key that picks the camera in setCameraPosition and the field of view in setViewport
     * and is passed to applyEffects; the empty default matches none of their cases, so the camera
     * is left alone and fov is 33.
     */
    public String cymbalPosition = "";
    /**
     * Set by loadModel before the asset is created; the value splash14 moves several camera eyes
     * and forces a 45 degree field of view.
     */
    public String modelName = "";
    /**
     * Null when no model is loaded or when createAsset produced no asset.
     */
    public FilamentAsset currentAsset;
    public boolean loaded;
    /**
     * Maps an entity id to TRUE once its renderable has its own instance from baseMaterial.
     * unloadAsset clears it.
     */
    public final LinkedHashMap renderableReady = new LinkedHashMap();
    /**
     * Raised by loadModel, setViewport, the skin methods and loadEnvironment; no method in this
     * class lowers it.
     */
    public boolean needsRedraw = true;
    /**
     * Node name to the key of the base color skin last applied: skinName for built-in skins,
     * skinName + baseColorMap + materialName for user skins; an equal key skips reloading.
     */
    public final LinkedHashMap nodeSkins = new LinkedHashMap();
    /**
     * Node name to skinName for built-in skins, or skinName + normalMap for user normal maps,
     * compared the same way before reloading.
     */
    public final LinkedHashMap nodeNormals = new LinkedHashMap();
    /**
     * No method in this class assigns it; renderFrame requires it to be non-null once the surface
     * helper reports attached.
     */
    public SwapChain swapChain;
    /**
     * Set once the surface buffer size has been checked (SurfaceCallback.surfaceCreated).
     */
    public boolean fixedSizeApplied;
    /**
     * Field of view of the last setViewport, shared by all renderers.
     */
    public static double fov = 33.0;

    public CymbalRenderer(SurfaceView targetView) {
        // initialized is true only until the ViewerHolder is attached below; after that it is
        // false, which decides the z-order and format chosen in the setup block.
        SurfaceNode node = new SurfaceNode();
        node.initialized = true;
        this.surfaceHelper = node;
        this.entityBuffer = new int[128];
        this.baseColorTextures = new LinkedHashMap();
        this.normalTextures = new LinkedHashMap();
        PRDeviceManager state = PRDeviceManagerKt.getDeviceManager();
        // When block3DView is set, renderer, scene, camera and view stay null, and every getter
        // below throws on first use.
        if (!state.getBlock3DView()) {
            DrumScene drumScene = DrumSettings.scene;
            // Each renderer gets its own Renderer, Scene, Camera and View, all from the one shared
            // engine.
            this.renderer = drumScene.getEngine().createRenderer();
            this.scene = drumScene.getEngine().createScene();
            // The camera is a component on a fresh entity created through the engine's
            // EntityManager.
            Camera newCamera = drumScene.getEngine().createCamera(drumScene.getEngine().getEntityManager().create());
            // Physical exposure from aperture f/16, shutter 0.008 seconds and ISO 200, in
            // Filament's camera model.
            newCamera.setExposure(16.0F, 0.008F, 200.0F);
            this.camera = newCamera;
            this.view = drumScene.getEngine().createView();
            getView().setScene(getScene());
            getView().setCamera(getCamera());
            // TRANSLUCENT blending makes the view's output alpha-blended instead of opaque, so
            // cleared areas stay see-through.
            getView().setBlendMode(View.BlendMode.TRANSLUCENT);
            Renderer renderer = getRenderer();
            // The renderer's clear options get clear forced on and are handed back.
            Renderer.ClearOptions clearOptions = renderer.getClearOptions();
            Intrinsics.checkNotNullExpressionValue(clearOptions, "renderer.clearOptions");
            clearOptions.clear = true;
            getRenderer().setClearOptions(clearOptions);
            View view = getView();
            // The render quality's HDR colour buffer is always set to LOW.
            View.RenderQuality renderQuality = view.getRenderQuality();
            Intrinsics.checkNotNullExpressionValue(renderQuality, "this.view.renderQuality");
            renderQuality.hdrColorBuffer = View.QualityLevel.LOW;
            getView().setRenderQuality(renderQuality);
            // Dynamic resolution is switched on only for PowerVR GPUs running the Vulkan backend;
            // other devices keep the view's default options.
            if (state.isPowerVR() && state.getRenderType() == Engine.Backend.VULKAN) {
                View dynamicView = getView();
                View.DynamicResolutionOptions dynamicOptions = dynamicView.getDynamicResolutionOptions();
                Intrinsics.checkNotNullExpressionValue(dynamicOptions, "this.view.dynamicResolutionOptions");
                dynamicOptions.enabled = true;
                getView().setDynamicResolutionOptions(dynamicOptions);
            }
            // A UiUpdateTask built with this renderer runs once on the main thread 12 seconds
            // after construction, whether or not a model has loaded by then.
            new Handler(Looper.getMainLooper()).postDelayed(new UiUpdateTask(this, 4), 12000L);
        }
        // Created in both branches, so it exists even when the 3D objects were not built.
        this.sceneListener = new ViewerFrameCallback(this);
        this.surfaceView = targetView;
        this.displayHelper = new DisplayHelper(targetView.getContext());
        this.surfaceHelper.node = new ViewerHolder(this);
        this.surfaceHelper.initialized = false;
        // The labeled block lets a view already owned by this helper skip all setup, while a
        // different previous owner is detached first.
        Object owner = this.surfaceHelper.owner;
        setup:
        {
            if (owner != null) {
                if (owner == targetView) {
                    break setup;
                }
                this.surfaceHelper.detachFromSurface();
            }
            this.surfaceHelper.owner = targetView;
            // Since initialized was just cleared, setZOrderOnTop receives true and the else branch
            // picks format -3, the value later passed to surfaceChanged too.
            targetView.setZOrderOnTop(!this.surfaceHelper.initialized);
            int format;
            if (this.surfaceHelper.initialized) {
                format = -1;
            } else {
                format = -3;
            }
            targetView.getHolder().setFormat(format);
            this.surfaceHelper.overlay = targetView;
            // The callback is registered only after owner, z-order and format are set, so its
            // events see the final configuration.
            SurfaceCallback surfaceCallback = new SurfaceCallback(this.surfaceHelper);
            this.surfaceHelper.callback = surfaceCallback;
            SurfaceHolder holder = targetView.getHolder();
            holder.addCallback(surfaceCallback);
            // A stored size is applied only when both width and height are positive; otherwise the
            // holder keeps sizing itself to the view.
            int width = this.surfaceHelper.width;
            if (width > 0) {
                int height = this.surfaceHelper.height;
                if (height > 0) {
                    holder.setFixedSize(width, height);
                }
            }
            // A callback added to a holder whose surface already exists gets no surfaceCreated, so
            // a valid surface is fed to it by hand, created first and then changed with its
            // current frame size.
            Surface surface = holder.getSurface();
            if (surface != null && surface.isValid()) {
                surfaceCallback.surfaceCreated(holder);
                surfaceCallback.surfaceChanged(holder, format, holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());
            }
        }
        // AttachStateListener receives this renderer, so view attach and detach events can reach
        // it.
        targetView.addOnAttachStateChangeListener(new AttachStateListener(this));
    }

    /**
     * Removes the asset's entities from the scene before handing the asset back to the loader,
     * then stops the animation and drops its animator. Instances made from baseMaterial are
     * destroyed, and skin maps and renderableReady are cleared. Does nothing when no asset is loaded.
     */
    public final void unloadAsset() {
        FilamentAsset asset = this.currentAsset;
        if (asset != null) {
            // Entities leave the scene before destroyAsset, so the scene never holds entities that
            // were already destroyed.
            getScene().removeEntities(asset.getEntities());
            RenderableManager renderableManager = DrumSettings.scene.getEngine().getRenderableManager();
            ArrayList createdInstances = new ArrayList();
            // Instances are read while the renderables still exist; only entities marked TRUE,
            // whose slot 0 instance came from baseMaterial, are collected, and those are destroyed
            // after the asset.
            for (int entity : asset.getEntities()) {
                int renderable = renderableManager.getInstance(entity);
                if (renderable != 0 && Intrinsics.areEqual(this.renderableReady.get(entity), Boolean.TRUE)) {
                    createdInstances.add(renderableManager.getMaterialInstanceAt(renderable, 0));
                }
            }
            AssetLoader assetLoader = DrumSettings.scene.assetLoader;
            if (assetLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("assetLoader");
                throw null;
            }
            assetLoader.destroyAsset(asset);
            for (Object created : createdInstances) {
                DrumSettings.scene.getEngine().destroyMaterialInstance((MaterialInstance) created);
            }
            this.renderableReady.clear();
            this.nodeSkins.clear();
            this.nodeNormals.clear();
            this.currentAsset = null;
            // The animation object stays in loadTiming; only its running flag and animator are
            // reset.
            ModelAnimation animation = this.loadTiming;
            if (animation != null) {
                animation.running = false;
            }
            if (animation != null) {
                animation.animator = null;
            }
        }
    }

    /**
     * Returns the camera or throws Kotlin's UninitializedPropertyAccessException when it was never
     * created, as under block3DView; getRenderer, getScene and getView follow the same pattern.
     */
    public final Camera getCamera() {
        Camera camera = this.camera;
        if (camera == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            throw null;
        }
        return camera;
    }

    /**
     * Assigned only by applyDefaultSkins and applyUserSkins, so this throws until one of them has
     * processed a renderable.
     */
    public final MaterialInstance getMaterialInstance() {
        MaterialInstance instance = this.materialInstance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("materialInstance");
            throw null;
        }
        return instance;
    }

    public final Renderer getRenderer() {
        Renderer renderer = this.renderer;
        if (renderer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("renderer");
            throw null;
        }
        return renderer;
    }

    public final Scene getScene() {
        Scene scene = this.scene;
        if (scene == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scene");
            throw null;
        }
        return scene;
    }

    public final View getView() {
        View view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }

    /**
     * Replaces any current asset: for example the name splash14 reads models/splash14.glb, then
     * fits, adds and frames it, and setViewport gives it a 45 degree field of view.
     */
    public final void loadModel(String name) {
        // Unloading first releases the previous entities and instances before currentAsset is
        // overwritten.
        unloadAsset();
        this.modelName = name;
        DrumScene drumScene = DrumSettings.scene;
        String path = "models/" + name + ".glb";
        // getClass here only serves to throw NullPointerException when DrumSettings.scene is null.
        drumScene.getClass();
        ByteBuffer buffer = DrumScene.loadAssetBuffer(path);
        AssetLoader assetLoader = drumScene.assetLoader;
        if (assetLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assetLoader");
            throw null;
        }
        // createAsset may give null; then no resources, animation or transform are set up, but the
        // viewport and projection below are still reapplied.
        FilamentAsset asset = assetLoader.createAsset(buffer);
        this.currentAsset = asset;
        if (asset != null) {
            ResourceLoader resourceLoader = drumScene.resourceLoader;
            if (resourceLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceLoader");
                throw null;
            }
            // Resources are loaded before releaseSourceData, which frees the glb data they are
            // read from.
            resourceLoader.loadResources(asset);
            ModelAnimation animation = new ModelAnimation();
            // The start time is taken right after resources load, and the animator comes from the
            // asset's instance.
            animation.startNanos = System.nanoTime();
            animation.animator = asset.getInstance().getAnimator();
            this.loadTiming = animation;
            asset.releaseSourceData();
        }
        FilamentAsset loadedAsset = this.currentAsset;
        if (loadedAsset != null) {
            TransformManager transformManager = drumScene.getEngine().getTransformManager();
            Intrinsics.checkNotNullExpressionValue(transformManager, "modelManager.engine.transformManager");
            // Scale the model to the unit size and move its bounding box center to the origin.
            float[] center = loadedAsset.getBoundingBox().getCenter();
            float cx = center[0];
            float cy = center[1];
            float cz = center[2];
            float[] extent = loadedAsset.getBoundingBox().getHalfExtent();
            // With half extents (0.5, 2, 1) the largest is 2, so scale = 2 / (2 * 2) = 0.5 and the
            // longest side, 4 units, shrinks to 2, spanning -1 to 1.
            float scale = 2.0F / (Math.max(extent[0], Math.max(extent[1], extent[2])) * 2.0F);
            // offset is 0 for any finite nonzero scale, so tx, ty and tz are just the negated
            // centre.
            float offset = 0.0F / scale;
            float tx = -(cx - offset);
            float ty = -(cy - offset);
            float tz = -(cz - offset);
            // The zero-multiplied terms reduce to a uniform scale: axisX and axisXPad equal scale,
            // axisY and axisYPad equal 0, and pxX, pxY, pxZ and pxXY are 0 for finite
            // translations.
            float axisX = scale * 1.0F + 0.0F + 0.0F;
            float axisXPad = axisX + 0.0F;
            float axisY = scale * 0.0F + 0.0F + 0.0F;
            float axisYPad = axisY + 0.0F;
            float pxY = 0.0F * ty;
            float pxZ = 0.0F * tz;
            float pxX = tx * 0.0F;
            float pxXY = pxY + pxX;
            // The root gets a column-major matrix with scale on the diagonal and translation scale
            // * (-centre) in the last column, which puts the box centre at the origin; centre (1,
            // 0, 0) with scale 0.5 gives x translation 0.5 * -1 = -0.5.
            int entity = transformManager.getInstance(loadedAsset.getRoot());
            transformManager.setTransform(entity, new float[]{axisXPad, axisYPad, axisY, 0.0F, axisYPad, axisXPad, axisY, 0.0F, axisYPad, axisYPad, axisX, 0.0F, pxZ + (pxY + scale * tx) + 0.0F,
                    ty * scale + pxX + pxZ + 0.0F, scale * tz + pxXY + 0.0F, pxZ + pxXY + 1.0F});
            Ref.IntRef counter = new Ref.IntRef();
            // Each batch fills the entity buffer; the first `count` entries are added to the scene.
            while ((counter.element = loadedAsset.popRenderables(this.entityBuffer)) != 0) {
                Scene scene = getScene();
                int count = counter.element;
                int[] entities = this.entityBuffer;
                Intrinsics.checkNotNullParameter(entities, "<this>");
                // A negative count raises IllegalArgumentException; zero yields an empty list,
                // though the loop condition already stops at zero.
                if (count < 0) {
                    String message = "Requested element count " + count + " is less than zero.";
                    throw new IllegalArgumentException(message.toString());
                }
                Object result = Collections.emptyList();
                if (count != 0) {
                    ArrayList list;
                    // A count at or above the buffer length copies the whole buffer, otherwise
                    // only the first count entries; with count 40 and the 128-slot buffer, ids
                    // receives entries 0 to 39.
                    if (count >= entities.length) {
                        int length = entities.length;
                        if (length != 0) {
                            if (length != 1) {
                                list = new ArrayList(entities.length);
                                result = list;
                                for (int value : entities) {
                                    list.add(Integer.valueOf(value));
                                }
                            } else {
                                result = Collections.singletonList(entities[0]);
                            }
                        }
                    } else if (count != 1) {
                        list = new ArrayList(count);
                        result = list;
                        int added = 0;
                        for (int value : entities) {
                            list.add(Integer.valueOf(value));
                            if (++added == count) {
                                break;
                            }
                        }
                    } else {
                        result = Collections.singletonList(entities[0]);
                    }
                }
                // The boxed list is copied into a fresh int array because addEntities takes int[].
                Collection collection = (Collection) result;
                int[] ids = new int[collection.size()];
                Iterator iterator = collection.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    ids[index] = ((Number) iterator.next()).intValue();
                    index++;
                }
                scene.addEntities(ids);
            }
            // Camera placement runs only when an asset exists, after its entities are in the
            // scene.
            this.needsRedraw = true;
            setCameraPosition();
        }
        // Reapplies the current viewport size so that setViewport recomputes fov for the new
        // modelName; this runs even when no asset was created.
        setViewport(getView().getViewport().width, getView().getViewport().height);
        this.needsRedraw = true;
    }

    /**
     * Calls lookAt(eye xyz, target xyz, up xyz) from two tables chosen by device type: ordinal 0
     * uses one, ordinals 1 and 2 the other; any other ordinal, or a cymbalPosition not listed,
     * leaves the camera unchanged.
     */
    public final void setCameraPosition() {
        PRWindowManager padWindow = PRWindowManagerKt.getWindowingManager();
        int screenSize = padWindow.getDevType().ordinal();
        if (screenSize != 0) {
            if (screenSize == 1 || screenSize == 2) {
                switch (this.cymbalPosition) {
                    case "kickRight":
                        // On ordinals 1 and 2 kickRight puts the eye at (0.1, 3.4, 0.6) above a
                        // target at (0, -0.65, 0); ordinal 0 moves the eye back to z 5.5.
                        getCamera().lookAt(0.1, 3.4, 0.6, 0.0, -0.65, 0.0, 0.0, 1.0, 0.0);
                        break;
                    case "splash":
                        // With auto-hide on, splash targets y -0.75; with it off the target drops
                        // to -1.4 for splash14 and to -1.05 otherwise, and splash14 sets the eye
                        // further out at x -1.5, z -1.9.
                        if (padWindow.isAutoHideEnabled()) {
                            if (Intrinsics.areEqual(this.modelName, "splash14")) {
                                getCamera().lookAt(-1.5, 0.87, -1.9, 0.0, -0.75, 0.0, 0.0, 1.0, 0.08);
                                break;
                            } else {
                                getCamera().lookAt(-1.25, 0.87, -1.65, 0.0, -0.75, 0.0, 0.0, 1.0, 0.08);
                                break;
                            }
                        } else {
                            if (Intrinsics.areEqual(this.modelName, "splash14")) {
                                getCamera().lookAt(-1.5, 0.97, -1.9, 0.0, -1.4, 0.0, 0.0, 1.0, 0.08);
                                break;
                            } else {
                                getCamera().lookAt(-1.25, 0.87, -1.65, 0.0, -1.05, 0.0, 0.0, 1.0, 0.08);
                                break;
                            }
                        }
                    case "kickLeft":
                        getCamera().lookAt(-0.03, 3.4, 0.6, 0.0, -0.65, 0.0, 0.0, 1.0, 0.0);
                        break;
                    case "openHiHatRight":
                        // The two open hi-hat sides differ only in the up vector's x, 0.22 versus
                        // -0.32, which tilts the image the opposite way.
                        getCamera().lookAt(-1.2, 2.0, -1.2, 0.0, -0.55, 0.0, 0.22, 1.0, 0.0);
                        break;
                    case "rideBow":
                        // rideBow raises the target from y -0.75 to -0.65 only when auto-hide is
                        // on and the billing manager reports userBanned or restoreInProgress.
                        if (padWindow.isAutoHideEnabled()) {
                            BillingManager billingManager = BillingHolder.INSTANCE;
                            if (billingManager.userBanned || billingManager.restoreInProgress) {
                                getCamera().lookAt(-1.4, 1.0, -1.0, 0.0, -0.65, 0.0, 0.1, 1.0, 0.0);
                                break;
                            }
                        }
                        getCamera().lookAt(-1.4, 1.0, -1.0, 0.0, -0.75, 0.0, 0.1, 1.0, 0.0);
                        break;
                    case "crashRight":
                        // The same auto-hide and billing condition gives crashRight the eye (-1.5,
                        // 1.0, -1.2) and target y -0.6; otherwise splash14 moves the eye out to
                        // (-1.65, 1.0, -1.25).
                        if (padWindow.isAutoHideEnabled()) {
                            BillingManager billingManager = BillingHolder.INSTANCE;
                            if (billingManager.userBanned || billingManager.restoreInProgress) {
                                getCamera().lookAt(-1.5, 1.0, -1.2, 0.0, -0.6, 0.0, 0.5, 1.0, 0.0);
                                break;
                            }
                        }
                        if (Intrinsics.areEqual(this.modelName, "splash14")) {
                            getCamera().lookAt(-1.65, 1.0, -1.25, 0.0, -0.75, 0.0, 0.5, 1.0, 0.0);
                            break;
                        } else {
                            getCamera().lookAt(-1.4, 1.0, -1.0, 0.0, -0.75, 0.0, 0.5, 1.0, 0.0);
                            break;
                        }
                    case "openHiHatLeft":
                        getCamera().lookAt(-1.2, 2.0, -1.2, 0.0, -0.55, 0.0, -0.32, 1.0, 0.0);
                        break;
                    case "crashLeft":
                        // crashLeft targets y -0.35 with auto-hide on and -0.75 with it off; in
                        // both cases splash14 moves the eye out to (-1.65, 1.4, -2.15).
                        if (padWindow.isAutoHideEnabled()) {
                            if (Intrinsics.areEqual(this.modelName, "splash14")) {
                                getCamera().lookAt(-1.65, 1.4, -2.15, 0.0, -0.35, 0.0, 0.0, 1.0, 0.5);
                                break;
                            } else {
                                getCamera().lookAt(-1.4, 1.4, -1.9, 0.0, -0.35, 0.0, 0.0, 1.0, 0.5);
                                break;
                            }
                        } else {
                            if (Intrinsics.areEqual(this.modelName, "splash14")) {
                                getCamera().lookAt(-1.65, 1.4, -2.15, 0.0, -0.75, 0.0, 0.0, 1.0, 0.5);
                                break;
                            } else {
                                getCamera().lookAt(-1.4, 1.4, -1.9, 0.0, -0.75, 0.0, 0.0, 1.0, 0.5);
                                break;
                            }
                        }
                }
            }
        } else {
            // The ordinal 0 table ignores auto-hide, billing state and modelName, so it has no
            // splash14 variants.
            switch (this.cymbalPosition) {
                case "kickRight":
                    getCamera().lookAt(0.1, 3.4, 5.5, 0.0, -0.65, 0.0, 0.0, 1.0, 0.0);
                    break;
                case "splash":
                    getCamera().lookAt(-1.95, 2.0, -2.45, 0.0, -0.1, 0.0, 0.0, 1.0, 0.08);
                    break;
                case "kickLeft":
                    getCamera().lookAt(-0.03, 3.4, 4.5, 0.0, -0.65, 0.0, 0.0, 1.0, 0.0);
                    break;
                case "openHiHatRight":
                    getCamera().lookAt(-1.6, 2.0, -1.6, 0.0, -0.55, 0.0, 0.22, 1.0, 0.0);
                    break;
                case "rideBow":
                    getCamera().lookAt(-1.9, 1.2, -1.5, 0.0, -0.25, 0.0, 0.1, 1.0, 0.0);
                    break;
                case "crashRight":
                    getCamera().lookAt(-2.35, 1.35, -1.95, 0.0, -0.1, 0.0, 0.3, 1.0, 0.0);
                    break;
                case "openHiHatLeft":
                    getCamera().lookAt(-1.6, 2.0, -1.6, 0.0, -0.55, 0.0, -0.32, 1.0, 0.0);
                    break;
                case "crashLeft":
                    getCamera().lookAt(-1.95, 1.55, -2.45, 0.0, -0.15, 0.0, 0.0, 1.0, 0.3);
                    break;
            }
        }
    }

    /**
     * Stores one base color texture per node name, passing any previous texture to the engine's
     * destroyTexture first.
     */
    public final void setBaseColorTexture(String name, Texture texture) {
        LinkedHashMap textures = this.baseColorTextures;
        Texture previous = (Texture) textures.get(name);
        if (previous != null) {
            // The entry is nulled before destroyTexture, so if destruction throws the map holds
            // null rather than the old handle.
            textures.put(name, null);
            DrumSettings.scene.getEngine().destroyTexture(previous);
        }
        textures.put(name, texture);
    }

    /**
     * Same replace-and-destroy rule as setBaseColorTexture, applied to normalTextures.
     */
    public final void setNormalTexture(String name, Texture texture) {
        LinkedHashMap textures = this.normalTextures;
        Texture previous = (Texture) textures.get(name);
        if (previous != null) {
            textures.put(name, null);
            DrumSettings.scene.getEngine().destroyTexture(previous);
        }
        textures.put(name, texture);
    }

    /**
     * Sets the viewport and the projection's field of view. The field of view is written to the
     * static fov, so that field holds the value from whichever renderer ran last.
     */
    public final void setViewport(int width, int height) {
        getView().setViewport(new Viewport(0, 0, width, height));
        // The aspect is a double ratio: a 1080 by 1920 viewport gives 0.5625.
        double aspect = (double) width / height;
        String position = this.cymbalPosition;
        // Kick positions get 52 degrees, open hi-hat positions 40, and every other position,
        // including the empty default, 33.
        switch (position) {
            case "kickRight":
                fov = 52.0;
                break;
            case "kickLeft":
                fov = 52.0;
                break;
            case "openHiHatRight":
                fov = 40.0;
                break;
            case "openHiHatLeft":
                fov = 40.0;
                break;
            default:
                fov = 33.0;
                break;
        }
        // splash14 overrides the position's value with 45 degrees whatever cymbalPosition is.
        if (Intrinsics.areEqual(this.modelName, "splash14")) {
            fov = 45.0;
        }
        // Vertical field of view with near plane 0.5 and far plane 10000, applied together with
        // the new viewport.
        getCamera().setProjection(fov, aspect, 0.5, 10000.0, Camera.Fov.VERTICAL);
        this.needsRedraw = true;
    }

    /**
     * Does nothing until the surface helper reports attached. From then on swapChain must be set,
     * or checkNotNull throws. The view is drawn and the frame closed only when beginFrame returns
     * true; otherwise the frame is skipped.
     */
    public final void renderFrame(long time) {
        if (!this.surfaceHelper.attached) {
            return;
        }
        Renderer renderer = getRenderer();
        SwapChain swapChain = this.swapChain;
        Intrinsics.checkNotNull(swapChain);
        // time goes to beginFrame as the frame time; when beginFrame returns false, render and
        // endFrame are both skipped, since endFrame pairs only with a successful beginFrame.
        if (renderer.beginFrame(swapChain, time)) {
            getRenderer().render(getView());
            getRenderer().endFrame();
        }
    }

    /**
     * Applies built-in skins named from name and each material. Entities without a renderable are
     * skipped. The hiHatBottom node is destroyed in the renderableManager instead of being skinned.
     * With no asset loaded, this only raises needsRedraw.
     */
    public final void applyDefaultSkins(String name) {
        // One default sampler is shared by every texture bound in this pass.
        TextureSampler textureSampler = new TextureSampler();
        FilamentAsset asset = this.currentAsset;
        if (asset != null) {
            RenderableManager renderableManager = DrumSettings.scene.getEngine().getRenderableManager();
            Intrinsics.checkNotNullExpressionValue(renderableManager, "modelManager.engine.renderableManager");
            for (int entity : asset.getEntities()) {
                // getInstance gives 0 for entities without a renderable component, such as plain
                // transform nodes.
                int renderable = renderableManager.getInstance(entity);
                if (renderable != 0) {
                    String nodeName = asset.getName(entity);
                    if (Intrinsics.areEqual(nodeName, "hiHatBottom")) {
                        // destroy removes the renderable component from hiHatBottom, so later
                        // passes get 0 for it and skip it.
                        renderableManager.destroy(entity);
                    } else {
                        MaterialInstance instance = renderableManager.getMaterialInstanceAt(renderable, 0);
                        String materialName = instance.getName();
                        Intrinsics.checkNotNullExpressionValue(materialName, "materialInModel.name");
                        String skinName;
                        // Five materials map to shared skins, three prefixed by
                        // DrumSettings.edgeType; any other becomes name + "_" + materialName, so
                        // name X with a material metal gives X_metal and the files
                        // X_metal-material_BaseColor.png and X_metal-material_Normal.png.
                        switch (materialName) {
                            case "knob_chrome":
                                skinName = DrumSettings.edgeType.concat("_cymbalTip_chrome");
                                break;
                            case "kickPedal_aluminum":
                                skinName = DrumSettings.edgeType.concat("_kickPedal_aluminum");
                                break;
                            case "hiHatTipBody_chrome":
                                skinName = DrumSettings.edgeType.concat("_hiHatTip_chrome");
                                break;
                            case "kickPedal_rubber":
                                skinName = "base_kickPedal_rubber";
                                break;
                            case "felt_felt":
                                skinName = "base_cymbalTip_felt";
                                break;
                            default:
                                skinName = name + "_" + materialName;
                                break;
                        }
                        int ready;
                        // A file counts as present in the cymbalSkins asset folder or as a file;
                        // each missing one starts a download from the cymbalSkins folder and
                        // clears ready.
                        if (!AppContextProvider.assetExists(skinName + "-material_BaseColor.png", "cymbalSkins") && !AppContextProvider.fileExists(skinName + "-material_BaseColor.png")) {
                            Log.d("pwd DK", "pwd node mat will download skin " + skinName + "-material_BaseColor.png");
                            PRFirebaseManagerKt.getFirebaseManager().downloadFile("cymbalSkins", skinName + "-material_BaseColor.png");
                            ready = 0;
                        } else {
                            ready = 1;
                        }
                        if (!AppContextProvider.assetExists(skinName + "-material_Normal.png", "cymbalSkins") && !AppContextProvider.fileExists(skinName + "-material_Normal.png")) {
                            Log.d("pwd DK", "pwd node mat will download skin " + skinName + "-material_Normal.png");
                            PRFirebaseManagerKt.getFirebaseManager().downloadFile("cymbalSkins", skinName + "-material_Normal.png");
                            ready = 0;
                        }
                        LinkedHashMap nodes = this.nodeSkins;
                        // An unchanged skin key skips everything below; when ready is 0 nodeSkins
                        // stays untouched, so a later call after the downloads finish tries the
                        // node again.
                        if (!Intrinsics.areEqual(nodes.get(nodeName), skinName)) {
                            Log.d("pwd DK", "pwd node will load skin == " + skinName + " mat name = " + materialName + " node name = "
                                    + nodeName);
                            if (ready != 0) {
                                Intrinsics.checkNotNullExpressionValue(nodeName, "nodeName");
                                nodes.put(nodeName, skinName);
                                this.nodeNormals.put(nodeName, skinName);
                                LinkedHashMap readyMap = this.renderableReady;
                                // An entity already marked in renderableReady reuses the instance
                                // it holds. Otherwise the model's own instance is destroyed, and
                                // a new one is made from baseMaterial under the same material
                                // name. A failure in destroyMaterialInstance is only logged, so the
                                // new instance is still made.
                                boolean alreadyReady = Intrinsics.areEqual(readyMap.get(entity), Boolean.TRUE);
                                Bitmap bitmap = null;
                                if (alreadyReady) {
                                    this.materialInstance = instance;
                                } else {
                                    try {
                                        DrumSettings.scene.getEngine().destroyMaterialInstance(instance);
                                    } catch (Exception e) {
                                        Log.d("pwd DK", "pwd EntityManager error destroyMaterialInstance single: " + e);
                                    }
                                    Material material = DrumSettings.scene.baseMaterial;
                                    if (material == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("material");
                                        throw null;
                                    }
                                    this.materialInstance = material.createInstance(materialName);
                                }
                                String baseColorPath = skinName + "-material_BaseColor.png";
                                String normalPath = skinName + "-material_Normal.png";
                                // Assets take precedence over files; with neither the bitmap stays
                                // null.
                                Bitmap baseColorBitmap = AppContextProvider.assetExists(baseColorPath, "cymbalSkins") ? AppContextProvider.loadBitmap(baseColorPath, "cymbalSkins") : AppContextProvider.fileExists(baseColorPath) ? AppContextProvider.loadBitmap(baseColorPath) : null;
                                if (AppContextProvider.assetExists(normalPath, "cymbalSkins")) {
                                    bitmap = AppContextProvider.loadBitmap(normalPath, "cymbalSkins");
                                } else if (AppContextProvider.fileExists(normalPath)) {
                                    bitmap = AppContextProvider.loadBitmap(normalPath);
                                }
                                DrumScene drumScene = DrumSettings.scene;
                                Texture texture = TextureFactory.createTexture(drumScene.getEngine(), baseColorBitmap, 1);
                                // A texture is bound only when createTexture returns one, and each
                                // replaces and destroys the node's previous texture of that kind.
                                if (texture != null) {
                                    setBaseColorTexture(nodeName, texture);
                                    getMaterialInstance().setParameter("baseColor", texture, textureSampler);
                                }
                                Texture normalTexture = TextureFactory.createTexture(drumScene.getEngine(), bitmap, 2);
                                if (normalTexture != null) {
                                    setNormalTexture(nodeName, normalTexture);
                                    getMaterialInstance().setParameter("normal", normalTexture, textureSampler);
                                }
                                // skinParams is read under name + "_roughness" and name +
                                // "_metallic"; missing entries fall back to roughness 0.05 and
                                // metallic 1.0.
                                Map skinParams = drumScene.skinParams;
                                Float roughness = (Float) skinParams.get(name.concat("_roughness"));
                                Float metallic = (Float) skinParams.get(name.concat("_metallic"));
                                if (roughness != null) {
                                    getMaterialInstance().setParameter("roughness", roughness);
                                } else {
                                    getMaterialInstance().setParameter("roughness", 0.05F);
                                }
                                if (metallic != null) {
                                    getMaterialInstance().setParameter("metallic", metallic);
                                } else {
                                    getMaterialInstance().setParameter("metallic", 1.0F);
                                }
                                // The instance is attached to slot 0 and the entity marked TRUE
                                // only once; a marked entity already holds its baseMaterial
                                // instance, which was just updated in place.
                                if (readyMap.get(entity) == null) {
                                    renderableManager.setMaterialInstanceAt(renderable, 0, getMaterialInstance());
                                    readyMap.put(entity, Boolean.TRUE);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Raised even when no asset is loaded or no node changed.
        this.needsRedraw = true;
    }

    /**
     * Like applyDefaultSkins, but nodes other than felt, knob and hiHatTipBody take maps from the
     * user skin through CymbalSkinDefaults, run through applyEffects or drawSkin; missing files
     * are not downloaded, and every renderable's instance is settled before any skin key is
     * compared.
     */
    public final void applyUserSkins(String name) {
        TextureSampler textureSampler = new TextureSampler();
        FilamentAsset asset = this.currentAsset;
        if (asset != null) {
            RenderableManager renderableManager = DrumSettings.scene.getEngine().getRenderableManager();
            Intrinsics.checkNotNullExpressionValue(renderableManager, "modelManager.engine.renderableManager");
            for (int entity : asset.getEntities()) {
                int renderable = renderableManager.getInstance(entity);
                if (renderable != 0) {
                    String nodeName = asset.getName(entity);
                    if (Intrinsics.areEqual(nodeName, "hiHatBottom")) {
                        renderableManager.destroy(entity);
                    } else {
                        MaterialInstance instance = renderableManager.getMaterialInstanceAt(renderable, 0);
                        String materialName = instance.getName();
                        Intrinsics.checkNotNullExpressionValue(materialName, "materialInModel.name");
                        String skinName;
                        switch (materialName) {
                            case "knob_chrome":
                                skinName = DrumSettings.edgeType.concat("_cymbalTip_chrome");
                                break;
                            case "kickPedal_aluminum":
                                skinName = DrumSettings.edgeType.concat("_kickPedal_aluminum");
                                break;
                            case "hiHatTipBody_chrome":
                                skinName = DrumSettings.edgeType.concat("_hiHatTip_chrome");
                                break;
                            case "kickPedal_rubber":
                                skinName = "base_kickPedal_rubber";
                                break;
                            case "felt_felt":
                                skinName = "base_cymbalTip_felt";
                                break;
                            default:
                                // For unlisted materials skinName is name itself, which is also
                                // the key given to getUserSkinValue.
                                skinName = name;
                                break;
                        }
                        // The "felt", "knob" and "hiHatTipBody" nodes always use the built-in skins.
                        int userSkin;
                        if (nodeName != null) {
                            int hashCode = nodeName.hashCode();
                            // Each hash match is confirmed with equals, so only the exact names
                            // felt, knob and hiHatTipBody choose built-in skins; a null node name
                            // counts as a user-skin node.
                            if (hashCode != 3139207 ? hashCode != 3296886 ? hashCode == 999880099 && nodeName.equals("hiHatTipBody") : nodeName.equals("knob") : nodeName.equals("felt")) {
                                userSkin = 0;
                            } else {
                                userSkin = 1;
                            }
                        } else {
                            userSkin = 1;
                        }
                        LinkedHashMap readyMap = this.renderableReady;
                        // Same reuse-or-replace rule as in applyDefaultSkins, but it runs before
                        // any key check, so an unmarked renderable gets a fresh instance even when
                        // no map is reloaded.
                        if (Intrinsics.areEqual(readyMap.get(entity), Boolean.TRUE)) {
                            this.materialInstance = instance;
                        } else {
                            try {
                                DrumSettings.scene.getEngine().destroyMaterialInstance(instance);
                            } catch (Exception e) {
                                Log.d("pwd DK", "pwd EntityManager error destroyMaterialInstance single: " + e);
                            }
                            Material material = DrumSettings.scene.baseMaterial;
                            if (material == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("material");
                                throw null;
                            }
                            this.materialInstance = material.createInstance(materialName);
                        }
                        LinkedHashMap normalNodes = this.nodeNormals;
                        LinkedHashMap nodes = this.nodeSkins;
                        if (userSkin != 0) {
                            CymbalSkinManager skinManager = CymbalSkinDefaults.INSTANCE;
                            // Only a String value counts as a map name; anything else, null
                            // included, skips the base color step.
                            Object baseColorValue = skinManager.getUserSkinValue(skinName, "baseColorMap");
                            String baseColorMap;
                            if (baseColorValue instanceof String) {
                                baseColorMap = (String) baseColorValue;
                            } else {
                                baseColorMap = null;
                            }
                            if (baseColorMap != null) {
                                // The key joins skin, map and material, so a change to any of them
                                // reloads: skin X, map a.png and material m give Xa.pngm.
                                if (!Intrinsics.areEqual(nodes.get(nodeName), skinName + baseColorMap + materialName)) {
                                    String position = this.cymbalPosition;
                                    Log.d("pwd DK", "pwd node will load USER skin: " + skinName + " materialName: " + materialName + " nodeName: " + nodeName + " cymbalPosition " + position);
                                    Intrinsics.checkNotNullExpressionValue(nodeName, "nodeName");
                                    nodes.put(nodeName, skinName + baseColorMap + materialName);
                                    Bitmap bitmap;
                                    // Maps come from the cymbalSkins/baseColors assets, else from
                                    // a file, and pass through applyEffects with position, model
                                    // and skin names; a missing map leaves the bitmap null.
                                    if (AppContextProvider.assetExists(baseColorMap, "cymbalSkins/baseColors")) {
                                        bitmap = skinManager.applyEffects(AppContextProvider.loadBitmap(baseColorMap, "cymbalSkins/baseColors"), this.cymbalPosition, this.modelName, skinName);
                                        if (bitmap == null) {
                                            bitmap = null;
                                        }
                                    } else if (AppContextProvider.fileExists(baseColorMap)) {
                                        bitmap = skinManager.applyEffects(AppContextProvider.loadBitmap(baseColorMap), this.cymbalPosition, this.modelName, skinName);
                                        if (bitmap == null) {
                                            bitmap = null;
                                        }
                                    } else {
                                        bitmap = null;
                                    }
                                    Texture texture = TextureFactory.createTexture(DrumSettings.scene.getEngine(), bitmap, 1);
                                    if (texture != null) {
                                        setBaseColorTexture(nodeName, texture);
                                        getMaterialInstance().setParameter("baseColor", texture, textureSampler);
                                    }
                                } else {
                                    String position = this.cymbalPosition;
                                    Log.d("pwd DK", "pwd node will NOT load USER skin == " + skinName + " mat name = " + materialName + " node name = " + nodeName + " cymbalPosition " + position);
                                }
                            }
                            // The normal map follows the same String-only rule as the base color
                            // map.
                            Object normalValue = skinManager.getUserSkinValue(skinName, "normalMap");
                            String normalMap;
                            if (normalValue instanceof String) {
                                normalMap = (String) normalValue;
                            } else {
                                normalMap = null;
                            }
                            if (normalMap != null) {
                                // Normal keys join only skin and map, so two materials sharing a
                                // skin and map on one node do not reload.
                                if (!Intrinsics.areEqual(normalNodes.get(nodeName), skinName + normalMap)) {
                                    String position = this.cymbalPosition;
                                    Log.d("pwd DK", "pwd node will load USER normal: " + skinName + " materialName: " + materialName + " nodeName: " + nodeName + " cymbalPosition " + position);
                                    Intrinsics.checkNotNullExpressionValue(nodeName, "nodeName");
                                    normalNodes.put(nodeName, skinName + normalMap);
                                    Bitmap bitmap;
                                    // Normal maps come from cymbalSkins/normals, else from a file,
                                    // and go to drawSkin with the same bitmap as both arguments
                                    // plus the model name; a failed load gives null.
                                    if (AppContextProvider.assetExists(normalMap, "cymbalSkins/normals")) {
                                        Bitmap normalBitmap = AppContextProvider.loadBitmap(normalMap, "cymbalSkins/normals");
                                        String model = this.modelName;
                                        Intrinsics.checkNotNullParameter(model, "modelName");
                                        if (normalBitmap != null) {
                                            bitmap = skinManager.drawSkin(normalBitmap, normalBitmap, model);
                                        } else {
                                            bitmap = null;
                                        }
                                        if (bitmap == null) {
                                            bitmap = null;
                                        }
                                    } else if (AppContextProvider.fileExists(normalMap)) {
                                        Bitmap normalBitmap = AppContextProvider.loadBitmap(normalMap);
                                        String model = this.modelName;
                                        Intrinsics.checkNotNullParameter(model, "modelName");
                                        if (normalBitmap != null) {
                                            bitmap = skinManager.drawSkin(normalBitmap, normalBitmap, model);
                                        } else {
                                            bitmap = null;
                                        }
                                        if (bitmap == null) {
                                            bitmap = null;
                                        }
                                    } else {
                                        bitmap = null;
                                    }
                                    Texture texture = TextureFactory.createTexture(DrumSettings.scene.getEngine(), bitmap, 2);
                                    if (texture != null) {
                                        setNormalTexture(nodeName, texture);
                                        getMaterialInstance().setParameter("normal", texture, textureSampler);
                                    }
                                } else {
                                    String position = this.cymbalPosition;
                                    Log.d("pwd DK", "pwd node will NOT load USER normal == " + skinName + " mat name = " + materialName + " node name = " + nodeName + " cymbalPosition " + position);
                                }
                            }
                        } else {
                            // Built-in nodes load skinName files from cymbalSkins assets or files
                            // with no download step; the key is recorded in both maps before
                            // loading, even if a file is missing.
                            Map normals = normalNodes;
                            if (!Intrinsics.areEqual(nodes.get(nodeName), skinName)) {
                                String position = this.cymbalPosition;
                                Log.d("pwd DK", "pwd node will load skin: " + skinName + " materialName: " + materialName + " nodeName: " + nodeName + " cymbalPosition " + position);
                                Intrinsics.checkNotNullExpressionValue(nodeName, "nodeName");
                                nodes.put(nodeName, skinName);
                                normals.put(nodeName, skinName);
                                String baseColorPath = skinName + "-material_BaseColor.png";
                                String normalPath = skinName + "-material_Normal.png";
                                Bitmap bitmap = AppContextProvider.assetExists(baseColorPath, "cymbalSkins") ? AppContextProvider.loadBitmap(baseColorPath, "cymbalSkins") : AppContextProvider.fileExists(baseColorPath) ? AppContextProvider.loadBitmap(baseColorPath) : null;
                                Bitmap normalBitmap = AppContextProvider.assetExists(normalPath, "cymbalSkins") ? AppContextProvider.loadBitmap(normalPath, "cymbalSkins") : AppContextProvider.fileExists(normalPath) ? AppContextProvider.loadBitmap(normalPath) : null;
                                DrumScene drumScene = DrumSettings.scene;
                                Texture texture = TextureFactory.createTexture(drumScene.getEngine(), bitmap, 1);
                                if (texture != null) {
                                    setBaseColorTexture(nodeName, texture);
                                    getMaterialInstance().setParameter("baseColor", texture, textureSampler);
                                }
                                Texture normalTexture = TextureFactory.createTexture(drumScene.getEngine(), normalBitmap, 2);
                                if (normalTexture != null) {
                                    setNormalTexture(nodeName, normalTexture);
                                    getMaterialInstance().setParameter("normal", normalTexture, textureSampler);
                                }
                            }
                        }
                        // Only a Double value is used, mapped by (v * 0.8 + 20) / 100: v 0 gives
                        // 0.2, v 50 gives (40 + 20) / 100 = 0.6, v 100 gives 1.0; other or absent
                        // values give 0.95.
                        Object metallicValue = CymbalSkinDefaults.INSTANCE.getUserSkinValue(skinName, "metallic");
                        Number number;
                        if (metallicValue instanceof Double) {
                            number = (Double) metallicValue;
                        } else {
                            number = null;
                        }
                        Unit marker;
                        if (number != null) {
                            float metallic = ((float) number.doubleValue() * 0.8F + 20.0F) / 100.0F;
                            getMaterialInstance().setParameter("metallic", metallic);
                            marker = Unit.INSTANCE;
                        } else {
                            marker = null;
                        }
                        if (marker == null) {
                            getMaterialInstance().setParameter("metallic", 0.95F);
                        }
                        // A skinParams roughness for name wins; otherwise user-skin nodes get 0.0
                        // and built-in nodes 0.15.
                        Float roughness = (Float) DrumSettings.scene.skinParams.get(name.concat("_roughness"));
                        if (roughness != null) {
                            getMaterialInstance().setParameter("roughness", roughness);
                        } else if (userSkin != 0) {
                            getMaterialInstance().setParameter("roughness", 0.0F);
                        } else {
                            getMaterialInstance().setParameter("roughness", 0.15F);
                        }
                        // Same attach-once rule as in applyDefaultSkins: an unmarked entity
                        // receives its new instance and is marked TRUE.
                        if (readyMap.get(entity) == null) {
                            renderableManager.setMaterialInstanceAt(renderable, 0, getMaterialInstance());
                            readyMap.put(entity, Boolean.TRUE);
                        }
                    }
                }
            }
        }
        this.needsRedraw = true;
    }

    /**
     * Installs the shared indirect light of DrumSettings.scene on this renderer's own scene; it
     * throws if that light was never set, and getScene throws when the scene was never created.
     */
    public final void loadEnvironment() {
        Log.d("pwd DK", "pwd node will load Environment");
        DrumScene drumScene = DrumSettings.scene;
        // getClass only throws NullPointerException when DrumSettings.scene is null.
        drumScene.getClass();
        Scene scene = getScene();
        IndirectLight indirectLight = drumScene.indirectLight;
        if (indirectLight != null) {
            scene.setIndirectLight(indirectLight);
            this.needsRedraw = true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("indirectLight");
            throw null;
        }
    }
}
