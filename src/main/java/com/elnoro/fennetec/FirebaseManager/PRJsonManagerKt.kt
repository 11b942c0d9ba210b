/*
 * Holds the shared PRJsonManager and the global maps it works on: asset JSON parsed by loadJsons,
 * and the user's kits and pieces kept in preferences. Every map starts empty.
 */
@file:JvmName("PRJsonManagerKt")

package com.elnoro.fennetec.FirebaseManager

var jsonManager: PRJsonManager = PRJsonManager()

var drumkitsJson: MutableMap<String, Any> = mutableMapOf()

var userDefinedDrumkitsJson: MutableMap<String, Any> = mutableMapOf()

/**
 * Sorted keys of userDefinedDrumkitsJson, rebuilt by createdSortedUserDefinedKits after that map
 * changes.
 */
var userDefinedDrumkitsSorted: List<String> = listOf()

var drumkitsProductsJson: MutableMap<String, Any> = mutableMapOf()

var drumpiecesJson: MutableMap<String, Any> = mutableMapOf()

var drumpiecesRelationsJson: MutableMap<String, Any> = mutableMapOf()

var drumSkinsJson: MutableMap<String, Any> = mutableMapOf()

var cymbalSkinsJson: MutableMap<String, Any> = mutableMapOf()

/**
 * The user's own pieces (pref "userDrumpieces"); merged into drumpiecesJson when it loads.
 */
var userDrumpieces: MutableMap<String, Any> = mutableMapOf()

var firebaseDrumlessTracksPremiumJson: MutableMap<String, Any> = mutableMapOf()
var artistsImagesJson: MutableMap<String, Any> = mutableMapOf()
