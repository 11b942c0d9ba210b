/*
 * Wraps one CymbalRenderer in a final field and adds nothing else.
 */
package app.drum.cymbal;

public final class ViewerHolder {
    public final CymbalRenderer viewer;

    public ViewerHolder(CymbalRenderer viewer) {
        this.viewer = viewer;
    }
}
