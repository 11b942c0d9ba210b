package app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

/**
 * Only the Context constructor exists, so instances are created in code.
 */
public final class PlaceholderView extends View {
   public PlaceholderView(Context context) {
      super(context);
   }

   /**
    * The touch ripple: centred on the touched point, shown at once, then grown and faded out. Alpha
    * back at 0 marks the dot free again for the next touch (MainActivityReceiver 14).
    */
   public final void showRipple(PointF point) {
      setX(point.x - getWidth() / 2f);
      setY(point.y - getHeight() / 2f);
      setScaleX(1f);
      setScaleY(1f);
      setAlpha(1f);
      animate().alpha(0f).scaleX(2f).scaleY(2f).setDuration(400).start();
   }
}
