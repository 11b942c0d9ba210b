package com.elnoro.fennetec

/**
 * Constant names are uppercase, unlike the other mode enums here.
 */
enum class SoundSourceMode {
    OBOE, SOUNDPOOL
}
