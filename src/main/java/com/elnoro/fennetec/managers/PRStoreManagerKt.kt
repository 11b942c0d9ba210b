package com.elnoro.fennetec.managers

/**
 * Shared store instance. start() uses it for the free kit list.
 */
val storeManager = PRStoreManager()
