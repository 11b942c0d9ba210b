/*
 * Shows the background screen and keeps it in step with app events. Once the view exists, it
 * subscribes five BackgroundReceiver instances to local broadcasts whose actions are UiEvent
 * names, and it removes them when the view is destroyed. On each start it copies the stored style,
 * skin and edge types and the layout mode from PreferencesStore into the shared DrumSettings and
 * JaltaRexHolder fields. It then posts a BackgroundLoadTask with those values and this fragment to
 * the main thread. The binding is set in onCreateView and cleared in onDestroyView, so code that
 * reaches it must allow null.
 */
package com.elnoro.fennetec.Windowing;

import com.elnoro.fennetec.Windowing.PRWindowManagerKt;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import app.store.BackgroundReceiver;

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

import app.ui.PreferencesStore;
import app.ui.UiEvent;

import app.drum.cymbal.DrumSettings;

import app.fennetec.audio.JaltaRexHolder;

import app.store.BackgroundLoadTask;
import com.elnoro.fennetec.R;



import com.elnoro.fennetec.databinding.FragmentBackgroundBinding;


public final class BackgroundFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set only when all three required child views were found in onCreateView; null before that
     * and after onDestroyView.
     */
    public FragmentBackgroundBinding binding;

    /**
     * Each receiver holds this fragment and its own int code, and the receivers are registered
     * under one or more actions in onViewCreated.
     */
    public final BackgroundReceiver changeSkinListener = new BackgroundReceiver(this, 4);
    public final BackgroundReceiver updateSkinsListener = new BackgroundReceiver(this, 1);
    public final BackgroundReceiver kickListener = new BackgroundReceiver(this, 2);
    public final BackgroundReceiver snareListener = new BackgroundReceiver(this, 3);
    public final BackgroundReceiver ergonomyListener = new BackgroundReceiver(this, 0);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Filters match the enum constant's name, so a sender must broadcast an intent whose
        // action is exactly that name. kickListener is registered for four actions, including both
        // low toms, and snareListener for two; a single unregisterReceiver call removes every
        // filter of a receiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.changeSkinListener, new IntentFilter(UiEvent.didTapChangeJaltarexSkin.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.updateSkinsListener, new IntentFilter(UiEvent.didUpdateAvailableSkins.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.kickListener, new IntentFilter(UiEvent.didTapKickLeft.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.kickListener, new IntentFilter(UiEvent.didTapKickRight.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.snareListener, new IntentFilter(UiEvent.didTapSnare.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.snareListener, new IntentFilter(UiEvent.didTapTomHigh.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.kickListener, new IntentFilter(UiEvent.didTapTomLow.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.kickListener, new IntentFilter(UiEvent.didTapTomFloor.name()));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.ergonomyListener, new IntentFilter(UiEvent.didChangeErgonomy.name()));
    }

    /**
     * Style falls back to "Rock", and the per-style keys append it: with no stored style the keys
     * read are "userSkinTypeRock" and "userEdgeTypeRock". A missing skin, edge or mode entry
     * leaves the current shared value as it was instead of clearing it.
     */
    public final void updateBackground() {
        Log.d("pwd DK", "pwd will setup background skin device screen type ".concat(PRWindowManagerKt.getWindowingManager().getDevType().name()));
        String style = PreferencesStore.getString("userJaltarexStyle");
        if (style == null) {
            style = "Rock";
        }
        String typeCymbals = PreferencesStore.getString("userSkinType" + style);
        if (typeCymbals != null) {
            DrumSettings.skinType = typeCymbals;
        }
        String typeKick = PreferencesStore.getString("userEdgeType" + style);
        if (typeKick != null) {
            DrumSettings.edgeType = typeKick;
        }
        String mode = PreferencesStore.getString("userJaltarexPositionMode");
        if (mode != null) {
            JaltaRexHolder.ergonomicLayout = mode;
        }
        // The values are read back from the shared fields, so the task gets either the stored
        // preference or the value that was already there.
        String positionMode = JaltaRexHolder.ergonomicLayout;
        String skinType = DrumSettings.skinType;
        // Throws if ergonomicLayout is still null, that is, when nothing was stored and no earlier
        // value was set.
        Intrinsics.checkNotNullParameter(positionMode, "positionMode");
        // Posting to the main looper defers the load until the current main-thread work finishes,
        // even though onStart already runs on that thread.
        new Handler(Looper.getMainLooper()).post(new BackgroundLoadTask(positionMode, skinType, DrumSettings.edgeType, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false keeps the view unattached, because the fragment manager adds the returned root
        // itself.
        View inflate = inflater.inflate(R.layout.fragment_background, container, false);
        // missingId follows the view being checked, so the exception names the first missing one:
        // if backgroundImageView is absent, the message carries that id's resource name.
        int missingId = R.id.backImageView;
        ImageView backImageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.backImageView);
        if (backImageView != null) {
            missingId = R.id.backgroundImageView;
            ImageView backgroundImageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.backgroundImageView);
            if (backgroundImageView != null) {
                missingId = R.id.messageLabel;
                TextView messageLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.messageLabel);
                if (messageLabel != null) {
                    this.binding = FragmentBackgroundBinding.bind(inflate);
                    // The cast requires the layout root to be a RelativeLayout; any other root
                    // type throws ClassCastException.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    return relativeLayout;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registrations in onViewCreated, so a recreated view does not stack a
        // second set of registrations.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
        manager.unregisterReceiver(this.changeSkinListener);
        manager.unregisterReceiver(this.updateSkinsListener);
        manager.unregisterReceiver(this.kickListener);
        manager.unregisterReceiver(this.snareListener);
        manager.unregisterReceiver(this.ergonomyListener);
        this.binding = null;
    }

    @Override
    public final void onStart() {
        // Runs on every start, including a return from the background, so changed preferences take
        // effect when the screen shows again.
        super.onStart();
        Log.d("pwd DK", "pwd onStart BackgroundFragment");
        updateBackground();
    }
}
