package app.skins;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.BackgroundFragment;

import data.DataSource;

import image.ImageRequestListener;

import kotlin.jvm.internal.Intrinsics;

import loading.LoadingDrawable;

import target.Target;

import ui.ImageUtils;

import windowing.BackgroundBinding;

/**
 * Reacts to image load results. Types 0 to 2 share one behaviour: they only stop the loading
 * spinner.
 */
public final class ImageLoadCallback implements ImageRequestListener {
    // 0-2: owner is a LoadingDrawable, otherwise a BackgroundFragment
    public final int type;
    public final Object owner;

    public ImageLoadCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onLoadFailed(Target target) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(target, "target");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(target, "target");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(target, "target");
                return;
            default:
                Intrinsics.checkNotNullParameter(target, "target");
                // The binding is null when the fragment has no view; the message is then skipped.
                BackgroundBinding backgroundBinding = ((BackgroundFragment) this.owner).binding;
                TextView textView = null;
                if (backgroundBinding != null) {
                    textView = (TextView) backgroundBinding.messageView;
                }
                if (textView != null) {
                    // A failed background load shows the no-internet message.
                    ImageUtils.setText(R.string.No_internet_connection, textView);
                }
                return;
        }
    }

    @Override
    public final void onResourceReady(Drawable resource, Object model, DataSource dataSource) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((LoadingDrawable) this.owner).stop();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((LoadingDrawable) this.owner).stop();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((LoadingDrawable) this.owner).stop();
                return;
            default:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                BackgroundBinding backgroundBinding = ((BackgroundFragment) this.owner).binding;
                View textView = null;
                if (backgroundBinding != null) {
                    textView = (TextView) backgroundBinding.messageView;
                }
                if (textView != null) {
                    // On success the message is hidden with alpha 0, so it keeps its place in the
                    // layout.
                    textView.setAlpha(0.0f);
                }
                return;
        }
    }
}
