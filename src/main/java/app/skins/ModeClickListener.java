package app.skins;

import android.view.View;

import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragment;

import common.NullChecks;

import navigation.TopNavigationFragment;

/**
 * Click handler for the lower menu. The action decides which value goes into i_2.a before the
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
        // Action 0 stores 1, action 1 stores 3, action 2 stores 5, and any other action stores 2.
        // The value is written before both refresh calls, so they read the new one.
        int i = this.action;CymbalsConfigLowerMenuFragment fragment = this.fragment;switch(i) {case 0:int marker = CymbalsConfigLowerMenuFragment.INIT_MARKER;NullChecks.checkNotNullParameter(fragment, "this$0");com.facebook.appevents.i_2.a=1;
            // TopNavigationFragment.instance must already be set when a click arrives.
            TopNavigationFragment.instance.refresh();
            fragment.updateSelection();return;case 1:int marker2 = CymbalsConfigLowerMenuFragment.INIT_MARKER;NullChecks.checkNotNullParameter(fragment, "this$0");com.facebook.appevents.i_2.a=3;
            TopNavigationFragment.instance.refresh();
            fragment.updateSelection();return;case 2:int marker3 = CymbalsConfigLowerMenuFragment.INIT_MARKER;NullChecks.checkNotNullParameter(fragment, "this$0");com.facebook.appevents.i_2.a=5;
            TopNavigationFragment.instance.refresh();
            fragment.updateSelection();return;default:int marker4 = CymbalsConfigLowerMenuFragment.INIT_MARKER;NullChecks.checkNotNullParameter(fragment, "this$0");com.facebook.appevents.i_2.a=2;
            TopNavigationFragment.instance.refresh();
            fragment.updateSelection();return;}
    }
}
