package app.skins;

import android.view.View;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinsSelectionFragment;

import app.drum.cymbal.CymbalSkinDefaults;

/**
 * The "+" of the user cymbal skins list: creates a new user skin with the default look
 * (CymbalSkinManager.createNewUserDefinedCymbalSkin) and reloads the list.
 */
public final class NewSkinClickListener implements View.OnClickListener {
    public final PRCymbalUserSkinsSelectionFragment fragment;

    public NewSkinClickListener(PRCymbalUserSkinsSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CymbalSkinDefaults.INSTANCE.createNewUserDefinedCymbalSkin();
        this.fragment.updateUi();
    }
}
