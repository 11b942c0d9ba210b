package com.elnoro.fennetec

/**
 * Same constant names as LibrarySource, so name strings match between the two enums.
 */
enum class PlaybackMode {
    DKMusic, myLibrary, recorded
}
