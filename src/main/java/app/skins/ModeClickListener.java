package app.skins;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragment;


import com.elnoro.fennetec.CymbalsConfigMode;
import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragmentKt;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

/**
 * Click handler for the lower menu. The action decides which cymbalsConfigMode is set before the
 * views refresh.
 */
public final class ModeClickListener implements View.OnClickListener
{
    public final int action;
    public final CymbalsConfigLowerMenuFragment fragment;

    public ModeClickListener(CymbalsConfigLowerMenuFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 selects defaultSkins, action 1 userSkins, action 2 skinsSetup, and any other action soundSetup.
        // The value is written before both refresh calls, so they read the new one.
        int i = this.action;CymbalsConfigLowerMenuFragment fragment = this.fragment;switch(i) {case 0:Intrinsics.checkNotNullParameter(fragment, "this$0");CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.defaultSkins);
            PRWindowManagerKt.getWindowingManager().updateCymbalTab();
            fragment.updateUi();return;case 1:Intrinsics.checkNotNullParameter(fragment, "this$0");CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.userSkins);
            PRWindowManagerKt.getWindowingManager().updateCymbalTab();
            fragment.updateUi();return;case 2:Intrinsics.checkNotNullParameter(fragment, "this$0");CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.skinsSetup);
            PRWindowManagerKt.getWindowingManager().updateCymbalTab();
            fragment.updateUi();return;default:Intrinsics.checkNotNullParameter(fragment, "this$0");CymbalsConfigLowerMenuFragmentKt.setCymbalsConfigMode(CymbalsConfigMode.soundSetup);
            PRWindowManagerKt.getWindowingManager().updateCymbalTab();
            fragment.updateUi();return;}
    }
}
