/*
 * Builds the one shared CymbalSkinManager in a static initializer and fills in its Gson instance,
 * rotation angles and texture regions. When no "userCymbalSkins" preference is stored, it also
 * writes six sample skins there. The block runs once, on first access to INSTANCE, and INSTANCE is
 * assigned only after the preference check and write. PreferencesStore must therefore be usable
 * when the class loads. The sample entries use the same keys that createNewUserDefinedCymbalSkin
 * writes for a new skin.
 */
package app.drum.cymbal;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import app.ui.PreferencesStore;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Holds nothing but the static initializer and its result, so it is never instantiated.
 */
public abstract class CymbalSkinDefaults {

    /**
     * Final and set once at the end of the static block; every caller shares this manager and its
     * skinName.
     */
    public static final CymbalSkinManager INSTANCE;

    static {
        CymbalSkinManager skinManager = new CymbalSkinManager();
        skinManager.gson = new Gson();

        // Starts empty until createNewUserDefinedCymbalSkin sets it to a stored skin key.
        skinManager.skinName = "";

        // Each key is a node name, an underscore and a model name, the same form applyEffects
        // builds. The values are angles in degrees, which applyEffects truncates to whole degrees,
        // so 22.5 becomes 22. Pairs without an entry, such as any hiHatBottom pair, are not
        // rotated.
        skinManager.skinRotations = MapsKt.mapOf(
                new Pair("crashLeft_crash16", 22.5f),
                new Pair("crashLeft_crash18", -70f),
                new Pair("crashLeft_china16", -110f),
                new Pair("crashLeft_splash14", -110f),
                new Pair("splash_crash16", 50f),
                new Pair("splash_crash18", -55f),
                new Pair("splash_china16", -100f),
                new Pair("splash_splash14", -100f),
                new Pair("crashRight_crash16", 27f),
                new Pair("crashRight_crash18", -60f),
                new Pair("crashRight_china16", -105f),
                new Pair("crashRight_splash14", -105f),
                new Pair("rideBow_ride20", -22.5f),
                new Pair("openHiHatLeft_hiHatTop", -70f),
                new Pair("openHiHatRight_hiHatTop", -55f)
        );

        // Each array holds {left, top, right, bottom} as fractions of the output bitmap. For the
        // 1024-pixel output, crash18 lands in Rect(0, 436, 512, 1024), because 1024 × 109/256 =
        // 436.
        skinManager.textureRects = MapsKt.mapOf(
                new Pair("crash16", new double[]{0.0, 1.0 / 2, 0.962, 1.0}),
                new Pair("crash18", new double[]{0.0, 109.0 / 256, 1.0 / 2, 1.0}),
                new Pair("ride20", new double[]{0.0, 0.4277, 1.0 / 2, 1.0}),
                new Pair("china16", new double[]{0.0, 0.0, 0.84425, 1.0 / 2}),
                new Pair("splash14", new double[]{0.0, 1.0 / 2, 496.0 / 512, 1.0}),
                new Pair("hiHatTop", new double[]{0.0, 0.0, 1.0 / 2, 1.0 / 2}),
                new Pair("hiHatBottom", new double[]{0.0, 0.0, 1.0 / 2, 1.0 / 2})
        );

        // This is where drawSkin places the untouched original image. ride20 and hiHatTop have no
        // entry here, so only one copy is drawn for them. For crash16 this is the top half of the
        // output, Rect(0, 0, 985, 512), while textureRects puts the processed copy in the bottom
        // half.
        skinManager.secondaryRects = MapsKt.mapOf(
                new Pair("crash16", new double[]{0.0, 0.0, 0.962, 1.0 / 2}),
                new Pair("crash18", new double[]{1.0 / 2, 109.0 / 256, 1.0, 1.0}),
                new Pair("china16", new double[]{0.0, 1.0 / 2, 0.84425, 1.0}),
                new Pair("splash14", new double[]{0.0, 0.0, 496.0 / 512, 1.0 / 2}),
                new Pair("hiHatBottom", new double[]{0.0, 1.0 / 2, 1.0 / 2, 1.0})
        );

        Log.d("pwd DK", "pwd skinManager initialized");
        // Seeds only when nothing is stored, so an existing list is never overwritten on later
        // loads.
        if (PreferencesStore.getString("userCymbalSkins") == null) {
            // logoColor 0 selects white letters with a black outline in applyEffects. applyEffects
            // uses the value only when it reads back as a Double.
            Map userDefinedCymbalSkin1 = MapsKt.mapOf(
                    new Pair("metallic", 95),
                    new Pair("baseColorMap", "userDefinedCymbalSkin_first4-material_BaseColor.png"),
                    new Pair("isUserUploaded", false),
                    new Pair("normalMap", "clean_normal.png"),
                    new Pair("isLogoOn", true),
                    new Pair("logoLetters", "DK"),
                    new Pair("logoColor", 0),
                    new Pair("imageComment", "Try me! Edit me!")
            );
            // isLogoOn is false here, so applyEffects draws no letters for this skin.
            Map userDefinedCymbalSkin2 = MapsKt.mapOf(
                    new Pair("metallic", 95),
                    new Pair("baseColorMap", "userDefinedCymbalSkin_circle3-material_BaseColor.png"),
                    new Pair("isUserUploaded", false),
                    new Pair("normalMap", "clean_normal.png"),
                    new Pair("isLogoOn", false),
                    new Pair("logoLetters", "DK"),
                    new Pair("logoColor", 0),
                    new Pair("imageComment", "Try me! Edit me! 2")
            );
            Map userDefinedCymbalSkin3 = MapsKt.mapOf(
                    new Pair("metallic", 95),
                    new Pair("baseColorMap", "userDefinedCymbalSkin_wave2-material_BaseColor.png"),
                    new Pair("isUserUploaded", false),
                    new Pair("normalMap", "galvanized_normal.png"),
                    new Pair("isLogoOn", true),
                    new Pair("logoLetters", "DK\ufe0f"),
                    new Pair("logoColor", 0),
                    new Pair("imageComment", "Try me! Edit me! 3")
            );
            // This is the only sample with logoColor 1, which gives black letters with a thin
            // white outline.
            Map userDefinedCymbalSkin4 = MapsKt.mapOf(
                    new Pair("metallic", 95),
                    new Pair("baseColorMap", "userDefinedCymbalSkin_back5-material_BaseColor.jpg"),
                    new Pair("isUserUploaded", false),
                    new Pair("normalMap", "plates_normal.png"),
                    new Pair("isLogoOn", true),
                    new Pair("logoLetters", "I\u2764\uFE0FDK"),
                    new Pair("logoColor", 1),
                    new Pair("imageComment", "Try me! Edit me! 4")
            );
            Map userDefinedCymbalSkin5 = MapsKt.mapOf(
                    new Pair("metallic", 95),
                    new Pair("baseColorMap", "userDefinedCymbalSkin_leo-material_BaseColor.jpg"),
                    new Pair("isUserUploaded", false),
                    new Pair("normalMap", "rocky_normal.png"),
                    new Pair("isLogoOn", true),
                    new Pair("logoLetters", "DK\ufe0f"),
                    new Pair("logoColor", 0),
                    new Pair("imageComment", "Try me! Edit me! 5")
            );
            Map userDefinedCymbalSkin6 = MapsKt.mapOf(
                    new Pair("metallic", 95),
                    new Pair("baseColorMap", "userDefinedCymbalSkin_circle6-material_BaseColor.png"),
                    new Pair("isUserUploaded", false),
                    new Pair("normalMap", "galvanized_normal.png"),
                    new Pair("isLogoOn", true),
                    new Pair("logoLetters", "DK\ufe0f"),
                    new Pair("logoColor", 0),
                    new Pair("imageComment", "Try me! Edit me! 6")
            );

            // Keys follow the same "userDefinedCymbalSkin_" plus formatted-time pattern that
            // createNewUserDefinedCymbalSkin builds. mapOf keeps insertion order, so skin 1 is
            // serialized first.
            Map userCymbalSkins = MapsKt.mapOf(
                    new Pair("userDefinedCymbalSkin_1970-05-22-10:54:05", userDefinedCymbalSkin1),
                    new Pair("userDefinedCymbalSkin_1970-05-22-10:54:04", userDefinedCymbalSkin2),
                    new Pair("userDefinedCymbalSkin_1970-05-22-10:54:03", userDefinedCymbalSkin3),
                    new Pair("userDefinedCymbalSkin_1970-05-22-10:54:02", userDefinedCymbalSkin4),
                    new Pair("userDefinedCymbalSkin_1970-05-22-10:54:01", userDefinedCymbalSkin5),
                    new Pair("userDefinedCymbalSkin_1970-05-22-10:54:00", userDefinedCymbalSkin6)
            );

            // Serialized with the manager's own Gson, the same instance that later parses it back.
            PreferencesStore.setString(skinManager.gson.toJson(userCymbalSkins), "userCymbalSkins");
            Log.d("pwd DK", "pwd skin userCymbalSkins started createNewUserDefinedCymbalSkin " + userCymbalSkins);
        }
        INSTANCE = skinManager;
    }
}
