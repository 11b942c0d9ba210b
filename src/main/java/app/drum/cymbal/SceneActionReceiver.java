/*
 * Reacts to a broadcast by running one of several refresh steps on a DrumScene, chosen by the
 * action code fixed at construction. Code 0 does the most: it swaps the 3D models of the kick
 * pedals and six cymbals to match the kit and the drum pieces JSON, then reloads settings and
 * skins. Other codes run parts of that work, move the cymbal cameras, or post a SceneViewTask.
 * Flags from DrumSettings and the device manager are read again on each receive, so one receiver
 * can act differently across broadcasts.
 */
package app.drum.cymbal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.fennetec.audio.JaltaRexHolder;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;

import kotlin.jvm.internal.Intrinsics;

import com.elnoro.fennetec.managers.PRDeviceManagerKt;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class SceneActionReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive. Codes 0 to 5 have their own steps, and any other value
     * posts the tambourine and cowbell visibility task.
     */
    public final int action;
    public final DrumScene scene;

    public SceneActionReceiver(DrumScene scene, int action) {
        this.action = action;
        this.scene = scene;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0: {
                DrumScene scene = this.scene;

                Log.d("pwd DK", "pwd will setup3DScene");
                // Model swapping runs only when skins are enabled and the 3D view is not blocked.
                // Otherwise code 0 does nothing at all, not even the skin refresh further down.
                boolean isCymbalUpdating = DrumSettings.skinEnabled && !PRDeviceManagerKt.getDeviceManager().getBlock3DView();

                if (isCymbalUpdating) {
                    // Swap kick pedal pad model
                    boolean soundEnabled = PRDeviceManagerKt.getDeviceManager().isHybrid3DView();
                    // Kick pedals get the kickPedal model only when the hybrid 3D view is off. The
                    // name check skips a reload when the viewer already shows that model, and a
                    // null modelName counts as different, so it loads. The skin and normal lists
                    // are cleared after each load so later skin updates rebuild them for the new
                    // model.
                    if (!soundEnabled) {
                        for (CymbalRenderer node : (List<CymbalRenderer>) Arrays.asList(new CymbalRenderer[]{scene.getKickLeftViewer(), scene.getKickRightViewer()})) {
                            if (!Intrinsics.areEqual(node.modelName, "kickPedal")) {
                                Log.d("pwd DK", "pwd node will loadModelGlb kickPedal");
                                node.loadModel("kickPedal");
                                node.nodeSkins.clear();
                                node.nodeNormals.clear();
                            }
                        }
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    // This is posted, not called, so the visibility update runs later on the main
                    // looper and this method goes straight on to the cymbal loop.
                    handler.post(new SceneViewTask(scene, 1));

                    Log.d("pwd DK", "pwd node will setupCymbals()");
                    for (CymbalRenderer cymbal : (List<CymbalRenderer>) Arrays.asList(new CymbalRenderer[]{scene.getCrashLeftViewer(), scene.getCrashRightViewer(), scene.getSplashViewer(), scene.getRideViewer(), scene.getHihatLeftViewer(), scene.getHihatRightViewer()})) {
                        // A cymbal keeps its current model unless three things hold: its position
                        // maps to a prefix, that prefix has a Map entry in the drum pieces JSON,
                        // and the entry holds a String sceneName. Any missing or mistyped link
                        // leaves the model as it is.
                        String cymbalKey = JaltaRexHolder.kit.getPositionPrefix(cymbal.cymbalPosition);
                        if (cymbalKey != null) {
                            Object group = PRJsonManagerKt.getDrumpiecesJson().get(cymbalKey);
                            Map groupData = group instanceof Map ? (Map) group : null;
                            if (groupData != null) {
                                Object sceneNameObj = groupData.get("sceneName");
                                String sceneName = sceneNameObj instanceof String ? (String) sceneNameObj : null;
                                if (sceneName != null && !Intrinsics.areEqual(cymbal.modelName, sceneName)) {
                                    Log.d("pwd DK", "pwd node will loadModelGlb cymbal " + sceneName + " ==");
                                    cymbal.loadModel(sceneName);
                                    cymbal.nodeSkins.clear();
                                    cymbal.nodeNormals.clear();
                                }
                            }
                        }
                    }

                    Log.d("pwd DK", "pwd node will handleWillEndShowcase");
                    // Block3DView is read again here. If it turned true after the first check, the
                    // models have already been swapped but settings and skins are not refreshed.
                    if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                        DrumScene.loadCymbalSettings2();
                        scene.updateDrumSkins2();
                        scene.updateCymbalSkins2();
                    }
                }
                return;
            }
            case 1: {
                DrumScene scene2 = this.scene;

                if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    DrumScene.loadCymbalSettings2();
                    scene2.updateCymbalSkins2();
                }
                return;
            }
            case 2: {
                DrumScene scene3 = this.scene;

                if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    scene3.updateCymbalSkins2();
                }
                return;
            }
            case 3: {
                DrumScene scene4 = this.scene;

                if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    // Only the crash, splash and ride viewers get new camera positions; the
                    // hi-hats are left as they are. Setting needsRedraw makes each viewer draw
                    // again.
                    for (CymbalRenderer cymbal : (List<CymbalRenderer>) Arrays.asList(new CymbalRenderer[]{scene4.getCrashLeftViewer(), scene4.getCrashRightViewer(), scene4.getSplashViewer(), scene4.getRideViewer()})) {
                        cymbal.setCameraPosition();
                        cymbal.needsRedraw = true;
                    }
                }
                return;
            }
            case 4: {
                DrumScene scene5 = this.scene;

                // Unlike the other codes, this one runs whether or not the 3D view is blocked.
                scene5.scheduleCymbalUpdate();
                return;
            }
            case 5: {
                DrumScene scene6 = this.scene;

                if (!PRDeviceManagerKt.getDeviceManager().getBlock3DView()) {
                    DrumScene.loadCymbalSettings2();
                    scene6.updateDrumSkins2();
                    scene6.updateCymbalSkins2();
                }
                return;
            }
            // Any code above 5 or below 0 lands here.
            default: {
                DrumScene scene7 = this.scene;

                Handler handler2 = new Handler(Looper.getMainLooper());
                handler2.post(new SceneViewTask(scene7, 1));
                return;
            }
        }
    }
}
