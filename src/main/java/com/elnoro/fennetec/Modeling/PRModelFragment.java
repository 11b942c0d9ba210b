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
     * Set only when onCreateView chose the image layout, and cleared in onDestroy. Null means the
     * surface layout is in use or the view is gone.
     */
    public FragmentModelBinding binding;
    public final DispatchReceiver responseHandler;
    /**
     * Created only in onViewCreated on the rendering path. It stays null for image layouts and for
     * tags with no matching case.
     */
    public CymbalRenderer modelViewer;
    /**
     * Set only by onCreateView on the rendering path.
     */
    public SurfaceView surfaceView;
    private final Handler delayedHandler = new Handler(Looper.getMainLooper());

    public PRModelFragment() {
        this.responseHandler = new DispatchReceiver(this, 15);
    }

    /**
     * Stops frame callbacks for this fragment's renderer while paused, and onResume posts them
     * again. Tambourine, cowbell and the adsDisabled layout never have a renderer, so they return
     * early.
     */
    @Override 
    public void onPause() {
        super.onPause();
        Log.d("pwd DK", "pwd onPause in PRModelFragment " + this.getTag());
        String tag = this.getTag();
        if (tag != null) {
            // Each case is confirmed with equals, so a tag that matches no case, or fails the
            // check, falls through to the shared path below.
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
        // With soundEnabled off, every remaining tag may own a renderer. With it on, the kick tags
        // use images, so they are skipped.
        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            if (this.modelViewer != null) {
                CymbalRenderer cymbalRenderer0 = this.getModelViewer();
                Log.d("pwd DK", "pwd node onPause in modelViewer");
                Choreographer choreographer = DrumSettings.scene.choreographer;
                // A missing scene choreographer is reported through Intrinsics instead of being
                // skipped.
                if (choreographer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                    choreographer = null;
                }
                choreographer.removeFrameCallback(cymbalRenderer0.sceneListener);
            }
        }
        else if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment") && this.modelViewer != null) {
            CymbalRenderer cymbalRenderer1 = this.getModelViewer();
            Log.d("pwd DK", "pwd node onPause in modelViewer");
            Choreographer choreographer1 = DrumSettings.scene.choreographer;
            if (choreographer1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                choreographer1 = null;
            }
            choreographer1.removeFrameCallback(cymbalRenderer1.sceneListener);
        }
    }

    /**
     * Mirror of onPause: the same tags and flags decide whether there is a renderer to restart.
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
                CymbalRenderer cymbalRenderer0 = this.getModelViewer();
                Log.d("pwd DK", "pwd node onResume in modelViewer");
                // Set before postFrameCallback, so it is already true when the next frame callback
                // runs on this thread.
                cymbalRenderer0.needsRedraw = true;
                Choreographer choreographer = DrumSettings.scene.choreographer;
                if (choreographer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                    choreographer = null;
                }
                choreographer.postFrameCallback(cymbalRenderer0.sceneListener);
            }
        }
        else if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment") && this.modelViewer != null) {
            CymbalRenderer cymbalRenderer1 = this.getModelViewer();
            Log.d("pwd DK", "pwd node onResume in modelViewer");
            cymbalRenderer1.needsRedraw = true;
            Choreographer choreographer1 = DrumSettings.scene.choreographer;
            if (choreographer1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                choreographer1 = null;
            }
            choreographer1.postFrameCallback(cymbalRenderer1.sceneListener);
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
        Intrinsics.checkNotNullParameter(view, "view");
        String tag = this.getTag();
        if (tag != null) {
            switch (tag.hashCode()) {
                case -1684881210: {
                    if (tag.equals("tambourineFragment")) {
                        DrumScene scene4 = DrumSettings.scene;
                        // Dereferences the shared scene, so a missing scene fails before anything
                        // is stored.
                        scene4.getClass();
                        scene4.tambourineView = this.requireView();
                        FragmentModelBinding binding0 = this.binding;
                        if (binding0 != null) {
                            ImageView imageView0 = binding0.imageView;
                            if (imageView0 != null) {
                                com.bumptech.glide.Glide.with(this).load(drawable.tambourine).into(imageView0);
                            }
                        }
                        return;
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        DrumScene scene3 = DrumSettings.scene;
                        scene3.getClass();
                        scene3.cowbellView = this.requireView();
                        // Picks the cowbell image from the stored position mode.
                        this.updateCowbellImage();
                        Context context = this.requireContext();
                        DispatchReceiver receiver0 = this.responseHandler;
                        Intrinsics.checkNotNullParameter(receiver0, "responseHandler");
                        LocalBroadcastManager localBroadcaster0 = LocalBroadcastManager.getInstance(context);
                        // Listens for didChangeErgonomy through the local broadcaster.
                        // Registration happens on every onViewCreated of the cowbell fragment.
                        IntentFilter intentFilter0 = new IntentFilter("didChangeErgonomy");
                        localBroadcaster0.registerReceiver(receiver0, intentFilter0);
                        return;
                    }
                    break;
                }
            }
        }
        if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            String tag2 = this.getTag();
            if (tag2 != null) {
                switch (tag2) {
                    case "crashLeftFragment": {
                        // The renderer draws into the SurfaceView from onCreateView. Each renderer
                        // is also stored in its own scene slot, so a later fragment with the same
                        // tag replaces it there.
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene0 = DrumSettings.scene;
                        CymbalRenderer cymbalRenderer0 = this.getModelViewer();
                        scene0.getClass();
                        scene0.crashLeftMovelViewer = cymbalRenderer0;
                        scene0.crashLeftView = this.requireView();
                        // Renderer position names differ from the tags (hihat becomes openHiHat,
                        // ride becomes rideBow), so copy them exactly when adding a case.
                        this.getModelViewer().cymbalPosition = "crashLeft";
                        this.getModelViewer().loadEnvironment();
                        // Runs 20000 ms (20 s) later on the main thread. It looks up the trigger
                        // button in the activity's layout. It is posted only from the rendering
                        // path of crashLeftFragment.
                        this.delayedHandler.postDelayed(() -> {
                            // 20 s of 3D without a crash: the launch counter of the lite-mode check starts again
                            new UiActionTask(0).run();
                            RelativeLayout relativeLayout0 = (RelativeLayout)this.requireActivity().findViewById(id.triggerLeftButton);
                            if (relativeLayout0 != null) {
                                relativeLayout0.setBackgroundResource(drawable.two_state_button);
                                relativeLayout0.setVisibility(View.VISIBLE);
                            }
                        }, 20000L);
                        return;
                    }
                    case "crashRightFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene1 = DrumSettings.scene;
                        CymbalRenderer cymbalRenderer1 = this.getModelViewer();
                        scene1.getClass();
                        scene1.crashRightMovelViewer = cymbalRenderer1;
                        scene1.crashRightView = this.requireView();
                        this.getModelViewer().cymbalPosition = "crashRight";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "hihatLeftFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene2 = DrumSettings.scene;
                        CymbalRenderer cymbalRenderer2 = this.getModelViewer();
                        scene2.getClass();
                        scene2.hihatLeftMovelViewer = cymbalRenderer2;
                        scene2.hihatLeftView = this.requireView();
                        this.getModelViewer().cymbalPosition = "openHiHatLeft";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "hihatRightFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene3 = DrumSettings.scene;
                        CymbalRenderer cymbalRenderer3 = this.getModelViewer();
                        scene3.getClass();
                        scene3.hihatRightMovelViewer = cymbalRenderer3;
                        scene3.hihatRightView = this.requireView();
                        this.getModelViewer().cymbalPosition = "openHiHatRight";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "kickLeftFragment": {
                        // Kick tags render only when soundEnabled is off. Otherwise they show a
                        // static image, matching onCreateView.
                        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                            this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                            DrumScene scene4 = DrumSettings.scene;
                            CymbalRenderer cymbalRenderer4 = this.getModelViewer();
                            scene4.getClass();
                            scene4.kickLeftMovelViewer = cymbalRenderer4;
                            scene4.kickLeftView = this.requireView();
                            this.getModelViewer().cymbalPosition = "kickLeft";
                            this.getModelViewer().loadEnvironment();
                            return;
                        }
                        DrumScene scene5 = DrumSettings.scene;
                        scene5.getClass();
                        scene5.kickLeftView = this.requireView();
                        FragmentModelBinding binding1 = this.binding;
                        if (binding1 == null) {
                            // Without a binding or image view, the view stays registered in the
                            // scene but no image is loaded.
                            break;
                        }
                        ImageView imageView1 = binding1.imageView;
                        if (imageView1 == null) {
                            break;
                        }
                        com.bumptech.glide.Glide.with(this).load(drawable.kick_left).into(imageView1);
                        return;
                    }
                    case "kickRightFragment": {
                        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
                            this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                            DrumScene scene6 = DrumSettings.scene;
                            CymbalRenderer cymbalRenderer5 = this.getModelViewer();
                            scene6.getClass();
                            scene6.kickRightMovelViewer = cymbalRenderer5;
                            scene6.kickRightView = this.requireView();
                            this.getModelViewer().cymbalPosition = "kickRight";
                            this.getModelViewer().loadEnvironment();
                            return;
                        }
                        DrumScene scene7 = DrumSettings.scene;
                        scene7.getClass();
                        scene7.kickRightView = this.requireView();
                        FragmentModelBinding binding2 = this.binding;
                        if (binding2 == null) {
                            break;
                        }
                        ImageView imageView2 = binding2.imageView;
                        if (imageView2 == null) {
                            break;
                        }
                        com.bumptech.glide.Glide.with(this).load(drawable.kick_right).into(imageView2);
                        return;
                    }
                    case "rideFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene8 = DrumSettings.scene;
                        CymbalRenderer cymbalRenderer6 = this.getModelViewer();
                        scene8.getClass();
                        scene8.rideMovelViewer = cymbalRenderer6;
                        scene8.rideView = this.requireView();
                        this.getModelViewer().cymbalPosition = "rideBow";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                    case "splashFragment": {
                        this.modelViewer = new CymbalRenderer(this.getSurfaceView());
                        DrumScene scene9 = DrumSettings.scene;
                        CymbalRenderer cymbalRenderer7 = this.getModelViewer();
                        scene9.getClass();
                        scene9.splashMovelViewer = cymbalRenderer7;
                        scene9.splashView = this.requireView();
                        this.getModelViewer().cymbalPosition = "splash";
                        this.getModelViewer().loadEnvironment();
                        return;
                    }
                }
            }
        }
        else {
            // adsDisabled path: every tag gets a static image and no renderer, so onPause,
            // onResume and onDestroy return before touching a choreographer. This path never posts
            // the delayed trigger button.
            String tag3 = this.getTag();
            if (tag3 == null) {
                // A null tag registers nothing.
                return;
            }
            switch (tag3) {
                case "crashLeftFragment": {
                    DrumScene scene16 = DrumSettings.scene;
                    scene16.getClass();
                    scene16.crashLeftView = this.requireView();
                    FragmentModelBinding binding7 = this.binding;
                    if (binding7 != null) {
                        ImageView imageView7 = binding7.imageView;
                        if (imageView7 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.crash_left).into(imageView7);
                        }
                    }
                    break;
                }
                case "crashRightFragment": {
                    DrumScene scene15 = DrumSettings.scene;
                    scene15.getClass();
                    scene15.crashRightView = this.requireView();
                    FragmentModelBinding binding8 = this.binding;
                    if (binding8 != null) {
                        ImageView imageView8 = binding8.imageView;
                        if (imageView8 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.crash_right).into(imageView8);
                        }
                    }
                    break;
                }
                case "hihatLeftFragment": {
                    DrumScene scene18 = DrumSettings.scene;
                    scene18.getClass();
                    scene18.hihatLeftView = this.requireView();
                    FragmentModelBinding binding6 = this.binding;
                    if (binding6 != null) {
                        ImageView imageView6 = binding6.imageView;
                        if (imageView6 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.hihat_left).into(imageView6);
                        }
                    }
                    break;
                }
                case "hihatRightFragment": {
                    DrumScene scene17 = DrumSettings.scene;
                    scene17.getClass();
                    scene17.hihatRightView = this.requireView();
                    FragmentModelBinding binding5 = this.binding;
                    if (binding5 != null) {
                        ImageView imageView5 = binding5.imageView;
                        if (imageView5 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.hihat_right).into(imageView5);
                        }
                    }
                    break;
                }
                case "kickLeftFragment": {
                    DrumScene scene12 = DrumSettings.scene;
                    scene12.getClass();
                    scene12.kickLeftView = this.requireView();
                    FragmentModelBinding binding3 = this.binding;
                    if (binding3 != null) {
                        ImageView imageView3 = binding3.imageView;
                        if (imageView3 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.kick_left).into(imageView3);
                        }
                    }
                    break;
                }
                case "kickRightFragment": {
                    DrumScene scene11 = DrumSettings.scene;
                    scene11.getClass();
                    scene11.kickRightView = this.requireView();
                    FragmentModelBinding binding4 = this.binding;
                    if (binding4 != null) {
                        ImageView imageView4 = binding4.imageView;
                        if (imageView4 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.kick_right).into(imageView4);
                        }
                    }
                    break;
                }
                case "rideFragment": {
                    DrumScene scene10 = DrumSettings.scene;
                    scene10.getClass();
                    scene10.rideView = this.requireView();
                    FragmentModelBinding binding9 = this.binding;
                    if (binding9 != null) {
                        ImageView imageView9 = binding9.imageView;
                        if (imageView9 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.ride).into(imageView9);
                        }
                    }
                    break;
                }
                case "splashFragment": {
                    DrumScene scene0 = DrumSettings.scene;
                    scene0.getClass();
                    scene0.splashView = this.requireView();
                    FragmentModelBinding binding0 = this.binding;
                    if (binding0 != null) {
                        ImageView imageView0 = binding0.imageView;
                        if (imageView0 != null) {
                            com.bumptech.glide.Glide.with(this).load(drawable.splash).into(imageView0);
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
        Intrinsics.throwUninitializedPropertyAccessException("surfaceView");
        return null;
    }

    /**
     * Loads the cowbell image for the stored position mode: "realistic" gives cowbell_left, while
     * any other value, or no stored value, gives cowbell_right. Does nothing without a binding or
     * an image view.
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
        // Checked before Glide.with(this), so no load is started for a destroyed activity.
        if (this.requireActivity().isDestroyed()) {
            return;
        }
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
     * tag when adsDisabled is set, and for the kick tags when soundEnabled is set. Every other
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
                        FragmentModelBinding binding0 = FragmentModelBinding.inflate(inflater, container, false);
                        this.binding = binding0;
                        return binding0.getRoot();
                    }
                    break;
                }
                case 2071998846: {
                    if (tag.equals("cowbellFragment")) {
                        FragmentModelBinding binding0 = FragmentModelBinding.inflate(inflater, container, false);
                        this.binding = binding0;
                        return binding0.getRoot();
                    }
                    break;
                }
            }
        }
        if (PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
            FragmentModelBinding binding1 = FragmentModelBinding.inflate(inflater, container, false);
            this.binding = binding1;
            return binding1.getRoot();
        }
        if (PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment")) {
                this.surfaceView = new SurfaceView(this.getContext());
                return this.getSurfaceView();
            }
            FragmentModelBinding binding2 = FragmentModelBinding.inflate(inflater, container, false);
            this.binding = binding2;
            return binding2.getRoot();
        }
        this.surfaceView = new SurfaceView(this.getContext());
        return this.getSurfaceView();
    }

    @Override
    public void onDestroyView() {
        this.delayedHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.responseHandler);
        super.onDestroyView();
    }

    /**
     * Drops the binding before any early return, so every tag releases it. Then removes the
     * renderer's frame callback under the same conditions as onPause.
     */
    @Override 
    public void onDestroy() {
        super.onDestroy();
        Log.d("pwd DK", "pwd onDestroy in PRModelFragment " + this.getTag());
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
        if (!PRDeviceManagerKt.getDeviceManager().isHybrid3DView()) {
            if (this.modelViewer != null) {
                CymbalRenderer cymbalRenderer0 = this.getModelViewer();
                Log.d("pwd DK", "pwd node onDestroy in modelViewer");
                Choreographer choreographer = DrumSettings.scene.choreographer;
                if (choreographer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                    choreographer = null;
                }
                choreographer.removeFrameCallback(cymbalRenderer0.sceneListener);
            }
        }
        else if (!Intrinsics.areEqual(this.getTag(), "kickLeftFragment") && !Intrinsics.areEqual(this.getTag(), "kickRightFragment") && this.modelViewer != null) {
            CymbalRenderer cymbalRenderer1 = this.getModelViewer();
            Log.d("pwd DK", "pwd node onDestroy in modelViewer");
            Choreographer choreographer1 = DrumSettings.scene.choreographer;
            if (choreographer1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("choreographer");
                choreographer1 = null;
            }
            choreographer1.removeFrameCallback(cymbalRenderer1.sceneListener);
        }
    }
}
