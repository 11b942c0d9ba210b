package app.drum.cymbal;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import app.ui.PreferencesStore;

import pc.d_2;

import qc.s_2;

/**
 * Holds the single shared CymbalSkinManager. The first use of INSTANCE runs the setup below, which
 * can also write the default user skins.
 */
public abstract class CymbalSkinDefaults {

    public static final CymbalSkinManager INSTANCE;

    static {
        CymbalSkinManager skinManager = new CymbalSkinManager();
        skinManager.gson = new Gson();

        // skinName stays empty until a skin is chosen.
        skinManager.skinName = "";

        // Keys are nodeName_modelName, matching the lookup in applyEffects. Values are degrees,
        // truncated there, so -22.5 becomes -22 and 22.5 becomes 22.
        skinManager.skinRotations = s_2.a0(
                new d_2("crashLeft_crash16", 22.5f),
                new d_2("crashLeft_crash18", -70f),
                new d_2("crashLeft_china16", -110f),
                new d_2("crashLeft_splash14", -110f),
                new d_2("splash_crash16", 50f),
                new d_2("splash_crash18", -55f),
                new d_2("splash_china16", -100f),
                new d_2("splash_splash14", -100f),
                new d_2("crashRight_crash16", 27f),
                new d_2("crashRight_crash18", -60f),
                new d_2("crashRight_china16", -105f),
                new d_2("crashRight_splash14", -105f),
                new d_2("rideBow_ride20", -22.5f),
                new d_2("openHiHatLeft_hiHatTop", -70f),
                new d_2("openHiHatRight_hiHatTop", -55f)
        );

        // Fractions of the 1024 atlas as [left, top, right, bottom]. For example, 109/256 gives
        // 436px, 496/512 gives 992px and 0.84425 gives 864px. hiHatTop and hiHatBottom share the
        // top-left quarter.
        skinManager.textureRects = s_2.a0(
                new d_2("crash16", new double[]{0.0, 1.0 / 2, 0.962, 1.0}),
                new d_2("crash18", new double[]{0.0, 109.0 / 256, 1.0 / 2, 1.0}),
                new d_2("ride20", new double[]{0.0, 0.4277, 1.0 / 2, 1.0}),
                new d_2("china16", new double[]{0.0, 0.0, 0.84425, 1.0 / 2}),
                new d_2("splash14", new double[]{0.0, 1.0 / 2, 496.0 / 512, 1.0}),
                new d_2("hiHatTop", new double[]{0.0, 0.0, 1.0 / 2, 1.0 / 2}),
                new d_2("hiHatBottom", new double[]{0.0, 0.0, 1.0 / 2, 1.0 / 2})
        );

        // Each entry here takes the half of the atlas that its textureRects entry leaves free.
        // ride20 and hiHatTop have no entry, so only their primary image is drawn.
        skinManager.secondaryRects = s_2.a0(
                new d_2("crash16", new double[]{0.0, 0.0, 0.962, 1.0 / 2}),
                new d_2("crash18", new double[]{1.0 / 2, 109.0 / 256, 1.0, 1.0}),
                new d_2("china16", new double[]{0.0, 1.0 / 2, 0.84425, 1.0}),
                new d_2("splash14", new double[]{0.0, 0.0, 496.0 / 512, 1.0 / 2}),
                new d_2("hiHatBottom", new double[]{0.0, 1.0 / 2, 1.0 / 2, 1.0})
        );

        Log.d("pwd DK", "pwd skinManager initialized");
        // Defaults are written only when the preference does not exist yet, so existing user skins
        // are never overwritten.
        if (PreferencesStore.getString("userCymbalSkins") == null) {
            Map userDefinedCymbalSkin1 = s_2.a0(
                    new d_2("metallic", 95),
                    new d_2("baseColorMap", "userDefinedCymbalSkin_first4-material_BaseColor.png"),
                    new d_2("isUserUploaded", false),
                    new d_2("normalMap", "clean_normal.png"),
                    new d_2("isLogoOn", true),
                    new d_2("logoLetters", "DK"),
                    new d_2("logoColor", 0),
                    new d_2("imageComment", "Try me! Edit me!")
            );
            Map userDefinedCymbalSkin2 = s_2.a0(
                    new d_2("metallic", 95),
                    new d_2("baseColorMap", "userDefinedCymbalSkin_circle3-material_BaseColor.png"),
                    new d_2("isUserUploaded", false),
                    new d_2("normalMap", "clean_normal.png"),
                    new d_2("isLogoOn", false),
                    new d_2("logoLetters", "DK"),
                    new d_2("logoColor", 0),
                    new d_2("imageComment", "Try me! Edit me! 2")
            );
            Map userDefinedCymbalSkin3 = s_2.a0(
                    new d_2("metallic", 95),
                    new d_2("baseColorMap", "userDefinedCymbalSkin_wave2-material_BaseColor.png"),
                    new d_2("isUserUploaded", false),
                    new d_2("normalMap", "galvanized_normal.png"),
                    new d_2("isLogoOn", true),
                    new d_2("logoLetters", "DK\ufe0f"),
                    new d_2("logoColor", 0),
                    new d_2("imageComment", "Try me! Edit me! 3")
            );
            Map userDefinedCymbalSkin4 = s_2.a0(
                    new d_2("metallic", 95),
                    new d_2("baseColorMap", "userDefinedCymbalSkin_back5-material_BaseColor.jpg"),
                    new d_2("isUserUploaded", false),
                    new d_2("normalMap", "plates_normal.png"),
                    new d_2("isLogoOn", true),
                    new d_2("logoLetters", "I\u2764\uFE0FDK"),
                    new d_2("logoColor", 1),
                    new d_2("imageComment", "Try me! Edit me! 4")
            );
            Map userDefinedCymbalSkin5 = s_2.a0(
                    new d_2("metallic", 95),
                    new d_2("baseColorMap", "userDefinedCymbalSkin_leo-material_BaseColor.jpg"),
                    new d_2("isUserUploaded", false),
                    new d_2("normalMap", "rocky_normal.png"),
                    new d_2("isLogoOn", true),
                    new d_2("logoLetters", "DK\ufe0f"),
                    new d_2("logoColor", 0),
                    new d_2("imageComment", "Try me! Edit me! 5")
            );
            Map userDefinedCymbalSkin6 = s_2.a0(
                    new d_2("metallic", 95),
                    new d_2("baseColorMap", "userDefinedCymbalSkin_circle6-material_BaseColor.png"),
                    new d_2("isUserUploaded", false),
                    new d_2("normalMap", "galvanized_normal.png"),
                    new d_2("isLogoOn", true),
                    new d_2("logoLetters", "DK\ufe0f"),
                    new d_2("logoColor", 0),
                    new d_2("imageComment", "Try me! Edit me! 6")
            );

            // These keys are the userSkinNamePrefix values used by getUserSkinValue and
            // setUserSkinValue.
            Map userCymbalSkins = s_2.a0(
                    new d_2("userDefinedCymbalSkin_1970-05-22-10:54:05", userDefinedCymbalSkin1),
                    new d_2("userDefinedCymbalSkin_1970-05-22-10:54:04", userDefinedCymbalSkin2),
                    new d_2("userDefinedCymbalSkin_1970-05-22-10:54:03", userDefinedCymbalSkin3),
                    new d_2("userDefinedCymbalSkin_1970-05-22-10:54:02", userDefinedCymbalSkin4),
                    new d_2("userDefinedCymbalSkin_1970-05-22-10:54:01", userDefinedCymbalSkin5),
                    new d_2("userDefinedCymbalSkin_1970-05-22-10:54:00", userDefinedCymbalSkin6)
            );

            PreferencesStore.putString(skinManager.gson.toJson(userCymbalSkins), "userCymbalSkins");
            Log.d("pwd DK", "pwd skin userCymbalSkins started createNewUserDefinedCymbalSkin " + userCymbalSkins);
        }
        // INSTANCE is assigned only after the maps and the default preference are ready.
        INSTANCE = skinManager;
    }
}
