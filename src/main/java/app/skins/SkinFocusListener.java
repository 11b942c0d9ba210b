/*
 * Saves text typed into the cymbal skin settings fields when a field loses focus. Variant 0
 * handles the logo letters: it first refuses all edits while the 3D view is blocked, and it
 * redraws the skin only when the logo is on. Any other variant stores the image comment and always
 * sends "didUpdateUserSkinsSettings".
 */
package app.skins;

import com.elnoro.fennetec.databinding.FragmentCymbalUserSkinsSettingsBinding;
import com.elnoro.fennetec.managers.PRDeviceManagerKt;
import app.drum.cymbal.UiActionTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;

import app.drum.cymbal.CymbalSkinDefaults;
import app.drum.cymbal.CymbalSkinManager;

public final class SkinFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 for the logo text field, anything else for the image comment field.
     */
    public final int variant;
    public final PRCymbalUserSkinSettingsFragment fragment;

    public SkinFocusListener(PRCymbalUserSkinSettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0:
                // The block check runs on every focus change, whether gaining or losing focus, and
                // posts UiActionTask code 18 instead of saving.
                if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    new Handler(Looper.getMainLooper()).post(new UiActionTask(18));
                    return;
                }
                // Only losing focus commits the text; gaining focus does nothing further.
                if (!hasFocus) {
                    CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                    String skinName = cymbalSkinManager.skinName;
                    FragmentCymbalUserSkinsSettingsBinding binding = this.fragment.binding;
                    CharSequence text = null;
                    // A null binding or field leaves text null, and String.valueOf then stores the
                    // text "null".
                    EditText editText = binding != null ? binding.logoTextView : null;
                    if (editText != null) {
                        text = editText.getText();
                    }
                    cymbalSkinManager.setUserSkinValue(skinName, String.valueOf(text), "logoLetters");
                    Object userSkinValue = cymbalSkinManager.getUserSkinValue(cymbalSkinManager.skinName, "isLogoOn");
                    // Same rule as the logo color switch: when isLogoOn is not Boolean.TRUE, the
                    // letters are only stored and not redrawn.
                    if (Intrinsics.areEqual(userSkinValue instanceof Boolean ? (Boolean) userSkinValue : null, Boolean.TRUE)) {
                        CymbalSkinManager.broadcastSkinChanged();
                        Context context = MyApp.appContext;
                        Intent intent = new Intent("didUpdateUserSkinsSettings");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                // This variant has no 3D-view block check; the comment is saved and announced on
                // every focus loss, whether or not the logo is on.
                if (!hasFocus) {
                    CymbalSkinManager cymbalSkinManager = CymbalSkinDefaults.INSTANCE;
                    String skinName = cymbalSkinManager.skinName;
                    FragmentCymbalUserSkinsSettingsBinding binding = this.fragment.binding;
                    CharSequence text = null;
                    EditText editText = binding != null ? binding.editingCymbalTextView : null;
                    if (editText != null) {
                        text = editText.getText();
                    }
                    cymbalSkinManager.setUserSkinValue(skinName, String.valueOf(text), "imageComment");
                    Context context = MyApp.appContext;
                    Intent intent = new Intent("didUpdateUserSkinsSettings");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
        }
    }
}
