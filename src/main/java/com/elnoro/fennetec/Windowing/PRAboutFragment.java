package com.elnoro.fennetec.Windowing;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applovin.impl.adview.r_2;
import com.elnoro.fennetec.R;

import e7.q3_2;

import shared.MenuViews;

public final class PRAboutFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public MenuViews binding;

    @Override
    public final void I(View view) {
        q3_2.h(view, "view");
        view.setOnTouchListener(new r_2(10));
        // The binding is set in onCreateView and cleared when the view is destroyed. The null
        // checks cover a view that is already gone.
        MenuViews views = this.binding;
        if (views != null) {
            ImageView closeButton = (ImageView) views.primaryView;
            if (closeButton != null) {
                ImageUtils.setupButton(16, closeButton);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q3_2.h(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_about, container, false);
        // missingId follows each lookup in turn, so the thrown message names the first view that
        // is absent from fragment_about.
        int missingId = R.id.closeButton;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.closeButton, inflate);
        if (imageView != null) {
            missingId = R.id.editTextTextMultiLine;
            MultiAutoCompleteTextView view = (MultiAutoCompleteTextView) ViewFinder.findChildView(R.id.editTextTextMultiLine, inflate);
            if (view != null) {
                missingId = R.id.textView3;
                TextView textView = (TextView) ViewFinder.findChildView(R.id.textView3, inflate);
                if (textView != null) {
                    this.binding = new MenuViews((RelativeLayout) inflate, imageView, view, textView, 17);
                    switch (17) {}
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    return (View) relativeLayout;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void A() {
        this.F = true;
        // The binding is released with the view so the destroyed layout is not kept alive through
        // this field.
        this.binding = null;
    }
}
