/*
 * Builds the playback top bar, confirming that all fifteen required children exist before binding.
 * It then attaches click listeners, loads a rounded icon into the splitteroo button and registers
 * receivers for playback, song, song-time and recording broadcasts. Views are reached only through
 * private getters that return null when no binding is held, and every caller checks for that.
 * onStart posts three update tasks to the main thread, a click on the splitteroo button runs a
 * fourth directly, and onDestroyView unregisters every receiver before clearing the binding.
 */
package com.elnoro.fennetec.Windowing.TopBarViews;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;


import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elnoro.fennetec.databinding.FragmentPlaybackTopBarBinding;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.wang.avi.AVLoadingIndicatorView;


import app.ui.topbar.PlaybackTopBarUpdateTask;
import app.ui.topbar.TopBarClickListener2;
import app.ui.topbar.PlaybackReceiver;



import app.ui.UiEvent;

public final class PlaybackTopBarFragment extends Fragment {
    public static final int INITIAL_STATE;
    /**
     * This is non-null only between a successful onCreateView and onDestroyView; every getter
     * reads it behind a null check.
     */
    public FragmentPlaybackTopBarBinding binding;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_playback_top_bar, container, false);

        // identifier tracks the lookup in progress, so a failure reports the first missing child
        // in the order checked here.
        int identifier = R.id.artworkImage;
        ImageView artworkImage = ((ImageView) ViewBindings.findChildViewById(view, R.id.artworkImage));

        if (artworkImage != null) {
            identifier = R.id.backSecondsImage;
            ImageView backSecondsImage = ((ImageView) ViewBindings.findChildViewById(view, R.id.backSecondsImage));

            if (backSecondsImage != null) {
                identifier = R.id.badgeBackground;
                ImageView badgeBackground = ((ImageView) ViewBindings.findChildViewById(view, R.id.badgeBackground));

                if (badgeBackground != null) {
                    identifier = R.id.badgeLabel;
                    TextView badgeLabel = ((TextView) ViewBindings.findChildViewById(view, R.id.badgeLabel));

                    if (badgeLabel != null) {
                        identifier = R.id.currentSongTimeLabel;
                        TextView currentSongTimeLabel = ((TextView) ViewBindings.findChildViewById(view, 
                                R.id.currentSongTimeLabel));

                        if (currentSongTimeLabel != null) {
                            identifier = R.id.mainMenuImageView;
                            ImageView mainMenuImageView = ((ImageView) ViewBindings.findChildViewById(view, 
                                                R.id.mainMenuImageView));

                            if (mainMenuImageView != null) {
                                identifier = R.id.mixerImageView;
                                ImageView mixerImageView = ((ImageView) ViewBindings.findChildViewById(view, 
                                                    R.id.mixerImageView));

                                if (mixerImageView != null) {
                                    identifier = R.id.playImage;
                                    ImageView playImage = ((ImageView) ViewBindings.findChildViewById(view, R.id.playImage));

                                    if (playImage != null) {
                                        identifier = R.id.processingView;
                                        AVLoadingIndicatorView processingView =
                                                ((AVLoadingIndicatorView) ViewBindings.findChildViewById(view, 
                                                                R.id.processingView));

                                        if (processingView != null) {
                                            identifier = R.id.progressBar;
                                            SeekBar progressBar =
                                                    ((SeekBar) ViewBindings.findChildViewById(view, R.id.progressBar));

                                            if (progressBar != null) {
                                                identifier = R.id.progressBarLayout;
                                                LinearLayout progressBarLayout =
                                                        ((LinearLayout) ViewBindings.findChildViewById(view, 
                                                                        R.id.progressBarLayout));

                                                if (progressBarLayout != null) {
                                                    identifier = R.id.recordImage;
                                                    ImageView recordImage =
                                                            ((ImageView) ViewBindings.findChildViewById(view, R.id.recordImage));

                                                    if (recordImage != null) {
                                                        identifier = R.id.songNameTextView;
                                                        TextView songNameTextView =
                                                                ((TextView) ViewBindings.findChildViewById(view, 
                                                                                R.id.songNameTextView));

                                                        if (songNameTextView != null) {
                                                            identifier = R.id.splitterooButton;
                                                            ImageView splitterooButton =
                                                                    ((ImageView) ViewBindings.findChildViewById(view, 
                                                                                    R.id.splitterooButton));

                                                            if (splitterooButton !=
                                                                        null) {
                                                                identifier = R.id.textView10;
                                                                TextView textView10 = ((TextView) ViewBindings.findChildViewById(view, R.id.textView10
                                                                                ));

                                                                if (textView10 != null) {
                                                                    // bind() resolves the children again. The inflated
                                                                    // view returned here is the binding's root.
                                                                    binding =
                                                                            FragmentPlaybackTopBarBinding.bind(view);
                                                                    return view;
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
            }
        }

        // getResourceName turns the integer ID into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This returns binding.mainMenuImageView. The ActionClickListener set through this getter in
     * onViewCreated lands on that view.
     */
    private ImageView getArtworkImage() {
        if (binding == null)
            return null;

        return binding.mainMenuImageView;
    }

    /**
     * This returns binding.songNameTextView, which receives TopBarClickListener2 selector 1.
     */
    private TextView getCurrentSongTimeLabel() {
        if (binding == null)
            return null;

        return binding.songNameTextView;
    }

    /**
     * This returns binding.playImage, which receives selector 6.
     */
    private ImageView getMixerImageButton() {
        if (binding == null)
            return null;

        return binding.playImage;
    }

    /**
     * This returns binding.mixerImageView, which receives selector 0.
     */
    private ImageView getBackSecondsImageButton() {
        if (binding == null)
            return null;

        return binding.mixerImageView;
    }

    private LinearLayout getProgressBarLayout() {
        if (binding == null)
            return null;

        return binding.progressBarLayout;
    }

    /**
     * This returns binding.backSecondsImage, which receives selector 7.
     */
    private ImageView getRecordImageButton() {
        if (binding == null)
            return null;

        return binding.backSecondsImage;
    }

    /**
     * This returns binding.recordImage, which receives selector 5.
     */
    private ImageView getMainMenuImageView() {
        if (binding == null)
            return null;

        return binding.recordImage;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // LocalBroadcastManager.getInstance keeps one process-wide manager, so this is the same
        // instance the receivers were registered with. requireContext still succeeds here because
        // the fragment is attached during onDestroyView.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
        manager.unregisterReceiver(startPlaybackListener);
        manager.unregisterReceiver(pausePlaybackListener);
        manager.unregisterReceiver(songChangeListener);
        manager.unregisterReceiver(songTimeListener);
        // recordingListener was registered under four actions, and one unregisterReceiver call
        // removes all of its registrations.
        manager.unregisterReceiver(recordingListener);
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so the three update tasks run again each time the fragment
        // starts. They execute after onStart returns, not inside it.
        postUiUpdates();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning true consumes every touch that reaches the root, so touches on empty parts of
        // the bar do not fall through to views beneath it.
        view.setOnTouchListener((v, event) -> true);

        ImageView artworkImage = getArtworkImage();
        // ActionClickListener takes no fragment reference, unlike the receivers and update tasks.
        if (artworkImage != null)
            artworkImage.setOnClickListener(new ActionClickListener(29));

        ImageView backSecondsImageButton = getBackSecondsImageButton();
        // Each of the eight views wired below gets its own TopBarClickListener2 selector from 0 to
        // 7. None of these listeners is given this fragment.
        if (backSecondsImageButton != null)
            backSecondsImageButton.setOnClickListener(new TopBarClickListener2(0));

        TextView currentSongTimeLabel = getCurrentSongTimeLabel();
        if (currentSongTimeLabel != null)
            currentSongTimeLabel.setOnClickListener(new TopBarClickListener2(1));

        LinearLayout progressBarLayout = getProgressBarLayout();
        if (progressBarLayout != null)
            progressBarLayout.setOnClickListener(new TopBarClickListener2(2));

        // getPlayImage returns binding.artworkImage, so selector 3 goes on that view.
        ImageView playImage = this.getPlayImage();
        if (playImage != null)
            playImage.setOnClickListener(new TopBarClickListener2(3));

        // getBadgeLabel returns binding.currentSongTimeLabel, so selector 4 goes on that view.
        TextView badgeLabel = this.getBadgeLabel();
        if (badgeLabel != null)
            badgeLabel.setOnClickListener(new TopBarClickListener2(4));

        ImageView mainMenuImageView = this.getMainMenuImageView();
        if (mainMenuImageView != null)
            mainMenuImageView.setOnClickListener(new TopBarClickListener2(5));

        ImageView mixerImageButton = getMixerImageButton();
        if (mixerImageButton != null)
            mixerImageButton.setOnClickListener(new TopBarClickListener2(6));

        ImageView recordImageButton = getRecordImageButton();
        if (recordImageButton != null)
            recordImageButton.setOnClickListener(new TopBarClickListener2(7));

        ImageView splitterooButton = getSplitterooButton();
        if (splitterooButton != null) {
            Context ctx = MyApp.appContext;
            // Glide decodes the drawable and applies RoundedCorners with a 20-pixel radius before
            // setting it into the button. It uses the application context, so the load is not tied
            // to this fragment's lifecycle.
            Glide.with(ctx).load(R.drawable.splitteroo_icon_medium2).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(splitterooButton);
        }

        // The getter is called again instead of reusing the local variable. The binding has not
        // changed in between, so it returns the same view.
        splitterooButton = getSplitterooButton();
        // The click runs task 3 on the spot, while tasks 0 to 2 in postUiUpdates are posted to run
        // later.
        if (splitterooButton != null)
            splitterooButton.setOnClickListener(v -> new PlaybackTopBarUpdateTask(this, 3).run());

        // Each action is a UiEvent's enum name, so senders must broadcast exactly that name
        // through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(startPlaybackListener, new IntentFilter(UiEvent.willStartPlayback.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(pausePlaybackListener, new IntentFilter(UiEvent.willPausePlayback.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(songChangeListener, new IntentFilter(UiEvent.didChangeSong.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(songTimeListener, new IntentFilter(UiEvent.didUpdateSongTime.name()));
        // One receiver is registered under four recording actions, so PlaybackReceiver selector 2
        // receives each of them and only the intent's action tells them apart.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(recordingListener, new IntentFilter(UiEvent.didStartRecording.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(recordingListener, new IntentFilter(UiEvent.didEndedRecording.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(recordingListener, new IntentFilter(UiEvent.didStartProcessingRecording.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(recordingListener, new IntentFilter(UiEvent.didEndedProcessingRecording.name()));
    }

    /**
     * These are created once with the fragment and reused across view recreations, so registering
     * them again in a later onViewCreated reuses the same objects.
     */
    public final PlaybackReceiver startPlaybackListener = new PlaybackReceiver(this, 4);
    public final PlaybackReceiver pausePlaybackListener = new PlaybackReceiver(this, 3);
    public final PlaybackReceiver songChangeListener = new PlaybackReceiver(this, 0);
    public final PlaybackReceiver songTimeListener = new PlaybackReceiver(this, 1);
    public final PlaybackReceiver recordingListener = new PlaybackReceiver(this, 2);

    /**
     * All three tasks go to the main looper and run in posting order, so selector 1 runs first,
     * then 2, then 0. If the view is destroyed before they run, the getters return null.
     */
    public final void postUiUpdates() {
        Handler stateHandler = new Handler(Looper.getMainLooper());
        stateHandler.post(new PlaybackTopBarUpdateTask(this, 1));

        Handler backgroundHandler = new Handler(Looper.getMainLooper());
        backgroundHandler.post(new PlaybackTopBarUpdateTask(this, 2));

        Handler imageHandler = new Handler(Looper.getMainLooper());
        imageHandler.post(new PlaybackTopBarUpdateTask(this, 0));
    }

    /**
     * This returns binding.currentSongTimeLabel.
     */
    private TextView getBadgeLabel() {
        if (binding == null)
            return null;

        return binding.currentSongTimeLabel;
    }

    /**
     * This returns binding.artworkImage.
     */
    private ImageView getPlayImage() {
        if (binding == null)
            return null;

        return binding.artworkImage;
    }

    /**
     * This is the one getter here whose name matches the binding field it returns.
     */
    private ImageView getSplitterooButton() {
        if (binding == null)
            return null;

        return binding.splitterooButton;
    }
}
