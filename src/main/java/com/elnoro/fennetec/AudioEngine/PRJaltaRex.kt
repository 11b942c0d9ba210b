/*
 * Drives a native drum sampler: it resolves the current style's kit settings, maps each drum piece
 * to sampler ids, and pushes gains, tuning and reverb values into native code. setupDrumPieces is
 * the entry point and needs drumpiecesCollection assigned first; on its first run it fills
 * activePieces, then loadMixerVolume, updateGains and the tuning loop read per-piece values
 * through getSetting. getSetting and saveSetting share one JSON map stored under
 * userJaltarexSettings, keyed by style and then by piece tag, position prefix and refinement.
 * Touch callbacks, the hi-hat and kick helpers and the accelerometer listener all end in
 * playNative or stopNative with ids from samplerIds. Several methods read JaltaRexHolder.kit
 * instead of this instance, so they act on whatever object that holder returns.
 */
package com.elnoro.fennetec.AudioEngine

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppContextProvider
import app.drum.cymbal.DrumScene
import app.drum.cymbal.DrumSettings
import app.fennetec.audio.JaltaRexHolder
import app.fennetec.audio.PieceListener
import app.fennetec.audio.PieceReceiver
import ads2.SettingsHolder
import com.elnoro.fennetec.DrumMode
import com.elnoro.fennetec.FirebaseManager.drumkitsJson
import com.elnoro.fennetec.FirebaseManager.drumpiecesJson
import com.elnoro.fennetec.FirebaseManager.firebaseManager
import com.elnoro.fennetec.FirebaseManager.userDefinedDrumkitsJson
import com.elnoro.fennetec.Windowing.positionSettings
import com.elnoro.fennetec.Windowing.windowingManager
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.deviceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnoro.fennetec.R
import app.ui.PreferencesStore

/**
 * Acts as both the touch listener for drum pieces and the accelerometer listener that fires the
 * right kick, so it must be registered with the sensor manager through registerAccelerometer to
 * receive motion.
 */
class PRJaltaRex : PieceListener, SensorEventListener {
    // Atributos internos exclusivos
    lateinit var drumpiecesCollection: ArrayList<PRDrumPiece>
    @JvmField var selectedPiece: PRDrumPiece? = null
    /**
     * Timestamp in milliseconds of the last motion-fired kick; onSensorChanged compares against it
     * to keep motion kicks at least 100 ms apart.
     */
    var lastMotionTime = 0L
    var sensorManager: SensorManager? = null

    /**
     * These flags are reloaded from PreferencesStore at the start of each setupDrumPieces call;
     * the tambourine and cowbell flags use keys prefixed with the current style, the others are
     * shared across styles.
     */
    @JvmField var allowAutoKick = false
    @JvmField var blockChoke = false
    @JvmField var blockRoundRobin = false
    @JvmField var blockRim = false
    @JvmField var blockRipple = false
    @JvmField var blockTambourine = false
    @JvmField var cowbellActivated = false
    @JvmField var blockFlam = false

    /**
     * Starting reverb values; setupDrumPieces falls back to these same numbers when the stored
     * per-style value reads as 0.
     */
    @JvmField val reverb = PRReverb().apply {
        roomSize = 0.5f
        dryWetMix = 0.33f
        damp = 0.5f
    }

    /**
     * All of these are JNI entry points, so a native library defining them must be loaded before
     * the first call or the JVM throws UnsatisfiedLinkError; the Int arguments are ids taken from
     * samplerIds or from a piece's sampler fields.
     */
    external fun playNative(samplerId: Int, gain: Float)
    external fun setGain(samplerId: Int, gain: Float)
    external fun stopNative(samplerId: Int)
    external fun setControllerGain(samplerId: Int, gain: Float)
    external fun setTuning(pieceId: Int, tuning: Int, isFine: Boolean)
    external fun loadWavAssetNative(bytes: ByteArray, numChannels: Int, sampleRate:Float, bitsPerSample: Int): Boolean
    external fun restartStream()

    /**
     * Master level multiplied into every piece gain by updateGains; 38 is also the fallback when
     * nothing is stored.
     */
    @JvmField var mixerVolume = 38f

    /**
     * A stored 0 is treated as no saved value, so a user can never keep a mixer volume of exactly
     * 0; the key is suffixed with the current style, so each style keeps its own volume.
     */
    fun loadMixerVolume() {
        val storedVolume = PreferencesStore.getFloat("userDefaultDrumVolume$jaltarexStyle")
        if (storedVolume == 0.0f){
            mixerVolume = 38f
            Log.d("pwd DK", "pwd jaltaRexMixerVolume DEFAULT 50")
        }else{
            mixerVolume = storedVolume
            Log.d("pwd DK", "pwd jaltaRexMixerVolume FOUND $storedVolume")
        }
    }

    /**
     * Gain per piece is dbToPercent(userAmplitude) * mixerVolume / 1000; for example an amplitude
     * of 0 dB gives 76 percent, and 76 * 38 / 1000 = 2.888, which is sent to all three samplers of
     * that piece.
     */
    fun updateGains() {
        JaltaRexHolder.kit.activePieces.forEach {
            val user100to40 = dbToPercent(getSetting(JaltaRexHolder.kit.jaltarexStyle, it.drumPieceTag, "userAmplitude").toString().toDouble())
            val amplitudeGain = (user100to40 * mixerVolume)/1000
            setGain(it.samplerTapped1, amplitudeGain)
            setGain(it.samplerTapped2, amplitudeGain)
            setGain(it.samplerLongPressed, amplitudeGain)
        }
    }

    /**
     * Threshold on the accelerometer z value that counts as a kick; registerAccelerometer replaces
     * it with the stored value unless that value is 0.
     */
    @JvmField var kickSensitivity = 18.0f

    /**
     * Both touch callbacks ignore viewId and play the given sampler at full gain 1.0.
     */
    override fun onRelease(viewId: Int, samplerId: Int) {
        playNative(samplerId, 1.0f)
    }

    override fun onHit(viewId: Int, samplerId: Int) {
        playNative(samplerId, 1.0f)
    }

    val gson= Gson()

    /**
     * Parses the whole stored JSON on every call; returns null when nothing is stored, otherwise a
     * map from style name to that style's setting map.
     */
    fun loadUserSettings(): MutableMap<String, Any?>? {
        val userJaltarexSettingsString= PreferencesStore.getString("userJaltarexSettings")

        if (userJaltarexSettingsString != null) {
            // Converta a string JSON em um mapa de configurações
            val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
            val loadedSettings= gson.fromJson<MutableMap<String, Any?>>(userJaltarexSettingsString, type)

            return loadedSettings
        }
        else{
            return null
        }
    }

    /**
     * True until the first setupDrumPieces finishes; while true, each configured piece is appended
     * to activePieces, so later setups do not add duplicates.
     */
    @JvmField var pendingSetup = true

    /**
     * Maps piece tags to image names; several tags share one image, and tags not listed here have
     * no entry.
     */
    @JvmField val pieceImages = mapOf(
        "kick" to "kick_image",
        "tomLow" to "tom_image",
        "tomHigh" to "tom_image",
        "tomFloor" to "tom_image",
        "snare" to "snare_image",
        "closedHiHat" to "cymbal_image",
        "hiHat" to "cymbal_image",
        "ride" to "cymbal_image",
        "crash" to "cymbal_image",
        "percussion_timbales" to "snare_image",
    )

    @JvmField var lastSoundName:String = ""

    /**
     * Returns the text before the first dot of the style's value for this tag, for example snare1
     * from snare1.wav; returns null when the style has no String value for the tag.
     */
    fun getPositionPrefix(positionTag: String): String ? {
        val fullValue = styleSettings[positionTag] as? String
        return fullValue?.split(".")?.get(0)
    }

    fun findPiece(pieceName: String): PRDrumPiece? {
        return activePieces.find { piece ->
            piece.drumPieceTag == pieceName
        }
    }

    /**
     * Uses this instance's samplerIds, while playPiece and setPieceGain look the name up on
     * JaltaRexHolder.kit; a name missing from the map does nothing.
     */
    fun stopPiece(pieceName: String) {
        samplerIds[pieceName]?.let { stopNative(it) }
    }

    fun playPiece(pieceName: String, soundVelocity: Float) {
        JaltaRexHolder.kit.samplerIds[pieceName]?.let { playNative(it, soundVelocity) }
    }

    fun setPieceGain(pieceName: String, soundVelocity: Float) {
        JaltaRexHolder.kit.samplerIds[pieceName]?.let { setControllerGain(it,soundVelocity) }
    }

    /**
     * Alternates the two tapped closed hi-hat samples: a counter of 1 plays sample 1 and sets it
     * to 2, any other value plays sample 2 and sets it back to 1.
     */
    fun tapClosedHiHat(soundVelocity: Float) {
        if (closedHiHatRoundRobin == 1) {
            playPiece("closedHiHatLeftsoundTapped1", soundVelocity)
            closedHiHatRoundRobin = 2
        } else {
            playPiece("closedHiHatLeftsoundTapped2", soundVelocity)
            closedHiHatRoundRobin = 1
        }
        // Tells the scene the closed hi-hat view was released, with 0 as the sampler argument.
        DrumSettings.scene.onRelease(R.id.closedHiHatLeft, 0)
        // The open hi-hat keeps ringing only while the hi-hat is held or its pedal is down;
        // otherwise both open samples are cut when the closed one is struck.
        if(!SettingsHolder.instance.hiHatPressed && !SettingsHolder.instance.hiHatPedalDown) {
            JaltaRexHolder.kit.stopPiece("openHiHatLeftsoundTapped1")
            JaltaRexHolder.kit.stopPiece("openHiHatLeftsoundTapped2")
        }
    }

    /**
     * A motionTrigger call plays at the given velocity and only stamps lastMotionTime; any other
     * source plays at full gain, animates the kick view and broadcasts didTapKickRight.
     */
    fun triggerKickRight(eventSource: String, soundVelocity: Float) {
        if (eventSource == "motionTrigger") {
            playPiece("kickRightsoundTapped1", soundVelocity )
            lastMotionTime = System.currentTimeMillis()
        }else{
            playPiece("kickRightsoundTapped1", 1.0f)
            val scene = DrumSettings.scene
            // The timing animation runs only when 3D is not blocked and the view is not hybrid;
            // both other cases fall back to blinking the kick view.
            if (!deviceManager.block3DView) {
                if (!deviceManager.isHybrid3DView) {
                    val kickAnimation = scene.getKickRightViewer().loadTiming
                    kickAnimation?.start()
                } else {
                    DrumScene.blinkViewOn(scene.getKickRightView())
                }
            } else {
                DrumScene.blinkViewOn(scene.getKickRightView())
            }
            LocalBroadcastManager.getInstance(AppContextProvider.getAppContext())
                .sendBroadcast(Intent("didTapKickRight"))
        }
    }

    /**
     * Each piece owns three consecutive ids, from 0 to 80 across 27 pieces: the key is the piece
     * tag followed by soundTapped1, soundTapped2 or samplerLongPressed. playPiece and stopPiece
     * need the full key, so a tag alone never matches.
     */
    @JvmField val samplerIds = mapOf(
        "tomHighsoundTapped1" to 0,
        "tomHighsoundTapped2" to 1,
        "tomHighsamplerLongPressed" to 2,

        "tomLowsoundTapped1" to 3,
        "tomLowsoundTapped2" to 4,
        "tomLowsamplerLongPressed" to 5,

        "tomFloorsoundTapped1" to 6,
        "tomFloorsoundTapped2" to 7,
        "tomFloorsamplerLongPressed" to 8,

        "tambourinesoundTapped1" to 9,
        "tambourinesoundTapped2" to 10,
        "tambourinesamplerLongPressed" to 11,

        "cowbellsoundTapped1" to 12,
        "cowbellsoundTapped2" to 13,
        "cowbellsamplerLongPressed" to 14,

        "kickLeftsoundTapped1" to 15,
        "kickLeftsoundTapped2" to 16,
        "kickLeftsamplerLongPressed" to 17,

        "kickRightsoundTapped1" to 18,
        "kickRightsoundTapped2" to 19,
        "kickRightsamplerLongPressed" to 20,

        "snareRimsoundTapped1" to 21,
        "snareRimsoundTapped2" to 22,
        "snareRimsamplerLongPressed" to 23,

        "snareSticksoundTapped1" to 24,
        "snareSticksoundTapped2" to 25,
        "snareSticksamplerLongPressed" to 26,

        "snareLeftsoundTapped1" to 27,
        "snareLeftsoundTapped2" to 28,
        "snareLeftsamplerLongPressed" to 29,

        "snareRightsoundTapped1" to 30,
        "snareRightsoundTapped2" to 31,
        "snareRightsamplerLongPressed" to 32,

        "crashLeftsoundTapped1" to 33,
        "crashLeftsoundTapped2" to 34,
        "crashLeftsamplerLongPressed" to 35,

        "splashsoundTapped1" to 36,
        "splashsoundTapped2" to 37,
        "splashsamplerLongPressed" to 38,

        "rideBellsoundTapped1" to 39,
        "rideBellsoundTapped2" to 40,
        "rideBellsamplerLongPressed" to 41,

        "rideBowsoundTapped1" to 42,
        "rideBowsoundTapped2" to 43,
        "rideBowsamplerLongPressed" to 44,

        "crashRightsoundTapped1" to 45,
        "crashRightsoundTapped2" to 46,
        "crashRightsamplerLongPressed" to 47,

        "closedHiHatLeftsoundTapped1" to 48,
        "closedHiHatLeftsoundTapped2" to 49,
        "closedHiHatLeftsamplerLongPressed" to 50,

        "openHiHatLeftsoundTapped1" to 51,
        "openHiHatLeftsoundTapped2" to 52,
        "openHiHatLeftsamplerLongPressed" to 53,

        "closedHiHatRightsoundTapped1" to 54,
        "closedHiHatRightsoundTapped2" to 55,
        "closedHiHatRightsamplerLongPressed" to 56,

        "openHiHatRightsoundTapped1" to 57,
        "openHiHatRightsoundTapped2" to 58,
        "openHiHatRightsamplerLongPressed" to 59,
        "pad1soundTapped1" to 60,
        "pad1soundTapped2" to 61,
        "pad1samplerLongPressed" to 62,

        "pad2soundTapped1" to 63,
        "pad2soundTapped2" to 64,
        "pad2samplerLongPressed" to 65,

        "pad3soundTapped1" to 66,
        "pad3soundTapped2" to 67,
        "pad3samplerLongPressed" to 68,

        "pad4soundTapped1" to 69,
        "pad4soundTapped2" to 70,
        "pad4samplerLongPressed" to 71,

        "pad5soundTapped1" to 72,
        "pad5soundTapped2" to 73,
        "pad5samplerLongPressed" to 74,

        "pad6soundTapped1" to 75,
        "pad6soundTapped2" to 76,
        "pad6samplerLongPressed" to 77,

        "pad7soundTapped1" to 78,
        "pad7soundTapped2" to 79,
        "pad7samplerLongPressed" to 80,
    )


    /**
     * Style name that selects the kit in drumkitsJson or userDefinedDrumkitsJson and that suffixes
     * or prefixes most per-style preference keys.
     */
    @JvmField var jaltarexStyle: String = "Rock"
    @JvmField val activePieces = ArrayList<PRDrumPiece>()
    /**
     * Settings of the resolved style, replaced by setupDrumPieces; values are read as strings of
     * the form prefix.extension by getPositionPrefix.
     */
    @JvmField var styleSettings: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Round-robin counters start at 1 and are meant to toggle between 1 and 2, as tapClosedHiHat
     * does with its own counter.
     */
    @JvmField var tomHighRoundRobin: Int = 1
    @JvmField var tomLowRoundRobin: Int = 1
    @JvmField var closedHiHatRoundRobin: Int = 1
    @JvmField var tomFloorRoundRobin: Int = 1
    @JvmField var kickRightRoundRobin = 1
    @JvmField var snareRoundRobin = 1
    @JvmField var snareRightRoundRobin = 1
    @JvmField var crashRoundRobin = 1
    @JvmField var rideRoundRobin = 1
    @JvmField var openHiHatRoundRobin = 1
    @JvmField var padRoundRobin = 1
    @JvmField var tambourineRoundRobin = 1
    @JvmField var cowbellRoundRobin = 1
    @JvmField var crashLeftRoundRobin = 1
    @JvmField var splashRoundRobin = 1
    @JvmField var crashRightRoundRobin = 1
    @JvmField var rideBellRoundRobin = 1
    /** Set by a MIDI hi-hat pedal note (MidiNoteReceiver). */
    var pedalVolume = 0.8f
    /** playing, or editing while a setup panel is up (PRWindowManager). */
    var drumMode = DrumMode.playing


    /**
     * Tag lists grouped by kind; they start empty.
     */
    @JvmField var tomPieces: MutableList<String> = mutableListOf()
    @JvmField var cymbalPieces: MutableList<String> = mutableListOf()
    @JvmField var snarePieces: MutableList<String> = mutableListOf()

    /**
     * Looks up the user value under the key tag + position prefix + refinement, for example
     * snareLeftsnare1userAmplitude. If the style has no value for the tag, the prefix interpolates
     * as null, giving snareLeftnulluserAmplitude.
     */
    fun getSetting(style: String, drumpieceTag: String, refinement: String?): Any? {
        // 0. Use exclusively user configuration
        // Carrega as configurações do usuário se houver
        val styleCache = loadUserSettings()?.get(style) as? MutableMap<*, *>

        // A chave junta a peça, o prefixo da posição e o refinamento
        val settingIdentifier = "$drumpieceTag${getPositionPrefix(drumpieceTag)}$refinement"

        // A user value wins even if it equals the default; only a missing or null entry falls
        // through to the kit definition.
        val valueFromUserSettings = styleCache?.get(settingIdentifier)
        if (valueFromUserSettings != null) {
            return valueFromUserSettings
        }

        // 1. Fallback
        val kitDefinition = drumpiecesJson[getPositionPrefix(drumpieceTag)] as? Map<String, Any?>
        // Only userAmplitude and userTuning have defaults, taken from defaultAmplitude and
        // defaultTuning; any other refinement, an unknown prefix or a missing default returns 0.
        if (kitDefinition != null) {
            if (refinement == "userAmplitude") return kitDefinition["defaultAmplitude"] ?: return 0
            if (refinement == "userTuning") return kitDefinition["defaultTuning"] ?: return 0
        }
        return 0
    }

    /**
     * Writes one value under the same key that getSetting reads; it merges into the existing map
     * for the style, creates the style map if needed, or creates the whole stored map when nothing
     * was saved before.
     */
    fun saveSetting(style: String, drumpieceTag: String, refinement: String?, value: Int) {

        // Reloaded from storage here, so a value saved by another caller since the last read is
        // kept in the merge.
        val userJaltarexSettings = loadUserSettings()
        val finalParam = "$drumpieceTag${getPositionPrefix(drumpieceTag)}$refinement"

        if (userJaltarexSettings != null) {
           // UserDefaults has previously settings
               Log.d("pwd DK", "pwd user settings found $userJaltarexSettings")

            // Refinement + value to save
            val changesAsDictionary = mutableMapOf<String, Any?>()

            // Get current user jaltarex
            val userJaltarexToSave =  loadUserSettings()?.get(style) as? MutableMap<Any?, Any?>

            if (userJaltarexToSave != null) {
                userJaltarexToSave[finalParam] = value
                userJaltarexSettings[style] = userJaltarexToSave

                val userJaltarexSettingsJsonString= gson.toJson(userJaltarexSettings)
                Log.d("pwd DK", "pwd user will change setting $userJaltarexSettingsJsonString")

                // PreferencesStore puts take the value first and the key second, as in every put
                // call here.
                PreferencesStore.putString(userJaltarexSettingsJsonString, "userJaltarexSettings")
            }else{
                // No map existed for this style yet, so a new one holding only this key is added
                // beside the other styles.
                changesAsDictionary[finalParam] = value
                userJaltarexSettings[style] = changesAsDictionary

                val userJaltarexSettingsJsonString= gson.toJson(userJaltarexSettings)
                Log.d("pwd DK", "pwd user will add setting $userJaltarexSettingsJsonString")

                PreferencesStore.putString(userJaltarexSettingsJsonString, "userJaltarexSettings")
            }

        } else {
            Log.d("pwd DK", "pwd user there is not user settings")

            // UserDefaults no previous settings
            // Refinement + value to save
            val changesAsDictionary = mutableMapOf<String, Any?>()
            // First save ever: the stored map holds just this style with just this key.
            changesAsDictionary[finalParam] = value
            val currentSettings = mutableMapOf<String, Any?>()
            currentSettings[style] = changesAsDictionary

            // Converta o mapa em uma string JSON
            val userJaltarexSettingsJsonString= gson.toJson(currentSettings)

            Log.d("pwd DK", "pwd user will create new settings $userJaltarexSettingsJsonString")

            PreferencesStore.putString(userJaltarexSettingsJsonString, "userJaltarexSettings")
        }

    }

    companion object{

        /**
         * Maps -40 dB to 0 and +12 dB to 100 linearly and truncates; for example 0 dB gives 4000 /
         * 52 = 76.9, returned as 76. Values outside that range give results below 0 or above 100.
         */
        @JvmStatic
        fun dbToPercent(db: Double): Int {
            val percent = ((db + 40.0) * 100) / 52.0
            return percent.toInt()
        }

        @JvmStatic
        fun isSoundAvailable(soundName: String): Boolean {
            // Obtém os dados do som a partir do mapa de drumkits
            val soundsMap = drumpiecesJson
            val soundData = soundsMap[soundName] as? Map<*, *>

            // Verifica se os dados para o som existem
            soundData?.let {
                var allFilesExist = true

                // Verifica os arquivos individuais para cada categoria de som
                allFilesExist = allFilesExist and ((it["robin1"] as? String)?.let { file ->
                    checkSoundFile(file)
                } ?: true)
                allFilesExist = allFilesExist and ((it["robin2"] as? String)?.let { file ->
                    checkSoundFile(file)
                } ?: true)
                allFilesExist = allFilesExist and ((it["soundLongPressed"] as? String)?.let { file ->
                    checkSoundFile(file)
                } ?: true)

                allFilesExist = allFilesExist and ((it["sibling1"] as? String)?.let { file ->
                    checkSoundFile(file)
                } ?: true)
                allFilesExist = allFilesExist and ((it["sibling2"] as? String)?.let { file ->
                    checkSoundFile(file)
                } ?: true)
                allFilesExist = allFilesExist and ((it["sibling3"] as? String)?.let { file ->
                    checkSoundFile(file)
                } ?: true)
                return allFilesExist
            }

            // Retorna true se os dados do som não forem encontrados no mapa
            return true
        }

        @JvmStatic
        fun checkSoundFile(fileName: String): Boolean {
            // Verifica se o arquivo de som existe na pasta sounds_v2
            if (AppContextProvider.assetExists(fileName, "sounds_v2"))
               return true

            // Verifica se o arquivo de som existe entre os arquivos do app
            if (AppContextProvider.fileExists(fileName))
                return true

            // Se o arquivo não existe, agendar o download usando o FirebaseManager
            firebaseManager.downloadFile("sounds_v2", fileName)

            return false
        }

        @JvmStatic
        fun resetPadPosition(mode: String) {
            val layoutManager = windowingManager
            val sizeClass = layoutManager.devType

            // Zeroes the stored position and reads it back, so the branch below runs whenever the
            // store returns the values just written.
            PreferencesStore.putFloat(0f, "pad1${mode}_x_${JaltaRexHolder.kit.jaltarexStyle}")
            PreferencesStore.putFloat(0f, "pad1${mode}_y_${JaltaRexHolder.kit.jaltarexStyle}")
            val newX = PreferencesStore.getFloat("pad1${mode}_x_${JaltaRexHolder.kit.jaltarexStyle}")
            val newY = PreferencesStore.getFloat("pad1${mode}_y_${JaltaRexHolder.kit.jaltarexStyle}")

            if (newX == 0f && newY == 0f) {
                val originalKey = "$mode.standard.$sizeClass.cowbellPad"
                val settings = positionSettings.positionFor

                // Preset values must be Float or absent; any other non-null type makes this cast
                // throw.
                val originalXFromPreset = settings["$originalKey.x"] as Float?
                val originalYFromPreset = settings["$originalKey.y"] as Float?

                if (originalXFromPreset != null && originalYFromPreset != null) {
                    // The offset is in density units: ergonomic moves -20 and -5, any other mode
                    // -15 and 0. For example x fraction 0.5, width 1080 and density 3 in ergonomic
                    // mode give 540 - 60 = 480.
                    val deslocationX = if (mode == "ergonomic") -20 else -15
                    val deslocationY = if (mode == "ergonomic") -5 else 0
                    PreferencesStore.putFloat((originalXFromPreset * layoutManager.screenWidth)+(deslocationX * layoutManager.screenDensity), "pad1${mode}_x_${JaltaRexHolder.kit.jaltarexStyle}")
                    PreferencesStore.putFloat((originalYFromPreset * layoutManager.screenHeight)+(deslocationY * layoutManager.screenDensity), "pad1${mode}_y_${JaltaRexHolder.kit.jaltarexStyle}")
                    // Pad width is 11 percent of the screen width, for example 118.8 on a
                    // 1080-wide screen.
                    PreferencesStore.putFloat(layoutManager.screenWidth*0.11f, "pad1${mode}_width_${JaltaRexHolder.kit.jaltarexStyle}")
                }
            }
        }

        @JvmStatic
        fun launchKit(targetStyle: String, isFirstKit: Boolean){
            adManager.pendingRewardType = "kit"
            adManager.pendingRewardName = targetStyle
            if (isFirstKit) {
                adManager.handlePendingReward(false)
            }
            else {
                adManager.showFullScreenAd()
            }
            // Restarts the audio stream one second later on the main thread, whichever branch was
            // taken.
            Handler(Looper.getMainLooper()).postDelayed({
                JaltaRexHolder.kit.restartStream()
            },
                1000
            )
        }
    }

    /**
     * Twenty-one tags; of the pads only pad1 is listed.
     */
    val allPieceNames = listOf(
        "splash", "openHiHatLeft", "rideBow", "kickLeft", "tomLow", "cowbell",
        "snareRight", "closedHiHatRight", "snareRim", "snareLeft", "tomFloor",
        "closedHiHatLeft", "kickRight", "snareStick", "crashRight", "openHiHatRight",
        "tambourine", "tomHigh", "rideBell", "crashLeft","pad1"
    )
    @JvmField var pendingPieceTag = ""
    @JvmField val pendingPieces = ArrayList<PointF>()

    /**
     * Tags that take pan gestures, including all seven pads.
     */
    val pannablePieceNames = listOf("crashLeft", "crashRight", "splash", "rideBow", "openHiHatLeft", "openHiHatRight","pad1","pad2","pad3","pad4","pad5","pad6","pad7")

    /**
     * Always unregisters first so repeated calls never stack listeners; if the preference is off,
     * the method ends with no listener registered.
     */
    fun registerAccelerometer() {
        // Unregister existing listener before setting a new one.
        sensorManager?.unregisterListener(this)

        val gearAccelerometerAllowed = PreferencesStore.getBoolean("accelleromoterKickAllowed")

        if (gearAccelerometerAllowed) {
            // Unregister existing listener before setting a new one.
            sensorManager?.unregisterListener(this)

            // Load the kick sensitivity value from preferences.
            val userKickSensitivity = PreferencesStore.getFloat("kickSensitivity")
            Log.d("pwd DK", "pwd userKickSensitivity: $userKickSensitivity")

            // A stored 0 means unset, so the current kickSensitivity is kept.
            if (userKickSensitivity != 0f) {
                kickSensitivity = userKickSensitivity
            }

            // Obtain a reference to the SensorManager.
            val context = AppContextProvider.getAppContext()
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            // Set up the accelerometer sensor.
            val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // Fastest sensor rate with a maximum report latency of 0, so events are delivered
            // without batching.
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST, 0)
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Fires a kick when the z-axis acceleration exceeds kickSensitivity, at most once per 100 ms;
     * for example with readings of 19 at 1000 ms and 1050 ms and a threshold of 18, only the first
     * plays.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor?.type == Sensor.TYPE_ACCELEROMETER) {

            if (event.values[2] > kickSensitivity){
                Log.d("pwd DK", "pwd triggered ${event.values[2]}")

                val currentTime = System.currentTimeMillis()
                // Despite its name this is the minimum gap in milliseconds between motion kicks.
                val sensitivity = 100f

                if (currentTime - lastMotionTime > sensitivity) {
                    triggerKickRight("motionTrigger", 1f)
                    lastMotionTime = currentTime
                }
            }
        }
    }

    /**
     * Rebuilds the kit for jaltarexStyle: loads flags, resolves style settings, configures each
     * piece, then applies volume, gains, tuning and reverb, and finally broadcasts
     * didFinishSettingJaltarexStyle.
     */
    fun setupDrumPieces() {
        Log.d("pwd DK","pwd will setupDrumPieces")
        allowAutoKick = PreferencesStore.getBoolean("allowAutoKick")
        blockChoke = PreferencesStore.getBoolean("blockChoke")
        blockRoundRobin = PreferencesStore.getBoolean("blockRoundRobin")
        blockRim = PreferencesStore.getBoolean("blockRim")
        blockRipple = PreferencesStore.getBoolean("blockRipple")
        blockTambourine = PreferencesStore.getBoolean("${JaltaRexHolder.kit.jaltarexStyle}blockTambourine")
        cowbellActivated = PreferencesStore.getBoolean("${JaltaRexHolder.kit.jaltarexStyle}cowbellActivated")

        // Get custom settings to change parameters for default like default kick amplitude
        if (drumkitsJson.keys.contains(jaltarexStyle)){
            val kitSettings = drumkitsJson[jaltarexStyle] as? MutableMap<String, Any?>
            if (kitSettings != null) {
                JaltaRexHolder.kit.styleSettings = kitSettings

                // Pad positions are reset for both modes only when the style defines pad1.
                if (styleSettings["pad1"] != null) {
                    resetPadPosition("ergonomic")
                    resetPadPosition("realistic")
                }
            }
        }
        else {
            // If user kits exist but none matches jaltarexStyle, styleSettings keeps its previous
            // value; only when there are no user kits at all does the style fall back to Rock and
            // get saved.
            if (userDefinedDrumkitsJson.keys.isNotEmpty()) {

                if (userDefinedDrumkitsJson.keys.contains(jaltarexStyle)) {
                    val userSettings = userDefinedDrumkitsJson[jaltarexStyle] as? MutableMap<String, Any?>
                    if (userSettings != null) {
                        JaltaRexHolder.kit.styleSettings = userSettings
                    }
                }
            } else {
                PreferencesStore.putString("Rock", "userJaltarexStyle")
                jaltarexStyle = "Rock"
                (drumkitsJson["Rock"] as? MutableMap<String, Any?>)?.let {
                    JaltaRexHolder.kit.styleSettings = it
                }
            }
        }

        // Stop lists are cleared before loadPieceConfig so each setup starts from empty lists
        // instead of adding to the ones from the last style.
        drumpiecesCollection.forEach { drumpiece ->
            drumpiece.samplersToStopWhenPanned.clear()
            drumpiece.samplersToStopWhenTapped.clear()
            drumpiece.samplersToStopWhenLongPressed.clear()

            if(drumpiece.initialSetup) {
                // Any tag whose first three letters are pad is marked as a pad.
                if(drumpiece.drumPieceTag.take(3) =="pad") {
                    drumpiece.pad = true
                }
                // Setting local broadcast receivers
                if(drumpiece.pad ) {
                    // Each pad gets two receivers, index 0 for didActivateAPad and 1 for
                    // didBrowseAPad; this happens only while the piece's initialSetup is true.
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext())
                        .registerReceiver(PieceReceiver(drumpiece, 0), IntentFilter("didActivateAPad"))
                    LocalBroadcastManager.getInstance(AppContextProvider.getAppContext())
                        .registerReceiver(PieceReceiver(drumpiece, 1), IntentFilter("didBrowseAPad"))

                    when(drumpiece.drumPieceTag) {
                        "pad1" -> DrumSettings.scene.pad1View = drumpiece
                        "pad2" -> DrumSettings.scene.pad2View = drumpiece
                        "pad3" -> DrumSettings.scene.pad3View = drumpiece
                        "pad4" -> DrumSettings.scene.pad4View = drumpiece
                        "pad5" -> DrumSettings.scene.pad5View = drumpiece
                        "pad6" -> DrumSettings.scene.pad6View = drumpiece
                        "pad7" -> DrumSettings.scene.pad7View = drumpiece
                    }
                }
            }
            // Runs for every piece on every setup, not only the first time.
            drumpiece.loadPieceConfig()
            if (pendingSetup) {
                activePieces.add(drumpiece)
            }
        }

        registerAccelerometer()
        loadUserSettings()
        loadMixerVolume()
        updateGains()
        JaltaRexHolder.kit.activePieces.forEach {
            val userTuningInt = getSetting(
                JaltaRexHolder.kit.jaltarexStyle,
                it.drumPieceTag,
                "userTuning"
            ).toString().toDouble().toInt()
            setTuning(it.samplerTapped1, userTuningInt, false)
            setTuning(it.samplerTapped2, userTuningInt, false)
            setTuning(it.samplerLongPressed, userTuningInt, false)
        }

        val preferences = PreferencesStore.preferences
        val wasReverbOnBeforePause = PreferencesStore.getBoolean("${JaltaRexHolder.kit.jaltarexStyle}isReverbOn")
        // A stored true per-style flag turns reverb on. Otherwise the style default applies only
        // when no flag was ever stored: reverb is turned on and the flag and preset 2 are saved. A
        // stored false keeps it off.
        if (wasReverbOnBeforePause) {
            reverb.setIsPlayingeReverbNative(true)
        }
        else {
            val defaultEffect = JaltaRexHolder.kit.styleSettings["isReverbOn"] as? Boolean ?: false
            if (defaultEffect) {
                // If has no user setting setup default FX on
                val targetPreference= "${JaltaRexHolder.kit.jaltarexStyle}isReverbOn"

                if (!preferences.contains(targetPreference)){
                    PreferencesStore.putBoolean("${JaltaRexHolder.kit.jaltarexStyle}isReverbOn", true)
                    val reverbPreset = 2
                    PreferencesStore.putInt("${JaltaRexHolder.kit.jaltarexStyle}reverbPreset", reverbPreset)
                    reverb.setIsPlayingeReverbNative(true)
                }
                else{
                    reverb.setIsPlayingeReverbNative(false)
                }
            }
            else {
                reverb.setIsPlayingeReverbNative(false)
            }
        }

        // For dry/wet mix, room size and damp, a stored 0 counts as unset and falls back to 0.33,
        // 0.5 and 0.5; each value is set both on the Kotlin field and natively so the two agree.
        val realisticDryWetMix = PreferencesStore.getFloat("${JaltaRexHolder.kit.jaltarexStyle}reverbDryWetMix")
        Log.d("pwd DK","pwd reverb wet stored $realisticDryWetMix")

        if (realisticDryWetMix == 0f) {
            reverb.dryWetMix = 0.33f
            reverb.setDryWetMixNative(0.33f)
        } else {
            reverb.dryWetMix = realisticDryWetMix
            reverb.setDryWetMixNative(realisticDryWetMix)
        }

        val realisticRoomSize = PreferencesStore.getFloat("${JaltaRexHolder.kit.jaltarexStyle}reverbRoomSize")
        Log.d("pwd DK","pwd reverb roomSize stored $realisticRoomSize")

        if (realisticRoomSize == 0f) {
            reverb.roomSize = 0.5f
            reverb.setRoomSizeNative(0.5f)
        } else {
            reverb.roomSize = realisticRoomSize
            reverb.setRoomSizeNative(realisticRoomSize)
        }

        val realisticDamp = PreferencesStore.getFloat("${JaltaRexHolder.kit.jaltarexStyle}reverbDamp")
        Log.d("pwd DK", "pwd reverb damp stored $realisticDamp")

        if (realisticDamp == 0f) {
            reverb.damp = 0.5f
            reverb.setDampNative(0.5f)
        } else {
            reverb.damp = realisticDamp
            reverb.setDampNative(realisticDamp)
        }

        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext())
            .sendBroadcast(Intent("didFinishSettingJaltarexStyle"))
        // Cleared last so that the next call does not add the same pieces to activePieces again.
        pendingSetup = false
    }
}
