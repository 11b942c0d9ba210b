/*
 * Holds a shared, reassignable PRFirebaseManager instance created at class load.
 */
@file:JvmName("PRFirebaseManagerKt")

package com.elnoro.fennetec.FirebaseManager

var firebaseManager: PRFirebaseManager = PRFirebaseManager()
