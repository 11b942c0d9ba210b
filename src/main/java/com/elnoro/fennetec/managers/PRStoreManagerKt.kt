@file:JvmName("PRStoreManagerKt")

package com.elnoro.fennetec.managers

import ads2.BillingHolder

/**
 * Shared store instance. start() uses it for the free kit list.
 * The store manager is ads2.BillingManager; Java reaches the same instance as BillingHolder.INSTANCE.
 */
val storeManager = BillingHolder.INSTANCE
