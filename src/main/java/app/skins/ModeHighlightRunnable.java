package app.skins;

import android.content.Context;
import android.widget.TextView;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragment;

import common.NullChecks;

import enums.IntEnumUtils;

import ui.ImageUtils;

/**
 * Updates the four lower menu labels held in the fragment binding under f, g, d and h.
 */
public final class ModeHighlightRunnable implements Runnable
{
    public final int action;
    public final CymbalsConfigLowerMenuFragment fragment;

    public ModeHighlightRunnable(CymbalsConfigLowerMenuFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    // Action 0 clears the highlight of every menu entry; any other action highlights the entry of the current mode.
    @Override
    public final void run() {
        // Reused for every lookup. Each step reassigns it before use.
        TextView textView=null;
        // The binding is read again before every view access, and each step is skipped when the
        // binding or the view is null. A run after the views are gone therefore changes nothing.
        // Action 0 gives all four labels the idle colour and sets their paint flags to 0. Other
        // actions read IntEnumUtils.ordinal of i_2.a to choose the label: 0 picks f, 1 picks h, 2
        // and 3 pick g, and 4 picks d. Any other result highlights nothing. The chosen label gets
        // the selected colour, and 8 is added to its paint flags. Starting from the reset value 0,
        // this gives 8, the Paint underline flag. The reset must therefore run first, or the sum
        // stops being that flag.
        int i = this.action;CymbalsConfigLowerMenuFragment fragment = this.fragment;switch(i) {case 0:int marker = CymbalsConfigLowerMenuFragment.INIT_MARKER;NullChecks.checkNotNullParameter(fragment, "this$0");androidx.fragment.app.f_2 binding = fragment.binding;if(binding!=null&&(textView = (TextView)binding.f)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuIdleText, textView);} binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.f)!=null){textView.setPaintFlags(0);}binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.g)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuIdleText, textView);} binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.g)!=null){textView.setPaintFlags(0);}binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.d)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuIdleText, textView);} binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.d)!=null){textView.setPaintFlags(0);}binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.h)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuIdleText, textView);} binding=fragment.binding;if(binding!=null&&(textView = (TextView)binding.h)!=null){textView.setPaintFlags(0);}return;default:int marker2 = CymbalsConfigLowerMenuFragment.INIT_MARKER;NullChecks.checkNotNullParameter(fragment, "this$0");switch(IntEnumUtils.ordinal(com.facebook.appevents.i_2.a)) {case 0:androidx.fragment.app.f_2 binding0 = fragment.binding;if(binding0!=null&&(textView = (TextView)binding0.f)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuSelectedText, textView);} binding0=fragment.binding;if(binding0!=null&&(textView = (TextView)binding0.f)!=null){NullChecks.checkNotNull(binding0);textView.setPaintFlags(((TextView)binding0.f).getPaintFlags()+8);}break;case 1:androidx.fragment.app.f_2 binding1 = fragment.binding;if(binding1!=null&&(textView = (TextView)binding1.h)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuSelectedText, textView);} binding1=fragment.binding;if(binding1!=null&&(textView = (TextView)binding1.h)!=null){NullChecks.checkNotNull(binding1);textView.setPaintFlags(((TextView)binding1.h).getPaintFlags()+8);}break;case 2:case 3:androidx.fragment.app.f_2 binding2 = fragment.binding;if(binding2!=null&&(textView = (TextView)binding2.g)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuSelectedText, textView);} binding2=fragment.binding;if(binding2!=null&&(textView = (TextView)binding2.g)!=null){NullChecks.checkNotNull(binding2);textView.setPaintFlags(((TextView)binding2.g).getPaintFlags()+8);}break;case 4:androidx.fragment.app.f_2 binding3 = fragment.binding;if(binding3!=null&&(textView = (TextView)binding3.d)!=null){Context ctx = MyApp.appContext;ImageUtils.setTextColor(R.color.topMenuSelectedText, textView);} binding3=fragment.binding;if(binding3!=null&&(textView = (TextView)binding3.d)!=null){NullChecks.checkNotNull(binding3);textView.setPaintFlags(((TextView)binding3.d).getPaintFlags()+8);}break;}return;}
    }
}
