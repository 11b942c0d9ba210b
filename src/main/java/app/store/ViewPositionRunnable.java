/*
 * Places a view at x and at the value of a ViewPosition when run; both actionId branches do the
 * same, so the id has no effect.
 */
package app.store;

import android.view.View;

import position.ViewPosition;
import runtime.Intrinsics;

public final class ViewPositionRunnable implements Runnable {
    public final int actionId;
    public final View view;
    public final float x;
    public final ViewPosition position;

    public ViewPositionRunnable(View view, float x, ViewPosition position, int actionId) {
        this.actionId = actionId;
        this.view = view;
        this.x = x;
        this.position = position;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        float x = this.x;
        ViewPosition position = this.position;
        View view = this.view;
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$view");
                // position.value is read when run executes, not when the runnable is made, so a
                // change made before then is the one applied. Both view and position must be
                // non-null, or this throws.
                Intrinsics.checkNotNullParameter(position, "$y");
                view.setX(x);
                view.setY(position.value);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(position, "$y");
                view.setX(x);
                view.setY(position.value);
                return;
        }
    }
}
