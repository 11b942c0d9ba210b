package com.elnoro.fennetec.Windowing

/**
 * Top-level shared instance, created once when this file's class is first loaded.
 */
val windowingManager = PRWindowManager()
