/*
 * Restores a saved position and size for one view. run builds a key from the given prefix and the
 * view's name in the window manager's viewsLookUp. It then reads up to four fractions from
 * layout.a and multiplies each by the screen size held by LayoutHolder.fragment. A missing value
 * leaves that property unchanged.
 */
package app.store;

import android.view.View;

import com.bumptech.glide.g_2;
import com.google.android.gms.internal.ads.la1;

import runtime.Intrinsics;

import java.util.Map;

public final class LayoutApplyRunnable implements Runnable {
    public final String key;
    public final PadWindowManager fragment;
    public final View view;
    public final Float yOffset;
    public final boolean hideAlpha;

    public LayoutApplyRunnable(String key, PadWindowManager fragment, View view, Float yOffset, boolean hideAlpha) {
        this.key = key;
        this.fragment = fragment;
        this.view = view;
        this.yOffset = yOffset;
        this.hideAlpha = hideAlpha;
    }

    @Override
    public final void run() {
        String key = this.key;
        Intrinsics.checkNotNullParameter(key, "$key");
        PadWindowManager fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$drumpiece");
        Map map = fragment.viewsLookUp;
        // viewsLookUp must be set before this runs; otherwise this throws.
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewsLookUp");
            throw null;
        }
        // If the view is not in the map, Java string concatenation turns the null into "null",
        // giving keys such as "prefix.null.x".
        String fullKey = key + "." + map.get(view);
        // Stored values are fractions of the screen size
        g_2 layout = g_2.a;
        Float xValue = (Float) layout.a.get(fullKey + ".x");
        if (xValue != null) {
            // For example, x 0.25 on a 1080-pixel-wide screen gives setX(270).
            view.setX(xValue * LayoutHolder.fragment.screenWidth);
        }
        String yKey = la1.j(fullKey, ".y");
        Map values = layout.a;
        Float yValue = (Float) values.get(yKey);
        if (yValue != null) {
            Float yOffset = this.yOffset;
            if (yOffset != null) {
                float floatValue = yOffset;
                PadWindowManager windowManager = LayoutHolder.fragment;
                // The offset is also a screen fraction: y 0.5 plus offset 0.1 on a 2000-pixel-high
                // screen gives 1000 + 200 = 1200.
                float yOffsetScaled = floatValue * windowManager.screenHeight;
                view.setY(yValue * windowManager.screenHeight + yOffsetScaled);
            } else {
                view.setY(yValue * LayoutHolder.fragment.screenHeight);
            }
        }
        Float widthValue = (Float) values.get(fullKey + ".width");
        if (widthValue != null) {
            // The int cast drops the fraction, so 0.333 of 1080 (359.64) becomes 359.
            view.getLayoutParams().width = (int) (widthValue * LayoutHolder.fragment.screenWidth);
        }
        Float heightValue = (Float) values.get(fullKey + ".height");
        if (heightValue != null) {
            view.getLayoutParams().height = (int) (heightValue * LayoutHolder.fragment.screenHeight);
        }
        if (hideAlpha) {
            view.setAlpha(0.0F);
        }
        // Needed so the changed width and height in the layout params take effect.
        view.requestLayout();
    }
}
