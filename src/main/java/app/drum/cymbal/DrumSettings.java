/*
 * Process-wide mutable skin choices with built-in defaults, plus the single DrumScene that
 * DrumScene's own methods and ViewerFrameCallback reach as DrumSettings.scene.
 */
package app.drum.cymbal;

public abstract class DrumSettings {
    public static final DrumScene scene;
    public static String skinType = "metallicRed";
    public static String edgeType = "chrome";
    public static String crashLeftSkin = "goldenRegular";
    public static String crashRightSkin = "goldenRegular";
    public static String splashSkin = "goldenRegular";
    public static String rideSkin = "goldenRegular";
    public static String hihatSkin = "goldenRegular";
    public static boolean skinEnabled = true;

    static {
        // Built when this class is first used.
        scene = new DrumScene();
    }
}
