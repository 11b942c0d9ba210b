// Stand-in for com.google.android.filament.MaterialInstance (Filament, not served): keeps every
// parameter set on it (floats, and textures with their samplers).
package com.google.android.filament;

import java.util.LinkedHashMap;
import java.util.Map;

public class MaterialInstance {
    private final Material material;
    private final String name;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    MaterialInstance(Material material, String name) {
        this.material = material;
        this.name = name;
    }

    public Material getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public void setParameter(String name, float x) {
        parameters.put(name, x);
    }

    public void setParameter(String name, Texture texture, TextureSampler sampler) {
        parameters.put(name, texture);
    }

    /** The last value set for a parameter: a Float or a Texture (not in Filament's API). */
    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
