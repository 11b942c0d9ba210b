package app.skins;

import android.view.View;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinsSelectionFragment;
import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;

import java.util.LinkedHashMap;
import java.util.Map;

import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;
import app.ui.PreferencesStore;

/**
 * The "+" of the user cymbal skins list: stores a new user skin with the default look under
 * "userDefinedCymbalSkin_<date>" in the userCymbalSkins preference, makes it the skin being edited,
 * applies it through the "cymbalSkin" reward and reloads the list (createNewUserDefinedCymbalSkin).
 */
public final class NewSkinClickListener implements View.OnClickListener {
    public final PRCymbalUserSkinsSelectionFragment fragment;

    public NewSkinClickListener(PRCymbalUserSkinsSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String dateString = MyApp.getFormattedDate();
        String userSkinNamePrefix = "userDefinedCymbalSkin_" + dateString;
        CymbalSkinManager skinManager = CymbalSkinDefaults.INSTANCE;
        skinManager.skinName = userSkinNamePrefix;
        String date = dateString.split("_")[0];

        Map<String, Object> newCymbalSkin = new LinkedHashMap<>();
        newCymbalSkin.put("metallic", 95);
        newCymbalSkin.put("baseColorMap", "userDefinedCymbalSkin_wave2-material_BaseColor.png");
        newCymbalSkin.put("isUserUploaded", false);
        newCymbalSkin.put("normalMap", "clean_normal.png");
        newCymbalSkin.put("isLogoOn", true);
        newCymbalSkin.put("logoLetters", "DK");
        newCymbalSkin.put("logoColor", 0);
        newCymbalSkin.put("imageComment", "Skin " + date);

        String usersSkinsJson = PreferencesStore.getString("userCymbalSkins");
        Map<String, Object> userDefinedCymbalSkins = new LinkedHashMap<>();
        if (usersSkinsJson != null) {
            userDefinedCymbalSkins = skinManager.gson.fromJson(usersSkinsJson, new SkinMapTypeToken().getType());
        }
        userDefinedCymbalSkins.put(userSkinNamePrefix, newCymbalSkin);
        PreferencesStore.setString(skinManager.gson.toJson(userDefinedCymbalSkins), "userCymbalSkins");

        PRAdManager adManager = PRAdManagerKt.getAdManager();
        adManager.setPendingRewardType("cymbalSkin");
        adManager.setPendingRewardName(userSkinNamePrefix);
        adManager.handlePendingReward(false);
        this.fragment.updateUi();
    }
}
