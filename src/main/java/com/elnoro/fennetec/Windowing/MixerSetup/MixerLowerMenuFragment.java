package com.elnoro.fennetec.Windowing.MixerSetup;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;

import com.elnoro.fennetec.R;

import checks.NullChecks;

import app.mixer.MixerMenuClickListener;
import app.mixer.MenuTextStyleUpdater;

public final class MixerLowerMenuFragment extends Fragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public f_2 binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_mixer_lower_menu, group, false);
        // missingId follows each lookup so the exception names the first required view that is
        // absent; the root must be a FrameLayout.
        int missingId = R.id.effectsButton;
        TextView effectsButton = (TextView) ViewFinder.findChildViewById(R.id.effectsButton, view);
        if (effectsButton != null) {
            missingId = R.id.mixerImage;
            ImageView mixerImage = (ImageView) ViewFinder.findChildViewById(R.id.mixerImage, view);
            if (mixerImage != null) {
                missingId = R.id.tuningButton;
                TextView tuningButton = (TextView) ViewFinder.findChildViewById(R.id.tuningButton, view);
                if (tuningButton != null) {
                    missingId = R.id.volumeButton;
                    TextView volumeButton = (TextView) ViewFinder.findChildViewById(R.id.volumeButton, view);
                    if (volumeButton != null) {
                        f_2 menuBinding = new f_2((FrameLayout) view, effectsButton, mixerImage, tuningButton, volumeButton, 14);
                        this.binding = menuBinding;
                        FrameLayout root;
                        // Both branches return the same root view of the binding.
                        switch (menuBinding.b) {
                            case 13:
                                root = (FrameLayout) menuBinding.c;
                                break;
                            default:
                                root = (FrameLayout) menuBinding.c;
                                break;
                        }
                        return root;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I(View view) {
        NullChecks.checkNotNullParameter(view, "view");
        f_2 volumeBinding = this.binding;
        if (volumeBinding != null) {
            View volumeButton = (TextView) volumeBinding.h;
            if (volumeButton != null) {
                // Each button gets the same listener class with its own selector: 0 for volume, 1
                // for tuning, 2 for effects.
                volumeButton.setOnClickListener(new MixerMenuClickListener(this, 0));
            }
        }

        f_2 tuningBinding = this.binding;
        if (tuningBinding != null) {
            View tuningButton = (TextView) tuningBinding.g;
            if (tuningButton != null) {
                tuningButton.setOnClickListener(new MixerMenuClickListener(this, 1));
            }
        }
        f_2 effectsBinding = this.binding;
        if (effectsBinding != null) {
            View effectsButton = (TextView) effectsBinding.d;
            if (effectsButton != null) {
                effectsButton.setOnClickListener(new MixerMenuClickListener(this, 2));
            }
        }
        f_2 imageBinding = this.binding;
        if (imageBinding != null) {
            ImageView mixerImage = (ImageView) imageBinding.f;
            if (mixerImage != null) {
                ImageUtils.attachClickAction(14, mixerImage);
            }
        }
        // Called here so the menu text styles are refreshed each time the view is bound.
        this.updateUI();
    }

    @Override
    public final void onDestroyView() {
        mCalled = true;
        this.binding = null;
    }

    /**
     * Both updaters are posted to the main looper, so this can be called from any thread; they run
     * in post order, selector 1 before selector 0, after the current main-thread work finishes.
     */
    public final void updateUI() {
        (new Handler(Looper.getMainLooper())).post(new MenuTextStyleUpdater(this, 1));
        (new Handler(Looper.getMainLooper())).post(new MenuTextStyleUpdater(this, 0));
    }
}
