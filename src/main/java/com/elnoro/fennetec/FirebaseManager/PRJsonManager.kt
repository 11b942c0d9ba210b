package com.elnoro.fennetec.FirebaseManager

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnoro.fennetec.AudioEngine.currentJaltarex
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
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
        val newJaltarexDict = currentJaltarex.currentJaltarexSetupJson.toMutableMap()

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
        NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateProducts)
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
            NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateProducts)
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
            if (drumsetName == currentJaltarex.jaltarexStyle) {
                // Set the selected jaltarex
                val defaultStyle = "Rock"
                // Only the stored style changes here. currentJaltarex itself is not modified.
                UserDefaults.setString(defaultStyle, "userJaltarexStyle")
                // notify the main view that it should select the jaltarex
                NotificationCenter.post(MyApp.appContext, NotificationType.shouldUpdateJaltarexStyle)
            }
            // notify the main view that it should refresh the drumkits
            NotificationCenter.post(MyApp.appContext, NotificationType.didUpdateProducts)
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
