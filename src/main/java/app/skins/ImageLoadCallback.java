/*
 * A Glide request listener that reacts when an image load ends, by either stopping a progress
 * spinner or updating the message label of a background fragment. The integer type set at
 * construction picks the branch and tells each callback how to cast the shared owner object. A
 * mismatched pairing therefore fails with a ClassCastException only when a load completes. Both
 * callbacks return false, so Glide still does its normal handling of the target, such as setting
 * the loaded drawable or the error drawable.
 */
package app.skins;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.BackgroundFragment;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.target.Target;


import com.elnoro.fennetec.databinding.FragmentBackgroundBinding;

public final class ImageLoadCallback implements RequestListener<Drawable> {
    // 0-2: owner is a CircularProgressDrawable, otherwise a BackgroundFragment
    public final int type;
    /**
     * Typed as Object so that one class can serve both kinds of owner. The cast happens on every
     * callback, not at construction.
     */
    public final Object owner;

    public ImageLoadCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.type) {
            case 0:
                // checkNotNullParameter throws NullPointerException for a null target, before the
                // spinner is stopped.
                Intrinsics.checkNotNullParameter(target, "target");
                ((CircularProgressDrawable) this.owner).stop();
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(target, "target");
                ((CircularProgressDrawable) this.owner).stop();
                return false;
            case 2:
                Intrinsics.checkNotNullParameter(target, "target");
                ((CircularProgressDrawable) this.owner).stop();
                return false;
            // On failure the fragment's label shows the no-internet text. A null binding or null
            // label skips the update instead of throwing.
            default:
                Intrinsics.checkNotNullParameter(target, "target");
                FragmentBackgroundBinding backgroundBinding = ((BackgroundFragment) this.owner).binding;
                TextView textView = null;
                if (backgroundBinding != null) {
                    textView = backgroundBinding.messageLabel;
                }
                if (textView != null) {
                    textView.setText(R.string.No_internet_connection);
                }
                return false;
        }
    }

    /**
     * Works like onLoadFailed, but it null-checks model and dataSource instead of target.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((CircularProgressDrawable) this.owner).stop();
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((CircularProgressDrawable) this.owner).stop();
                return false;
            case 2:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((CircularProgressDrawable) this.owner).stop();
                return false;
            default:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                // On success the label is made fully transparent rather than removed, so it keeps
                // its place in the layout.
                FragmentBackgroundBinding backgroundBinding = ((BackgroundFragment) this.owner).binding;
                View textView = null;
                if (backgroundBinding != null) {
                    textView = backgroundBinding.messageLabel;
                }
                if (textView != null) {
                    textView.setAlpha(0.0f);
                }
                return false;
        }
    }
}
