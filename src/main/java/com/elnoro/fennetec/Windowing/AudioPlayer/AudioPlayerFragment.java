/*
 * Runs the audio player screen. It inflates and checks the player layout, sets up two lists,
 * several buttons and a seek bar, and registers eight local broadcast receivers for UiEvent
 * actions. Views are bound in onCreateView, configured and the receivers registered in
 * onViewCreated, then the receivers are unregistered and the binding cleared in onDestroyView, so
 * these must run in that order. updatePlaybackUI posts refresh work to the main thread, gated by
 * the playback window state and the one-shot uiReady flag. The static requestFileChooser checks
 * connectivity, subscription and a processed-songs counter before asking for the file chooser, and
 * releasing the seek bar seeks the shared media player.
 */
package com.elnoro.fennetec.Windowing.AudioPlayer;

import com.elnoro.fennetec.managers.PRAlertsManagerKt;
import com.elnoro.fennetec.managers.PRAlertsManager;
import com.elnoro.fennetec.ConnectionStatus;
import com.elnoro.fennetec.FirebaseManager.PRFirebaseManagerKt;
import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.elnoro.fennetec.MyApp;
import androidx.viewbinding.ViewBindings;



import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ArtistsClickListener;
import app.browser.MenuAdapter;
import app.browser.PlaybackReceiver;
import app.browser.PlayerUiUpdater;
import app.browser.SongLibraryAdapter;

import com.elnoro.fennetec.databinding.FragmentAudioPlayerBinding;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.R;



import ads2.BillingHolder;


import app.ui.PreferencesStore;
import app.ui.UiEvent;

import app.fennetec.audio.ServiceHolder;


import app.player.SongPlayer;

public final class AudioPlayerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    public static final int STABILITY = 0;
    /**
     * Holds the views only between onCreateView and onDestroyView; it is null before the first and
     * after the second, which is why onViewCreated checks it before each use.
     */
    public FragmentAudioPlayerBinding binding;
    /**
     * Each receiver is built with this fragment and its own integer and is tied to exactly one
     * UiEvent action in onViewCreated. Every one must also appear in onDestroyView's unregister
     * list, or it stays registered with a stale fragment.
     */
    public final PlaybackReceiver musicLibraryUpdateReceiver = new PlaybackReceiver(this, 3);
    public final PlaybackReceiver musicDownloadStatusReceiver = new PlaybackReceiver(this, 2);
    public final PlaybackReceiver playbackStartReceiver = new PlaybackReceiver(this, 7);
    public final PlaybackReceiver playbackPauseReceiver = new PlaybackReceiver(this, 6);
    public final PlaybackReceiver songChangeReceiver = new PlaybackReceiver(this, 0);
    public final PlaybackReceiver songTimeReceiver = new PlaybackReceiver(this, 4);
    public final PlaybackReceiver newTaskReceiver = new PlaybackReceiver(this, 1);
    public final PlaybackReceiver processedFileSelectReceiver = new PlaybackReceiver(this, 5);
    // Lets the first UI update through even when playback is not active
    public boolean uiReady = true;

    /**
     * Decides whether to open the file chooser. Only an online connection proceeds; offline
     * shows the no-internet alert instead.
     */
    public static void requestFileChooser() {
        // Checks connectivity first, so an offline user sees the alert even if subscribed or under
        // the free limit.
        if (PRFirebaseManagerKt.getFirebaseManager().getConnectionStatus() == ConnectionStatus.online) {
            // Subscribers always get the chooser, whatever the processed-songs counter holds.
            if (BillingHolder.INSTANCE.isUserSubscribed()) {
                Context context = MyApp.appContext;
                // The request is only a local broadcast on the "shouldShowFileChooser" action.
                // Whatever receives that action opens the chooser, so the action string must match
                // its filter exactly.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("shouldShowFileChooser"));
            } else if (PreferencesStore.prefs.getInt("songsProcessedCounter", 0) < 3) {
                // Without a subscription only the first three processed songs open the chooser
                Context context = MyApp.appContext;
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("shouldShowFileChooser"));
            } else {
                // Reached when not subscribed and the counter is 3 or more. With a stored value of
                // 3, the test 3 < 3 fails, so the store is opened instead of the chooser. The
                // counter defaults to 0 when the key is absent, and it is only read here, never
                // changed.
                PRWindowManagerKt.getWindowingManager().handleDidTapStore(false);
            }

        } else {
            // The method is static and has no fragment context, so strings and the alert come from
            // the application context.
            PRAlertsManager alert = PRAlertsManagerKt.getAlertsManager();
            String title = MyApp.appContext.getString(R.string.no_internet);
            String message = MyApp.appContext.getString(R.string.please_check_your_internet_connection_and_try_agai);
            alert.showSystemAlert(title, message);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_audio_player, container, false);
        // missingId always holds the ID about to be checked. If a lookup fails, the exception
        // names that first missing view. For example, when artistNameLabel and artworkImage exist
        // but backArrow does not, missingId is still R.id.backArrow at the throw.
        int missingId = R.id.artistNameLabel;
        TextView artistNameLabel = (TextView) ViewBindings.findChildViewById(view, R.id.artistNameLabel);
        if (artistNameLabel != null) {
            missingId = R.id.artworkImage;
            ImageView artworkImage = (ImageView) ViewBindings.findChildViewById(view, R.id.artworkImage);
            if (artworkImage != null) {
                missingId = R.id.backArrow;
                ImageView backArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.backArrow);
                if (backArrow != null) {
                    missingId = R.id.browserRecyclerView;
                    RecyclerView browserRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.browserRecyclerView);
                    if (browserRecyclerView != null) {
                        missingId = R.id.closeButton;
                        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
                        if (closeButton != null) {
                            missingId = R.id.currentSongTimeLabel;
                            TextView currentSongTimeLabel = (TextView) ViewBindings.findChildViewById(view, R.id.currentSongTimeLabel);
                            if (currentSongTimeLabel != null) {
                                missingId = R.id.levelLabel;
                                TextView levelLabel = (TextView) ViewBindings.findChildViewById(view, R.id.levelLabel);
                                if (levelLabel != null) {
                                    missingId = R.id.musicLibraryRecyclerView;
                                    RecyclerView musicLibraryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.musicLibraryRecyclerView);
                                    if (musicLibraryRecyclerView != null) {
                                        missingId = R.id.plusButton;
                                        ImageView plusButton = (ImageView) ViewBindings.findChildViewById(view, R.id.plusButton);
                                        if (plusButton != null) {
                                            missingId = R.id.progressBar;
                                            SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                            if (progressBar != null) {
                                                missingId = R.id.songDurationLabel;
                                                TextView songDurationLabel = (TextView) ViewBindings.findChildViewById(view, R.id.songDurationLabel);
                                                if (songDurationLabel != null) {
                                                    missingId = R.id.songNameLabel;
                                                    TextView songNameLabel = (TextView) ViewBindings.findChildViewById(view, R.id.songNameLabel);
                                                    if (songNameLabel != null) {
                                                        missingId = R.id.splitterooImage;
                                                        ImageView splitterooImage = (ImageView) ViewBindings.findChildViewById(view, R.id.splitterooImage);
                                                        if (splitterooImage != null) {
                                                            missingId = R.id.splitterooInitialMessageLabel;
                                                            TextView splitterooInitialMessageLabel = (TextView) ViewBindings.findChildViewById(view, R.id.splitterooInitialMessageLabel);
                                                            if (splitterooInitialMessageLabel != null) {
                                                                missingId = R.id.splitterooInitialPlusButton;
                                                                ImageView splitterooInitialPlusButton = (ImageView) ViewBindings.findChildViewById(view, R.id.splitterooInitialPlusButton);
                                                                if (splitterooInitialPlusButton != null) {
                                                                    missingId = R.id.textView2;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2);
                                                                    if (textView2 != null) {
                                                                        // The cast requires the layout's root to be a
                                                                        // RelativeLayout; any other root type throws
                                                                        // ClassCastException here rather than the
                                                                        // missing-view error.
                                                                        RelativeLayout layout = (RelativeLayout) view;
                                                                        // Storing the binding here is what lets
                                                                        // onViewCreated and the other methods reach the
                                                                        // views.
                                                                        binding = FragmentAudioPlayerBinding.bind(layout);
                                                                        return layout;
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
        }
        // Only reached when some lookup returned null. The message uses the resource name rather
        // than the raw integer ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning true consumes every touch on the root. Touches that no child handles therefore
        // stop here and do not reach views behind the fragment.
        view.setOnTouchListener((v, event) -> true);
        FragmentAudioPlayerBinding currentBinding = this.binding;
        RecyclerView recyclerView;
        if (currentBinding != null) {
            recyclerView = currentBinding.musicLibraryRecyclerView;
        } else {
            recyclerView = null;
        }

        if (recyclerView != null) {
            // The layout manager is set before the adapter so the list can lay out items as soon
            // as the adapter supplies them.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        SongLibraryAdapter libraryAdapter = new SongLibraryAdapter();
        currentBinding = this.binding;
        if (currentBinding != null) {
            recyclerView = currentBinding.musicLibraryRecyclerView;
        } else {
            recyclerView = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(libraryAdapter);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            recyclerView = currentBinding.browserRecyclerView;
        } else {
            recyclerView = null;
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        MenuAdapter menuAdapter = new MenuAdapter();
        // The menu adapter keeps a reference to the same library adapter that was set on
        // binding.musicLibraryRecyclerView. Building a new SongLibraryAdapter here instead would break that link.
        menuAdapter.musicAdapter = libraryAdapter;
        currentBinding = this.binding;
        recyclerView = null;
        if (currentBinding != null) {
            recyclerView = currentBinding.browserRecyclerView;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(menuAdapter);
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            ImageView closeButton = currentBinding.closeButton;
            if (closeButton != null) {
                // The close button's listener is built without a reference to this fragment,
                // unlike the other click listeners below.
                closeButton.setOnClickListener(new ActionClickListener(1));
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            ImageView backArrow = currentBinding.backArrow;
            if (backArrow != null) {
                // backArrow, plusButton and splitterooInitialPlusButton share the
                // ArtistsClickListener class. The integer passed with this fragment is what tells
                // the three apart.
                backArrow.setOnClickListener(new ArtistsClickListener(this, 0));
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            SeekBar progressBar = currentBinding.progressBar;
            if (progressBar != null) {
                // The fragment itself handles seek bar events, and only onStopTrackingTouch acts
                // on them.
                progressBar.setOnSeekBarChangeListener(this);
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            ImageView plusButton = currentBinding.plusButton;
            if (plusButton != null) {
                plusButton.setOnClickListener(new ArtistsClickListener(this, 1));
            }
        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            ImageView initialPlusButton = currentBinding.splitterooInitialPlusButton;
            if (initialPlusButton != null) {
                initialPlusButton.setOnClickListener(new ArtistsClickListener(this, 2));
            }
        }

        // Each filter uses the enum constant's name() as the action string, so senders must
        // broadcast an Intent whose action is exactly that name. requireContext throws if the
        // fragment is not attached, which holds during onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.musicLibraryUpdateReceiver, new IntentFilter(UiEvent.didUpdateMusicLibrary.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.musicDownloadStatusReceiver, new IntentFilter(UiEvent.didUpdateMusicDownloadStatus.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.playbackStartReceiver, new IntentFilter(UiEvent.willStartPlayback.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.playbackPauseReceiver, new IntentFilter(UiEvent.willPausePlayback.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.songChangeReceiver, new IntentFilter(UiEvent.didChangeSong.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.songTimeReceiver, new IntentFilter(UiEvent.didUpdateSongTime.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.newTaskReceiver, new IntentFilter(UiEvent.didStartNewTask.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.processedFileSelectReceiver, new IntentFilter(UiEvent.shouldSelectProcessedFile.name()));
    }

    @Override
    public final void onDestroyView() {
        // Runs before super.onDestroyView and before the binding is cleared, while the fragment is
        // still attached, so requireContext does not throw.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
        manager.unregisterReceiver(this.musicLibraryUpdateReceiver);
        manager.unregisterReceiver(this.musicDownloadStatusReceiver);
        manager.unregisterReceiver(this.playbackStartReceiver);
        manager.unregisterReceiver(this.playbackPauseReceiver);
        manager.unregisterReceiver(this.songChangeReceiver);
        manager.unregisterReceiver(this.songTimeReceiver);
        manager.unregisterReceiver(this.newTaskReceiver);
        manager.unregisterReceiver(this.processedFileSelectReceiver);
        super.onDestroyView();
        // Clearing the binding drops the references to the destroyed views. Later code that reads
        // it must handle null, as onViewCreated does.
        this.binding = null;
    }

    /**
     * Can be called from any thread because the view work is posted to the main looper. The two
     * updaters run in the order they were posted, the one built with 2 before the one built with
     * 0.
     */
    public final void updatePlaybackUI() {
        String message = "pwd updateUI playback";
        Log.d("pwd DK", message);
        if (PRWindowManagerKt.getWindowingManager().isPlaybackUp() || this.uiReady) {
            // Clearing the flag means only the first call gets through without active playback.
            // After that, updates run only while PRWindowManagerKt.getWindowingManager().isPlaybackUp() is true.
            this.uiReady = false;
            (new Handler(Looper.getMainLooper())).post(new PlayerUiUpdater(this, 2));
            (new Handler(Looper.getMainLooper())).post(new PlayerUiUpdater(this, 0));
        } else {
            // When playback is not up after the first update, nothing is posted and the call only
            // logs.
            message = "pwd updateUI playback stopped";
            Log.d("pwd DK", message);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart AudioPlayerFragment");
    }

    /**
     * Because this is empty, dragging the thumb does not seek; only the release handled in
     * onStopTrackingTouch does.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // ServiceHolder.store must be non-null and its mediaPlayer must be a PRMediaPlayer, or the
        // lines below throw.
        if (seekBar != null) {
            SongPlayer songPlayer = ServiceHolder.store;
            // Treats progress as a percentage of the song length, which assumes the seek bar's
            // maximum is 100. The duration is converted to double before the multiply, so nothing
            // is truncated until the int cast. For example, a duration of 1001 with progress 50
            // gives 500.5, which is sent as 500 in the same unit the duration uses.
            double seekTo = (double) ((PRMediaPlayer) songPlayer.mediaPlayer).getSongPlayerDurationNative() * seekBar.getProgress() / 100;
            ((PRMediaPlayer) songPlayer.mediaPlayer).seekToSongPlayerNative((int) seekTo);
        }

    }
}
