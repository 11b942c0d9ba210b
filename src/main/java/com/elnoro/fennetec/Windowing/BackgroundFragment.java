package com.elnoro.fennetec.Windowing;

import app.measurement.tasks.ViewFinder;

import app.store.BackgroundReceiver;
import app.store.LayoutHolder;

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

import com.applovin.impl.lt;
import com.elnoro.fennetec.R;

import e7.q3_2;

import ads.AdEventRegistrar;

import bindings.BackgroundBinding;

import ui.ImageUtils;

public final class BackgroundFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public BackgroundBinding binding;

    /**
     * Listeners are held as fields so that one instance can be registered for several events. The
     * kick and snare receivers each cover more than one pad event.
     */
    public final BackgroundReceiver changeSkinListener = new BackgroundReceiver(this, 4);
    public final BackgroundReceiver updateSkinsListener = new BackgroundReceiver(this, 1);
    public final BackgroundReceiver kickListener = new BackgroundReceiver(this, 2);
    public final BackgroundReceiver snareListener = new BackgroundReceiver(this, 3);
    public final BackgroundReceiver ergonomyListener = new BackgroundReceiver(this, 0);

    @Override
    public final void I(View view) {
        q3_2.h(view, "view");
        // All registrations run each time a view is created. Taps on the toms reuse the kick and
        // snare receivers instead of having their own.
        AdEventRegistrar.registerListener(N(), this.changeSkinListener, UiEvent.didTapChangeJaltarexSkin);
        AdEventRegistrar.registerListener(N(), this.updateSkinsListener, UiEvent.didUpdateAvailableSkins);
        AdEventRegistrar.registerListener(N(), this.kickListener, UiEvent.didTapKickLeft);
        AdEventRegistrar.registerListener(N(), this.kickListener, UiEvent.didTapKickRight);
        AdEventRegistrar.registerListener(N(), this.snareListener, UiEvent.didTapSnare);
        AdEventRegistrar.registerListener(N(), this.snareListener, UiEvent.didTapTomHigh);
        AdEventRegistrar.registerListener(N(), this.kickListener, UiEvent.didTapTomLow);
        AdEventRegistrar.registerListener(N(), this.kickListener, UiEvent.didTapTomFloor);
        AdEventRegistrar.registerListener(N(), this.snareListener, UiEvent.didTapSnare);
        AdEventRegistrar.registerListener(N(), this.ergonomyListener, UiEvent.didChangeErgonomy);
    }

    public final void updateBackground() {
        Log.d("pwd DK", "pwd will setup background skin device screen type ".concat(ImageUtils.screenTypeName(LayoutHolder.fragment.getScreenType())));
        // Per-style preferences are keyed by the style name. For example, style "Rock" reads
        // "userSkinTypeRock" and "userEdgeTypeRock".
        String style = PreferencesStore.getString("userJaltarexStyle");
        // With no saved style, the lookups fall back to "Rock".
        if (style == null) {
            style = "Rock";
        }
        String typeCymbals = PreferencesStore.getString("userSkinType" + style);
        // A missing preference leaves the current DrumSettings value in place rather than clearing
        // it.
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
        // These are read only after the preference overrides, so the posted task sees the saved
        // choices.
        String positionMode = JaltaRexHolder.ergonomicLayout;
        String skinType = DrumSettings.skinType;
        q3_2.h(positionMode, "positionMode");
        // Posting to the main looper runs the skin update on the UI thread, whichever thread
        // called this method.
        new Handler(Looper.getMainLooper()).post(new lt(positionMode, skinType, DrumSettings.edgeType, this));
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q3_2.h(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_background, container, false);
        // missingId always holds the ID currently being looked up, so the exception names the
        // first child view that was not found.
        int missingId = R.id.backImageView;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.backImageView, inflate);
        if (imageView != null) {
            missingId = R.id.backgroundImageView;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.backgroundImageView, inflate);
            if (imageView2 != null) {
                missingId = R.id.messageLabel;
                TextView textView = (TextView) ViewFinder.findChildView(R.id.messageLabel, inflate);
                if (textView != null) {
                    this.binding = new BackgroundBinding(
                            (RelativeLayout) inflate,
                            imageView,
                            imageView2,
                            textView,
                            18
                    );
                    switch (18) {}
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    return (View) relativeLayout;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void A() {
        this.F = true;
        // The binding is dropped along with the view. Code that runs after this must check it for
        // null.
        this.binding = null;
    }

    @Override
    public final void G() {
        this.F = true;
        Log.d("pwd DK", "pwd onStart BackgroundFragment");
        // The background is reloaded on every start, so preference changes made elsewhere appear
        // when the fragment returns.
        updateBackground();
    }
}
