/*
 * Shows a device details screen made of labels plus a close button. onCreateView inflates the
 * layout, checks that all thirteen views the binding expects are present and stores the binding.
 * onViewCreated then consumes stray touches, wires the close button to an ActionClickListener and
 * queues a UiUpdateTask on the main thread. That task runs only after onViewCreated returns.
 * onDestroyView nulls the binding, so it is valid only while the view exists.
 */
package com.elnoro.fennetec.Windowing;

import app.ui.ActionClickListener;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.elnoro.fennetec.R;

import com.elnoro.fennetec.databinding.FragmentPhoneDetailsBinding;

import app.fennetec.audio.UiUpdateTask;


public final class PRPhoneDetailsFragment extends Fragment {
    public static final int ZERO_VALUE = 0x0;
    /**
     * Non-null only between a successful onCreateView and onDestroyView; onViewCreated checks it
     * before use.
     */
    public FragmentPhoneDetailsBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning true swallows every touch on the root so it cannot reach views stacked below
        // this fragment.
        view.setOnTouchListener((v, event) -> true);

        // post queues the task behind the current lifecycle callback on the same looper, so the
        // close button listener set below is already attached when the task runs.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new UiUpdateTask(this, 0xb));

        // Copied to a local so that the null check and the read of closeButton use the same
        // binding; onCreateView either stores it or throws, so it is normally set here.
        FragmentPhoneDetailsBinding binding = this.binding;
        if (binding == null)
            return;

        ImageView closeButton = binding.closeButton;
        if (closeButton == null)
            return;

        // Only the close button gets a click listener in this class.
        closeButton.setOnClickListener(new ActionClickListener(0x12));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_details, container, false);
        // The thirteen lookups run in a fixed order and each one reassigns id first, so a failure
        // leaves id on the missing view; for example, if gpuLabel is absent, the nesting stops at
        // that check with id equal to R.id.gpuLabel, and the exception below names ":id/gpuLabel".
        int id = R.id.boardLabel;
        android.widget.TextView boardLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
        if (boardLabel != null) {
            id = R.id.bufferCapacityLabel;
            android.widget.TextView bufferCapacityLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (bufferCapacityLabel != null) {
                id = R.id.bufferSizeLabel;
                android.widget.TextView bufferSizeLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                if (bufferSizeLabel != null) {
                    id = R.id.closeButton;
                    android.widget.ImageView closeButton = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
                    if (closeButton != null) {
                        id = R.id.deviceLabel;
                        android.widget.TextView deviceLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                        if (deviceLabel != null) {
                            id = R.id.framesPerBurstLabel;
                            android.widget.TextView framesPerBurstLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                            if (framesPerBurstLabel != null) {
                                id = R.id.gpuLabel;
                                android.widget.TextView gpuLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                if (gpuLabel != null) {
                                    id = R.id.hardwareLabel;
                                    android.widget.TextView hardwareLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                    if (hardwareLabel != null) {
                                        id = R.id.infoLabel;
                                        android.widget.TextView infoLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                        if (infoLabel != null) {
                                            id = R.id.modelLabel;
                                            android.widget.TextView modelLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                            if (modelLabel != null) {
                                                id = R.id.performanceModeLabel;
                                                android.widget.TextView performanceModeLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                                if (performanceModeLabel != null) {
                                                    id = R.id.productLabel;
                                                    android.widget.TextView productLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                                    if (productLabel != null) {
                                                        id = R.id.sampleRateLabel;
                                                        android.widget.TextView sampleRateLabel = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
                                                        if (sampleRateLabel != null) {
                                                            // Reached only when every lookup succeeded; bind
                                                            // finds the same views again and the binding is
                                                            // stored before the root is returned, so
                                                            // onViewCreated can read it.
                                                            FragmentPhoneDetailsBinding phoneDetailsBinding = FragmentPhoneDetailsBinding.bind(view);

                                                            this.binding = phoneDetailsBinding;
                                                            return phoneDetailsBinding.getRoot();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Turns the id of the first missing view into its "package:type/entry" name so the failure
        // says which view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
