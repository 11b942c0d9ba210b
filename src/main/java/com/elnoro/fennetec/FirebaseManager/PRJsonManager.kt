package com.elnoro.fennetec.FirebaseManager

import android.util.Log
import app.drum.cymbal.DrumSettings
import app.fennetec.audio.JaltaRexHolder
import app.ui.UiEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.UserDefaults
import java.lang.reflect.Type

class PRJsonManager {

    var gson = Gson()

    /**
     * Each asset is read and parsed in order, and getJson throws if an asset is missing. Stored
     * user kits are loaded right after the drumkits.
     */
    fun loadJsons() {
        Log.d("pwd DK", "pwd will loadJsons")
        // DRUMKITS
        val drumkistStringJson: String = jsonManager.getJson("drumkits.json")
        // The TypeToken keeps the generic map type for Gson. Nested objects come back as maps and
        // numbers as Double.
        val drumkistType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
        drumkitsJson = gson.fromJson(drumkistStringJson, drumkistType)

        // load user drum kits
        getUserDefinedKits()

        // DRUM KITS PRODUCTS
        val drumkitsProductsStringJson: String = jsonManager.getJson("drumkitsProducts.json")
        val drumkitsProductsType: Type =
            object : TypeToken<MutableMap<String, Any>>() {}.type
        drumkitsProductsJson = gson.fromJson(drumkitsProductsStringJson, drumkitsProductsType)

        // DRUM PIECES
        val drumPiecesStringJson: String = jsonManager.getJson("drumpieces.json")
        val drumPiecesType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
        drumpiecesJson = gson.fromJson(drumPiecesStringJson, drumPiecesType)

        // DRUM PIECES RELATIONS
        val drumPiecesRelationsStringJson: String = jsonManager.getJson("drumpiecesRelations.json")
        val drumPiecesRelationsType: Type =object : TypeToken<MutableMap<String, Any>>() {}.type
        drumpiecesRelationsJson = gson.fromJson(drumPiecesRelationsStringJson, drumPiecesRelationsType)
    }


    // MARK: - Basic functions

    fun getJson(fileName: String): String {
        // use closes the reader even if readText throws. The whole asset is read into memory.
        return MyApp.appContext.assets.open(fileName).bufferedReader().use{it.readText()}
    }

    // MARK: - Drumset functions

    fun saveUserJaltarexJson(jaltarexName: String) {

        Log.d("pwd DK", "pwd new drumset:  " + jaltarexName)
        // get the current jaltarex json
        val newJaltarexDict = JaltaRexHolder.kit.styleSettings.toMutableMap()

        // Mark that this jaltarex was created by user
        newJaltarexDict["isUserDefined"] = true

        // Add the new kit to existing drumkits
        val userDrumSets = UserDefaults.string("userDrumsets")
        // Stored preferences are reloaded first so they win over in-memory state. A name that
        // already exists is overwritten.
        if(userDrumSets != null) {
            val userDefinedDrumkitsType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
            userDefinedDrumkitsJson = gson.fromJson(userDrumSets, userDefinedDrumkitsType)
            userDefinedDrumkitsJson[jaltarexName] = newJaltarexDict
        } else {
            userDefinedDrumkitsJson[jaltarexName] = newJaltarexDict
        }

        // save in preferences
        UserDefaults.setString(gson.toJson(userDefinedDrumkitsJson), "userDrumsets")

        // update sorted drumsets
        createdSortedUserDefinedKits()

        // notify the main view that it should refresh the drumkits
        NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateProducts)
    }

    /**
     * Saves a kit as user-defined under jaltarexName, replacing one of the same name, and makes it
     * the current style. setDefaults writes the style's switch, reverb and preset prefs;
     * notifyStyle asks the main view to load the style.
     */
    fun saveUserDrumset(jaltarexName: String, kitJson: Map<String, Any?>, notifyStyle: Boolean, setDefaults: Boolean) {
        Log.d("pwd DK", "pwd new drumset:  " + jaltarexName)
        val newJaltarexDict = kitJson.toMutableMap()
        newJaltarexDict["isUserDefined"] = true

        // Stored preferences are reloaded first so they win over in-memory state.
        val userDrumSets = UserDefaults.string("userDrumsets")
        if (userDrumSets != null) {
            val userDefinedDrumkitsType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
            userDefinedDrumkitsJson = gson.fromJson(userDrumSets, userDefinedDrumkitsType)
        }
        userDefinedDrumkitsJson[jaltarexName] = newJaltarexDict
        UserDefaults.setString(gson.toJson(userDefinedDrumkitsJson), "userDrumsets")
        createdSortedUserDefinedKits()

        JaltaRexHolder.kit.jaltarexStyle = jaltarexName
        UserDefaults.setString(jaltarexName, "userJaltarexStyle")
        if (setDefaults) {
            // Per-style keys are the style name plus a suffix, e.g. "RockisReverbOn".
            UserDefaults.setBool(true, jaltarexName + "isTopLevelSwitchOn")
            UserDefaults.setBool(true, jaltarexName + "isReverbOn")
            UserDefaults.setInt(2, jaltarexName + "reverbPreset")
        }
        if (notifyStyle) {
            DrumSettings.skinEnabled = true
            NotificationCenter.post(MyApp.appContext, UiEvent.shouldUpdateJaltarexStyle)
        }
        NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateProducts)
    }

    /**
     * Saves a piece as user-defined under drumpieceName in pref "userDrumpieces" (a split stem
     * becomes a piece).
     */
    fun saveUserDrumpiece(drumpieceName: String, pieceJson: Map<String, Any?>) {
        Log.d("pwd DK", "pwd new drumpiece:  " + drumpieceName)
        val updatedPiece = pieceJson.toMutableMap()
        updatedPiece["isUserDefined"] = true

        // As with drumsets, stored pieces replace the in-memory map before the new piece is added.
        val storedPieces = UserDefaults.string("userDrumpieces")
        if (storedPieces != null) {
            val userDrumpiecesType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
            userDrumpieces = gson.fromJson(storedPieces, userDrumpiecesType)
        }
        userDrumpieces[drumpieceName] = updatedPiece
        UserDefaults.setString(gson.toJson(userDrumpieces), "userDrumpieces")
    }

    /**
     * Names of the drumpieces whose "editGroup" equals editGroup: plain ones first, sorted, then
     * the splitteroo ones (any Boolean "isSplitteroo"), sorted.
     */
    fun jaltarexNamesForEditGroup(editGroup: String?): ArrayList<String> {
        val groupPieces = drumpiecesJson.filter { (it.value as? Map<*, *>)?.get("editGroup") as? String == editGroup && editGroup != null }
        val plainNames = groupPieces.filter { (it.value as? Map<*, *>)?.get("isSplitteroo") !is Boolean }.keys.sorted()
        val splitterooNames = groupPieces.filter { (it.value as? Map<*, *>)?.get("isSplitteroo") is Boolean }.keys.sorted()
        return ArrayList(LinkedHashSet(plainNames + splitterooNames))
    }

    fun createdSortedUserDefinedKits() {
        // Natural String order is case-sensitive, for example "alpha", "Beta", "Zed" become
        // "Beta", "Zed", "alpha".
        userDefinedDrumkitsSorted = userDefinedDrumkitsJson.keys.sorted()
    }

    /**
     * With nothing stored, the in-memory map and sorted list keep their values and nothing is
     * posted.
     */
    fun getUserDefinedKits() {
        val userDrumSets = UserDefaults.string("userDrumsets")
        if(userDrumSets != null) {
            val userDefinedDrumkitsType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
            userDefinedDrumkitsJson = gson.fromJson(userDrumSets, userDefinedDrumkitsType)
            createdSortedUserDefinedKits()
            // notify the main view that it should refresh the drumkits
            NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateProducts)
        }
    }

    fun deleteCustomDrumset(drumsetName: String) {
        val userDrumSets = UserDefaults.string("userDrumsets")
        if(userDrumSets != null) {
            val userDefinedDrumkitsType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
            userDefinedDrumkitsJson = gson.fromJson(userDrumSets, userDefinedDrumkitsType)
            // Removing a name that is not present changes nothing, but preferences are still
            // rewritten and refresh is posted.
            userDefinedDrumkitsJson.remove(drumsetName)

            // save in preferences
            UserDefaults.setString(gson.toJson(userDefinedDrumkitsJson), "userDrumsets")

            // update sorted drumsets
            createdSortedUserDefinedKits()

            // if deleted drumset was selected, it should select default drumset
            if (drumsetName == JaltaRexHolder.kit.jaltarexStyle) {
                // Set the selected jaltarex
                val defaultStyle = "Rock"
                // Only the stored style changes here. currentJaltarex itself is not modified.
                UserDefaults.setString(defaultStyle, "userJaltarexStyle")
                // notify the main view that it should select the jaltarex
                NotificationCenter.post(MyApp.appContext, UiEvent.shouldUpdateJaltarexStyle)
            }
            // notify the main view that it should refresh the drumkits
            NotificationCenter.post(MyApp.appContext, UiEvent.didUpdateProducts)
        }
    }

    /**
     * Parses into a local map, so userDefinedDrumkitsJson is left untouched.
     */
    fun userHasDrumsetStored(): Boolean {
        val userDrumSets = UserDefaults.string("userDrumsets")
        if(userDrumSets != null) {
            val userDefinedDrumkitsType: Type = object : TypeToken<MutableMap<String, Any>>() {}.type
            val userDrumkits: MutableMap<String, Any> = gson.fromJson(userDrumSets, userDefinedDrumkitsType)
            return !userDrumkits.keys.isEmpty()
        } else {
            return false
        }
    }
}
