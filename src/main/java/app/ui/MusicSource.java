/*
 * Four constants naming a music source, with ordinals in declaration order.
 */
package app.ui;

public enum MusicSource {
    Splitteroo,
    DKMusic,
    myLibrary,
    recorded
}
