/*
 * Enum with three constants whose names match PlaybackMode's constants one for one.
 */
package com.elnoro.fennetec

enum class LibrarySource {
    DKMusic, myLibrary, recorded
}
