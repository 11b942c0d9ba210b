/*
 * Holds the one shared PRDeviceManager that getRenderType reads forceVulkan from.
 */
@file:JvmName("PRDeviceManagerKt")

package com.elnoro.fennetec.managers

val deviceManager = PRDeviceManager()
