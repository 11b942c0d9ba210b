/*
 * Holds a top-level, mutable drums configuration mode that starts at kits.
 */
package com.elnoro.fennetec.Windowing.DrumsSetup

import com.elnoro.fennetec.DrumsConfigMode

var drumsConfigMode = DrumsConfigMode.kits
