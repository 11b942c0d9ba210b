/*
 * Exposes one shared PRAlertsManager instance as a top-level property.
 */
package com.elnoro.fennetec.managers

/**
 * Declared var, so any code can replace the shared instance.
 */
var alertsManager = PRAlertsManager()
