/*
 * Refreshes the cymbal skin settings fragment whenever a broadcast arrives. Every variant calls
 * fragment.updateUi() and ignores the intent's contents, so the variant only tells instances
 * apart.
 */
package app.skins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoro.fennetec.Windowing.CymbalsSetup.PRCymbalUserSkinSettingsFragment;

public final class SkinSettingsReceiver extends BroadcastReceiver {
    /**
     * Does not change behaviour; every value leads to updateUi.
     */
    public final int variant;
    public final PRCymbalUserSkinSettingsFragment fragment;

    public SkinSettingsReceiver(PRCymbalUserSkinSettingsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.variant) {
            case 0:
                this.fragment.updateUi();
                break;
            case 1:
                this.fragment.updateUi();
                break;
            default:
                this.fragment.updateUi();
                break;
        }
    }
}
