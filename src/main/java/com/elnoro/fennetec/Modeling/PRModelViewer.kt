/*
 * Drives a Filament view that shows one glTF model on a transparent SurfaceView and draws frames
 * only when something needs drawing. The SurfaceView constructor builds renderer, scene, camera
 * and view on the shared modelManager engine and hooks UiHelper so the swap chain follows the
 * native surface; handleOnResume starts a Choreographer loop that renders every frame while an
 * animation plays and otherwise only when requiresRenderUpdate is raised. loadModelGlb swaps in a
 * new asset, scales it into a 2-unit cube, adds its renderables to the scene and places the camera
 * from cymbalPosition and the device type. setupMaterials and setupUserMaterials then give each
 * renderable a material instance fed by skin bitmaps, recording per node which skin is shown and
 * owning the textures they create. Most state changes end by raising requiresRenderUpdate so the
 * next frame shows them.
 */
package com.elnoro.fennetec.Modeling

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Choreographer
import android.view.Surface
import android.view.SurfaceView

import com.google.android.filament.Camera
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.MaterialInstance
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.SwapChain
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import com.google.android.filament.View
import com.google.android.filament.Viewport
import com.google.android.filament.android.DisplayHelper
import com.google.android.filament.android.UiHelper
import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.scale
import com.google.android.filament.utils.translation
import com.google.android.filament.utils.transpose
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.Windowing.DeviceType
import com.elnoro.fennetec.Windowing.windowingManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager

import kotlin.math.max

/**
 * Vertical field of view in degrees, held at file level and so shared by every viewer instance;
 * recenterCamera resets it to 33 on each call before applying its cases, so no value carries over
 * between calls or instances.
 */
private var kFovDegrees = 33.0

/**
 * Holds one set of Filament view objects on the engine owned by modelManager; the no-argument form
 * only builds those objects, while the SurfaceView form also attaches them to a surface so frames
 * can be presented.
 */
class PRModelViewer() {

    lateinit var view: View
    lateinit var scene: Scene
    lateinit var camera: Camera
    lateinit var renderer: Renderer
    /**
     * Material instance most recently handled by a skin pass; each pass reassigns it per entity
     * before setting parameters, so after a pass it refers only to the last entity processed.
     */
    lateinit var materialInstance: MaterialInstance
    /**
     * Selects camera placement, field of view and animation speed; it should be set before
     * loadModelGlb, which reads it through positionCamera and recenterCamera.
     */
    var cymbalPosition = ""
    /**
     * Set by loadModelGlb; recenterCamera widens the field of view for splash14, and the user skin
     * path passes it to the retouch helpers.
     */
    var modelName = ""
    /**
     * Created for each native window and destroyed on window change or detach; render dereferences
     * it once UiHelper reports the surface ready.
     */
    private var swapChain: SwapChain? = null
    /**
     * Makes setResolution act once per viewer, on the first native window.
     */
    var hasSetResolution = false
    /**
     * Keyed by entity id; true once the entity's glTF material instance has been replaced by one
     * from modelManager.material and bound, so later skin passes edit that instance in place
     * instead of creating another.
     */
    var hasBeenInitializedMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Consumed by the frame callback: when set and no animation plays, one frame is drawn and the
     * flag cleared.
     */
    var requiresRenderUpdate = true
    private val uiHelper = UiHelper(UiHelper.ContextErrorPolicy.DONT_CHECK)
    /**
     * Reused buffer for populateScene; popRenderables fills at most its length per call.
     */
    private val readyRenderables = IntArray(128)  // add up to 128 entities at a time
    private lateinit var displayHelper: DisplayHelper
    private var surfaceView: SurfaceView? = null
    /**
     * Per node name, the key of the base color skin last applied; a matching key makes the skin
     * passes skip reloading that node.
     */
    var currentBaseColorApplied: MutableMap<String, String> = mutableMapOf()
    /**
     * Per node name, the key of the normal skin last applied; setupMaterials writes the same key
     * here as for base color.
     */
    var currentNormalApplied: MutableMap<String, String> = mutableMapOf()
    /**
     * Per node name, the live texture owned by this viewer; the process methods destroy the prior
     * one when replacing it.
     */
    var baseColorTextures: MutableMap<String, Texture?> = mutableMapOf()
    var normalTextures: MutableMap<String, Texture?> = mutableMapOf()
    /**
     * Created per loaded asset by loadModelGlb; the frame callback drives it and destroyModel
     * stops it.
     */
    var animationPlayer: PRAnimationPlayer? = null
    var asset: FilamentAsset? = null

    /**
     * Runs before either constructor body, so the SurfaceView constructor can rely on renderer and
     * view existing. When deviceManager.block3DView is set nothing here is created and the
     * lateinit objects stay unset, so every method that reads them requires the flag to have been
     * off at construction.
     */
    init {
        if (!deviceManager.block3DView) {
            renderer = modelManager.engine.createRenderer()
            scene = modelManager.engine.createScene()
            camera = modelManager.engine.createCamera(modelManager.engine.entityManager.create())
            // Aperture, shutter speed and sensitivity of the physical camera; together they scale
            // how bright the indirect light appears.
            camera.setExposure(16.0f, 0.008f, 200.0f)
            view = modelManager.engine.createView()
            Log.d("pwd DK", "pwd engine node backend ${modelManager.engine.backend}")
            view.scene = scene
            view.camera = camera
            // Translucent blending keeps uncovered pixels transparent, matching uiHelper.isOpaque
            // = false in the SurfaceView constructor.
            view.blendMode = View.BlendMode.TRANSLUCENT

            // The edited options only reach the native renderer through the setter, hence the
            // read, change and write-back pattern used in each block here.
            val clearOptions = renderer.clearOptions
            // Clear the target at the start of each rendered frame so transparent areas do not
            // keep pixels from the previous frame.
            clearOptions.clear = true
            renderer.clearOptions = clearOptions

            val renderQuality = view.renderQuality
            // Lowers the quality level of the intermediate HDR color buffer.
            renderQuality.hdrColorBuffer = View.QualityLevel.LOW
            view.renderQuality = renderQuality

            // Dynamic resolution is turned on only for PowerVR GPUs on the Vulkan backend; every
            // other device keeps the default options.
            if (deviceManager.isPowerVR && deviceManager.renderType == Engine.Backend.VULKAN) {
                val dynamicResolutionOptions = view.dynamicResolutionOptions
                dynamicResolutionOptions.enabled = true
                view.dynamicResolutionOptions = dynamicResolutionOptions
            }

            // Request one more render after a delay
            Handler(Looper.getMainLooper()).postDelayed({
                // After 12 seconds on the main thread the flag is raised once, so the frame
                // callback draws one more frame even if nothing else changed; the posted lambda
                // keeps this viewer reachable until then.
                Log.d("pwd DK", "pwd force render")
                requiresRenderUpdate = true
            }, 12000L)
        }
    }

    /**
     * Attaches the viewer to a SurfaceView: UiHelper then reports surface creation, resize and
     * destruction to SurfaceCallback, and the detach listener tears down the Filament objects when
     * the view leaves its window.
     */
    constructor(surfaceView: SurfaceView) : this() {
        this.surfaceView = surfaceView
        displayHelper = DisplayHelper(surfaceView.context)
        uiHelper.renderCallback = SurfaceCallback()
        // A non-opaque surface lets the translucent view composite over whatever lies behind the
        // SurfaceView.
        uiHelper.isOpaque = false
        uiHelper.attachTo(surfaceView)
        addDetachListener(surfaceView)
    }

    /**
     * Assigns the scene's indirect light and asks for a redraw; call after construction and before
     * expecting lit output.
     */
    fun start() {
        Log.d("pwd DK", "pwd node will load Environment")
        loadEnvironment(modelManager.getIblName())
        requiresRenderUpdate = true
    }

    // Renders continuously while animating, otherwise only when an update is requested
    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // Reposted first so the loop continues every vsync, whichever branch below runs, until
            // handleOnPause or handleOnDestroy removes it.
            modelManager.getChoreographer().postFrameCallback(this)

            if (animationPlayer != null && animationPlayer!!.isPlaying()) {
                var animationIndex = 0
                // Speed and whether animation index 1 also plays depend on cymbalPosition:
                // openHiHatLeft and openHiHatRight run indices 1 and 0 at 0.25, kickLeft and
                // kickRight run both at 0.15, rideBow runs index 0 at 0.3, and any other value
                // runs index 0 at 0.6.
                val animationSpeed: Float = if (cymbalPosition == "openHiHatLeft" || cymbalPosition == "openHiHatRight") {
                    animationIndex = 1
                    0.25f
                } else if (cymbalPosition == "kickLeft" || cymbalPosition == "kickRight") {
                    animationIndex = 1
                    0.15f
                } else if (cymbalPosition == "rideBow") {
                    0.3f
                } else {
                    0.6f
                }
                if (animationIndex == 1) {
                    animationPlayer?.animate(frameTimeNanos, 1, animationSpeed)
                }
                animationPlayer?.animate(frameTimeNanos, 0, animationSpeed)
                render(frameTimeNanos)
            } else {
                // Idle: draw a single frame only when requested, then clear the request so later
                // frames stay idle.
                if (requiresRenderUpdate) {
                    render(frameTimeNanos)
                    requiresRenderUpdate = false
                } else {
                    // When playback has just been rewound, one frame is drawn to show the rewound
                    // state and the rewinding flag is cleared so it is not drawn again.
                    if (animationPlayer?.isRewinding() == true) {
                        render(frameTimeNanos)
                        animationPlayer?.setRewinding(false)
                    }
                }
            }
        }
    }



    /**
     * Bridges UiHelper's surface events to swap chain, display and viewport handling.
     */
    inner class SurfaceCallback : UiHelper.RendererCallback {
        override fun onNativeWindowChanged(surface: Surface) {
            Log.d("pwd DK", "pwd node onNativeWindowChanged")
            // Runs before the swap chain is created so any reduced desired size is requested with
            // the first window; it does nothing after its first call.
            setResolution()
            // Any previous swap chain is destroyed first so only one exists per viewer.
            swapChain?.let { modelManager.engine.destroySwapChain(it) }
            swapChain = modelManager.engine.createSwapChain(surface)
            // DisplayHelper ties the renderer's frame timing to the display that shows the
            // SurfaceView.
            surfaceView?.let { displayHelper.attach(renderer, it.display) }
            requiresRenderUpdate = true
        }

        override fun onDetachedFromSurface() {
            Log.d("pwd DK", "pwd node onDetachedFromSurface")
            displayHelper.detach()
            // flushAndWait after destroying blocks until the engine has processed pending
            // commands, so the native surface is no longer used when this callback returns;
            // swapChain is nulled so render and a later window change do not reuse the destroyed
            // one.
            swapChain?.let {
                modelManager.engine.destroySwapChain(it)
                // Make sure that all rendering is done.
                modelManager.engine.flushAndWait()
                swapChain = null
            }
        }

        override fun onResized(width: Int, height: Int) {
            Log.d("pwd DK", "pwd onResized view w h: $width $height")

            // Width and height are the surface size, which setResolution may have lowered below
            // the view's size.
            recenterCamera(width, height)
            requiresRenderUpdate = true
        }
    }


    /**
     * Stores the new texture for the node and destroys the one it replaces, so each node keeps at
     * most one live base color texture in this map. The old entry is nulled before destruction so
     * the map never holds a destroyed texture.
     */
    fun processBaseColorTexture(nodeName: String, texture: Texture){

        val oldTexture = baseColorTextures[nodeName]
        if (oldTexture != null) {
            baseColorTextures[nodeName] = null
            modelManager.engine.destroyTexture(oldTexture)
        }

        baseColorTextures[nodeName] = texture
    }

    /**
     * Same replacement rule as processBaseColorTexture, applied to the normal map textures.
     */
    fun processNormalTexture(nodeName: String, texture: Texture) {
        val oldTexture = normalTextures[nodeName]
        if (oldTexture != null) {
            normalTextures[nodeName] = null
            modelManager.engine.destroyTexture(oldTexture)
        }

        normalTextures[nodeName] = texture
    }

    /**
     * Destroys every stored texture and leaves its key mapped to null. Only values of existing
     * keys are overwritten during the loops, so the maps are not structurally changed while
     * iterated. Material instances still referencing these textures are not updated here.
     */
    fun destroyAllTextures() {
        for ((key, value) in baseColorTextures) {
            if (value != null) {
                baseColorTextures[key] = null
                modelManager.engine.destroyTexture(value)
            }
        }

        for ((key, value) in normalTextures) {
            if (value != null) {
                normalTextures[key] = null
                modelManager.engine.destroyTexture(value)
            }
        }
    }

    // Applies the default skin textures to each renderable
    fun setupMaterials(tag: String) {
        // For each renderable of the loaded asset, picks a stock skin name from the material name
        // and tag, starts downloads for missing files, and when both files exist and the node does
        // not already show that skin, loads them into a material instance bound at slot 0. Does
        // nothing without an asset. The default sampler below is shared by every texture bound in
        // this pass.
        val textureSampler = TextureSampler()

        asset?.let { asset ->
            val renderableManager = modelManager.engine.renderableManager
            for (entity in asset.entities) {
                // getInstance returns 0 for entities without a renderable component, and those are
                // skipped.
                val instance = renderableManager.getInstance(entity)

                if (instance != 0) {

                    val nodeName = asset.getName(entity)
                    // Remove the hi-hat bottom mesh
                    if (nodeName == "hiHatBottom") {
                        // The node named hiHatBottom loses its renderable component and is never
                        // skinned; on later passes its instance is 0, so it is skipped above.
                        renderableManager.destroy(entity)
                        continue
                    }

                    val currentMI: MaterialInstance = renderableManager.getMaterialInstanceAt(instance, 0)
                    val materialName = currentMI.getName()

                    // Five fixed material names map to shared skins, three of them prefixed by
                    // edgeType; every other material uses tag, underscore, material name, e.g. tag
                    // x and material body give x_body, read from x_body-material_BaseColor.png and
                    // x_body-material_Normal.png.
                    val skinNameToLoad = when (materialName){
                        "knob_chrome" -> "${edgeType}_cymbalTip_chrome"
                        "kickPedal_aluminum" -> "${edgeType}_kickPedal_aluminum"
                        "hiHatTipBody_chrome" -> "${edgeType}_hiHatTip_chrome"
                        "kickPedal_rubber" -> "base_kickPedal_rubber"
                        "felt_felt" -> "base_cymbalTip_felt"
                        else -> "${tag}_$materialName"
                    }

                    // A file counts as present if it is in the cymbalSkins assets folder or in app
                    // files; each missing one starts a download and marks this node's pass
                    // incomplete.
                    var hasNeededTextures = true
                    if (!MyApp.existsInAssets("$skinNameToLoad-material_BaseColor.png", "cymbalSkins") && !MyApp.existsInFiles("$skinNameToLoad-material_BaseColor.png") ) {
                        Log.d("pwd DK", "pwd node mat will download skin ${skinNameToLoad}-material_BaseColor.png")
                        firebaseManager.downloadFile("cymbalSkins", "${skinNameToLoad}-material_BaseColor.png") //Texture downloading
                        hasNeededTextures = false
                    }

                    if (!MyApp.existsInAssets("$skinNameToLoad-material_Normal.png", "cymbalSkins") && !MyApp.existsInFiles("$skinNameToLoad-material_Normal.png") ) {
                        Log.d("pwd DK", "pwd node mat will download skin ${skinNameToLoad}-material_Normal.png")
                        firebaseManager.downloadFile("cymbalSkins", "${skinNameToLoad}-material_Normal.png") //Texture downloading
                        hasNeededTextures = false
                    }

                    // A node whose stored key already equals the skin name is left untouched.
                    if (currentBaseColorApplied[nodeName] != skinNameToLoad) {
                        Log.d("pwd DK", "pwd node will load skin == $skinNameToLoad mat name = $materialName node name = $nodeName")

                        // If a download was started the stored keys stay unchanged, so a later
                        // call still sees a mismatch and retries once the files exist.
                        if (hasNeededTextures) {
                            currentBaseColorApplied[nodeName] = skinNameToLoad
                            currentNormalApplied[nodeName] = skinNameToLoad

                            // On the first skin pass for an entity the glTF material instance is
                            // destroyed and a new one is made from modelManager.material under the
                            // same name; later passes edit the instance already bound.
                            if (hasBeenInitializedMap[entity] == true) {
                                materialInstance = currentMI
                            } else {
                                try {
                                    // A failure here is logged and does not stop the pass.
                                    modelManager.engine.destroyMaterialInstance(currentMI)
                                } catch (e: Exception) {
                                    Log.d("pwd DK", "pwd EntityManager error destroyMaterialInstance single: $e")
                                }

                                materialInstance = modelManager.material.createInstance(materialName)
                            }

                            val albedoName = "$skinNameToLoad-material_BaseColor.png"
                            val normalName = "$skinNameToLoad-material_Normal.png"

                            // Assets take precedence over downloaded files; with neither, the
                            // bitmap is null.
                            val albedoBitmap = if (MyApp.existsInAssets(albedoName, "cymbalSkins")) {
                                MyApp.getBitmapFromAssets(albedoName, "cymbalSkins")
                            } else if (MyApp.existsInFiles(albedoName)) {
                                MyApp.getBitmapFromFiles(albedoName)
                            } else {
                                null
                            }

                            var normalBitmap: Bitmap? = null
                            if (MyApp.existsInAssets(normalName, "cymbalSkins")) {
                                normalBitmap = MyApp.getBitmapFromAssets(normalName, "cymbalSkins")
                            } else if (MyApp.existsInFiles(normalName)) {
                                normalBitmap = MyApp.getBitmapFromFiles(normalName)
                            }

                            // When createTexture yields null, the stored texture and the baseColor
                            // parameter are left unchanged.
                            val baseColorTexture = createTexture(modelManager.engine, albedoBitmap, TextureType.COLOR)
                            if (baseColorTexture != null) {
                                processBaseColorTexture(nodeName, baseColorTexture)
                                materialInstance.setParameter("baseColor", baseColorTexture, textureSampler)
                            }

                            val normalTexture = createTexture(modelManager.engine, normalBitmap, TextureType.NORMAL)
                            if (normalTexture != null) {
                                processNormalTexture(nodeName, normalTexture)
                                materialInstance.setParameter("normal", normalTexture, textureSampler)
                            }

                            // Roughness and metallic come from modelManager's map under
                            // tag_roughness and tag_metallic, falling back to 0.05 and 1.0.
                            val roughness = modelManager.getMetallicRoughMap()["${tag}_roughness"]
                            val metallic = modelManager.getMetallicRoughMap()["${tag}_metallic"]

                            if (roughness != null) {
                                materialInstance.setParameter("roughness", roughness)
                            } else {
                                materialInstance.setParameter("roughness", 0.05f)
                            }

                            if (metallic != null) {
                                materialInstance.setParameter("metallic", metallic)
                            } else {
                                materialInstance.setParameter("metallic", 1.0f)
                            }

                            // Binding happens only on the entity's first pass, at primitive slot
                            // 0; later passes change parameters of the instance already bound, so
                            // no rebind is needed.
                            if (hasBeenInitializedMap[entity] == null) {
                                renderableManager.setMaterialInstanceAt(instance, 0, materialInstance)
                                hasBeenInitializedMap[entity] = true
                            }
                        }
                    } else {
                        Log.d("pwd DK", "pwd node will NOT load skin == $skinNameToLoad mat name = $materialName node name = $nodeName")
                    }
                }
            }
        }
        // Raised even when no node changed, so the frame callback draws once more.
        requiresRenderUpdate = true
    }

    // Applies the user skin settings to each renderable
    fun setupUserMaterials(tag: String) {
        // Like setupMaterials but driven by the user skin settings that skinManager keeps under
        // the skin name. Nodes other than knob, hiHatTipBody and felt take base color and normal
        // map file names from those settings and pass the bitmaps through skinManager's retouch
        // functions; those three nodes load stock skin files without starting downloads. Metallic
        // and roughness are set on every pass, even when no texture changes.
        val textureSampler = TextureSampler()

        asset?.let { asset ->
            val renderableManager = modelManager.engine.renderableManager
            for (entity in asset.entities) {
                val instance = renderableManager.getInstance(entity)

                if (instance != 0) {

                    val nodeName = asset.getName(entity)
                    // Remove the hi-hat bottom mesh
                    if (nodeName == "hiHatBottom") {
                        renderableManager.destroy(entity)
                        continue
                    }

                    val currentMI: MaterialInstance = renderableManager.getMaterialInstanceAt(instance, 0)
                    val materialName = currentMI.getName()

                    // The skin name defaults to the tag; the five fixed material names override it
                    // as in setupMaterials.
                    var skinNameToLoad = tag
                    when (materialName){
                        "knob_chrome" -> skinNameToLoad = "${edgeType}_cymbalTip_chrome"
                        "kickPedal_aluminum" -> skinNameToLoad = "${edgeType}_kickPedal_aluminum"
                        "hiHatTipBody_chrome" -> skinNameToLoad = "${edgeType}_hiHatTip_chrome"
                        "kickPedal_rubber" -> skinNameToLoad = "base_kickPedal_rubber"
                        "felt_felt" -> skinNameToLoad = "base_cymbalTip_felt"
                    }
                    var isPortOrHat = true
                    // Only these three node names take the stock-file branch below; every other
                    // node uses the user settings.
                    if (nodeName == "knob" || nodeName == "hiHatTipBody" || nodeName == "felt") {
                        isPortOrHat = false
                    }
                    // Unlike setupMaterials, the instance is replaced before any texture check, so
                    // the first pass for an entity always creates and binds a new instance.
                    if (hasBeenInitializedMap[entity] == true) {
                        materialInstance = currentMI
                    } else {
                        try {
                            modelManager.engine.destroyMaterialInstance(currentMI)
                        } catch (e: Exception) {
                            Log.d("pwd DK", "pwd EntityManager error destroyMaterialInstance single: $e")
                        }
                        materialInstance = modelManager.material.createInstance(materialName)
                    }

                    if (isPortOrHat) {
                        //BAse Color
                        var textureName: String? = null
                        // A setting that is not a String, including a missing one, leaves
                        // textureName null and the base color untouched.
                        val baseColorName = skinManager.getUserSkinSetting(skinNameToLoad, "baseColorMap")
                        if (baseColorName is String) {
                            textureName = baseColorName
                        }

                        if (textureName != null) {
                            // The base color key joins skin name, texture file name and material
                            // name, e.g. x, a.png and body give xa.pngbody; its form differs from
                            // the plain skin name setupMaterials stores, so switching between the
                            // two methods normally reloads the node.
                            if (currentBaseColorApplied[nodeName] != ("$skinNameToLoad$textureName$materialName")) {
                                Log.d("pwd DK", "pwd node will load USER skin: $skinNameToLoad materialName: $materialName nodeName: $nodeName cymbalPosition $cymbalPosition")
                                // The key is recorded before loading, so if neither location holds
                                // the file the node is not retried with the same settings.
                                currentBaseColorApplied[nodeName] = ("$skinNameToLoad$textureName$materialName")

                                var bitmapResult: Bitmap? = null
                                // Base color files are looked up in cymbalSkins/baseColors assets
                                // first, then in app files; the bitmap is retouched with the
                                // position, model and skin name before upload.
                                if (MyApp.existsInAssets(textureName, "cymbalSkins/baseColors")) {
                                    val bitmap = MyApp.getBitmapFromAssets(textureName,"cymbalSkins/baseColors")
                                    bitmapResult = skinManager.getCymbalRetouchedBaseColor(bitmap, cymbalPosition, modelName, skinNameToLoad)
                                } else if (MyApp.existsInFiles(textureName)) {
                                    val bitmap = MyApp.getBitmapFromFiles(textureName)
                                    bitmapResult = skinManager.getCymbalRetouchedBaseColor(bitmap, cymbalPosition, modelName, skinNameToLoad)
                                }

                                val baseColorTexture = createTexture(modelManager.engine, bitmapResult, TextureType.COLOR)
                                if (baseColorTexture != null) {
                                    processBaseColorTexture(nodeName, baseColorTexture)
                                    materialInstance.setParameter("baseColor", baseColorTexture, textureSampler)
                                }

                            } else {
                                Log.d("pwd DK", "pwd node will NOT load USER skin == $skinNameToLoad mat name = $materialName node name = $nodeName cymbalPosition $cymbalPosition")
                            }
                        }

                        //Normal Map
                        textureName = null
                        val normalMapName = skinManager.getUserSkinSetting(skinNameToLoad, "normalMap")
                        if (normalMapName is String) {
                            textureName = normalMapName
                        }

                        if (textureName != null) {
                            // The normal key omits the material name, e.g. x and n.png give
                            // xn.png.
                            if (currentNormalApplied[nodeName] != ("$skinNameToLoad$textureName")) {
                                Log.d("pwd DK", "pwd node will load USER normal: $skinNameToLoad materialName: $materialName nodeName: $nodeName cymbalPosition $cymbalPosition")
                                currentNormalApplied[nodeName] = ("$skinNameToLoad$textureName")

                                var bitmapResult: Bitmap? = null
                                // Normal maps come from cymbalSkins/normals assets or app files
                                // and are retouched with the model name before upload.
                                if (MyApp.existsInAssets(textureName, "cymbalSkins/normals")) {
                                    val bitmap = MyApp.getBitmapFromAssets(textureName, "cymbalSkins/normals")
                                    bitmapResult = skinManager.getCymbalRetouchedNormalMap(bitmap, modelName)
                                } else if (MyApp.existsInFiles(textureName)) {
                                    val bitmap = MyApp.getBitmapFromFiles(textureName)
                                    bitmapResult = skinManager.getCymbalRetouchedNormalMap(bitmap, modelName)
                                }

                                val normalTexture = createTexture(modelManager.engine, bitmapResult, TextureType.NORMAL)
                                if (normalTexture != null) {
                                    processNormalTexture(nodeName, normalTexture)
                                    materialInstance.setParameter("normal", normalTexture, textureSampler)
                                }
                            } else {
                                Log.d("pwd DK", "pwd node will NOT load USER normal == $skinNameToLoad mat name = $materialName node name = $nodeName cymbalPosition $cymbalPosition")
                            }
                        }

                    } else {
                        // Stock-file branch for knob, hiHatTipBody and felt: it uses
                        // setupMaterials' file naming but starts no downloads and records the key
                        // even when a file is missing.
                        if (currentBaseColorApplied[nodeName] != skinNameToLoad) {
                            Log.d("pwd DK", "pwd node will load skin: $skinNameToLoad materialName: $materialName nodeName: $nodeName cymbalPosition $cymbalPosition")
                            currentBaseColorApplied[nodeName] = skinNameToLoad
                            currentNormalApplied[nodeName] = skinNameToLoad

                            val albedoName = "$skinNameToLoad-material_BaseColor.png"
                            val normalName = "$skinNameToLoad-material_Normal.png"

                            val albedoBitmap = if (MyApp.existsInAssets(albedoName, "cymbalSkins")) {
                                    MyApp.getBitmapFromAssets(albedoName, "cymbalSkins")
                                } else if (MyApp.existsInFiles(albedoName)) {
                                    MyApp.getBitmapFromFiles(albedoName)
                                } else {
                                    null
                                }
                            val normalBitmap = if (MyApp.existsInAssets(normalName, "cymbalSkins")) {
                                    MyApp.getBitmapFromAssets(normalName, "cymbalSkins")
                                } else if (MyApp.existsInFiles(normalName)) {
                                    MyApp.getBitmapFromFiles(normalName)
                                } else {
                                    null
                                }

                            val baseColorTexture = createTexture(modelManager.engine, albedoBitmap, TextureType.COLOR)
                            if (baseColorTexture != null) {
                                processBaseColorTexture(nodeName, baseColorTexture)
                                materialInstance.setParameter("baseColor", baseColorTexture, textureSampler)
                            }

                            val normalTexture = createTexture(modelManager.engine, normalBitmap, TextureType.NORMAL)
                            if (normalTexture != null) {
                                processNormalTexture(nodeName, normalTexture)
                                materialInstance.setParameter("normal", normalTexture, textureSampler)
                            }

                        } else {
                            Log.d("pwd DK", "pwd node will NOT load skin == $skinNameToLoad mat name = $materialName node name = $nodeName cymbalPosition $cymbalPosition")
                        }
                    }

                    //Metalic
                    var useDefaultMetallic = true
                    // The default of 0.95 applies unless the stored setting is a Double.
                    var metallicValue = 0.95f
                    val metallic = skinManager.getUserSkinSetting(skinNameToLoad, "metallic")
                    if (metallic is Double) {
                        // For a setting of 50 this gives (50 * 0.8 + 20) / 100 = 0.6; 0 gives 0.2
                        // and 100 gives 1.0.
                        metallicValue = ((metallic.toFloat() * 0.8f) + 20) / 100 //maps a percentage to the range 20..100
                        useDefaultMetallic = false
                        materialInstance.setParameter("metallic", metallicValue)
                    }

                    if (useDefaultMetallic) {
                        materialInstance.setParameter("metallic", metallicValue)
                    }

                    //Roughness
                    val roughness = modelManager.getMetallicRoughMap()["${tag}_roughness"]
                    // Roughness uses the tag's entry from modelManager's map when present;
                    // otherwise 0.0 for user-skinned nodes and 0.15 for the three stock nodes.
                    if (roughness != null) {
                        materialInstance.setParameter("roughness", roughness)
                    } else {
                        if (isPortOrHat) {
                            materialInstance.setParameter("roughness", 0.00f)
                        } else {
                            materialInstance.setParameter("roughness", 0.15f)
                        }
                    }

                    // As in setupMaterials, the new instance is bound to slot 0 only on the
                    // entity's first pass.
                    if (hasBeenInitializedMap[entity] == null) {
                        renderableManager.setMaterialInstanceAt(instance, 0, materialInstance)
                        hasBeenInitializedMap[entity] = true
                    }
                }
            }
        }
        requiresRenderUpdate = true
    }


    companion object {
        /**
         * Default center point for transformToUnitCube: the world origin.
         */
        private val kDefaultObjectPosition = Float3(0.0f, 0.0f, 0.0f)
    }


    /**
     * Points the camera with lookAt(eye, target, up), choosing values by device type and
     * cymbalPosition; on phones some targets also depend on auto-hide and on pro or subscribed
     * status. Any other device type or position leaves the camera where it was. E.g. a phone with
     * splash and auto-hide on looks from (-1.25, 0.87, -1.65) at (0, -0.75, 0); with auto-hide off
     * the target drops to y = -1.05.
     */
    fun positionCamera() {
        val eyePos = windowingManager.getDevType()

        when (eyePos) {
            DeviceType.phoneTall, DeviceType.phoneWide -> {
                when (cymbalPosition) {
                    "splash" -> {
                        if (windowingManager.isAutoHideEnabled()) {
                            camera.lookAt(-1.25, 0.87, -1.65, 0.0, -0.75, 0.00, 0.0, 1.0, 0.08)
                        } else {
                            camera.lookAt(-1.25, 0.87, -1.65, 0.0, -1.05, 0.00, 0.0, 1.0, 0.08)
                        }
                    }
                    "rideBow" -> {
                        if (windowingManager.isAutoHideEnabled()) {
                            // With auto-hide on, pro or subscribed users get a target at y = -0.65
                            // instead of -0.75.
                            if (storeManager.isProVersion() || storeManager.isUserSubscribed()) {
                                camera.lookAt(-1.4, 1.0, -1.0, 0.0, -0.65, 0.00, 0.1, 1.0, 0.00)
                            } else {
                                camera.lookAt(-1.4, 1.0, -1.0, 0.0, -0.75, 0.00, 0.1, 1.0, 0.00)
                            }
                        } else {
                            camera.lookAt(-1.4, 1.0, -1.0, 0.0, -0.75, 0.00, 0.1, 1.0, 0.00)
                        }
                    }
                    "kickLeft" -> {
                        // Both kick positions use the same placement on phones and tablets,
                        // differing only in eye x.
                        camera.lookAt(-0.03, 3.4, 0.6, 0.0, -0.65, 0.00, 0.0, 1.0, 0.00)
                    }
                    "kickRight" -> {
                        camera.lookAt(0.1, 3.4, 0.6, 0.0, -0.65, 0.00, 0.0, 1.0, 0.00)
                    }
                    "crashRight" -> {
                        if (windowingManager.isAutoHideEnabled()) {
                            if (storeManager.isProVersion() || storeManager.isUserSubscribed()) {
                                camera.lookAt(-1.5, 1.0, -1.2, 0.0, -0.60, 0.00, 0.5, 1.0, 0.00)
                            } else {
                                camera.lookAt(-1.4, 1.0, -1.0, 0.0, -0.75, 0.00, 0.5, 1.0, 0.00)
                            }
                        } else {
                            camera.lookAt(-1.4, 1.0, -1.0, 0.0, -0.75, 0.00, 0.5, 1.0, 0.00)
                        }
                    }
                    "crashLeft" -> {
                        if (windowingManager.isAutoHideEnabled()) {
                            camera.lookAt(-1.4, 1.4, -1.9, 0.0, -0.35, 0.00, 0.00, 1.0, 0.50)
                        } else {
                            camera.lookAt(-1.4, 1.4, -1.9, 0.0, -0.75, 0.00, 0.00, 1.0, 0.50)
                        }
                    }
                    "openHiHatLeft" -> {
                        // The two openHiHat cases differ only in the up vector's x, which rolls
                        // the image in opposite directions.
                        camera.lookAt(-1.2, 2.0, -1.2, 0.0, -0.55, 0.00, -0.32, 1.0, 0.00)
                    }
                    "openHiHatRight" -> {
                        camera.lookAt(-1.2, 2.0, -1.2, 0.0, -0.55, 0.00, 0.22, 1.0, 0.00)
                    }
                }
            }
            // Tablet placements ignore auto-hide and subscription state.
            DeviceType.tablet -> {
                when (cymbalPosition) {
                    "splash" -> {
                        camera.lookAt(-1.35, 0.87, -1.75, 0.0, -0.25, 0.00, 0.0, 1.0, 0.08)
                    }
                    "rideBow" -> {
                        camera.lookAt(-1.4, 1.0, -1.0, 0.0, -0.45, 0.00, 0.1, 1.0, 0.00)
                    }
                    "kickLeft" -> {
                        camera.lookAt(-0.03, 3.4, 0.6, 0.0, -0.65, 0.00, 0.0, 1.0, 0.00)
                    }
                    "kickRight" -> {
                        camera.lookAt(0.1, 3.4, 0.6, 0.0, -0.65, 0.00, 0.0, 1.0, 0.00)
                    }
                    "crashRight" -> {
                        camera.lookAt(-1.5, 1.0, -1.1, 0.0, -0.35, 0.00, 0.5, 1.0, 0.00)
                    }
                    "crashLeft" -> {
                        camera.lookAt(-1.4, 1.4, -1.9, 0.0, -0.10, 0.00, 0.00, 1.0, 0.50)
                    }
                    "openHiHatLeft" -> {
                        camera.lookAt(-1.2, 2.0, -1.2, 0.0, -0.55, 0.00, -0.32, 1.0, 0.00)
                    }
                    "openHiHatRight" -> {
                        camera.lookAt(-1.2, 2.0, -1.2, 0.0, -0.55, 0.00, 0.22, 1.0, 0.00)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sets the scene's indirect light to the one modelManager provides.
     */
    fun loadEnvironment(@Suppress("SameParameterValue") ibl: String) {
        // Add the indirect light source to the scene.
        scene.indirectLight = modelManager.getIndirectLight()
        requiresRenderUpdate = true
    }

    /**
     * Replaces the current model with models/name.glb: the old asset is destroyed first, resources
     * are loaded before releaseSourceData frees the parsed source, and a new animation player is
     * made for the asset. modelName is assigned before recenterCamera so the field of view
     * reflects it; cymbalPosition should already be set because positionCamera and recenterCamera
     * read it.
     */
    fun loadModelGlb(name: String) {
        destroyModel()
        // Load the glb file and transform it into a unit cube.
        modelName = name
        val buffer = modelManager.readAsset("models/$name.glb")
        // Parse the glb file and add the filament asset to the scene.
        asset = modelManager.getAssetLoader().createAsset(buffer)
        asset?.let { asset ->
            modelManager.getResourceLoader().loadResources(asset)
            animationPlayer = PRAnimationPlayer(asset)
            asset.releaseSourceData()
        }
        transformToUnitCube()
        // Reuses the current viewport size, so the projection matches the new model without
        // waiting for a resize.
        recenterCamera(view.viewport.width, view.viewport.height)
        requiresRenderUpdate = true
    }

    /**
     * Scales the asset so its largest side becomes 2 units and moves its center to centerPoint,
     * then adds its renderables and positions the camera. E.g. half extents (1, 0.5, 2) give
     * maxExtent 4 and scaleFactor 0.5; with the default center the asset is moved by minus its
     * bounding box center and then halved. Without an asset nothing happens.
     */
    fun transformToUnitCube(centerPoint: Float3 = kDefaultObjectPosition) {
        asset?.let { asset ->
            val tm = modelManager.engine.getTransformManager()
            val aabb = asset.getBoundingBox()
            val objectCenter = Float3(aabb.getCenter()[0], aabb.getCenter()[1], aabb.getCenter()[2])
            val objectHalfExtent = Float3(
                aabb.getHalfExtent()[0],
                aabb.getHalfExtent()[1],
                aabb.getHalfExtent()[2]
            )
            val maxExtent = 2.0f * max(objectHalfExtent.x, max(objectHalfExtent.y, objectHalfExtent.z))
            val scaleFactor = 2.0f / maxExtent

            // Scale the object to fit within the cube of size 2.
            val scaleVector = Float3(scaleFactor)

            // centerPoint is in scaled space; dividing by the scale factor expresses it in model
            // units, because the translation is applied before the scale.
            val correctedCenterPoint = centerPoint / scaleFactor
            val centerToOrigin = -(objectCenter - correctedCenterPoint)

            // Transform the object to locate at the origin and apply scale.
            val transform = scale(scaleVector) * translation(centerToOrigin)

            // The matrix is transposed before flattening so the array has the element order
            // setTransform reads; it is set on the root so every child node follows.
            tm.setTransform(tm.getInstance(asset.root), transpose(transform).toFloatArray())

            populateScene(asset)

            positionCamera()
        }
    }

    /**
     * Drains the asset's ready renderables in batches of up to 128 and adds each batch to the
     * scene.
     */
    private fun populateScene(asset: FilamentAsset) {
        var count = 0
        val popRenderables = {
            count = asset.popRenderables(readyRenderables)
            count != 0
        }
        while (popRenderables()) {
            // take(count) drops stale ids left in the buffer by an earlier, larger batch.
            scene.addEntities(readyRenderables.take(count).toIntArray())
        }
        requiresRenderUpdate = true
    }

    /**
     * Removes the asset's entities from the scene, destroys it and clears the per-node skin keys
     * and entity flags, so the next model gets fresh material instances and full skin loads. The
     * animation player is stopped and loses its animator. Textures in the two texture maps stay
     * alive until destroyAllTextures. Without an asset nothing happens.
     */
    fun destroyModel() {
        asset?.let {
            scene.removeEntities(it.entities)
            modelManager.getAssetLoader().destroyAsset(it)
            asset = null
            currentBaseColorApplied.clear()
            currentNormalApplied.clear()
            hasBeenInitializedMap.clear()
            animationPlayer?.stop()
            animationPlayer?.setAnimator(null)
        }
    }

    /**
     * Draws one frame of this view into the swap chain at the given frame time.
     */
    fun render(frameTimeNanos: Long) {
        // Skip the frame until the surface is ready to render.
        if (!uiHelper.isReadyToRender) {
            return
        }

        // Render the scene, unless the renderer wants to skip the frame.
        if (renderer.beginFrame(swapChain!!, frameTimeNanos)) {
            renderer.render(view)
            renderer.endFrame()
        }
    }
    /**
     * When the SurfaceView leaves its window, detaches UiHelper and destroys the model, renderer,
     * view, scene and camera. destroyModel runs before destroyScene because it removes entities
     * from the scene, and the camera component is destroyed before its entity is released.
     */
    private fun addDetachListener(view: android.view.View) {
        view.addOnAttachStateChangeListener(
            object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {
                }

                override fun onViewDetachedFromWindow(v: android.view.View) {
                    Log.d("pwd DK", "pwd node onViewDetachedFromWindow")
                    uiHelper.detach()
                    destroyModel()
                    modelManager.engine.destroyRenderer(renderer)
                    modelManager.engine.destroyView(this@PRModelViewer.view)
                    modelManager.engine.destroyScene(scene)
                    modelManager.engine.destroyCameraComponent(camera.entity)
                    EntityManager.get().destroy(camera.entity)
                }
            }
        )
    }

    /**
     * Once per viewer, when the screen height exceeds 720 (so the ratio is below 1) and density is
     * above 1.5, asks UiHelper for a surface scaled by that ratio; otherwise the surface keeps its
     * size. The flag is set in both cases, so later window changes keep the first decision.
     */
    fun setResolution() {
        if (!hasSetResolution) {

            var ratioTo720 = (720 / windowingManager.getScreenHeight()).toFloat()

            Log.d("pwd DK", "pwd screen ratio to 720: $ratioTo720 -> screenHeight: ${windowingManager.getScreenHeight()}")
            Log.d("pwd DK", "pwd screen density: ${windowingManager.getScreenDensity()}")
            //reducing resolution
            if (ratioTo720 < 1 && windowingManager.getScreenDensity() > 1.5) {
                Log.d("pwd DK", "pwd screen setResolution lower with ratio: $ratioTo720")

                // The current surface frame supplies the base size; without a holder or frame
                // nothing is requested.
                surfaceView?.holder?.surfaceFrame?.let {
                    this.uiHelper.setDesiredSize((it.width() * ratioTo720).toInt(), (it.height() * ratioTo720).toInt())
                }
            }

            hasSetResolution = true
        }
    }

    /**
     * Fills the window with the viewport and sets a vertical perspective projection with near 0.5
     * and far 10000. The field of view starts at 33, becomes 52 for kick positions and 40 for
     * openHiHat positions, 45 for model splash14 whatever the position, and gains 10 on tablets.
     * E.g. kickLeft on a tablet gives 62; a 1080 by 2340 surface gives an aspect ratio of about
     * 0.46.
     */
    fun recenterCamera(width: Int, height: Int) {
        Log.d("pwd DK", "pwd will recenterCamera")
        // Set the viewport to be the entire window
        view.setViewport(Viewport(0, 0, width, height))

        // Set the camera's aspect ratio
        val aspectRatio = width.toDouble() / height.toDouble()
        kFovDegrees = 33.0
        when (cymbalPosition) {
            "kickLeft" -> {
                kFovDegrees = 52.0
            }
            "kickRight" -> {
                kFovDegrees = 52.0
            }
            "openHiHatRight" -> {
                kFovDegrees = 40.0
            }
            "openHiHatLeft" -> {
                kFovDegrees = 40.0
            }
        }

        // Checked after the position cases, so this model's value overrides them.
        if (modelName == "splash14") {
            kFovDegrees = 45.0
        }

        when (windowingManager.getDevType()) {
            DeviceType.tablet -> {
                kFovDegrees += 10
            }
            else -> {

            }
        }

        camera.setProjection(kFovDegrees, aspectRatio, 0.5, 10000.0, Camera.Fov.VERTICAL)
        requiresRenderUpdate = true
    }

    /**
     * Starts the frame loop and requests one render so the first frame draws even without
     * animation; handleOnPause removes the same callback.
     */
    fun handleOnResume() {
        Log.d("pwd DK", "pwd node onResume in modelViewer")
        requiresRenderUpdate = true
        modelManager.getChoreographer().postFrameCallback(frameCallback)
    }

    /**
     * Stops frame callbacks while the Filament objects stay alive, so handleOnResume can restart
     * drawing.
     */
    fun handleOnPause() {
        Log.d("pwd DK", "pwd node onPause in modelViewer")
        modelManager.getChoreographer().removeFrameCallback(frameCallback)
    }

    /**
     * Removes only the frame callback; the Filament objects are released by the SurfaceView detach
     * listener.
     */
    fun handleOnDestroy() {
        Log.d("pwd DK", "pwd node onDestroy in modelViewer")
        modelManager.getChoreographer().removeFrameCallback(frameCallback)
    }

}
