// Stand-in for com.google.android.filament.Engine (Filament, not served). No GPU: it hands out the
// plain renderer, scene, view and camera objects of this folder, which keep what they are asked.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class Engine {
    public enum Backend { DEFAULT, OPENGL, VULKAN, METAL, NOOP }

    private final Backend backend;
    private final TransformManager transformManager = new TransformManager();
    private final RenderableManager renderableManager = new RenderableManager();
    private final Map<Integer, Camera> cameras = new HashMap<>();

    Engine(Backend backend) {
        this.backend = backend;
    }

    public static class Builder {
        private Backend backend = Backend.DEFAULT;

        public Builder backend(Backend backend) {
            this.backend = backend;
            return this;
        }

        public Engine build() {
            return new Engine(backend);
        }
    }

    public Backend getBackend() {
        return backend;
    }

    public Renderer createRenderer() {
        return new Renderer();
    }

    public Scene createScene() {
        return new Scene();
    }

    public View createView() {
        return new View();
    }

    /** Adds a camera component to the entity, as the real engine does. */
    public Camera createCamera(int entity) {
        Camera camera = new Camera(entity);
        cameras.put(entity, camera);
        return camera;
    }

    public void destroyCameraComponent(int entity) {
        cameras.remove(entity);
    }

    public EntityManager getEntityManager() {
        return EntityManager.get();
    }

    public TransformManager getTransformManager() {
        return transformManager;
    }

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }

    public SwapChain createSwapChain(Object surface) {
        return new SwapChain(surface);
    }

    // Nothing is allocated on a GPU, so the destroy calls have nothing to free.
    public void destroySwapChain(SwapChain swapChain) {
    }

    public void destroyTexture(Texture texture) {
    }

    public void destroyMaterialInstance(MaterialInstance instance) {
    }

    public void destroyRenderer(Renderer renderer) {
    }

    public void destroyView(View view) {
    }

    public void destroyScene(Scene scene) {
    }

    /** Commands run at once here, so there is never anything queued. */
    public void flush() {
    }
}
