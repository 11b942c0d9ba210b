package com.elnoro.fennetec.Windowing.TopBarViews;

import ui.ImageUtils;

import app.measurement.tasks.ViewFinder;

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

import com.applovin.impl.adview.r_2;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.m60;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.AppContextProvider;

import app.ui.topbar.PlaybackTopBarUpdateTask;
import app.ui.topbar.TopBarClickListener2;
import app.ui.topbar.PlaybackReceiver;

import common.ImageLoader;

import ads.AdEventRegistrar;

import app.ui.UiEvent;

/**
 * Top bar for playback: play, back-seconds, record, mixer, main menu, badge, progress and
 * splitteroo controls. All views are reached through binding, and every getter returns null while
 * binding is null.
 */
public final class PlaybackTopBarFragment extends Fragment {
    public static final int INITIAL_STATE;
    public m60 binding;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This uses the same fixed-order lookup as the drum config bar. identifier holds the ID
        // being looked up, so the exception names the first missing view. All fifteen views must
        // exist.
        View view = inflater.inflate(R.layout.fragment_playback_top_bar, container, false);

        int identifier = R.id.artworkImage;
        ImageView artworkImage = ((ImageView) ViewFinder.findChildViewById(R.id.artworkImage, view));

        if (artworkImage != null) {
            identifier = R.id.backSecondsImage;
            ImageView backSecondsImage = ((ImageView) ViewFinder.findChildViewById(R.id.backSecondsImage, view));

            if (backSecondsImage != null) {
                identifier = R.id.badgeBackground;
                ImageView badgeBackground = ((ImageView) ViewFinder.findChildViewById(R.id.badgeBackground, view));

                if (badgeBackground != null) {
                    identifier = R.id.badgeLabel;
                    TextView badgeLabel = ((TextView) ViewFinder.findChildViewById(R.id.badgeLabel, view));

                    if (badgeLabel != null) {
                        identifier = R.id.currentSongTimeLabel;
                        TextView currentSongTimeLabel = ((TextView) ViewFinder.findChildViewById(
                                R.id.currentSongTimeLabel, view));

                        if (currentSongTimeLabel != null) {
                            identifier = R.id.mainMenuImageView;
                            ImageView mainMenuImageView = ((ImageView) ViewFinder.findChildViewById(
                                                R.id.mainMenuImageView, view));

                            if (mainMenuImageView != null) {
                                identifier = R.id.mixerImageView;
                                ImageView mixerImageView = ((ImageView) ViewFinder.findChildViewById(
                                                    R.id.mixerImageView, view));

                                if (mixerImageView != null) {
                                    identifier = R.id.playImage;
                                    ImageView playImage = ((ImageView) ViewFinder.findChildViewById(R.id.playImage,
                                                        view));

                                    if (playImage != null) {
                                        identifier = R.id.processingView;
                                        AVLoadingIndicatorView processingView =
                                                ((AVLoadingIndicatorView) ViewFinder.findChildViewById(
                                                                R.id.processingView, view));

                                        if (processingView != null) {
                                            identifier = R.id.progressBar;
                                            SeekBar progressBar =
                                                    ((SeekBar) ViewFinder.findChildViewById(R.id.progressBar, view));

                                            if (progressBar != null) {
                                                identifier = R.id.progressBarLayout;
                                                LinearLayout progressBarLayout =
                                                        ((LinearLayout) ViewFinder.findChildViewById(
                                                                        R.id.progressBarLayout, view));

                                                if (progressBarLayout != null) {
                                                    identifier = R.id.recordImage;
                                                    ImageView recordImage =
                                                            ((ImageView) ViewFinder.findChildViewById(R.id.recordImage,
                                                                        view));

                                                    if (recordImage != null) {
                                                        identifier = R.id.songNameTextView;
                                                        TextView songNameTextView =
                                                                ((TextView) ViewFinder.findChildViewById(
                                                                                R.id.songNameTextView, view));

                                                        if (songNameTextView != null) {
                                                            identifier = R.id.splitterooButton;
                                                            ImageView splitterooButton =
                                                                    ((ImageView) ViewFinder.findChildViewById(
                                                                                    R.id.splitterooButton, view));

                                                            if (splitterooButton !=
                                                                        null) {
                                                                identifier = R.id.textView10;
                                                                TextView textView10 = ((TextView) ViewFinder.findChildViewById(R.id.textView10
                                                                                , view));

                                                                if (textView10 != null) {
                                                                    // binding is only assigned when all fifteen views
                                                                    // were found. Otherwise it keeps its previous value
                                                                    // and the method throws. The root must be a
                                                                    // RelativeLayout, or the cast throws
                                                                    // ClassCastException.
                                                                    binding =
                                                                            new m60((RelativeLayout) view,
                                                                                    artworkImage,
                                                                                    backSecondsImage,
                                                                                    badgeBackground,
                                                                                    badgeLabel,
                                                                                    currentSongTimeLabel,
                                                                                    mainMenuImageView, mixerImageView,
                                                                                    playImage,
                                                                                    processingView,
                                                                                    progressBar,
                                                                                    progressBarLayout, recordImage,
                                                                                    songNameTextView,
                                                                                    splitterooButton, textView10);
                                                                    // Returns the inflated view itself, the same object
                                                                    // passed as the binding's root above.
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

        // getResourceName gives "package:type/entry". For example, the message ends in
        // "<package>:id/progressBar" when the progress bar is the first view missing.
        String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ImageView getArtworkImage() {
        if (binding == null)
            return null;

        return (ImageView) binding.g;
    }

    private TextView getCurrentSongTimeLabel() {
        if (binding == null)
            return null;

        return (TextView) binding.n;
    }

    private ImageView getMixerImageButton() {
        if (binding == null)
            return null;

        return (ImageView) binding.i;
    }

    private ImageView getBackSecondsImageButton() {
        if (binding == null)
            return null;

        return (ImageView) binding.h;
    }

    private LinearLayout getProgressBarLayout() {
        if (binding == null)
            return null;

        return (LinearLayout) binding.l;
    }

    private ImageView getRecordImageButton() {
        if (binding == null)
            return null;

        return (ImageView) binding.c;
    }

    private ImageView getMainMenuImageView() {
        if (binding == null)
            return null;

        return (ImageView) binding.m;
    }

    @Override
    public final void A() {
        // After this, every getter returns null, so code reading views through them skips the old
        // views.
        F = true;
        binding = null;
    }

    @Override
    public final void G() {
        // Each call posts three more main-thread tasks through postUiUpdates.
        F = true;
        postUiUpdates();
    }

    @Override
    public final void I(View view) {
        // The touch listener goes on the root passed in, not on one of the bound children.
        view.setOnTouchListener(new r_2(16));

        // Each view is fetched through its getter and null-checked, so when binding is null this
        // method touches no views.
        ImageView artworkImage = getArtworkImage();
        if (artworkImage != null)
            ImageUtils.applyStyle(29, artworkImage);

        ImageView backSecondsImageButton = getBackSecondsImageButton();
        if (backSecondsImageButton != null)
            backSecondsImageButton.setOnClickListener(new TopBarClickListener2(0));

        TextView currentSongTimeLabel = getCurrentSongTimeLabel();
        if (currentSongTimeLabel != null)
            currentSongTimeLabel.setOnClickListener(new TopBarClickListener2(1));

        LinearLayout progressBarLayout = getProgressBarLayout();
        if (progressBarLayout != null)
            progressBarLayout.setOnClickListener(new TopBarClickListener2(2));

        ImageView playImage = this.getPlayImage();
        if (playImage != null)
            playImage.setOnClickListener(new TopBarClickListener2(3));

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
            Context appContext = MyApp.appContext;
            Context ctx = AppContextProvider.getContext();
            // The icon request is built with the application context from AppContextProvider, not
            // the fragment's own context.
            ImageLoader.loadInto(20,
                    Glide.b(ctx).b(ctx).o(R.drawable.splitteroo_icon_medium2),
                    splitterooButton);
        }

        splitterooButton = getSplitterooButton();
        if (splitterooButton != null)
            splitterooButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 8));

        // The receiver fields are already set here, because field initializers run during
        // construction.
        AdEventRegistrar.registerListener(N(), startPlaybackListener, UiEvent.willStartPlayback);
        AdEventRegistrar.registerListener(N(), pausePlaybackListener, UiEvent.willPausePlayback);
        AdEventRegistrar.registerListener(N(), songChangeListener, UiEvent.didChangeSong);
        AdEventRegistrar.registerListener(N(), songTimeListener, UiEvent.didUpdateSongTime);
        // recordingListener is registered for four events: start and end of recording, and start
        // and end of processing. One instance receives all of them.
        AdEventRegistrar.registerListener(N(), recordingListener, UiEvent.didStartRecording);
        AdEventRegistrar.registerListener(N(), recordingListener, UiEvent.didEndedRecording);
        AdEventRegistrar.registerListener(N(), recordingListener, UiEvent.didStartProcessingRecording);
        AdEventRegistrar.registerListener(N(), recordingListener, UiEvent.didEndedProcessingRecording);
    }

    public final PlaybackReceiver startPlaybackListener = new PlaybackReceiver(this, 4);
    public final PlaybackReceiver pausePlaybackListener = new PlaybackReceiver(this, 3);
    public final PlaybackReceiver songChangeListener = new PlaybackReceiver(this, 0);
    public final PlaybackReceiver songTimeListener = new PlaybackReceiver(this, 1);
    public final PlaybackReceiver recordingListener = new PlaybackReceiver(this, 2);

    public final void postUiUpdates() {
        // All three Handlers share the main looper's single queue, so the tasks run later in post
        // order: tag 1, then 2, then 0. They run after the current main-thread message, by which
        // time binding may have been cleared.
        Handler stateHandler = new Handler(Looper.getMainLooper());
        stateHandler.post(new PlaybackTopBarUpdateTask(this, 1));

        Handler backgroundHandler = new Handler(Looper.getMainLooper());
        backgroundHandler.post(new PlaybackTopBarUpdateTask(this, 2));

        Handler imageHandler = new Handler(Looper.getMainLooper());
        imageHandler.post(new PlaybackTopBarUpdateTask(this, 0));
    }

    private TextView getBadgeLabel() {
        if (binding == null)
            return null;

        return (TextView) binding.f;
    }

    private ImageView getPlayImage() {
        if (binding == null)
            return null;

        return (ImageView) binding.b;
    }

    private ImageView getSplitterooButton() {
        if (binding == null)
            return null;

        return (ImageView) binding.o;
    }
}
