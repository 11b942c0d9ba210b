package app.store;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.elnoro.fennetec.R;
import com.elnoro.fennetec.Windowing.BackgroundFragment;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import com.elnoro.fennetec.databinding.FragmentBackgroundBinding;

import app.skins.ImageLoadCallback;

/**
 * Loads the backdrop for the saved ergonomics mode, skin, edge and device shape into the
 * background image (the runnable BackgroundFragment.updateBackground posts). The original backdrop
 * art is not in the tree: a drawable named background_<mode>_<skin>_<edge>_<device> is used when
 * present, else the plain backdrop_default placeholder.
 */
public final class BackgroundLoadTask implements Runnable {
    public final String positionMode;
    public final String skinType;
    public final String edgeType;
    public final BackgroundFragment fragment;

    public BackgroundLoadTask(String positionMode, String skinType, String edgeType, BackgroundFragment fragment) {
        this.positionMode = positionMode;
        this.skinType = skinType;
        this.edgeType = edgeType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentBackgroundBinding binding = this.fragment.binding;
        Context context = this.fragment.getContext();
        if (binding == null || context == null) {
            return;
        }
        String name = ("background_" + this.positionMode + "_" + this.skinType + "_" + this.edgeType + "_"
                + PRWindowManagerKt.getWindowingManager().getDevType().name()).toLowerCase();
        int drawable = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (drawable == 0) {
            drawable = R.drawable.backdrop_default;
        }
        Glide.with(this.fragment).load(drawable).listener(new ImageLoadCallback(this.fragment, 3)).into(binding.backgroundImageView);
    }
}
