/*
 * Shows a wrapping grid of sound pieces in a RecyclerView, with back, forward and close buttons,
 * and refreshes itself when local broadcasts arrive. onCreateView inflates the layout, checks that
 * each required child exists and stores the binding. onViewCreated then attaches the layout
 * manager, adapter, click listeners and four broadcast receivers, and onDestroyView unregisters
 * those receivers and clears the binding. updateUI runs on every onStart and posts an update task
 * to the main thread only while the window manager reports the cymbal configuration as up.
 * scrollToSound maps a sound to its piece and posts a scroll when that piece lies within the
 * adapter's item count.
 */
package com.elnoro.fennetec.Windowing.CymbalsSetup;

import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexDirection;
import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;


import com.elnoro.fennetec.Windowing.PRWindowManagerKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.PieceAdapter;
import app.skins.SoundStepClickListener;
import app.skins.SoundRefreshReceiver;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.elnoro.fennetec.databinding.FragmentCymbalsSoundSetupViewBinding;

import com.elnoro.fennetec.R;

import app.skins.ScrollToPositionRunnable;


import app.ui.UiEvent;

import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.UiUpdateTask;

public final class PRCymbalSoundSetupFragment extends Fragment {

    /**
     * Kept for the whole life of the fragment and attached to each new RecyclerView in
     * onViewCreated; scrollToSound searches its items.
     */
    public final PieceAdapter adapter = new PieceAdapter();
    public static final int INITIAL_POSITION = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists, and
     * each use below checks it for null first.
     */
    public FragmentCymbalsSoundSetupViewBinding binding;
    /**
     * Holds every receiver added by registerRefresh, so that onDestroyView can unregister exactly
     * those.
     */
    private final List<SoundRefreshReceiver> receivers = new ArrayList<>();

    /**
     * Records the receiver before registering it with the app-local broadcast manager, filtered on
     * one action string; requireContext throws if the fragment is not attached.
     */
    private void registerRefresh(SoundRefreshReceiver receiver, String action) {
        receivers.add(receiver);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new IntentFilter(action));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters each receiver added during this view's life; clearing the list afterwards
        // lets a later onViewCreated start empty, so nothing is unregistered twice.
        for (SoundRefreshReceiver receiver : receivers) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        }
        receivers.clear();
        // Without this, later callbacks would still reach views from the destroyed layout.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart PRCymbalSoundSetupFragment");
        // The refresh runs each time the fragment becomes visible, not only when it is first
        // created.
        updateUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning true consumes every touch on the root, so touches do not pass through to views
        // underneath.
        view.setOnTouchListener((v, event) -> true);

        // Items are laid out left to right, wrap onto new rows when a row is full, and are packed
        // toward the start.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        RecyclerView recyclerView = binding != null ? binding.soundsCollectionView : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView = binding != null ? binding.soundsCollectionView : null;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        ImageView imageView = binding != null ? binding.closeButton : null;
        if (imageView != null) {
            imageView.setOnClickListener(new ActionClickListener(4));
        }

        imageView = binding != null ? binding.backPosition : null;
        if (imageView != null) {
            // Back and forward share one listener class, told apart by 0 and 1, and each instance
            // holds this fragment.
            imageView.setOnClickListener(new SoundStepClickListener(this, 0));
        }

        imageView = binding != null ? binding.forwardPosition : null;
        if (imageView != null) {
            imageView.setOnClickListener(new SoundStepClickListener(this, 1));
        }

        // Each receiver gets its own code and listens for one UiEvent, using the event's name as
        // the action string.
        registerRefresh(new SoundRefreshReceiver(this, 2), UiEvent.didTapCymbalsTopMenu.name());
        registerRefresh(new SoundRefreshReceiver(this, 3), UiEvent.didUpdateProducts.name());
        registerRefresh(new SoundRefreshReceiver(this, 1), UiEvent.didTapChangeJaltarexSound.name());
        registerRefresh(new SoundRefreshReceiver(this, 0), UiEvent.didTapChangeJaltarexCymbalSkin.name());
    }

    public void scrollToSound(String sound) {
        // Looks up the piece through the shared kit; a null piece means there is nothing to scroll
        // to.
        String piece = JaltaRexHolder.kit.getPositionPrefix(sound);
        if (piece == null) {
            return;
        }
        // The adapter items are compared against the piece, so -1 means the piece is not listed.
        int index = this.adapter.items.indexOf(piece);
        if (index != -1) {
            RecyclerView recyclerView;
            RecyclerView.Adapter<?> recyclerAdapter;
            // The count comes from the adapter that is actually attached, and is null when there
            // is no view or no adapter; for example, index 3 with 2 items posts nothing.
            Integer itemCount = (binding == null || (recyclerView = binding.soundsCollectionView) == null || (recyclerAdapter = recyclerView.getAdapter()) == null) ? null : recyclerAdapter.getItemCount();
            if (itemCount != null && index < itemCount) {
                // Posting to the main looper runs the scroll on the UI thread after the current
                // work, not inline.
                new Handler(Looper.getMainLooper()).post(new ScrollToPositionRunnable(this, index, 5));
            }
        }
    }

    public void updateUI() {
        Log.d("pwd DK", "pwd updateUI PRCymbalSoundSetupFragment");
        // While the cymbals menu is not up, only a log line is written and the UI is
        // left as it is.
        if (!PRWindowManagerKt.getWindowingManager().isCymbalConfigUp()) {
            Log.d("pwd DK", "pwd updateUI PRCymbalSoundSetupFragment stopped");
            return;
        }
        // The actual update is deferred to the main thread as a task holding this fragment.
        new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, 7));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cymbals_sound_setup_view, container, false);
        // Tracks the id looked up last, so a missing view can be reported by name.
        int imageViewId = R.id.backPosition;
        ImageView backPosition = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backPosition);

        if (backPosition != null) {
            imageViewId = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);

            if (closeButton != null) {
                imageViewId = R.id.currentPositionImage;
                ImageView currentPositionImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.currentPositionImage);

                if (currentPositionImage != null) {
                    imageViewId = R.id.currentPositionLabelName;
                    TextView currentPositionLabelName = (TextView) ViewBindings.findChildViewById(rootView, R.id.currentPositionLabelName);

                    if (currentPositionLabelName != null) {
                        imageViewId = R.id.currentPositionLabelNumber;
                        TextView currentPositionLabelNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.currentPositionLabelNumber);

                        if (currentPositionLabelNumber != null) {
                            imageViewId = R.id.forwardPosition;
                            ImageView forwardPosition = (ImageView) ViewBindings.findChildViewById(rootView, R.id.forwardPosition);

                            if (forwardPosition != null) {
                                imageViewId = R.id.soundsCollectionView;
                                RecyclerView soundsCollectionView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.soundsCollectionView);

                                if (soundsCollectionView != null) {
                                    imageViewId = R.id.textView22;
                                    TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView22);

                                    if (textView22 != null) {
                                        // The cast requires the layout's root to be a
                                        // RelativeLayout; the binding is built from the same
                                        // hierarchy that was just checked.
                                        RelativeLayout layout = (RelativeLayout) rootView;
                                        binding = FragmentCymbalsSoundSetupViewBinding.bind(layout);
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached as soon as any lookup returns null; imageViewId then holds the first missing
        // view, so a missing closeButton, for example, is reported by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageViewId)));
    }
}
