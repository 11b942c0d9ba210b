package com.elnoro.fennetec.Windowing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.applovin.impl.adview.r_2;
import com.elnoro.fennetec.R;

import e7.q3_2;

public final class PRCoverFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void I(View view) {
        q3_2.h(view, "view");
        // This fragment keeps no binding, so it has nothing to clear when its view is destroyed.
        view.setOnTouchListener(new r_2(11));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q3_2.h(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_cover, container, false);
    }
}
