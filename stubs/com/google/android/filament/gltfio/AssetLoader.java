// Stand-in for com.google.android.filament.gltfio.AssetLoader (Filament, not served). It reads the
// JSON part of a glTF file (binary .glb or text .gltf): one entity per node (with its name), a
// renderable for each node with a mesh (one material instance per primitive, named after the glTF
// material), the bounding box from the POSITION accessors' min/max (node transforms are not
// applied) and each animation's duration from its input accessors' max. Vertex data is not read.
// Returns null for anything that is not glTF, as the real loader does.
package com.google.android.filament.gltfio;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetLoader {
    private static final int GLB_MAGIC = 0x46546C67; // "glTF"
    private static final int JSON_CHUNK = 0x4E4F534A; // "JSON"

    private final Engine engine;
    private final MaterialProvider materialProvider;
    private final EntityManager entityManager;

    public AssetLoader(Engine engine, MaterialProvider provider, EntityManager entities) {
        this.engine = engine;
        this.materialProvider = provider;
        this.entityManager = entities;
    }

    public FilamentAsset createAsset(Buffer buffer) {
        JsonObject gltf;
        try {
            gltf = JsonParser.parseString(jsonText((ByteBuffer) buffer)).getAsJsonObject();
        } catch (RuntimeException notGltf) {
            return null;
        }
        if (!gltf.has("asset")) {
            return null;
        }
        JsonArray nodes = array(gltf, "nodes");
        JsonArray meshes = array(gltf, "meshes");
        JsonArray materials = array(gltf, "materials");
        JsonArray accessors = array(gltf, "accessors");

        int root = entityManager.create();
        engine.getTransformManager().create(root);
        int[] entities = new int[nodes.size()];
        Map<Integer, String> names = new HashMap<>();
        List<Integer> renderables = new ArrayList<>();
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < nodes.size(); i++) {
            JsonObject node = nodes.get(i).getAsJsonObject();
            int entity = entityManager.create();
            entities[i] = entity;
            engine.getTransformManager().create(entity);
            if (node.has("name")) {
                names.put(entity, node.get("name").getAsString());
            }
            if (!node.has("mesh")) {
                continue;
            }
            JsonArray primitives = array(meshes.get(node.get("mesh").getAsInt()).getAsJsonObject(), "primitives");
            RenderableManager.Builder builder = new RenderableManager.Builder(primitives.size());
            for (int p = 0; p < primitives.size(); p++) {
                JsonObject primitive = primitives.get(p).getAsJsonObject();
                String label = "";
                if (primitive.has("material")) {
                    JsonObject material = materials.get(primitive.get("material").getAsInt()).getAsJsonObject();
                    label = material.has("name") ? material.get("name").getAsString() : "";
                }
                MaterialInstance instance = materialProvider.createMaterialInstance(label);
                builder.material(p, instance);
                JsonObject attributes = primitive.has("attributes") ? primitive.getAsJsonObject("attributes") : new JsonObject();
                if (attributes.has("POSITION")) {
                    JsonObject position = accessors.get(attributes.get("POSITION").getAsInt()).getAsJsonObject();
                    for (int axis = 0; axis < 3 && position.has("min") && position.has("max"); axis++) {
                        min[axis] = Math.min(min[axis], array(position, "min").get(axis).getAsFloat());
                        max[axis] = Math.max(max[axis], array(position, "max").get(axis).getAsFloat());
                    }
                }
            }
            builder.build(engine, entity);
            renderables.add(entity);
        }
        Box box = min[0] > max[0] ? new Box(0, 0, 0, 0, 0, 0)
                : new Box((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2,
                        (max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2);

        JsonArray animations = array(gltf, "animations");
        float[] durations = new float[animations.size()];
        for (int a = 0; a < animations.size(); a++) {
            for (JsonElement sampler : array(animations.get(a).getAsJsonObject(), "samplers")) {
                JsonObject input = accessors.get(sampler.getAsJsonObject().get("input").getAsInt()).getAsJsonObject();
                if (input.has("max")) {
                    durations[a] = Math.max(durations[a], array(input, "max").get(0).getAsFloat());
                }
            }
        }
        int[] renderableIds = new int[renderables.size()];
        for (int i = 0; i < renderableIds.length; i++) {
            renderableIds[i] = renderables.get(i);
        }
        return new FilamentAsset(root, entities, names, renderableIds, box, durations, gltf);
    }

    public void destroyAsset(FilamentAsset asset) {
        for (int entity : asset.allEntities()) {
            engine.getRenderableManager().destroy(entity);
            engine.getTransformManager().destroy(entity);
            entityManager.destroy(entity);
        }
    }

    /** The JSON chunk of a .glb, or the whole buffer read as text (.gltf). */
    private static String jsonText(ByteBuffer buffer) {
        ByteBuffer data = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = data.position();
        if (data.remaining() >= 20 && data.getInt(start) == GLB_MAGIC) {
            int chunkLength = data.getInt(start + 12);
            if (data.getInt(start + 16) != JSON_CHUNK) {
                throw new IllegalArgumentException("glb without a JSON chunk");
            }
            byte[] json = new byte[chunkLength];
            data.position(start + 20);
            data.get(json);
            return new String(json, StandardCharsets.UTF_8);
        }
        byte[] text = new byte[data.remaining()];
        data.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
