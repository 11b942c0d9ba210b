package com.elnoro.fennetec.Windowing;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;

import layouts.MixerBinding;

/**
 * Binds four rating images and one text view from fragment_review.
 */
public final class PRReviewFragment extends Fragment {
    public static final int ZERO_VALUE = 0x0;
    public MixerBinding binding;

    @Override
    public final void A() {
        F = true;
        binding = null;
    }

    @Override
    public final void I(android.view.View view) {
        // Each icon step rereads the field and checks it, so a null binding skips all four without
        // error and one missing image does not stop the others.
        MixerBinding binding = this.binding;
        if (binding != null) {
            ImageView averageReviewImage = (ImageView) binding.averageReviewImage;
            if (averageReviewImage != null)
                ImageUtils.applyIcon(0x13, averageReviewImage);
        }

        binding = this.binding;
        if (binding != null) {
            ImageView badReviewImage = (ImageView) binding.badReviewImage;
            if (badReviewImage != null)
                ImageUtils.applyIcon(0x14, badReviewImage);
        }

        binding = this.binding;
        if (binding != null) {
            ImageView excellentReviewImage = (ImageView) binding.excellentReviewImage;
            if (excellentReviewImage != null)
                ImageUtils.applyIcon(0x15, excellentReviewImage);
        }

        binding = this.binding;
        if (binding != null) {
            ImageView goodReviewImage = (ImageView) binding.goodReviewImage;
            if (goodReviewImage != null)
                ImageUtils.applyIcon(0x16, goodReviewImage);
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        int id = R.id.averageReviewImage;
        ImageView averageReviewImage = (ImageView) ViewFinder.findView(id, view);
        if (averageReviewImage != null) {
            id = R.id.badReviewImage;
            ImageView badReviewImage = (ImageView) ViewFinder.findView(id, view);
            if (badReviewImage != null) {
                id = R.id.excellentReviewImage;
                ImageView excellentReviewImage = (ImageView) ViewFinder.findView(id, view);
                if (excellentReviewImage != null) {
                    id = R.id.goodReviewImage;
                    ImageView goodReviewImage = (ImageView) ViewFinder.findView(id, view);
                    if (goodReviewImage != null) {
                        // The root is passed twice to the binding below, as its root and as
                        // another of its views.
                        RelativeLayout rootLayout = (RelativeLayout) view;
                        // textView9 is checked last, so it is reported missing only when all four
                        // images were found.
                        id = R.id.textView9;
                        android.widget.TextView textView = (android.widget.TextView) ViewFinder.findView(id, view);
                        if (textView != null) {
                            MixerBinding mixerBinding = new MixerBinding(rootLayout, averageReviewImage, badReviewImage, excellentReviewImage, goodReviewImage, rootLayout, textView);

                            this.binding = mixerBinding;
                            return mixerBinding.getRoot();
                        }
                    }
                }
            }
        }
        
        // id still holds the view whose lookup failed, so the message names it; binding is left
        // unchanged.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
