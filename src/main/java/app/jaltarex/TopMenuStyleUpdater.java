/*
 * Restyles the three labels of the drums configuration lower menu. Mode 0 marks the label matching
 * the current DrumsConfigMode with the selected text colour and an underline. Any other mode
 * returns all three labels to the idle colour and removes their underlines. Mode 0 only adds a
 * mark, so running a reset instance first is what leaves only the current label marked. Each step
 * fetches the fragment binding again and skips that label when the binding or the view is null.
 */
package app.jaltarex;

import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;


import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsConfigLowerMenuFragment;


import com.elnoro.fennetec.databinding.FragmentDrumsConfigLowerMenuBinding;

import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsConfigLowerMenuFragmentKt;


// Class: TopMenuStyleUpdater
// Package: app.jaltarex

public final class TopMenuStyleUpdater implements Runnable {
    /**
     * Chooses between highlighting (0) and resetting (any other value); fixed per instance.
     */
    public final int mode;
    public final DrumsConfigLowerMenuFragment fragment;

    public TopMenuStyleUpdater(DrumsConfigLowerMenuFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Ordinal 0 styles kitsButton, 1 skinsButton and 2 setupButton; an ordinal outside
                // 0 to 2 matches no case, and nothing is restyled.
                switch (DrumsConfigLowerMenuFragmentKt.getDrumsConfigMode().ordinal()) {
                    case 0:
                        // Only the kits label is touched in this case; the other labels keep
                        // whatever style they already had.
                        FragmentDrumsConfigLowerMenuBinding menuViews = this.fragment.binding;
                        TextView textToChangeColor = menuViews != null ? menuViews.kitsButton : null;
                        if (textToChangeColor != null) {
                            // Colour and underline are set in separate steps, each with its own
                            // null check, so a missing view only skips that step.
                            textToChangeColor.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                        FragmentDrumsConfigLowerMenuBinding menuViews1 = this.fragment.binding;
                        TextView textToModifyPaintFlags = menuViews1 != null ? menuViews1.kitsButton : null;
                        if (textToModifyPaintFlags != null) {
                            // The check cannot fail here: the label was just read from this same
                            // binding and found non-null.
                            Intrinsics.checkNotNull(menuViews1);
                            // The underline flag is set on top of the label's
                            // current flags rather than replacing them.
                            textToModifyPaintFlags.setPaintFlags(menuViews1.kitsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            // This break and the one after the if both leave the inner switch; the
                            // outer break then ends run.
                            break;
                        }
                        break;
                    case 1:
                        FragmentDrumsConfigLowerMenuBinding menuViews2 = this.fragment.binding;
                        TextView textToChangeColor1 = menuViews2 != null ? menuViews2.skinsButton : null;
                        if (textToChangeColor1 != null) {
                            textToChangeColor1.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                        FragmentDrumsConfigLowerMenuBinding menuViews3 = this.fragment.binding;
                        TextView textToModifyPaintFlags1 = menuViews3 != null ? menuViews3.skinsButton : null;
                        if (textToModifyPaintFlags1 != null) {
                            Intrinsics.checkNotNull(menuViews3);
                            // Underlines the second label the same way, by setting the underline
                            // flag on its current flags.
                            textToModifyPaintFlags1.setPaintFlags(menuViews3.skinsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        }
                        break;
                    case 2:
                        FragmentDrumsConfigLowerMenuBinding menuViews4 = this.fragment.binding;
                        TextView textToChangeColor2 = menuViews4 != null ? menuViews4.setupButton : null;
                        if (textToChangeColor2 != null) {
                            textToChangeColor2.setTextColor(MyApp.appContext.getColor(R.color.topMenuSelectedText));
                        }
                        FragmentDrumsConfigLowerMenuBinding menuViews5 = this.fragment.binding;
                        TextView textToModifyPaintFlags2 = menuViews5 != null ? menuViews5.setupButton : null;
                        if (textToModifyPaintFlags2 != null) {
                            Intrinsics.checkNotNull(menuViews5);
                            // ORing a flag that is already set changes nothing, so running the
                            // highlight twice for the same mode leaves the same flags.
                            textToModifyPaintFlags2.setPaintFlags(menuViews5.setupButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        }
                        break;
                }
                break;
            // Resets all three labels whichever one was highlighted, so it needs no knowledge of
            // the previous mode.
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                FragmentDrumsConfigLowerMenuBinding bindingFirst = this.fragment.binding;
                TextView bindingFirstText = bindingFirst != null ? bindingFirst.kitsButton : null;
                if (bindingFirstText != null) {
                    bindingFirstText.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                }
                FragmentDrumsConfigLowerMenuBinding bindingFirstPaint = this.fragment.binding;
                TextView textOrNull = bindingFirstPaint != null ? bindingFirstPaint.kitsButton : null;
                // For example, flags 0x89 with the underline flag 0x08 become 0x81; flags without
                // the underline stay as they are.
                if (textOrNull != null) {
                    // Only the underline flag is cleared; the other paint flags stay.
                    textOrNull.setPaintFlags(textOrNull.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                // The second and third labels repeat the same colour-then-underline pair used for
                // the first.
                FragmentDrumsConfigLowerMenuBinding binding2 = this.fragment.binding;
                TextView secondText = binding2 != null ? binding2.skinsButton : null;
                if (secondText != null) {
                    secondText.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                }
                FragmentDrumsConfigLowerMenuBinding bindingSecondPaint = this.fragment.binding;
                TextView secondPaintText = bindingSecondPaint != null ? bindingSecondPaint.skinsButton : null;
                if (secondPaintText != null) {
                    secondPaintText.setPaintFlags(secondPaintText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                FragmentDrumsConfigLowerMenuBinding bindingThird = this.fragment.binding;
                TextView thirdText = bindingThird != null ? bindingThird.setupButton : null;
                if (thirdText != null) {
                    thirdText.setTextColor(MyApp.appContext.getColor(R.color.topMenuIdleText));
                }
                FragmentDrumsConfigLowerMenuBinding bindingThirdPaint = this.fragment.binding;
                TextView thirdPaintText = bindingThirdPaint != null ? bindingThirdPaint.setupButton : null;
                if (thirdPaintText != null) {
                    thirdPaintText.setPaintFlags(thirdPaintText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
        }
    }
}
