/*
 * Builds a four-button lower menu for the cymbal setup screen and wires each button to a click
 * listener that receives this fragment and an index from 0 to 3. onCreateView inflates the layout
 * and sets binding only when all four buttons are present. onViewCreated reads binding to attach
 * the listeners and then calls updateUi, which queues two highlight runnables on the main thread.
 * binding is cleared in onDestroyView, so the binding-dependent work belongs between view creation
 * and view destruction.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;
import com.elnoro.fennetec.databinding.FragmentCymbalsConfigLowerMenuBinding;

import app.skins.ModeClickListener;
import app.skins.ModeHighlightRunnable;

public final class CymbalsConfigLowerMenuFragment extends Fragment {
    /**
     * Set to 0 once by the static block at the end of the class; none of this class's methods read
     * it.
     */
    public static final int UNUSED_INDEX;
    /**
     * Holds a non-null value only after onCreateView succeeds and before onDestroyView clears it,
     * which is why every read in onViewCreated is null-checked.
     */
    public FragmentCymbalsConfigLowerMenuBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree, because the fragment object can
        // live on after its view is gone.
        this.binding = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_cymbals_config_lower_menu, container, false);
        // id always names the view being looked up, so a failure reports the first missing one.
        // For example, if skinSetupCymbalsButton is found but skinsCymbalsButton is not, id is
        // left at skinsCymbalsButton.
        int id = R.id.skinSetupCymbalsButton;
        TextView skinSetupCymbalsButton = (TextView) ViewBindings.findChildViewById(view, R.id.skinSetupCymbalsButton);
        if (skinSetupCymbalsButton != null) {
            id = R.id.skinsCymbalsButton;
            TextView skinsCymbalsButton = (TextView) ViewBindings.findChildViewById(view, R.id.skinsCymbalsButton);
            if (skinsCymbalsButton != null) {
                id = R.id.skinsPlusCymbalsButton;
                TextView skinsPlusCymbalsButton = (TextView) ViewBindings.findChildViewById(view, R.id.skinsPlusCymbalsButton);
                if (skinsPlusCymbalsButton != null) {
                    id = R.id.soundSetupCymbalsButton;
                    TextView soundSetupCymbalsButton = (TextView) ViewBindings.findChildViewById(view, R.id.soundSetupCymbalsButton);
                    if (soundSetupCymbalsButton != null) {
                        // The binding is created only after all four required buttons have been
                        // found.
                        this.binding = FragmentCymbalsConfigLowerMenuBinding.bind(view);
                        return this.binding.getRoot();
                    }
                }
            }
        }
        // Only reached when a lookup returns null; the message carries the resource name of that
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentCymbalsConfigLowerMenuBinding skinsBinding = this.binding;
        if (skinsBinding != null) {
            View button = skinsBinding.skinsCymbalsButton;
            if (button != null) {
                // Listener indexes follow the buttons: 0 for skins, 1 for skins-plus, 2 for skin
                // setup and 3 for sound setup.
                button.setOnClickListener(new ModeClickListener(this, 0));
            }
        }
        FragmentCymbalsConfigLowerMenuBinding skinsPlusBinding = this.binding;
        if (skinsPlusBinding != null) {
            View button = skinsPlusBinding.skinsPlusCymbalsButton;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 1));
            }
        }
        FragmentCymbalsConfigLowerMenuBinding skinSetupBinding = this.binding;
        if (skinSetupBinding != null) {
            View button = skinSetupBinding.skinSetupCymbalsButton;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 2));
            }
        }
        FragmentCymbalsConfigLowerMenuBinding soundSetupBinding = this.binding;
        if (soundSetupBinding != null) {
            View button = soundSetupBinding.soundSetupCymbalsButton;
            if (button != null) {
                button.setOnClickListener(new ModeClickListener(this, 3));
            }
        }
        // Runs after all the listeners are attached.
        this.updateUi();
    }

    public final void updateUi() {
        // Both runnables go to the main looper's queue, so they run after the current main-thread
        // work. Index 0 is queued before index 1.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ModeHighlightRunnable(this, 0));

        Handler secondMainHandler = new Handler(Looper.getMainLooper());
        secondMainHandler.post(new ModeHighlightRunnable(this, 1));
    }

    static {
        UNUSED_INDEX = 0;
    }
}
