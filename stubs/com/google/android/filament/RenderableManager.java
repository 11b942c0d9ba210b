// Stand-in for com.google.android.filament.RenderableManager (Filament, not served): the
// renderable components of entities, each a list of primitives with their material instances.
// The instance handle of a component is its entity id.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class RenderableManager {
    private final Map<Integer, MaterialInstance[]> renderables = new HashMap<>();

    public static class Builder {
        private final MaterialInstance[] materials;

        public Builder(int count) {
            materials = new MaterialInstance[count];
        }

        public Builder material(int index, MaterialInstance material) {
            materials[index] = material;
            return this;
        }

        public void build(Engine engine, int entity) {
            engine.getRenderableManager().renderables.put(entity, materials.clone());
        }
    }

    /** 0 when the entity has no renderable component. */
    public int getInstance(int entity) {
        return renderables.containsKey(entity) ? entity : 0;
    }

    public void destroy(int entity) {
        renderables.remove(entity);
    }

    public MaterialInstance getMaterialInstanceAt(int instance, int primitiveIndex) {
        return renderables.get(instance)[primitiveIndex];
    }

    public void setMaterialInstanceAt(int instance, int primitiveIndex, MaterialInstance materialInstance) {
        renderables.get(instance)[primitiveIndex] = materialInstance;
    }
}
