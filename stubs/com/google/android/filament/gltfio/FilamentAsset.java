// Stand-in for com.google.android.filament.gltfio.FilamentAsset (Filament, not served): the entities
// made from a glTF file's nodes, their names, the renderables, the bounding box and the instance.
package com.google.android.filament.gltfio;

import com.google.android.filament.Box;

import java.util.ArrayDeque;
import java.util.Map;

public class FilamentAsset {
    private final int root;
    private final int[] entities;
    private final Map<Integer, String> names;
    private final int[] renderables;
    private final Box boundingBox;
    private final FilamentInstance instance;
    private final ArrayDeque<Integer> readyRenderables = new ArrayDeque<>();
    private Object sourceData;

    FilamentAsset(int root, int[] entities, Map<Integer, String> names, int[] renderables, Box boundingBox,
                  float[] animationDurations, Object sourceData) {
        this.root = root;
        this.entities = entities;
        this.names = names;
        this.renderables = renderables;
        this.boundingBox = boundingBox;
        this.instance = new FilamentInstance(this, new Animator(animationDurations));
        this.sourceData = sourceData;
    }

    public int getRoot() {
        return root;
    }

    /** One entity per glTF node. */
    public int[] getEntities() {
        return entities.clone();
    }

    /** The glTF node name of an entity, or null. */
    public String getName(int entity) {
        return names.get(entity);
    }

    public Box getBoundingBox() {
        return boundingBox;
    }

    public FilamentInstance getInstance() {
        return instance;
    }

    /**
     * Moves up to entities.length ready renderables into entities and returns how many; with null,
     * returns how many are ready. Renderables become ready once the ResourceLoader has run.
     */
    public int popRenderables(int[] entities) {
        if (entities == null) {
            return readyRenderables.size();
        }
        int count = 0;
        while (count < entities.length && !readyRenderables.isEmpty()) {
            entities[count++] = readyRenderables.poll();
        }
        return count;
    }

    /** Drops the parsed glTF, which is only needed until the resources are loaded. */
    public void releaseSourceData() {
        sourceData = null;
    }

    void resourcesLoaded() {
        if (sourceData != null) {
            for (int renderable : renderables) {
                readyRenderables.add(renderable);
            }
        }
    }

    int[] allEntities() {
        int[] all = new int[entities.length + 1];
        all[0] = root;
        System.arraycopy(entities, 0, all, 1, entities.length);
        return all;
    }
}
