/*
 * Shows a rating screen with four image buttons, each tied to its own ActionClickListener code.
 * onCreateView checks that the four images and a text view exist, casts the root to RelativeLayout
 * and binds it. onViewCreated then attaches the four listeners, and onDestroyView clears the
 * binding. Unlike the other two fragments here, it posts no task and does not consume touches on
 * its root.
 */
package com.elnoro.fennetec.Windowing;

import app.ui.ActionClickListener;
import androidx.viewbinding.ViewBindings;


import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;

import com.elnoro.fennetec.databinding.FragmentReviewBinding;

public final class PRReviewFragment extends Fragment {
    public static final int ZERO_VALUE = 0x0;
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public FragmentReviewBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // Each of the four blocks reads the field again and checks both it and its image for null,
        // so a missing binding or view skips only that listener.
        FragmentReviewBinding binding = this.binding;
        if (binding != null) {
            ImageView averageReviewImage = binding.averageReviewImage;
            if (averageReviewImage != null)
                averageReviewImage.setOnClickListener(new ActionClickListener(0x13));
        }

        binding = this.binding;
        if (binding != null) {
            ImageView badReviewImage = binding.badReviewImage;
            if (badReviewImage != null)
                badReviewImage.setOnClickListener(new ActionClickListener(0x14));
        }

        binding = this.binding;
        if (binding != null) {
            ImageView excellentReviewImage = binding.excellentReviewImage;
            if (excellentReviewImage != null)
                excellentReviewImage.setOnClickListener(new ActionClickListener(0x15));
        }

        binding = this.binding;
        if (binding != null) {
            ImageView goodReviewImage = binding.goodReviewImage;
            if (goodReviewImage != null)
                goodReviewImage.setOnClickListener(new ActionClickListener(0x16));
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        // The lookups run in order and each reassigns id first, so if textView9 were absent, id
        // would end at R.id.textView9 and the exception would name it.
        int id = R.id.averageReviewImage;
        ImageView averageReviewImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (averageReviewImage != null) {
            id = R.id.badReviewImage;
            ImageView badReviewImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (badReviewImage != null) {
                id = R.id.excellentReviewImage;
                ImageView excellentReviewImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (excellentReviewImage != null) {
                    id = R.id.goodReviewImage;
                    ImageView goodReviewImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (goodReviewImage != null) {
                        // The cast comes before the textView9 check, so a root that is not a
                        // RelativeLayout fails with ClassCastException instead of the missing-view
                        // message.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        id = R.id.textView9;
                        android.widget.TextView textView = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            // The binding is stored before the root is returned so onViewCreated
                            // can attach listeners through it.
                            FragmentReviewBinding mixerBinding = FragmentReviewBinding.bind(rootLayout);

                            this.binding = mixerBinding;
                            return mixerBinding.getRoot();
                        }
                    }
                }
            }
        }
        
        // Names the first view that failed its lookup, in "package:type/entry" form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
