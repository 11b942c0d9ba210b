/*
 * Shows the cover layout, inflated without attaching it, and swallows touches: once the view
 * exists, its touch listener returns true, so touches that no child handles never reach views
 * beneath.
 */
package com.elnoro.fennetec.Windowing;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;


public final class PRCoverFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOnTouchListener((v, event) -> true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_cover, container, false);
    }
}
