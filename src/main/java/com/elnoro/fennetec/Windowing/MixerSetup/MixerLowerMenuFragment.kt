/*
 * Holds one shared mutable mixerMode, starting as MixerMode.volume.
 */
package com.elnoro.fennetec.Windowing.MixerSetup

import com.elnoro.fennetec.MixerMode

var mixerMode: MixerMode = MixerMode.volume
