// Stand-in for com.google.android.filament.TransformManager (Filament, not served): keeps one
// 4x4 column-major matrix per entity. The instance handle of a component is its entity id.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class TransformManager {
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private final Map<Integer, float[]> transforms = new HashMap<>();

    public int create(int entity) {
        transforms.put(entity, IDENTITY.clone());
        return entity;
    }

    /** 0 when the entity has no transform component. */
    public int getInstance(int entity) {
        return transforms.containsKey(entity) ? entity : 0;
    }

    public void destroy(int entity) {
        transforms.remove(entity);
    }

    public void setTransform(int instance, float[] localTransform) {
        transforms.put(instance, localTransform.clone());
    }

    public float[] getTransform(int instance, float[] outLocalTransform) {
        if (outLocalTransform == null) {
            outLocalTransform = new float[16];
        }
        System.arraycopy(transforms.get(instance), 0, outLocalTransform, 0, 16);
        return outLocalTransform;
    }
}
