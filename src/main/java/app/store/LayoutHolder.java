/*
 * Holds one shared PadWindowManager, created when this class loads.
 */
package app.store;

public abstract class LayoutHolder {
    public static final PadWindowManager fragment = new PadWindowManager();
}
