/*
 * Builds and drives a 3D drum-kit display on Filament. start() creates one shared Engine, an
 * ubershader material provider, glTF asset and resource loaders, a KTX image-based light and a
 * prebuilt material, then subscribes broadcast receivers to app notifications. Those notifications
 * lead into scene setup (loading kick pedal and cymbal models into PRModelViewer instances),
 * reading skins from UserDefaults and applying them to each viewer. As a drum-pad trigger
 * listener, it turns pad hits and long presses into model animations, or into brief scale pulses
 * on plain views when 3D is blocked or hybrid. Hide and unhide methods wait 100 ms, then hand each
 * piece's view to windowingManager with a layout set ID; every lateinit viewer, view and Filament
 * object must be assigned before any handler that reads it runs.
 */
package com.elnoro.fennetec.Modeling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.IndirectLight
import com.google.android.filament.Material
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.MaterialProvider
import com.google.android.filament.gltfio.ResourceLoader
import com.google.android.filament.gltfio.UbershaderProvider
import com.google.android.filament.utils.KTX1Loader
import com.elnoro.fennetec.AudioEngine.PRDrumPiece
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.AudioEngine.jaltarexPositionMode
import com.elnoro.fennetec.AudioEngine.jaltarexPositionModeVariant
import com.elnoro.fennetec.DrumMode
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.Rotate3dAnimation
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.Windowing.windowingManager
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.elnoro.fennetec.managers.storeManager
import java.nio.ByteBuffer
import java.nio.channels.Channels

/**
 * PRDrumPiece pads call play, stop and longPress. play and longPress branch on the pad's resource
 * id, so a pad whose id matches no branch produces no animation at all.
 */
class PRModelManager : PRDrumPiece.DrumPadTriggerListener {

    /**
     * One PRModelViewer per 3D piece. None is assigned in this class, so each must be set before a
     * notification or a pad trigger reaches code that reads it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var crashLeftMovelViewer: PRModelViewer
    lateinit var splashMovelViewer: PRModelViewer
    lateinit var rideMovelViewer: PRModelViewer
    lateinit var crashRightMovelViewer: PRModelViewer
    lateinit var hihatLeftMovelViewer: PRModelViewer
    lateinit var hihatRightMovelViewer: PRModelViewer
    lateinit var kickLeftMovelViewer: PRModelViewer
    lateinit var kickRightMovelViewer: PRModelViewer

    /**
     * Flat views for every piece. They get scale pulses when 3D is not used and are the targets
     * that windowingManager positions in the hide and unhide methods. The accessory views (pads,
     * cowbell, tambourine) pulse in every 3D mode.
     */
    lateinit var crashLeftView: View
    lateinit var splashView: View
    lateinit var rideView: View
    lateinit var crashRightView: View
    lateinit var hihatLeftView: View
    lateinit var hihatRightView: View
    lateinit var kickLeftView: View
    lateinit var kickRightView: View
    lateinit var pad1View: View
    lateinit var pad2View: View
    lateinit var pad3View: View
    lateinit var pad4View: View
    lateinit var pad5View: View
    lateinit var cowbellView: View
    lateinit var tambourineView: View

    /**
     * Created at most once, by start; the isInitialized check there turns any later start call
     * into an early return.
     */
    lateinit var engine: Engine

    /**
     * Passed to ResourceLoader in start, so changing it after start does not affect the loader
     * already built.
     */
    var normalizeSkinningWeights = true
    var recomputeBoundingBoxes = false
    var ignoreBindTransform = false
    /**
     * Assigned only in start, and only when 3D is not blocked.
     */
    lateinit var choreographer: Choreographer

    /**
     * start turns this into the asset path
     * envs/venetian_crossroads_2k/venetian_crossroads_2k_ibl.ktx.
     */
    val iblName = "venetian_crossroads_2k"

    init {
        Log.d("pwd DK", "pwd modelManager initialized")
    }

    /**
     * Must run before any 3D work, since it is the only place the engine, loaders, light and
     * material are assigned. When block3DView is true, it skips all Filament setup and only
     * registers the receivers.
     */
    fun start() {

        Log.d("pwd DK", "pwd modelManager started")

        if (!deviceManager.block3DView) {

            Log.d("pwd DK", "pwd modelManager this::engine.isInitialized " + this::engine.isInitialized)
            // Returning here also skips the observer registrations below, so a second start with
            // 3D enabled adds no duplicate receivers.
            if (this::engine.isInitialized) {
                return
            }

            Log.d("pwd DK", "pwd modelManager single engine started")

            // deviceManager.renderType picks the Filament backend that Engine.create uses.
            engine = Engine.create(deviceManager.renderType)

            Log.d("pwd DK", "pwd engine modelManager backend " + deviceManager.renderType)

            // The provider is shared: assetLoader builds the materials of every loaded glTF asset
            // through it.
            materialProvider = UbershaderProvider(engine)

            // EntityManager.get() returns Filament's global entity manager, so entities made by
            // this loader live in the same entity space as the engine's other objects.
            assetLoader = AssetLoader(engine, materialProvider, EntityManager.get())
            resourceLoader = ResourceLoader(engine, normalizeSkinningWeights)

            // Load the image-based lighting environment.
            val ibl = "envs/${iblName}/${iblName}_ibl.ktx"
            // readAsset loads the whole KTX file into a heap buffer, and KTX1Loader builds the
            // IndirectLight from it.
            val kxt = readAsset(ibl)
            // The intensity of 35,000 is set once here, on the one shared light.
            indirectLight = KTX1Loader.createIndirectLight(engine, kxt).apply { intensity = 35_000.0F }

            // AssetManager.openFd only works on assets stored uncompressed in the APK. If the
            // filamat file is compressed at build time, this call throws.
            val matPackage = readUncompressedAsset("materials/textured_pbr_pr2.filamat")
            // The payload size is the buffer's remaining bytes. After the rewind in
            // readUncompressedAsset, that equals the asset's full length.
            material = Material.Builder().payload(matPackage, matPackage.remaining()).build(engine)

            // Choreographer.getInstance returns the instance of the calling thread and throws if
            // that thread has no Looper, so start must run on a looper thread such as main.
            choreographer = Choreographer.getInstance()
        }

        // Each receiver is a val created when the object is constructed, so the same instance is
        // registered here for its notification type.
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = didUpdateAvailableCymbalMaps,
            notification = NotificationType.didUpdateAvailableCymbalMaps
        )
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = didTapChangeJaltarexCymbalSkin,
            notification = NotificationType.didTapChangeJaltarexCymbalSkin
        )
        // A finished style change runs the full setup3DScene path, not just a skin refresh, so
        // models may be reloaded before skins are applied.
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = didFinishSettingJaltarexStyle,
            notification = NotificationType.didFinishSettingJaltarexStyle
        )
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = handleDidTapChangeJaltarexSkin,
            notification = NotificationType.didTapChangeJaltarexSkin
        )
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = handleWillEndShowcase,
            notification = NotificationType.willEndShowcase
        )
        // A change in accessory status only toggles the visibility of the cowbell and the
        // tambourine.
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = handleDidUpdateAccessoriesStatus,
            notification = NotificationType.didUpdateAccessoriesStatus
        )
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = handleDidChangeAutoHideSwitch,
            notification = NotificationType.didChangeAutoHideSwitch
        )
        // A change in ergonomy re-lays out only the right-side pieces.
        NotificationCenter.addObserver(
            context = MyApp.appContext,
            receiver = handleDidChangeErgonomy,
            notification = NotificationType.didChangeErgonomy
        )
    }

    /**
     * Assigned only in start when 3D is not blocked; reading either one while block3DView is true
     * throws.
     */
    lateinit var indirectLight: IndirectLight
    lateinit var material: Material

    /**
     * Each receiver ignores the intent and its extras and forwards to one method of this class.
     */
    val didUpdateAvailableCymbalMaps: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleDidUpdateAvailableCymbalMaps()
        }
    }
    val didTapChangeJaltarexCymbalSkin: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleDidTapChangeJaltarexCymbalSkin()
        }
    }
    val didFinishSettingJaltarexStyle: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setup3DScene()
        }
    }
    val handleDidTapChangeJaltarexSkin: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleTapChangeJaltarexSkin()
        }
    }
    val handleDidUpdateAccessoriesStatus: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setupDrumpiecesPosition()
        }
    }
    /**
     * Inside onReceive, handleWillEndShowcase() calls the method of that name, not this property,
     * because BroadcastReceiver has no invoke operator.
     */
    val handleWillEndShowcase: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleWillEndShowcase()
        }
    }
    val handleDidChangeAutoHideSwitch: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleDidChangeAutoHideSwitch()
        }
    }
    val handleDidChangeErgonomy: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            unhideRightCymbals()
        }
    }

    /**
     * All three are set only in start, and only when 3D is enabled.
     */
    lateinit var assetLoader: AssetLoader
    lateinit var resourceLoader: ResourceLoader
    lateinit var materialProvider: MaterialProvider

    /**
     * Each key is a skin name followed by _roughness or _metallic. For example, paintedRedPack1
     * maps to roughness 0.08 and metallic 0.90, while blackRegular maps to 0.45 and 0.80.
     */
    val metallicRoughMap = mapOf(
        "blackRegular_roughness" to 0.45f,
        "blackRegular_metallic" to 0.80f,
        "paintedBluePack1_roughness" to 0.12f,
        "paintedBluePack1_metallic" to 0.90f,
        "holedPaintedBluePack2_roughness" to 0.12f,
        "holedPaintedBluePack2_metallic" to 0.90f,
        "paintedRedPack1_roughness" to 0.08f,
        "paintedRedPack1_metallic" to 0.90f
    )

    /**
     * Sizes the array from InputStream.available, fills it with one read call and wraps it. The
     * returned buffer starts at position 0, and its remaining count equals the array length; use
     * closes the stream even if reading throws.
     */
    fun readAsset(assetName: String): ByteBuffer {
        MyApp.appContext.assets.open(assetName).use { input ->
            val bytes = ByteArray(input.available())
            input.read(bytes)
            return ByteBuffer.wrap(bytes)
        }
    }

    /**
     * Allocates the buffer from the asset descriptor's length, converted to Int, then copies into
     * it through a channel made from the descriptor's stream.
     */
    fun readUncompressedAsset(assetName: String): ByteBuffer {
        MyApp.appContext.assets.openFd(assetName).use { fd ->
            val input = fd.createInputStream()
            val dst = ByteBuffer.allocate(fd.length.toInt())

            val src = Channels.newChannel(input)
            src.read(dst)
            src.close()

            // The channel read leaves the position at the end of the data; rewind resets it to 0
            // so that remaining covers the whole buffer when the Material builder reads it.
            return dst.apply { rewind() }
        }
    }

    /**
     * Order matters here. The kick pedal and cymbal models load first, then handleWillEndShowcase
     * reloads the stored skins and applies them, so the skins go onto freshly loaded models whose
     * applied maps were just cleared.
     */
    fun setup3DScene() {

        Log.d("pwd DK", "pwd will setup3DScene")

        // Nothing is rebuilt while shouldUpdate3DView is false; handleTapRefreshCymals is the path
        // in this class that sets it true.
        if (!shouldUpdate3DView) { return }
        if (deviceManager.block3DView) { return }


        addExtrasToTheScene()
        setupDrumpiecesPosition()
        setupCymbals()
        handleWillEndShowcase()
    }

    /**
     * Opens the shouldUpdate3DView gate so that setup3DScene does not return early.
     */
    fun handleTapRefreshCymals() {
        shouldUpdate3DView = true
        setup3DScene()
    }

    /**
     * Refreshes only the cymbal skins; the kick skins stay as they are.
     */
    fun handleDidTapChangeJaltarexCymbalSkin() {
        if (deviceManager.block3DView) { return }
        loadCymbalSettings()
        updateCymbalSkins()
    }

    /**
     * Does the same as handleDidTapChangeJaltarexCymbalSkin and also applies skinType to the kicks
     * again.
     */
    fun handleTapChangeJaltarexSkin() {
        if (deviceManager.block3DView) { return }
        loadCymbalSettings()
        updateDrumSkins()
        updateCymbalSkins()
    }

    /**
     * After applying the skins again, it copies the playing-mode skin and edge into the Showcase
     * keys via resetShowcases.
     */
    fun handleWillEndShowcase() {
        if (deviceManager.block3DView) { return }
        loadCymbalSettings()
        updateDrumSkins()
        updateCymbalSkins()
        resetShowcases()
    }

    /**
     * Only the four upper cymbals re-aim their cameras; the hi-hats and kicks keep theirs. Each
     * viewer's requiresRenderUpdate flag is set after its camera moves.
     */
    fun handleDidChangeAutoHideSwitch() {
        if (deviceManager.block3DView) { return }

        val modelViewers = listOf(
            crashLeftMovelViewer, crashRightMovelViewer, splashMovelViewer, rideMovelViewer
        )

        modelViewers.forEach { modelViewer ->
            modelViewer.positionCamera()
            modelViewer.requiresRenderUpdate = true
        }
    }

    fun handleDidUpdateAvailableCymbalMaps() {
        if (deviceManager.block3DView) { return }
        updateCymbalSkins()
    }

    /**
     * Reads skin choices from UserDefaults, with every key ending in jaltarexStyle. In playing
     * mode, the skin and edge come from the user keys. In editing mode, they come from the
     * Showcase keys. Any other mode leaves skinType and edgeType unchanged. Both hi-hat viewers
     * share one hiHat key.
     */
    fun loadCymbalSettings() {

        if (deviceManager.block3DView) { return }

        when (currentJaltarex.drumMode) {
            DrumMode.playing -> {
                Log.d("pwd DK", "pwd loadCymbalSettings playing")
                // With jaltarexStyle S, the key is userSkinTypeS; a stored value overwrites
                // skinType.
                UserDefaults.string("userSkinType${currentJaltarex.jaltarexStyle}")?.let {
                    skinType = it
                } ?: run {
                    // setString takes the value first and the key second. When the key is missing,
                    // metallicRed is stored, but skinType keeps its current value until a later
                    // call reads it back.
                    UserDefaults.setString("metallicRed", "userSkinType${currentJaltarex.jaltarexStyle}")
                }
                UserDefaults.string("userEdgeType${currentJaltarex.jaltarexStyle}")?.let {
                    edgeType = it
                } ?: run {
                    UserDefaults.setString("chrome", "userEdgeType${currentJaltarex.jaltarexStyle}")
                }
            }
            // Editing mode writes no defaults: a missing Showcase key just leaves the field as it
            // was.
            DrumMode.editing -> {
                Log.d("pwd DK", "pwd loadCymbalSettings editing")
                UserDefaults.string("userSkinTypeShowcase${currentJaltarex.jaltarexStyle}")?.let {
                    skinType = it
                }
                UserDefaults.string("userEdgeTypeShowcase${currentJaltarex.jaltarexStyle}")?.let {
                    edgeType = it
                }
            }
            else -> {}
        }

        // Each cymbal key is the prefix followed by jaltarexStyle, so every jaltarex style keeps its
        // own skins. A missing key gets goldenRegular stored, and the field is left as it was.
        UserDefaults.string("userCymbalSkinTypecrashLeft${currentJaltarex.jaltarexStyle}")?.let {
            crashLeftSkin = it
        } ?: run {
            UserDefaults.setString("goldenRegular", "userCymbalSkinTypecrashLeft${currentJaltarex.jaltarexStyle}")
        }

        UserDefaults.string("userCymbalSkinTypecrashRight${currentJaltarex.jaltarexStyle}")?.let {
            crashRightSkin = it
        } ?: run {
            UserDefaults.setString("goldenRegular", "userCymbalSkinTypecrashRight${currentJaltarex.jaltarexStyle}")
        }

        UserDefaults.string("userCymbalSkinTyperideBow${currentJaltarex.jaltarexStyle}")?.let {
            rideSkin = it
        } ?: run {
            UserDefaults.setString("goldenRegular", "userCymbalSkinTyperideBow${currentJaltarex.jaltarexStyle}")
        }

        UserDefaults.string("userCymbalSkinTypesplash${currentJaltarex.jaltarexStyle}")?.let {
            splashSkin = it
        } ?: run {
            UserDefaults.setString("goldenRegular", "userCymbalSkinTypesplash${currentJaltarex.jaltarexStyle}")
        }

        UserDefaults.string("userCymbalSkinTypehiHat${currentJaltarex.jaltarexStyle}")?.let {
            hihatSkin = it
        } ?: run {
            UserDefaults.setString("goldenRegular", "userCymbalSkinTypehiHat${currentJaltarex.jaltarexStyle}")
        }
    }

    /**
     * Only the two kick viewers take skinType. In hybrid mode, play animates the kicks as flat
     * views, so no kick skin is applied here.
     */
    fun updateDrumSkins() {
        if (deviceManager.block3DView) { return }
        if (deviceManager.isHybrid3DView) { return }

        kickLeftMovelViewer.setupMaterials(skinType)
        kickRightMovelViewer.setupMaterials(skinType)
    }

    /**
     * A skin name that starts with userDefinedCymbalSkin_ goes to setupUserMaterials, and any
     * other name goes to setupMaterials. For example, userDefinedCymbalSkin_7 takes the user path
     * and goldenRegular takes the built-in one. Both hi-hat viewers get hihatSkin.
     */
    fun updateCymbalSkins() {
        if (deviceManager.block3DView) { return }

        crashLeftMovelViewer.let { crashLeftMovelViewer ->
            if (crashLeftSkin.startsWith("userDefinedCymbalSkin_")) {
                crashLeftMovelViewer.setupUserMaterials(crashLeftSkin)
            } else {
                crashLeftMovelViewer.setupMaterials(crashLeftSkin)
            }
        }

        splashMovelViewer.let { splashMovelViewer ->
            if (splashSkin.startsWith("userDefinedCymbalSkin_")) {
                splashMovelViewer.setupUserMaterials(splashSkin)
            } else {
                splashMovelViewer.setupMaterials(splashSkin)
            }
        }

        rideMovelViewer.let { rideMovelViewer ->
            if (rideSkin.startsWith("userDefinedCymbalSkin_")) {
                rideMovelViewer.setupUserMaterials(rideSkin)
            } else {
                rideMovelViewer.setupMaterials(rideSkin)
            }
        }

        crashRightMovelViewer.let { crashRightMovelViewer ->
            if (crashRightSkin.startsWith("userDefinedCymbalSkin_")) {
                crashRightMovelViewer.setupUserMaterials(crashRightSkin)
            } else {
                crashRightMovelViewer.setupMaterials(crashRightSkin)
            }
        }

        hihatLeftMovelViewer.let { hihatLeftMovelViewer ->
            if (hihatSkin.startsWith("userDefinedCymbalSkin_")) {
                hihatLeftMovelViewer.setupUserMaterials(hihatSkin)
            } else {
                hihatLeftMovelViewer.setupMaterials(hihatSkin)
            }
        }

        hihatRightMovelViewer.let { hihatRightMovelViewer ->
            if (hihatSkin.startsWith("userDefinedCymbalSkin_")) {
                hihatRightMovelViewer.setupUserMaterials(hihatSkin)
            } else {
                hihatRightMovelViewer.setupMaterials(hihatSkin)
            }
        }
    }

    /**
     * Copies the playing-mode skin and edge into the Showcase keys, falling back to metallicRed
     * and chrome when the source key is missing, so the next editing-mode load starts from the
     * playing values.
     */
    fun resetShowcases() {
        UserDefaults.string("userSkinType${currentJaltarex.jaltarexStyle}")?.let {
            UserDefaults.setString(it, "userSkinTypeShowcase${currentJaltarex.jaltarexStyle}")
        } ?: run {
            UserDefaults.setString("metallicRed", "userSkinTypeShowcase${currentJaltarex.jaltarexStyle}")
        }
        UserDefaults.string("userEdgeType${currentJaltarex.jaltarexStyle}")?.let {
            UserDefaults.setString(it, "userEdgeTypeShowcase${currentJaltarex.jaltarexStyle}")
        } ?: run {
            UserDefaults.setString("chrome", "userEdgeTypeShowcase${currentJaltarex.jaltarexStyle}")
        }
    }

    /**
     * View visibility must be changed on the UI thread, so the update is posted to the main
     * looper. A blocked tambourine or cowbell becomes GONE, which also takes it out of the layout.
     */
    fun setupDrumpiecesPosition() {
        Handler(Looper.getMainLooper()).post {
            tambourineView.visibility =  if (!currentJaltarex.blockTambourine) View.VISIBLE else View.GONE
            cowbellView.visibility =  if (!currentJaltarex.blockCowbell) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loads the kickPedal model into both kick viewers when they hold any other model. Both
     * applied maps are then cleared, so no base color or normal map is recorded for the new model.
     * This step is skipped in hybrid mode.
     */
    fun addExtrasToTheScene() {

        if (deviceManager.isHybrid3DView) { return }

        val drumExtras = listOf(kickLeftMovelViewer, kickRightMovelViewer)
        drumExtras.forEach { drumPadMovelViewer ->
            if (drumPadMovelViewer.modelName != "kickPedal") {
                Log.d("pwd DK", "pwd node will loadModelGlb kickPedal")
                drumPadMovelViewer.loadModelGlb("kickPedal")
                // The applied maps belong to the model that was replaced, so they are emptied
                // right after the load.
                drumPadMovelViewer.currentBaseColorApplied.clear()
                drumPadMovelViewer.currentNormalApplied.clear()
            }
        }
    }

    /**
     * For each cymbal viewer, every link must resolve: cymbalPosition to piece name, piece name to
     * a drumpiecesJson entry, entry to sceneName. A null name, an entry that is not a map or a
     * sceneName that is not a string silently skips that viewer.
     */
    fun setupCymbals() {
        val modelViewers = listOf(
            crashLeftMovelViewer, crashRightMovelViewer, splashMovelViewer, rideMovelViewer, hihatLeftMovelViewer, hihatRightMovelViewer
        )

        modelViewers.forEach { modelViewer ->
            modelViewer.let { modelViewer ->
                val pieceName = currentJaltarex.getDrumPieceNameFor(modelViewer.cymbalPosition)

                pieceName?.let {
                    (drumpiecesJson[pieceName] as? Map<String, Any>)?.let { pieceData ->
                        (pieceData["sceneName"] as? String)?.let { sceneName ->
                            if (modelViewer.modelName != sceneName) {
                                Log.d("pwd DK", "pwd node will loadModelGlb cymbal " + sceneName + " ==")
                                // A model is reloaded only when sceneName differs from modelName,
                                // so calling setupCymbals again with unchanged pieces loads
                                // nothing.
                                modelViewer.loadModelGlb (sceneName)
                                modelViewer.currentBaseColorApplied.clear()
                                modelViewer.currentNormalApplied.clear()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Blanks every applied base color whose name starts with skinManager.editingUserSkinNamePrefix
     * and keeps the key. The kick viewers are not checked.
     */
    fun clearCurrentBaseColorApplied() {

        val modelViewers = listOf(
            crashLeftMovelViewer, splashMovelViewer, rideMovelViewer, crashRightMovelViewer, hihatLeftMovelViewer, hihatRightMovelViewer
        )

        modelViewers.forEach { modelViewer ->

            modelViewer.let { modelViewer ->

                modelViewer.currentBaseColorApplied.forEach { (key, value) ->
                    if (value.startsWith(skinManager.editingUserSkinNamePrefix)) {
                        modelViewer.currentBaseColorApplied[key] = ""
                    }
                }
            }
        }
    }

    /**
     * For each cymbal viewer, blanks the applied base colors that start with userSkinNamePrefix
     * and resets that position's stored skin to goldenRegular for the current jaltarexStyle. The
     * notification at the end is posted even when nothing matched.
     */
    fun checkForDeletedBaseColorApplied(userSkinNamePrefix: String) {

        val modelViewers = listOf(
            crashLeftMovelViewer, splashMovelViewer, rideMovelViewer, crashRightMovelViewer, hihatLeftMovelViewer, hihatRightMovelViewer
        )

        modelViewers.forEach { modelViewer ->

            modelViewer.let { modelViewer ->

                modelViewer.currentBaseColorApplied.forEach { (key, value) ->
                    if (value.startsWith(userSkinNamePrefix)) {
                        modelViewer.currentBaseColorApplied[key] = ""

                        // The viewer is compared for equality against each field to pick the
                        // UserDefaults key; hihatLeft maps to the shared hiHat key.
                        if (modelViewer == crashLeftMovelViewer)  { UserDefaults.setString("goldenRegular", "userCymbalSkinTypecrashLeft${currentJaltarex.jaltarexStyle}") }
                        else if (modelViewer == splashMovelViewer) { UserDefaults.setString("goldenRegular", "userCymbalSkinTypesplash${currentJaltarex.jaltarexStyle}") }
                        else if (modelViewer == rideMovelViewer) { UserDefaults.setString("goldenRegular", "userCymbalSkinTyperideBow${currentJaltarex.jaltarexStyle}") }
                        else if (modelViewer == crashRightMovelViewer) { UserDefaults.setString("goldenRegular", "userCymbalSkinTypecrashRight${currentJaltarex.jaltarexStyle}") }
                        else if (modelViewer == hihatLeftMovelViewer) { UserDefaults.setString("goldenRegular", "userCymbalSkinTypehiHat${currentJaltarex.jaltarexStyle}") }
                    }
                }
            }
        }

        // start subscribed didTapChangeJaltarexCymbalSkin to handleDidTapChangeJaltarexCymbalSkin,
        // so this post reloads the settings just written and applies the cymbal skins again.
        NotificationCenter.post(MyApp.appContext, NotificationType.didTapChangeJaltarexCymbalSkin)
    }

    /**
     * Only full 3D plays the right kick's model animation; hybrid and blocked modes both pulse
     * kickRightView at hard force.
     */
    fun playAutoKick() {
        if (!deviceManager.block3DView) {
            if (!deviceManager.isHybrid3DView) {
                modelManager.kickRightMovelViewer.animationPlayer?.play()
            } else {
                animateViewHardForce(kickRightView)
            }
        } else {
            animateViewHardForce(kickRightView)
        }
    }

    /**
     * Accessory pads pulse at medium force and return first, in every 3D mode. Other pieces play
     * their viewer's animation in full 3D, while the kicks pulse hard in hybrid mode. When 3D is
     * blocked, the closed hi-hats pulse at medium force and every other piece at hard force.
     */
    override fun play(pad: PRDrumPiece, samplerIndex: Int) {

        when (pad.id) {

            R.id.cowbell -> {
                animateViewMediumForce(cowbellView)
                return
            }

            R.id.tambourine -> {
                animateViewMediumForce(tambourineView)
                return
            }

            R.id.pad1 -> {
                animateViewMediumForce(pad1View)
                return
            }

            R.id.pad2 -> {
                animateViewMediumForce(pad2View)
                return
            }

            R.id.pad3 -> {
                animateViewMediumForce(pad3View)
                return
            }

            R.id.pad4 -> {
                animateViewMediumForce(pad4View)
                return
            }

            R.id.pad5 -> {
                animateViewMediumForce(pad5View)
                return
            }
        }

        if (!deviceManager.block3DView) {
            when (pad.id) {
                // The open and closed hi-hat on one side share one viewer, so both ids play the
                // same animation player.
                R.id.closedHiHatLeft -> modelManager.hihatLeftMovelViewer.animationPlayer?.play()
                R.id.closedHiHatRight -> modelManager.hihatRightMovelViewer.animationPlayer?.play()
                R.id.crashLeft -> modelManager.crashLeftMovelViewer.animationPlayer?.play()
                R.id.crashRight -> modelManager.crashRightMovelViewer.animationPlayer?.play()
                R.id.kickLeft -> {
                    if (!deviceManager.isHybrid3DView) {
                        modelManager.kickLeftMovelViewer.animationPlayer?.play()
                    } else {
                        animateViewHardForce(kickLeftView)
                    }
                }
                R.id.kickRight -> {
                    if (!deviceManager.isHybrid3DView) {
                        modelManager.kickRightMovelViewer.animationPlayer?.play()
                    } else {
                        animateViewHardForce(kickRightView)
                    }

                }
                R.id.openHiHatLeft -> modelManager.hihatLeftMovelViewer.animationPlayer?.play()
                R.id.openHiHatRight -> modelManager.hihatRightMovelViewer.animationPlayer?.play()
                R.id.rideBow -> modelManager.rideMovelViewer.animationPlayer?.play()
                R.id.splash -> modelManager.splashMovelViewer.animationPlayer?.play()
            }
        } else {

            // Blocked 3D has no model viewers to animate, so every kit piece falls back to a scale
            // pulse on its flat view.
            when (pad.id) {
                R.id.closedHiHatLeft -> animateViewMediumForce(hihatLeftView)
                R.id.closedHiHatRight -> animateViewMediumForce(hihatRightView)
                R.id.crashLeft -> animateViewHardForce(crashLeftView)
                R.id.crashRight -> animateViewHardForce(crashRightView)
                R.id.kickLeft -> animateViewHardForce(kickLeftView)
                R.id.kickRight -> animateViewHardForce(kickRightView)
                R.id.openHiHatLeft -> animateViewHardForce(hihatLeftView)
                R.id.openHiHatRight -> animateViewHardForce(hihatRightView)
                R.id.rideBow -> animateViewHardForce(rideView)
                R.id.splash -> animateViewHardForce(splashView)
            }
        }
    }

    override fun stop(samplerName: String) {
    }

    /**
     * Rewinds index 0 on every cymbal, and also index 1 on both hi-hats and on both kicks. The
     * kicks are skipped in hybrid mode, matching play, which pulses their views there instead.
     */
    fun stopAllAnimations() {
        if (!deviceManager.block3DView) {
            modelManager.crashLeftMovelViewer.animationPlayer?.rewind(0)
            modelManager.splashMovelViewer.animationPlayer?.rewind(0)
            modelManager.rideMovelViewer.animationPlayer?.rewind(0)
            modelManager.crashRightMovelViewer.animationPlayer?.rewind(0)
            modelManager.hihatLeftMovelViewer.animationPlayer?.rewind(0)
            modelManager.hihatLeftMovelViewer.animationPlayer?.rewind(1)
            modelManager.hihatRightMovelViewer.animationPlayer?.rewind(0)
            modelManager.hihatRightMovelViewer.animationPlayer?.rewind(1)
            if (!deviceManager.isHybrid3DView) {
                modelManager.kickLeftMovelViewer.animationPlayer?.rewind(0)
                modelManager.kickLeftMovelViewer.animationPlayer?.rewind(1)
                modelManager.kickRightMovelViewer.animationPlayer?.rewind(0)
                modelManager.kickRightMovelViewer.animationPlayer?.rewind(1)
            }
        }
    }

    /**
     * Posted to the main looper because view properties must change on the UI thread. Clearing the
     * animation and resetting the scale first makes a repeated hit start from full size. The view
     * snaps to 92 percent in 0 ms, then returns to 100 percent over 1 ms, so a 200 px wide view
     * dips to 184 px.
     */
    fun animateViewHardForce(view: View) {
        Handler(Looper.getMainLooper()).post {

            view.clearAnimation()
            view.scaleX = 1f
            view.scaleY = 1f

            view.animate()
                .scaleX(0.92f)  // Set scaleX to 0.92 (default is 1)
                .scaleY(0.92f)  // Set scaleY to 0.92 (default is 1)
                .setDuration(0)  // Animation duration in milliseconds
                .withEndAction {
                    view.animate()
                        .scaleX(1f)  // Reset scaleX to default
                        .scaleY(1f)  // Reset scaleY to default
                        .setDuration(1)  // Animation duration in milliseconds
                        .withEndAction {

                        }
                }
        }
    }

    /**
     * The same pulse as animateViewHardForce with a shallower dip to 97 percent: a 200 px view
     * dips to 194 px.
     */
    fun animateViewMediumForce(view: View) {
        Handler(Looper.getMainLooper()).post {

            view.clearAnimation()
            view.scaleX = 1f
            view.scaleY = 1f

            view.animate()
                .scaleX(0.97f)  // Set scaleX to 0.97 (default is 1)
                .scaleY(0.97f)  // Set scaleY to 0.97 (default is 1)
                .setDuration(0)  // Animation duration in milliseconds
                .withEndAction {
                    view.animate()
                        .scaleX(1f)  // Reset scaleX to default
                        .scaleY(1f)  // Reset scaleY to default
                        .setDuration(1)  // Animation duration in milliseconds
                        .withEndAction {

                        }
                }
        }
    }

    /**
     * The pivot sits at the horizontal center and at height divided by 1.4 vertically, so a 140 px
     * tall view pivots at y = 100. The rotation runs for 150 ms with an accelerating interpolator.
     */
    private fun applyRotation(view: View, start: Float, end: Float) {
        val centerX = view.width / 2.0f
        val centerY = view.height / 1.4f

        val rotate = Rotate3dAnimation(start, end, centerX, centerY, 0.0f, true)
        rotate.duration = 150
        rotate.interpolator = AccelerateInterpolator()

        view.startAnimation(rotate)
    }

    /**
     * Both halves post with the same 100 ms delay, left first. The kick views are therefore laid
     * out by the left pass and then by the right pass, which runs later and wins.
     */
    fun hideAllCymbals() {
        hideLeftCymbals()
        hideRightCymbals()
    }

    fun unhideAllCymbals() {
        unhideLeftCymbals()
        unhideRightCymbals()
    }

    /**
     * After 100 ms, crash and splash are hidden with the top bar offset and the hi-hat with none.
     * In hybrid mode, the kicks use the ID with the hybrid flag appended.
     */
    fun hideLeftCymbals() {
        if (deviceManager.block3DView) { return }

        Handler(Looper.getMainLooper()).postDelayed({

            val devType = windowingManager.devType
            val sizeType = jaltarexPositionMode
            val sizeTypeVariant = jaltarexPositionModeVariant
            val isHidden = deviceManager.block3DView

            // The fields are joined with dots. With mode M, variant V, devType D and block3DView
            // false, this gives M.V.D.false. The kick ID appends the hybrid flag with no
            // separator, giving M.V.D.falsetrue.
            var currentSetID = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden
            var currentSetIDWithKicksOnDisplay = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden + deviceManager.isHybrid3DView

            windowingManager.hideCymbalNew(crashLeftView, currentSetID, offset = windowingManager.topBarSpaceRatio, position = "left")
            windowingManager.hideCymbalNew(splashView, currentSetID, offset = windowingManager.topBarSpaceRatio, position = "left")
            windowingManager.hideCymbalNew(hihatLeftView, currentSetID, offset = null, position = "left")

            if (deviceManager.isHybrid3DView) {
                windowingManager.hideCymbalNew(kickLeftView, currentSetIDWithKicksOnDisplay, offset = null, position = "left")
                windowingManager.hideCymbalNew(kickRightView, currentSetIDWithKicksOnDisplay, offset = null, position = "left")
            } else {
                windowingManager.hideCymbalNew(kickLeftView, currentSetID, offset = null, position = "left")
                windowingManager.hideCymbalNew(kickRightView, currentSetID, offset = null, position = "left")
            }
        }, 100)
    }

    /**
     * Restores the left pieces through setFrameNew, using the same two set IDs that
     * hideLeftCymbals builds.
     */
    fun unhideLeftCymbals() {
        if (deviceManager.block3DView) { return }

        Handler(Looper.getMainLooper()).postDelayed({

            val devType = windowingManager.devType
            val sizeType = jaltarexPositionMode
            val sizeTypeVariant = jaltarexPositionModeVariant
            val isHidden = deviceManager.block3DView

            val currentSetID = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden
            val currentSetIDWithKicksOnDisplay = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden + deviceManager.isHybrid3DView
            // Crash and splash get a vertical offset of zero only when auto-hide is on and the top
            // menu is down; otherwise they get topBarSpaceRatio. The hi-hat and kicks get no
            // offset.
            val veticalOffset = if (windowingManager.isAutoHideEnabled && !windowingManager.isTopMenuUp) {
                0.0f
            } else {
                windowingManager.topBarSpaceRatio
            }
            windowingManager.setFrameNew(crashLeftView, currentSetID, veticalOffset, false)
            windowingManager.setFrameNew(splashView, currentSetID, veticalOffset, false)
            windowingManager.setFrameNew(hihatLeftView, currentSetID, null, false)

            if (deviceManager.isHybrid3DView) {
                windowingManager.setFrameNew(kickLeftView, currentSetIDWithKicksOnDisplay, null, false)
                windowingManager.setFrameNew(kickRightView, currentSetIDWithKicksOnDisplay, null, false)
            } else {
                windowingManager.setFrameNew(kickLeftView, currentSetID, null, false)
                windowingManager.setFrameNew(kickRightView, currentSetID, null, false)
            }

        }, 100)
    }

    /**
     * Mirrors hideLeftCymbals for crash right, ride and the right hi-hat, and passes position
     * right for both kicks too.
     */
    fun hideRightCymbals() {
        if (deviceManager.block3DView) { return }

        Handler(Looper.getMainLooper()).postDelayed({

            val devType = windowingManager.devType
            val sizeType = jaltarexPositionMode
            val sizeTypeVariant = jaltarexPositionModeVariant
            val isHidden = deviceManager.block3DView

            var currentSetID = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden
            var currentSetIDWithKicksOnDisplay = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden + deviceManager.isHybrid3DView

            windowingManager.hideCymbalNew(crashRightView, currentSetID, offset = windowingManager.topBarSpaceRatio, position = "right")
            windowingManager.hideCymbalNew(rideView, currentSetID, offset = windowingManager.topBarSpaceRatio, position = "right")
            windowingManager.hideCymbalNew(hihatRightView, currentSetID, offset = null, position = "right")

            if (deviceManager.isHybrid3DView) {
                windowingManager.hideCymbalNew(kickLeftView, currentSetIDWithKicksOnDisplay, offset = null, position = "right")
                windowingManager.hideCymbalNew(kickRightView, currentSetIDWithKicksOnDisplay, offset = null, position = "right")
            } else {
                windowingManager.hideCymbalNew(kickLeftView, currentSetID, offset = null, position = "right")
                windowingManager.hideCymbalNew(kickRightView, currentSetID, offset = null, position = "right")
            }
        }, 100)
    }

    fun unhideRightCymbals() {
        if (deviceManager.block3DView) { return }

        Handler(Looper.getMainLooper()).postDelayed({

            val devType = windowingManager.devType
            val sizeType = jaltarexPositionMode
            val sizeTypeVariant = jaltarexPositionModeVariant
            val isHidden = deviceManager.block3DView

            val currentSetID = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden
            val currentSetIDWithKicksOnDisplay = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden + deviceManager.isHybrid3DView
            // Zero offset also needs one of these: numberOfSessions at or below
            // minimumSessionsToStartAds, or a pro or subscribed store state. With 3 sessions and a
            // minimum of 5, the offset is 0. With 6 sessions and neither store flag, it is
            // topBarSpaceRatio.
            val veticalOffset = if (windowingManager.isAutoHideEnabled && !windowingManager.isTopMenuUp &&
                ((adManager.numberOfSessions <= adManager.minimumSessionsToStartAds) || storeManager.isProVersion || storeManager.isUserSubscribed)
            ) {
                0.0f
            } else {
                windowingManager.topBarSpaceRatio
            }

            windowingManager.setFrameNew(crashRightView, currentSetID, veticalOffset, false)
            windowingManager.setFrameNew(rideView, currentSetID, veticalOffset, false)
            windowingManager.setFrameNew(hihatRightView, currentSetID, null, false)

            if (deviceManager.isHybrid3DView) {
                windowingManager.setFrameNew(kickLeftView, currentSetIDWithKicksOnDisplay, null, false)
                windowingManager.setFrameNew(kickRightView, currentSetIDWithKicksOnDisplay, null, false)
            } else {
                windowingManager.setFrameNew(kickLeftView, currentSetID, null, false)
                windowingManager.setFrameNew(kickRightView, currentSetID, null, false)
            }
        }, 100)
    }

    /**
     * Hides only the hi-hats and kicks, each toward its own side: kickLeft goes left and kickRight
     * goes right.
     */
    fun hideBottomCymbals() {
        if (deviceManager.block3DView) { return }

        Handler(Looper.getMainLooper()).postDelayed({

            val devType = windowingManager.devType
            val sizeType = jaltarexPositionMode
            val sizeTypeVariant = jaltarexPositionModeVariant
            val isHidden = deviceManager.block3DView

            var currentSetID = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden
            var currentSetIDWithKicksOnDisplay = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden + deviceManager.isHybrid3DView

            windowingManager.hideCymbalNew(hihatLeftView, currentSetID, offset = null, position = "left")
            windowingManager.hideCymbalNew(hihatRightView, currentSetID, offset = null, position = "right")

            if (deviceManager.isHybrid3DView) {
                windowingManager.hideCymbalNew(kickLeftView, currentSetIDWithKicksOnDisplay, offset = null, position = "left")
                windowingManager.hideCymbalNew(kickRightView, currentSetIDWithKicksOnDisplay, offset = null, position = "right")
            } else {
                windowingManager.hideCymbalNew(kickLeftView, currentSetID, offset = null, position = "left")
                windowingManager.hideCymbalNew(kickRightView, currentSetID, offset = null, position = "right")
            }
        }, 100)
    }

    /**
     * Restores the hi-hats and kicks with no vertical offset, choosing the hybrid set ID for the
     * kicks as the other unhide methods do.
     */
    fun unhideBottomCymbals() {
        if (deviceManager.block3DView) { return }

        Handler(Looper.getMainLooper()).postDelayed({

            val devType = windowingManager.devType
            val sizeType = jaltarexPositionMode
            val sizeTypeVariant = jaltarexPositionModeVariant
            val isHidden = deviceManager.block3DView

            val currentSetID = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden
            val currentSetIDWithKicksOnDisplay = sizeType + "." + sizeTypeVariant + "." + devType + "." + isHidden + deviceManager.isHybrid3DView

            windowingManager.setFrameNew(hihatLeftView, currentSetID, null, false)
            windowingManager.setFrameNew(hihatRightView, currentSetID, null, false)

            if (deviceManager.isHybrid3DView) {
                windowingManager.setFrameNew(kickLeftView, currentSetIDWithKicksOnDisplay, null, false)
                windowingManager.setFrameNew(kickRightView, currentSetIDWithKicksOnDisplay, null, false)
            } else {
                windowingManager.setFrameNew(kickLeftView, currentSetID, null, false)
                windowingManager.setFrameNew(kickRightView, currentSetID, null, false)
            }
        }, 100)
    }

    fun cacheInterctableDrumPieces() {
    }

    /**
     * Long presses choke the cymbal and hi-hat animations. Kicks, pads and accessories are
     * ignored, and nothing happens when 3D is blocked.
     */
    override fun longPress(pad: PRDrumPiece, samplerIndex: Int) {

        if (!deviceManager.block3DView) {
            when (pad.id) {
                R.id.closedHiHatLeft -> modelManager.hihatLeftMovelViewer.animationPlayer?.choke()
                R.id.closedHiHatRight -> modelManager.hihatRightMovelViewer.animationPlayer?.choke()
                R.id.crashLeft -> modelManager.crashLeftMovelViewer.animationPlayer?.choke()
                R.id.crashRight -> modelManager.crashRightMovelViewer.animationPlayer?.choke()
                R.id.openHiHatLeft -> modelManager.hihatLeftMovelViewer.animationPlayer?.choke()
                R.id.openHiHatRight -> modelManager.hihatRightMovelViewer.animationPlayer?.choke()
                R.id.rideBow -> modelManager.rideMovelViewer.animationPlayer?.choke()
                R.id.splash -> modelManager.splashMovelViewer.animationPlayer?.choke()
            }
        }
    }
}
