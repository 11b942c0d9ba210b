/*
 * When run, positions and sizes one drum piece view, turning the stored fractions into pixels from
 * the window manager's screen size. Both variants compute position, width and height the same way
 * and differ only in how they handle opacity.
 */
package app.ui;

import android.view.View;

import com.elnoro.fennetec.AudioEngine.PRDrumPiece;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.Windowing.PRWindowManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Places a drum piece using fractions of the window size in PRWindowManagerKt.getWindowingManager(). That window's
 * screen size must be set before this runs.
 */
public final class DrumPieceLayoutTask implements Runnable {

   /**
    * With 0, opacity is left alone unless the piece is hidden. Any other value also restores full
    * opacity when the piece is not hidden, so a piece hidden earlier reappears.
    */
   public final int variant;

   public final View drumPiece;

   public final float xFraction;

   public final float yFraction;

   public final double widthFraction;

   /**
    * When true, the height copies the width's pixel value, which keeps the piece square, and
    * heightFraction is ignored.
    */
   public final boolean squareHeight;

   public final double heightFraction;

   public final boolean hidden;

   /**
    * squareHeight comes before heightFraction in the arguments; the piece is kept only as a View.
    */
   public DrumPieceLayoutTask(final PRDrumPiece drumPiece, final float xFraction, final float yFraction, double widthFraction, boolean squareHeight, final double heightFraction, final boolean hidden, final int variant) {
      this.variant = variant;
      this.drumPiece = drumPiece;
      this.xFraction = xFraction;
      this.yFraction = yFraction;
      this.widthFraction = widthFraction;
      this.squareHeight = squareHeight;
      this.heightFraction = heightFraction;
      this.hidden = hidden;
   }

   // Position and size are given as fractions of the screen dimensions.
   @Override
   public final void run() {
      int variant = this.variant;
      boolean hidden = this.hidden;
      double heightFraction = this.heightFraction;
      boolean squareHeight = this.squareHeight;
      double widthFraction = this.widthFraction;
      float yFraction = this.yFraction;
      float xFraction = this.xFraction;
      View piece = this.drumPiece;
      PRWindowManager window;
      switch(variant) {
      case 0:
         Intrinsics.checkNotNullParameter(piece, "$drumpiece");
         window = PRWindowManagerKt.getWindowingManager();
         piece.setX(xFraction * (float)window.getScreenWidth());
         piece.setY(yFraction * (float)window.getScreenHeight());
         // Example: on a 1080 by 1920 screen, xFraction 0.25, yFraction 0.5 and widthFraction
         // 0.123 give x 270, y 960 and width 132, because the int cast drops the 0.84 of 132.84.
         piece.getLayoutParams().width = (int)((double)window.getScreenWidth() * widthFraction);
         if (squareHeight) {
            piece.getLayoutParams().height = (int)((double)window.getScreenWidth() * widthFraction);
         } else {
            piece.getLayoutParams().height = (int)((double)window.getScreenHeight() * heightFraction);
         }

         if (hidden) {
            piece.setAlpha(0.0F);
         }

         // Width and height are written straight into the existing layout params, which take no
         // effect until this layout request.
         piece.requestLayout();
         break;
      default:
         Intrinsics.checkNotNullParameter(piece, "$drumpiece");
         window = PRWindowManagerKt.getWindowingManager();
         piece.setX(xFraction * (float)window.getScreenWidth());
         piece.setY(yFraction * (float)window.getScreenHeight());
         piece.getLayoutParams().width = (int)((double)window.getScreenWidth() * widthFraction);
         if (squareHeight) {
            piece.getLayoutParams().height = (int)((double)window.getScreenWidth() * widthFraction);
         } else {
            piece.getLayoutParams().height = (int)((double)window.getScreenHeight() * heightFraction);
         }

         if (hidden) {
            piece.setAlpha(0.0F);
         } else {
            piece.setAlpha(1.0F);
         }

         piece.requestLayout();
      }

   }
}
