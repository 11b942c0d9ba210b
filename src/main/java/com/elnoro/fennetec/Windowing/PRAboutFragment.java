/*
 * Shows the about screen. onCreateView inflates the layout and checks that the close button, the
 * multi-line text field and the text view exist. onViewCreated stops touches from reaching views
 * beneath and wires the close button. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.elnoro.fennetec.Windowing;

import app.ui.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;


import com.elnoro.fennetec.databinding.FragmentAboutBinding;

public final class PRAboutFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public FragmentAboutBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Returning true consumes every touch that no child handles, so the touch never passes to
        // views beneath this fragment.
        view.setOnTouchListener((v, event) -> true);
        FragmentAboutBinding views = this.binding;
        if (views != null) {
            ImageView closeButton = views.closeButton;
            if (closeButton != null) {
                // The close button gets ActionClickListener code 16, and that code decides what
                // the tap does.
                closeButton.setOnClickListener(new ActionClickListener(16));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_about, container, false);
        // missingId follows the view being checked: if the close button exists but the text field
        // does not, the message names editTextTextMultiLine.
        int missingId = R.id.closeButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeButton);
        if (imageView != null) {
            missingId = R.id.editTextTextMultiLine;
            MultiAutoCompleteTextView view = (MultiAutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.editTextTextMultiLine);
            if (view != null) {
                missingId = R.id.textView3;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView3);
                if (textView != null) {
                    this.binding = FragmentAboutBinding.bind(inflate);
                    // The cast requires the layout root to be a RelativeLayout; any other root
                    // type throws ClassCastException.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    return relativeLayout;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops its view references once the view is destroyed.
        this.binding = null;
    }
}
