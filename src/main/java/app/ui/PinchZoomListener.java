/*
 * Pinch listener that multiplies each gesture step into MainActivity.scaleFactor, clamps it to
 * 0.94–1.06, and then runs MainActivityRunnable code 8 to apply it. Returning true consumes each
 * step, so every getScaleFactor is a fresh delta.
 */
package app.ui;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.elnoro.fennetec.MainActivity;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final MainActivity activity;

    public PinchZoomListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        MainActivity context = this.activity;
        context.scaleFactor *= scaleGestureDetector.getScaleFactor();
        float f = context.scaleFactor;
        // Example: 1.05 × 1.03 = 1.0815, which is capped to 1.06. The lower test is written as
        // !(0.94f < f), so NaN also becomes 0.94.
        if (f > 1.06f) {
            f = 1.06f;
        }
        if (!(0.94f < f)) {
            f = 0.94f;
        }
        context.scaleFactor = f;
        context.runOnUiThread(new MainActivityRunnable(context, 8));
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        super.onScaleEnd(scaleGestureDetector);
        Log.d("pwd DK", "pwd scale ended");
    }
}
