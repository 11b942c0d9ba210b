/*
 * Runs the mixer screen: a list of mixer bars plus drum and song volume sliders. onCreateView
 * checks that six required children exist and stores the binding. onViewCreated then sets up the
 * list, the close button and both sliders, and registers five MixerFragmentReceiver instances with
 * LocalBroadcastManager, each for one UiEvent name; onDestroyView unregisters them before dropping
 * the binding. Moving a slider writes the level into the drum kit or the media player, saves it
 * under a key that includes the current style or song, and applies it. updateUI posts a
 * UiUpdateTask to the main thread only while the windowing manager reports the mixer as up.
 */
package com.elnoro.fennetec.Windowing.MixerSetup;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import app.ui.ActionClickListener;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;



import android.content.SharedPreferences;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.AudioEngine.PRMediaPlayer;
import com.elnoro.fennetec.R;


import app.mixer.MixerFragmentReceiver;
import app.mixer.MixerAdapter;

import com.elnoro.fennetec.databinding.FragmentMixerBinding;


import app.ui.PreferencesStore;
import app.ui.UiEvent;

import app.fennetec.audio.ServiceHolder;
import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.UiUpdateTask;

public final class MixerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentMixerBinding binding;

    /**
     * The receivers are final and built once per fragment, so the same objects that are registered
     * in onViewCreated can be passed to unregisterReceiver in onDestroyView.
     */
    public final MixerFragmentReceiver songChangeListener;
    public final MixerFragmentReceiver jaltarexStyleListener;
    public final MixerFragmentReceiver mixerTopMenuListener;
    public final MixerFragmentReceiver tuningSettingsListener;
    public final MixerFragmentReceiver volumeSettingsListener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    {
        // Each receiver gets this fragment and a distinct integer that matches the event it is
        // registered for below: 4 volume settings, 3 tuning settings, 0 song change, 1 jaltarex
        // style finished, 2 mixer top menu.
        volumeSettingsListener = new MixerFragmentReceiver(this, 4);
        tuningSettingsListener = new MixerFragmentReceiver(this, 3);
        songChangeListener = new MixerFragmentReceiver(this, 0);
        jaltarexStyleListener = new MixerFragmentReceiver(this, 1);
        mixerTopMenuListener = new MixerFragmentReceiver(this, 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_mixer, group, false);
        // The lookups run in a fixed order (closeButton, drumIcon, drumVolumeslider,
        // mixerBarRecyclerView, songIcon, songVolumeslider), and missingId tracks the current one,
        // so the exception names the first absent view.
        int missingId = R.id.closeButton;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            missingId = R.id.drumIcon;
            ImageView drumIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.drumIcon);
            if (drumIcon != null) {
                missingId = R.id.drumVolumeslider;
                SeekBar drumVolumeslider = (SeekBar) ViewBindings.findChildViewById(view, R.id.drumVolumeslider);
                if (drumVolumeslider != null) {
                    missingId = R.id.mixerBarRecyclerView;
                    RecyclerView mixerBarRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mixerBarRecyclerView);
                    if (mixerBarRecyclerView != null) {
                        missingId = R.id.songIcon;
                        ImageView songIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.songIcon);
                        if (songIcon != null) {
                            missingId = R.id.songVolumeslider;
                            SeekBar songVolumeslider = (SeekBar) ViewBindings.findChildViewById(view, R.id.songVolumeslider);
                            if (songVolumeslider != null) {
                                // Assigns the binding and returns its root in one expression;
                                // binding is set only when all six views were found.
                                return (this.binding = FragmentMixerBinding.bind(view))
                                        .getRoot();
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listener returns true, which consumes every touch on the root, so taps on empty
        // parts of the mixer stop here instead of reaching views behind it.
        view.setOnTouchListener((v, event) -> true);
        FragmentMixerBinding layoutBinding = this.binding;
        RecyclerView mixerBarRecyclerView = null;
        RecyclerView managedView;
        if (layoutBinding != null) {
            managedView = layoutBinding.mixerBarRecyclerView;
        } else {
            managedView = null;
        }

        if (managedView != null) {
            managedView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        FragmentMixerBinding adapterBinding = this.binding;
        if (adapterBinding != null) {
            mixerBarRecyclerView = adapterBinding.mixerBarRecyclerView;
        }

        if (mixerBarRecyclerView != null) {
            mixerBarRecyclerView.setAdapter(new MixerAdapter());
        }
        FragmentMixerBinding buttonBinding = this.binding;
        if (buttonBinding != null) {
            ImageView closeButton = buttonBinding.closeButton;
            if (closeButton != null) {
                closeButton.setOnClickListener(new ActionClickListener(13));
            }
        }
        FragmentMixerBinding drumBinding = this.binding;
        if (drumBinding != null) {
            SeekBar drumVolumeslider = drumBinding.drumVolumeslider;
            if (drumVolumeslider != null) {
                // The fragment itself listens to both sliders; the callbacks tell them apart by
                // comparing the bar with the binding's slider fields.
                drumVolumeslider.setOnSeekBarChangeListener(this);
            }
        }
        FragmentMixerBinding songBinding = this.binding;
        if (songBinding != null) {
            SeekBar songVolumeslider = songBinding.songVolumeslider;
            if (songVolumeslider != null) {
                songVolumeslider.setOnSeekBarChangeListener(this);
            }
        }
        // Each receiver matches intents whose action equals the UiEvent constant's name.
        // Registration happens on every view creation and is undone in onDestroyView, so a
        // recreated view does not leave receivers registered twice.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.volumeSettingsListener, new IntentFilter(UiEvent.didTapVolumeSettings.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.tuningSettingsListener, new IntentFilter(UiEvent.didTapTuningSettings.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.songChangeListener, new IntentFilter(UiEvent.didChangeSong.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.jaltarexStyleListener, new IntentFilter(UiEvent.didFinishSettingJaltarexStyle.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.mixerTopMenuListener, new IntentFilter(UiEvent.didTapMixerTopMenu.name()));
    }

    @Override
    public final void onDestroyView() {
        // Unregistering comes before super.onDestroyView and before the binding is cleared, while
        // requireContext still succeeds because the fragment is attached.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.volumeSettingsListener);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.tuningSettingsListener);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.songChangeListener);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.jaltarexStyleListener);
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.mixerTopMenuListener);
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("pwd DK", "pwd onStart MixerFragment");
    }

    public final void updateUI() {
        Log.d("pwd DK", "pwd updateUI mixer");
        // When the mixer is not up, nothing is posted and the call is only logged; otherwise a new
        // Handler on the main looper runs the task later on the main thread, whichever thread
        // called updateUI.
        if (PRWindowManagerKt.getWindowingManager().isMixerUp()) {
            (new Handler(Looper.getMainLooper())).post(new UiUpdateTask(this, 9));
        } else {
            Log.d("pwd DK", "pwd updateUI mixer stopped");
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // A null bar is ignored. If the binding is null, each comparison is against null and fails
        // for a non-null bar, so nothing changes.
        if (bar != null) {
            FragmentMixerBinding drumBinding = this.binding;
            if (Intrinsics.areEqual(bar, drumBinding != null ? drumBinding.drumVolumeslider : null)) {
                Log.d("pwd DK", "pwd drumVolumeslider onProgressChanged " + bar.getProgress());
                PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                // The integer progress becomes the kit's mixer volume and is saved under
                // "userDefaultDrumVolume" followed by the current style, so each style keeps its
                // own saved level.
                jaltaRex.mixerVolume = bar.getProgress();
                SharedPreferences preferences = PreferencesStore.prefs;
                PreferencesStore.setFloat(jaltaRex.mixerVolume, "userDefaultDrumVolume" + jaltaRex.jaltarexStyle);
                // While dragging, only loadMixerVolume runs; updateGains is left to
                // onStopTrackingTouch.
                jaltaRex.loadMixerVolume();
            } else {
                FragmentMixerBinding songBinding = this.binding;
                if (Intrinsics.areEqual(bar, songBinding != null ? songBinding.songVolumeslider : null)) {
                    Log.d("pwd DK", "pwd songVolumeslider onProgressChanged " + bar.getProgress());
                    PRMediaPlayer player = (PRMediaPlayer) ServiceHolder.store.mediaPlayer;
                    player.songVolume = bar.getProgress();
                    SharedPreferences preferences = PreferencesStore.prefs;
                    // The song level is saved per song name, so switching songs can restore a
                    // different level.
                    PreferencesStore.setFloat(player.songVolume, "userDefaultSongVolume" + player.currentSongName);
                    // Gain is progress divided by 50, so progress 50 gives 1.0, 25 gives 0.5 and
                    // 100 gives 2.0.
                    player.setSongPlayerGain(player.songVolume / 50.0F);
                }
            }
        }
    }

    /**
     * No work is needed when a drag begins; all changes happen on progress and on release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        // Repeats the progress-change writes with the final slider position, so the saved value
        // matches where the drag ended.
        if (bar != null) {
            FragmentMixerBinding drumBinding = this.binding;
            if (Intrinsics.areEqual(bar, drumBinding != null ? drumBinding.drumVolumeslider : null)) {
                Log.d("pwd DK", "pwd drumVolumeslider onStopTrackingTouch " + bar.getProgress());
                PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                jaltaRex.mixerVolume = bar.getProgress();
                SharedPreferences preferences = PreferencesStore.prefs;
                PreferencesStore.setFloat(jaltaRex.mixerVolume, "userDefaultDrumVolume" + jaltaRex.jaltarexStyle);
                jaltaRex.loadMixerVolume();
                // updateGains runs only here, once per released drag, instead of on every progress
                // step; the song path has no equivalent extra step.
                jaltaRex.updateGains();
            } else {
                FragmentMixerBinding songBinding = this.binding;
                if (Intrinsics.areEqual(bar, songBinding != null ? songBinding.songVolumeslider : null)) {
                    Log.d("pwd DK", "pwd songVolumeslider onStopTrackingTouch " + bar.getProgress());
                    PRMediaPlayer player = (PRMediaPlayer) ServiceHolder.store.mediaPlayer;
                    player.songVolume = bar.getProgress();
                    SharedPreferences preferences = PreferencesStore.prefs;
                    PreferencesStore.setFloat(player.songVolume, "userDefaultSongVolume" + player.currentSongName);
                    player.setSongPlayerGain(player.songVolume / 50.0F);
                }
            }
        }
    }
}
