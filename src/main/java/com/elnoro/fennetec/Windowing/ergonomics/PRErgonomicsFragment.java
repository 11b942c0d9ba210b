package com.elnoro.fennetec.Windowing.ergonomics;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnoro.fennetec.databinding.FragmentErgonomicsBinding;

import app.ui.topbar.TopBarClickListener2;

/**
 * The ergonomics strip: the list of pad layouts (PRErgonomicsAdapter) and a close button that
 * toggles the strip through the window manager (TopBarClickListener2's default action). Touches
 * are swallowed so they do not reach the pads underneath.
 */
public final class PRErgonomicsFragment extends Fragment {
    public FragmentErgonomicsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentErgonomicsBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener((v, event) -> true);
        FragmentErgonomicsBinding binding = this.binding;
        if (binding != null) {
            binding.ergonomicsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.ergonomicsRecyclerView.setAdapter(new PRErgonomicsAdapter(requireContext()));
            binding.closeButton.setOnClickListener(new TopBarClickListener2(-1));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
