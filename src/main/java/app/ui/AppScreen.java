/*
 * Names four screens; their ordinals follow the declaration order.
 */
package app.ui;

public enum AppScreen {
    Splitteroo,
    DKMusic,
    myLibrary,
    recorded
}
