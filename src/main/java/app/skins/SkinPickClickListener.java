package app.skins;

import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import app.drum.cymbal.UiActionTask;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;

import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;

public final class SkinPickClickListener implements View.OnClickListener {
    public final int variant;
    public final PRCymbalUserSkinSettingsFragment fragment;

    public SkinPickClickListener(PRCymbalUserSkinSettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.variant) {
            case 0:
                if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(17));
                    break;
                } else {
                    CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                    // The saved image name is the skin name plus "-material_BaseColor.png"; a skin
                    // named "mySkin" looks for "mySkin-material_BaseColor.png" in app files.
                    String baseColorFile = cymbalSkinManager.skinName + "-material_BaseColor.png";
                    if (MyApp.existsInFiles(baseColorFile)) {
                        Object userSkinValue = cymbalSkinManager.getUserSkinValue(cymbalSkinManager.skinName, "baseColorMap");
                        String selectedBaseColor = userSkinValue instanceof String ? (String) userSkinValue : null;
                        // Nothing happens when no base color is stored or when the saved file is
                        // already the selected one; applySkin runs only when a different base
                        // color is selected.
                        if (selectedBaseColor == null || Intrinsics.areEqual(baseColorFile, selectedBaseColor)) {
                            return;
                        }
                        cymbalSkinManager.applySkin();
                        return;
                    }
                    this.fragment.resultLauncher.launch("image/*");
                    break;
                }
            default:
                if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(20));
                    break;
                } else {
                    this.fragment.resultLauncher.launch("image/*");
                    break;
                }
        }
    }
}
