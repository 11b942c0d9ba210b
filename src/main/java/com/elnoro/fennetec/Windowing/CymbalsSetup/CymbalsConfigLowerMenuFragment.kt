/*
 * Holds the cymbal setup mode at top level, starting at default skins.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup

import com.elnoro.fennetec.CymbalsConfigMode

var cymbalsConfigMode: CymbalsConfigMode = CymbalsConfigMode.defaultSkins
