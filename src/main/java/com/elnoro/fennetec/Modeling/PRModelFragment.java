/*
 * Puts one kit piece on screen per fragment tag and wires it into the shared DrumSettings.scene,
 * where the piece's root view and any renderer are stored in slots named for that piece. Static
 * pieces are ImageViews filled by Glide, and 3D pieces are CymbalRenderer instances whose
 * sceneListener is posted to or removed from the scene Choreographer as the fragment resumes,
 * pauses and is destroyed. The deviceManager flags block3DView and isHybrid3DView are read afresh
 * in every lifecycle method rather than cached, so their values must hold from onCreateView
 * through onDestroy. The cowbell piece also listens for a local broadcast and takes its image from
 * a stored preference. A crashLeft renderer posts a delayed task that reveals a trigger button in
 * the activity layout.
 */
package com.elnoro.fennetec.Modeling;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnoro.fennetec.databinding.FragmentModelBinding;

import kotlin.jvm.internal.Intrinsics;

import app.receiver.DispatchReceiver;

import com.elnoro.fennetec.managers.PRDeviceManagerKt;

import app.ui.PreferencesStore;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.DrumScene;
import app.drum.cymbal.UiActionTask;
import app.drum.cymbal.DrumSettings;

import com.elnoro.fennetec.R.drawable;
import com.elnoro.fennetec.R.id;

/**
 * Shows one instrument of the kit, chosen by the fragment tag. onCreateView picks either an image
 * layout held in binding or a SurfaceView that a CymbalRenderer draws into. onViewCreated,
 * onResume, onPause and onDestroy repeat the same tag and deviceManager tests, so they must be
 * changed together, or a lifecycle method will look for a view or renderer that was never created.
 */
public final class PRModelFragment extends Fragment {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set only when onCreateView inflates the image layout; it stays null on the SurfaceView path
     * and is cleared in onDestroy, so every reader null-checks it before reaching imageView.
     */
    public FragmentModelBinding binding;
    /**
     * Registered only on the cowbell path of onViewCreated, but unregistered in onDestroyView for
     * every tag.
     */
    public final DispatchReceiver responseHandler;
    /**
     * Null until onViewCreated builds a renderer for a 3D tag. Lifecycle methods test this field
     * directly, because getModelViewer throws for image-only tags.
     */
    public CymbalRenderer modelViewer;
    /**
     * Assigned only on the SurfaceView path of onCreateView; onViewCreated reads it through
     * getSurfaceView when it constructs the renderer.
     */
    public SurfaceView surfaceView;
    /**
     * Bound to the main looper, so the delayed trigger-button task runs on the UI thread.
     * onDestroyView clears it with a null token, which drops every pending callback and message.
     */
    private final Handler delayedHandler = new Handler(Looper.getMainLooper());

    public PRModelFragment() {
        // Built in the constructor, so responseHandler is already non-null when onViewCreated
        // registers it or onDestroyView unregisters it.
        this.responseHandler = new DispatchReceiver(this, 15);
    }

    /**
     * Stops frame callbacks for this fragment's renderer while paused, and onResume posts them
     * again. Tambourine, cowbell and the block3DView layout never have a renderer, so they return
     * early.
     */
    @Override 
    public void onPause() {
        super.onPause();
        Log.d("pwd DK", "pwd onPause in PRModelFragment " + this.getTag());
        // Each case value only narrows the match, and the equals test after it decides. A
        // different tag that lands on the same case breaks out and goes on to the renderer checks,
        // and a null tag skips the switch and also goes on.
        String tag = this.getTag();
        if (tag != null) {
            switch (tag.hashCode()) {
                case -1684881210: {
                    if (tag.equals("tambourineFragment")) {
                        return;
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        return;
                    }
                    break;
                }
            }
        }
        // With block3DView set, onViewCreated built no renderer for any tag, so there is no frame
        // callback to remove.
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            return;
        }
        // With isHybrid3DView off, every remaining tag may own a renderer. With it on, the kick tags
        // use images, so they are skipped.
        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            // A tag that no onViewCreated case builds a renderer for leaves modelViewer null, so
            // this test keeps such fragments away from getModelViewer.
            if (this.modelViewer != null) {
                CymbalRenderer renderer = this.getModelViewer();
                Log.d("pwd DK", "pwd node onPause in modelViewer");
                Choreographer choreographer = DrumSettings.scene.choreographer;
                // A missing scene choreographer is reported through Intrinsics instead of being
                // skipped.
                if (choreographer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                    choreographer = null;
                }
                choreographer.removeFrameCallback(renderer.sceneListener);
            }
        }
        else if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment") && this.modelViewer != null) {
            CymbalRenderer renderer = this.getModelViewer();
            Log.d("pwd DK", "pwd node onPause in modelViewer");
            Choreographer choreographer = DrumSettings.scene.choreographer;
            if (choreographer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                choreographer = null;
            }
            choreographer.removeFrameCallback(renderer.sceneListener);
        }
    }

    /**
     * Mirrors onPause with the same early returns and branches, but posts sceneListener instead of
     * removing it. Example: rideFragment with both flags off reaches the first branch, sets
     * needsRedraw and posts the listener.
     */
    @Override 
    public void onResume() {
        super.onResume();
        Log.d("pwd DK", "pwd onResume in PRModelFragment " + this.getTag());
        String tag = this.getTag();
        if (tag != null) {
            switch (tag.hashCode()) {
                case -1684881210: {
                    if (tag.equals("tambourineFragment")) {
                        return;
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        return;
                    }
                    break;
                }
            }
        }
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            return;
        }
        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            if (this.modelViewer != null) {
                CymbalRenderer renderer = this.getModelViewer();
                Log.d("pwd DK", "pwd node onResume in modelViewer");
                // Set before posting, so the flag is already true when the first frame callback
                // after resume runs.
                renderer.needsRedraw = true;
                Choreographer choreographer = DrumSettings.scene.choreographer;
                if (choreographer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                    choreographer = null;
                }
                // A Choreographer frame callback fires once, for the next frame; frames after that
                // continue only if the listener posts itself again.
                choreographer.postFrameCallback(renderer.sceneListener);
            }
        }
        else if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment") && this.modelViewer != null) {
            CymbalRenderer renderer = this.getModelViewer();
            Log.d("pwd DK", "pwd node onResume in modelViewer");
            renderer.needsRedraw = true;
            Choreographer choreographer = DrumSettings.scene.choreographer;
            if (choreographer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                choreographer = null;
            }
            choreographer.postFrameCallback(renderer.sceneListener);
        }
    }

    /**
     * Registers this fragment's view, and its renderer when one is built, in the shared
     * DrumSettings.scene under the slot for its tag. The branches must match the layout
     * onCreateView returned. getSurfaceView is valid only where a SurfaceView was created, so the
     * deviceManager flags are expected to be unchanged between the two calls.
     */
    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws for a null view before any scene slot is written.
        Intrinsics.checkNotNullParameter(view, "view");
        String tag = this.getTag();
        if (tag != null) {
            switch (tag.hashCode()) {
                case -1684881210: {
                    if (tag.equals("tambourineFragment")) {
                        DrumScene scene = DrumSettings.scene;
                        // getClass() dereferences scene, so a null DrumSettings.scene fails here
                        // with NullPointerException before the slot is assigned. The same call in
                        // every later branch plays the same role.
                        scene.getClass();
                        scene.tambourineView = this.requireView();
                        FragmentModelBinding binding = this.binding;
                        if (binding != null) {
                            ImageView imageView = binding.imageView;
                            if (imageView != null) {
                                // Glide.with(this) ties the request to this fragment's lifecycle,
                                // so the load is dropped with the fragment rather than outliving
                                // it.
                                com.bumptech.glide.Glide.with(this).load(drawable.tambourine).into(imageView);
                            }
                        }
                        return;
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        DrumScene scene = DrumSettings.scene;
                        scene.getClass();
                        scene.cowbellView = this.requireView();
                        // Sets the first cowbell image from the stored preference before the
                        // receiver is registered, so the image does not wait for a broadcast.
                        this.updateCowbellImage();
                        Context context = this.requireContext();
                        DispatchReceiver receiver = this.responseHandler;
                        Intrinsics.checkNotNullParameter(receiver, "responseHandler");
                        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                        IntentFilter filter = new IntentFilter("didChangeErgonomy");
                        // Listens only for the didChangeErgonomy action on the app-local bus.
                        // onDestroyView unregisters it, so each registration lasts one view
                        // lifetime.
                        broadcaster.registerReceiver(receiver, filter);
                        return;
                    }
                    break;
                }
            }
        }
        // Only renderer-capable tags reach this point, because tambourine and cowbell have already
        // returned.
        if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            String tag2 = this.getTag();
            if (tag2 != null) {
                // A Java string switch calls hashCode on its argument, so a null tag would throw;
                // tag2 is tested first for that reason. A tag that matches no case leaves
                // modelViewer null and falls out of the method.
                switch (tag2) {
                    case "crashLeftFragment": {
                        // getSurfaceView throws unless onCreateView took the SurfaceView path. For
                        // crashLeftFragment it does so whenever block3DView is off, with either
                        // isHybrid3DView value.
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene = DrumSettings.scene;
                        CymbalRenderer renderer = this.getModelViewer();
                        scene.getClass();
                        // The renderer goes into the scene's crashLeftMovelViewer slot, under the
                        // field name as declared, and the view into crashLeftView.
                        scene.crashLeftMovelViewer = renderer;
                        scene.crashLeftView = this.requireView();
                        // The position string is set before loadEnvironment, so it is already in
                        // place when that call runs.
                        this.getModelViewer().cymbalPosition = "crashLeft";
                        this.getModelViewer().loadEnvironment();
                        // Runs 20000 ms (20 s) later on the main thread. It looks up the trigger
                        // button in the activity's layout. It is posted only from the rendering
                        // path of crashLeftFragment.
                        this.delayedHandler.postDelayed(() -> {
                            // 20 s of 3D without a crash: the launch counter of the lite-mode check starts again
                            new UiActionTask(0).run();
                            // findViewById searches the whole activity layout, so the button does
                            // not have to belong to this fragment, and a null result leaves
                            // nothing to change. onDestroyView clears delayedHandler, so this task
                            // cannot run after the view is gone.
                            RelativeLayout triggerLeftButton = (RelativeLayout)this.requireActivity().findViewById(id.triggerLeftButton);
                            if (triggerLeftButton != null) {
                                triggerLeftButton.setBackgroundResource(drawable.two_state_button);
                                triggerLeftButton.setVisibility(View.VISIBLE);
                            }
                        }, 20000L);
                        return;
                    }
                    case "crashRightFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene = DrumSettings.scene;
                        CymbalRenderer renderer = this.getModelViewer();
                        scene.getClass();
                        // Same steps as crashLeft, but no delayed trigger-button task is posted
                        // for the right crash.
                        scene.crashRightMovelViewer = renderer;
                        scene.crashRightView = this.requireView();
                        this.getModelViewer().cymbalPosition = "crashRight";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "hihatLeftFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene = DrumSettings.scene;
                        CymbalRenderer renderer = this.getModelViewer();
                        scene.getClass();
                        scene.hihatLeftMovelViewer = renderer;
                        scene.hihatLeftView = this.requireView();
                        // Hi-hat renderers use the positions openHiHatLeft and openHiHatRight,
                        // which differ from the wording of their tags.
                        this.getModelViewer().cymbalPosition = "openHiHatLeft";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "hihatRightFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene = DrumSettings.scene;
                        CymbalRenderer renderer = this.getModelViewer();
                        scene.getClass();
                        scene.hihatRightMovelViewer = renderer;
                        scene.hihatRightView = this.requireView();
                        this.getModelViewer().cymbalPosition = "openHiHatRight";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "kickLeftFragment": {
                        // Kick tags render only when isHybrid3DView is off. Otherwise they show a
                        // static image, matching onCreateView.
                        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                            this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                            DrumScene scene = DrumSettings.scene;
                            CymbalRenderer renderer = this.getModelViewer();
                            scene.getClass();
                            scene.kickLeftMovelViewer = renderer;
                            scene.kickLeftView = this.requireView();
                            this.getModelViewer().cymbalPosition = "kickLeft";
                            this.getModelViewer().loadEnvironment();
                            return;
                        }
                        // Hybrid path: only the view slot is written. kickLeftMovelViewer is left
                        // untouched and modelViewer stays null, which is what the hybrid branch of
                        // the lifecycle methods expects.
                        DrumScene scene = DrumSettings.scene;
                        scene.getClass();
                        scene.kickLeftView = this.requireView();
                        FragmentModelBinding binding = this.binding;
                        // break leaves the switch and then the method, so a missing binding or
                        // imageView just means no image is loaded.
                        if (binding == null) {
                            break;
                        }
                        ImageView imageView = binding.imageView;
                        if (imageView == null) {
                            break;
                        }
                        com.bumptech.glide.Glide.with(this).load(drawable.kick_left).into(imageView);
                        return;
                    }
                    case "kickRightFragment": {
                        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                            this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                            DrumScene scene = DrumSettings.scene;
                            CymbalRenderer renderer = this.getModelViewer();
                            scene.getClass();
                            scene.kickRightMovelViewer = renderer;
                            scene.kickRightView = this.requireView();
                            this.getModelViewer().cymbalPosition = "kickRight";
                            this.getModelViewer().loadEnvironment();
                            return;
                        }
                        // Same hybrid handling as kickLeft, with the kick_right drawable and the
                        // kickRight slots.
                        DrumScene scene = DrumSettings.scene;
                        scene.getClass();
                        scene.kickRightView = this.requireView();
                        FragmentModelBinding binding = this.binding;
                        if (binding == null) {
                            break;
                        }
                        ImageView imageView = binding.imageView;
                        if (imageView == null) {
                            break;
                        }
                        com.bumptech.glide.Glide.with(this).load(drawable.kick_right).into(imageView);
                        return;
                    }
                    case "rideFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene = DrumSettings.scene;
                        CymbalRenderer renderer = this.getModelViewer();
                        scene.getClass();
                        scene.rideMovelViewer = renderer;
                        scene.rideView = this.requireView();
                        // The ride renderer's position string is rideBow.
                        this.getModelViewer().cymbalPosition = "rideBow";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "splashFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene = DrumSettings.scene;
                        CymbalRenderer renderer = this.getModelViewer();
                        scene.getClass();
                        scene.splashMovelViewer = renderer;
                        scene.splashView = this.requireView();
                        this.getModelViewer().cymbalPosition = "splash";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                }
            }
        }
        else {
            // block3DView path: every tag gets a static image and no renderer, so onPause,
            // onResume and onDestroy return before touching a choreographer. This path never posts
            // the delayed trigger button.
            String tag3 = this.getTag();
            // Under block3DView a null tag stores nothing and loads nothing.
            if (tag3 == null) {
                return;
            }
            // Each case stores the image-layout root in the scene's view slot for that piece and
            // loads the matching drawable. No renderer slot is written, so any renderer slot set
            // by an earlier fragment keeps its value.
            switch (tag3) {
                case "crashLeftFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.crashLeftView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.crash_left).into(imageView);
                        }
                    }
                    break;
                }
                case "crashRightFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.crashRightView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.crash_right).into(imageView);
                        }
                    }
                    break;
                }
                case "hihatLeftFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.hihatLeftView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.hihat_left).into(imageView);
                        }
                    }
                    break;
                }
                case "hihatRightFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.hihatRightView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.hihat_right).into(imageView);
                        }
                    }
                    break;
                }
                case "kickLeftFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.kickLeftView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.kick_left).into(imageView);
                        }
                    }
                    break;
                }
                case "kickRightFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.kickRightView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.kick_right).into(imageView);
                        }
                    }
                    break;
                }
                case "rideFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.rideView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.ride).into(imageView);
                        }
                    }
                    break;
                }
                case "splashFragment": {
                    DrumScene scene = DrumSettings.scene;
                    scene.getClass();
                    scene.splashView = this.requireView();
                    FragmentModelBinding binding = this.binding;
                    if (binding != null) {
                        ImageView imageView = binding.imageView;
                        if (imageView != null) {
                            // Splash is the last case, so control leaves the switch without a
                            // break.
                            com.bumptech.glide.Glide.with(this).load(drawable.splash).into(imageView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the renderer or reports it uninitialized through Intrinsics. Callers that may run
     * without a renderer test the field directly instead.
     */
    public final CymbalRenderer getModelViewer() {
        CymbalRenderer drumCymbalModelViewer = this.modelViewer;
        if (drumCymbalModelViewer != null) {
            return drumCymbalModelViewer;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("modelViewer");
        return null;
    }

    /**
     * Returns the view created by onCreateView, or reports it uninitialized through Intrinsics
     * when the image layout was chosen.
     */
    public final SurfaceView getSurfaceView() {
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) {
            return surfaceView;
        }
        // Throws the same way, which makes any call on the image-layout path fail at once.
        Intrinsics.throwUninitializedPropertyAccessException("surfaceView");
        return null;
    }

    /**
     * Shows cowbell_left only when the stored value equals realistic exactly. Any other string, or
     * no stored value, shows cowbell_right. Example: realistic gives cowbell_left, and null gives
     * cowbell_right.
     */
    public final void updateCowbellImage() {
        FragmentModelBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        ImageView imageView = binding.imageView;
        if (imageView == null) {
            return;
        }
        // Returns before Glide.with when the host activity is already destroyed, so no load is
        // started for a view that is going away.
        if (this.requireActivity().isDestroyed()) {
            return;
        }
        // Read on each call rather than cached, so a later call picks up a changed preference.
        String s = PreferencesStore.getString("userJaltarexPositionMode");
        if (s != null) {
            if (Intrinsics.areEqual(s, "realistic")) {
                com.bumptech.glide.Glide.with(this).load(drawable.cowbell_left).into(imageView);
                return;
            }
            com.bumptech.glide.Glide.with(this).load(drawable.cowbell_right).into(imageView);
            return;
        }
        com.bumptech.glide.Glide.with(this).load(drawable.cowbell_right).into(imageView);
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Chooses the layout. The image layout (binding) is used for tambourine and cowbell, for every
     * tag when block3DView is set, and for the kick tags when isHybrid3DView is set. Every other
     * case gets a bare SurfaceView, including a null tag or one matching none of these.
     */
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        String tag = this.getTag();
        // Tambourine and cowbell always use the image layout instead of a 3D surface
        if (tag != null) {
            switch (tag.hashCode()) {
                case -1684881210: {
                    if (tag.equals("tambourineFragment")) {
                        FragmentModelBinding binding = FragmentModelBinding.inflate(inflater, container, false);
                        this.binding = binding;
                        return binding.getRoot();
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        FragmentModelBinding binding = FragmentModelBinding.inflate(inflater, container, false);
                        this.binding = binding;
                        return binding.getRoot();
                    }
                    break;
                }
            }
        }
        // block3DView forces the image layout for every remaining tag, which is why onViewCreated
        // then takes its image branch and no renderer exists.
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            FragmentModelBinding binding = FragmentModelBinding.inflate(inflater, container, false);
            this.binding = binding;
            return binding.getRoot();
        }
        if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            // Example: with isHybrid3DView on, rideFragment gets a SurfaceView and later a
            // renderer, while kickRightFragment gets the image layout and a kick_right image.
            if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment")) {
                this.surfaceView = new SurfaceView(this.getContext());
                return this.getSurfaceView();
            }
            FragmentModelBinding binding = FragmentModelBinding.inflate(inflater, container, false);
            this.binding = binding;
            return binding.getRoot();
        }
        // Reached only when both flags are off. Every tag except tambourine and cowbell then gets
        // a SurfaceView, including the kick tags and a null tag.
        this.surfaceView = new SurfaceView(this.getContext());
        return this.getSurfaceView();
    }

    /**
     * Runs before onDestroy. It drops pending delayed tasks and the broadcast receiver while the
     * context is still available. The receiver is unregistered for every tag, although only the
     * cowbell path registered it.
     */
    @Override
    public void onDestroyView() {
        this.delayedHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.responseHandler);
        super.onDestroyView();
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        Log.d("pwd DK", "pwd onDestroy in PRModelFragment " + this.getTag());
        // Cleared before the tag tests, so a later updateCowbellImage call stops at its binding
        // check.
        this.binding = null;
        String tag = this.getTag();
        if (tag != null) {
            switch (tag.hashCode()) {
                case -1684881210: {
                    if (tag.equals("tambourineFragment")) {
                        return;
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        return;
                    }
                    break;
                }
            }
        }
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            return;
        }
        // Same decision as onPause: with isHybrid3DView off, any fragment holding a renderer
        // removes its sceneListener; with it on, kick tags are skipped.
        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            if (this.modelViewer != null) {
                CymbalRenderer renderer = this.getModelViewer();
                Log.d("pwd DK", "pwd node onDestroy in modelViewer");
                Choreographer choreographer = DrumSettings.scene.choreographer;
                if (choreographer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                    choreographer = null;
                }
                choreographer.removeFrameCallback(renderer.sceneListener);
            }
        }
        else if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment") && this.modelViewer != null) {
            CymbalRenderer renderer = this.getModelViewer();
            Log.d("pwd DK", "pwd node onDestroy in modelViewer");
            Choreographer choreographer = DrumSettings.scene.choreographer;
            if (choreographer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                choreographer = null;
            }
            // The hybrid branch removes the listener only for non-kick tags that hold a renderer,
            // matching the branch onResume used to post it.
            choreographer.removeFrameCallback(renderer.sceneListener);
        }
    }
}
