package com.elnoro.fennetec.Windowing.CymbalsSetup;

import app.measurement.tasks.ViewFinder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;

import com.elnoro.fennetec.R;

import app.skins.ModeClickListener;
import app.skins.ModeHighlightRunnable;

public final class CymbalsConfigLowerMenuFragment extends Fragment {
    public static final int UNUSED_INDEX;
    public f_2 binding;

    @Override
    public final void A() {
        F = true;
        this.binding = null;
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_cymbals_config_lower_menu, container, false);
        // id always names the view looked up last, so when a lookup returns null the exception
        // below names the first missing view. If only skinsCymbalsButton is absent, the message
        // names skinsCymbalsButton.
        int id = R.id.skinSetupCymbalsButton;
        TextView skinSetupCymbalsButton = (TextView) ViewFinder.findChildViewById(R.id.skinSetupCymbalsButton, view);
        if (skinSetupCymbalsButton != null) {
            id = R.id.skinsCymbalsButton;
            TextView skinsCymbalsButton = (TextView) ViewFinder.findChildViewById(R.id.skinsCymbalsButton, view);
            if (skinsCymbalsButton != null) {
                id = R.id.skinsPlusCymbalsButton;
                TextView skinsPlusCymbalsButton = (TextView) ViewFinder.findChildViewById(R.id.skinsPlusCymbalsButton, view);
                if (skinsPlusCymbalsButton != null) {
                    id = R.id.soundSetupCymbalsButton;
                    TextView soundSetupCymbalsButton = (TextView) ViewFinder.findChildViewById(R.id.soundSetupCymbalsButton, view);
                    if (soundSetupCymbalsButton != null) {
                        // The inflated root must be a FrameLayout; any other root type fails this
                        // cast.
                        this.binding = new f_2((FrameLayout) view, skinSetupCymbalsButton, skinsCymbalsButton, skinsPlusCymbalsButton, soundSetupCymbalsButton, 13);
                        return ((FrameLayout) this.binding.c);
                    }
                }
            }
        }
        String s = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    @Override
    public final void I(View view) {
        f_2 cymbalsConfigLowerMenuBinding = this.binding;
        if (cymbalsConfigLowerMenuBinding != null) {
            View button = (TextView) cymbalsConfigLowerMenuBinding.f;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 0));
            }
        }
        f_2 cymbalsConfigLowerMenuBinding2 = this.binding;
        if (cymbalsConfigLowerMenuBinding2 != null) {
            View button = (TextView) cymbalsConfigLowerMenuBinding2.g;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 1));
            }
        }
        f_2 cymbalsConfigLowerMenuBinding3 = this.binding;
        if (cymbalsConfigLowerMenuBinding3 != null) {
            View button = (TextView) cymbalsConfigLowerMenuBinding3.d;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 2));
            }
        }
        f_2 cymbalsConfigLowerMenuBinding4 = this.binding;
        if (cymbalsConfigLowerMenuBinding4 != null) {
            View button = (TextView) cymbalsConfigLowerMenuBinding4.h;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 3));
            }
        }
        this.updateUi();
    }

    public final void updateUi() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Both refreshes are posted to the main looper rather than run inline. They run after the
        // current call returns, in the order posted: 0, then 1.
        mainHandler.post(new ModeHighlightRunnable(this, 0));

        Handler secondMainHandler = new Handler(Looper.getMainLooper());
        secondMainHandler.post(new ModeHighlightRunnable(this, 1));
    }

    static {
        UNUSED_INDEX = 0;
    }
}
