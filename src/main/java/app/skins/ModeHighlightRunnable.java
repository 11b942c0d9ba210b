package app.skins;

import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.databinding.FragmentCymbalsConfigLowerMenuBinding;
import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragmentKt;
import com.elnoro.fennetec.Windowing.CymbalsSetup.CymbalsConfigLowerMenuFragment;




/**
 * Updates the four lower menu labels held in the fragment binding.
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
        // Action 0 gives all four labels the idle colour and clears only their underline flag. Other
        // actions read the ordinal of cymbalsConfigMode to choose the label: defaultSkins picks
        // skins, soundSetup picks sound setup, userSkins and userSkinsSettings pick skins+, and
        // skinsSetup picks skin setup. Any other result highlights nothing. The chosen label gets
        // the selected colour, and the Paint underline flag is or-ed into its paint flags, so
        // the other flags stay.
        int i = this.action;CymbalsConfigLowerMenuFragment fragment = this.fragment;switch(i) {case 0:Intrinsics.checkNotNullParameter(fragment, "this$0");FragmentCymbalsConfigLowerMenuBinding binding = fragment.binding;if(binding!=null&&(textView = binding.skinsCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));} binding=fragment.binding;if(binding!=null&&(textView = binding.skinsCymbalsButton)!=null){textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);}binding=fragment.binding;if(binding!=null&&(textView = binding.skinsPlusCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));} binding=fragment.binding;if(binding!=null&&(textView = binding.skinsPlusCymbalsButton)!=null){textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);}binding=fragment.binding;if(binding!=null&&(textView = binding.skinSetupCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));} binding=fragment.binding;if(binding!=null&&(textView = binding.skinSetupCymbalsButton)!=null){textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);}binding=fragment.binding;if(binding!=null&&(textView = binding.soundSetupCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));} binding=fragment.binding;if(binding!=null&&(textView = binding.soundSetupCymbalsButton)!=null){textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);}return;default:Intrinsics.checkNotNullParameter(fragment, "this$0");switch(CymbalsConfigLowerMenuFragmentKt.getCymbalsConfigMode().ordinal()) {case 0:FragmentCymbalsConfigLowerMenuBinding binding0 = fragment.binding;if(binding0!=null&&(textView = binding0.skinsCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));} binding0=fragment.binding;if(binding0!=null&&(textView = binding0.skinsCymbalsButton)!=null){Intrinsics.checkNotNull(binding0);textView.setPaintFlags(binding0.skinsCymbalsButton.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);}break;case 1:FragmentCymbalsConfigLowerMenuBinding binding1 = fragment.binding;if(binding1!=null&&(textView = binding1.soundSetupCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));} binding1=fragment.binding;if(binding1!=null&&(textView = binding1.soundSetupCymbalsButton)!=null){Intrinsics.checkNotNull(binding1);textView.setPaintFlags(binding1.soundSetupCymbalsButton.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);}break;case 2:case 3:FragmentCymbalsConfigLowerMenuBinding binding2 = fragment.binding;if(binding2!=null&&(textView = binding2.skinsPlusCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));} binding2=fragment.binding;if(binding2!=null&&(textView = binding2.skinsPlusCymbalsButton)!=null){Intrinsics.checkNotNull(binding2);textView.setPaintFlags(binding2.skinsPlusCymbalsButton.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);}break;case 4:FragmentCymbalsConfigLowerMenuBinding binding3 = fragment.binding;if(binding3!=null&&(textView = binding3.skinSetupCymbalsButton)!=null){textView.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));} binding3=fragment.binding;if(binding3!=null&&(textView = binding3.skinSetupCymbalsButton)!=null){Intrinsics.checkNotNull(binding3);textView.setPaintFlags(binding3.skinSetupCymbalsButton.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);}break;}return;}
    }
}
