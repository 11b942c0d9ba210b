/*
 * Shows the mixer's lower menu bar, with volume, tuning and effects text buttons and a mixer
 * image. onCreateView checks that all four children exist and stores the binding. onViewCreated
 * gives the three text buttons MixerMenuClickListener instances with indices 0, 1 and 2, gives the
 * image ActionClickListener(14), and then calls updateUI. updateUI posts two MenuTextStyleUpdater
 * tasks to the main thread. The binding is cleared in onDestroyView.
 */
package com.elnoro.fennetec.Windowing.MixerSetup;

import app.ui.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;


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
import com.elnoro.fennetec.databinding.FragmentMixerLowerMenuBinding;

import com.elnoro.fennetec.R;


import app.mixer.MixerMenuClickListener;
import app.mixer.MenuTextStyleUpdater;

public final class MixerLowerMenuFragment extends Fragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentMixerLowerMenuBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_mixer_lower_menu, group, false);
        // The lookups run in a fixed order (effectsButton, mixerImage, tuningButton,
        // volumeButton), and the first missing ID is the one reported in the exception below.
        int missingId = R.id.effectsButton;
        TextView effectsButton = (TextView) ViewBindings.findChildViewById(view, R.id.effectsButton);
        if (effectsButton != null) {
            missingId = R.id.mixerImage;
            ImageView mixerImage = (ImageView) ViewBindings.findChildViewById(view, R.id.mixerImage);
            if (mixerImage != null) {
                missingId = R.id.tuningButton;
                TextView tuningButton = (TextView) ViewBindings.findChildViewById(view, R.id.tuningButton);
                if (tuningButton != null) {
                    missingId = R.id.volumeButton;
                    TextView volumeButton = (TextView) ViewBindings.findChildViewById(view, R.id.volumeButton);
                    if (volumeButton != null) {
                        // The binding is stored only after all four children were found, so a
                        // half-bound fragment is never kept.
                        FragmentMixerLowerMenuBinding menuBinding = FragmentMixerLowerMenuBinding.bind(view);
                        this.binding = menuBinding;
                        return menuBinding.getRoot();
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentMixerLowerMenuBinding volumeBinding = this.binding;
        if (volumeBinding != null) {
            View volumeButton = volumeBinding.volumeButton;
            if (volumeButton != null) {
                // Each button listener holds this fragment and an index; the index is the only
                // difference between the volume (0), tuning (1) and effects (2) listeners.
                volumeButton.setOnClickListener(new MixerMenuClickListener(this, 0));
            }
        }

        FragmentMixerLowerMenuBinding tuningBinding = this.binding;
        if (tuningBinding != null) {
            View tuningButton = tuningBinding.tuningButton;
            if (tuningButton != null) {
                tuningButton.setOnClickListener(new MixerMenuClickListener(this, 1));
            }
        }
        FragmentMixerLowerMenuBinding effectsBinding = this.binding;
        if (effectsBinding != null) {
            View effectsButton = effectsBinding.effectsButton;
            if (effectsButton != null) {
                effectsButton.setOnClickListener(new MixerMenuClickListener(this, 2));
            }
        }
        FragmentMixerLowerMenuBinding imageBinding = this.binding;
        if (imageBinding != null) {
            ImageView mixerImage = imageBinding.mixerImage;
            if (mixerImage != null) {
                mixerImage.setOnClickListener(new ActionClickListener(14));
            }
        }
        // updateUI is called last, after every listener is attached. Its tasks are posted rather
        // than run directly, so they execute after onViewCreated returns.
        this.updateUI();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Both handlers use the main looper, so the tasks run on the main thread in posting order,
     * index 1 then index 0, whichever thread calls updateUI.
     */
    public final void updateUI() {
        (new Handler(Looper.getMainLooper())).post(new MenuTextStyleUpdater(this, 1));
        (new Handler(Looper.getMainLooper())).post(new MenuTextStyleUpdater(this, 0));
    }
}
