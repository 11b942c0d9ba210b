package com.elnoro.fennetec.managers

/**
 * One shared instance, used app-wide through this top-level value.
 */
val adManager = PRAdManager()
