package app.jaltarex;

import android.content.Context;
import android.widget.TextView;

import checks.Intrinsics;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.DrumsSetup.DrumsConfigLowerMenuFragment;

import enums.IntEnumUtils;

import menus.MenuViews;

import selection.SelectedConfig;

import ui.ImageUtils;

// Class: TopMenuStyleUpdater
// Package: app.jaltarex

public final class TopMenuStyleUpdater implements Runnable {
    public final int mode;
    public final DrumsConfigLowerMenuFragment fragment;

    public TopMenuStyleUpdater(DrumsConfigLowerMenuFragment viewModel, int viewName) {
        this.mode = viewName;
        this.fragment = viewModel;
    }

    @Override
    public final void run() {
        // Mode 0 highlights the selected label. Any other mode resets all three labels to idle.
        switch (this.mode) {
            case 0:
                int numericValue = DrumsConfigLowerMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Ordinals 0, 1 and 2 map to the first, second and third label. Any other ordinal
                // changes nothing.
                switch (IntEnumUtils.ordinal(SelectedConfig.selected)) {
                    case 0:
                        MenuViews menuViews = this.fragment.binding;
                        // Binding is re-read before each step and may be null when the view is
                        // gone; every step is then skipped.
                        TextView textToChangeColor = menuViews != null ? (TextView) menuViews.first : null;
                        if (textToChangeColor != null) {
                            Context context = MyApp.appContext;
                            ImageUtils.applyTextColor(R.color.topMenuSelectedText, textToChangeColor);
                        }
                        MenuViews menuViews1 = this.fragment.binding;
                        TextView textToModifyPaintFlags = menuViews1 != null ? (TextView) menuViews1.first : null;
                        if (textToModifyPaintFlags != null) {
                            Intrinsics.checkNotNull(menuViews1);
                            // 8 is Paint.UNDERLINE_TEXT_FLAG. It is added to the label's current
                            // flags rather than replacing them.
                            textToModifyPaintFlags.setPaintFlags(((TextView) menuViews1.first).getPaintFlags() + 8);
                            break;
                        }
                        break;
                    case 1:
                        MenuViews menuViews2 = this.fragment.binding;
                        TextView textToChangeColor1 = menuViews2 != null ? (TextView) menuViews2.second : null;
                        if (textToChangeColor1 != null) {
                            Context context = MyApp.appContext;
                            ImageUtils.applyTextColor(R.color.topMenuSelectedText, textToChangeColor1);
                        }
                        MenuViews menuViews3 = this.fragment.binding;
                        TextView textToModifyPaintFlags1 = menuViews3 != null ? (TextView) menuViews3.second : null;
                        if (textToModifyPaintFlags1 != null) {
                            Intrinsics.checkNotNull(menuViews3);
                            // Underlines the second label the same way, by adding the underline
                            // flag to its current flags.
                            textToModifyPaintFlags1.setPaintFlags(((TextView) menuViews3.second).getPaintFlags() + 8);
                            break;
                        }
                        break;
                    case 2:
                        MenuViews menuViews4 = this.fragment.binding;
                        TextView textToChangeColor2 = menuViews4 != null ? (TextView) menuViews4.third : null;
                        if (textToChangeColor2 != null) {
                            Context context = MyApp.appContext;
                            ImageUtils.applyTextColor(R.color.topMenuSelectedText, textToChangeColor2);
                        }
                        MenuViews menuViews5 = this.fragment.binding;
                        TextView textToModifyPaintFlags2 = menuViews5 != null ? (TextView) menuViews5.third : null;
                        if (textToModifyPaintFlags2 != null) {
                            Intrinsics.checkNotNull(menuViews5);
                            textToModifyPaintFlags2.setPaintFlags(((TextView) menuViews5.second).getPaintFlags() + 8);
                            break;
                        }
                        break;
                }
                break;
            default:
                // Resets color and paint flags on all three labels, whatever the current selection
                // is.
                int selection = DrumsConfigLowerMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                MenuViews bindingFirst = this.fragment.binding;
                TextView bindingFirstText = bindingFirst != null ? (TextView) bindingFirst.first : null;
                if (bindingFirstText != null) {
                    Context context = MyApp.appContext;
                    ImageUtils.applyTextColor(R.color.topMenuIdleText, bindingFirstText);
                }
                MenuViews bindingFirstPaint = this.fragment.binding;
                TextView textOrNull = bindingFirstPaint != null ? (TextView) bindingFirstPaint.first : null;
                if (textOrNull != null) {
                    // Setting flags to 0 clears every paint flag, not only the underline, and
                    // leaves no other flag set.
                    textOrNull.setPaintFlags(0);
                }
                MenuViews binding2 = this.fragment.binding;
                TextView secondText = binding2 != null ? (TextView) binding2.second : null;
                if (secondText != null) {
                    Context context = MyApp.appContext;
                    ImageUtils.applyTextColor(R.color.topMenuIdleText, secondText);
                }
                MenuViews bindingSecondPaint = this.fragment.binding;
                TextView secondPaintText = bindingSecondPaint != null ? (TextView) bindingSecondPaint.second : null;
                if (secondPaintText != null) {
                    secondPaintText.setPaintFlags(0);
                }
                MenuViews bindingThird = this.fragment.binding;
                TextView thirdText = bindingThird != null ? (TextView) bindingThird.third : null;
                if (thirdText != null) {
                    Context context = MyApp.appContext;
                    ImageUtils.applyTextColor(R.color.topMenuIdleText, thirdText);
                }
                MenuViews bindingThirdPaint = this.fragment.binding;
                TextView thirdPaintText = bindingThirdPaint != null ? (TextView) bindingThirdPaint.third : null;
                if (thirdPaintText != null) {
                    thirdPaintText.setPaintFlags(0);
                }
        }
    }
}
