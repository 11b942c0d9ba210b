/*
 * Exposes one shared PRFileManager instance, created when this file's class loads.
 */
@file:JvmName("PRFileManagerKt")

package com.elnoro.fennetec.FirebaseManager

val fileManager: PRFileManager = PRFileManager()
