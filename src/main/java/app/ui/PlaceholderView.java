package app.ui;

import android.content.Context;
import android.view.View;

/**
 * Only the Context constructor exists, so instances are created in code.
 */
public final class PlaceholderView extends View {
   public PlaceholderView(Context context) {
      super(context);
   }
}
