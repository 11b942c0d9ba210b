/*
 * Names three library groupings; their ordinals follow the declaration order.
 */
package app.ui;

public enum LibrarySection {
    artists,
    albums,
    songs
}
