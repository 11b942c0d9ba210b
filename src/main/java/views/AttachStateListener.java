package views;

import android.util.Log;
import android.view.View;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;

import app.drum.cymbal.CymbalRenderer;
import app.drum.cymbal.DrumSettings;

/**
 * Releases a renderer's engine objects when its SurfaceView leaves the window: the surface first,
 * so its swap chain goes before the renderer, then the model, then renderer, view, scene and the
 * camera component before its entity.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final CymbalRenderer renderer;

    public AttachStateListener(CymbalRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Log.d("pwd DK", "pwd node onViewDetachedFromWindow");
        renderer.surfaceHelper.detach();
        renderer.unloadAsset();
        Engine engine = DrumSettings.scene.getEngine();
        engine.destroyRenderer(renderer.getRenderer());
        engine.destroyView(renderer.getView());
        engine.destroyScene(renderer.getScene());
        Camera camera = renderer.getCamera();
        engine.destroyCameraComponent(camera.getEntity());
        EntityManager.get().destroy(camera.getEntity());
    }
}
