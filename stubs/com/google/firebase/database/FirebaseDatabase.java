// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served by the
// registries this project reaches). The Realtime Database is a local JSON tree kept in the file
// that the system property fennetec.firebase.database names (default: a file in the temp folder
// whose name carries a hash of the seed). A missing file is first written from seed.json, which
// ships beside this class with the catalogue the app reads. Integers come back as Long and other
// numbers as Double, as from Firebase. ".info/connected" is always true. Listeners are called on
// the main thread: once when added, and again after each write at, above or below their location.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "fennetec.firebase.database";

    private static FirebaseDatabase instance;

    private final File file;
    private Map<String, Object> root;
    private final List<Object[]> listeners = new ArrayList<>();

    private FirebaseDatabase(File file, Map<String, Object> root) {
        this.file = file;
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String seed = readSeed();
            String name = System.getProperty(FILE_PROPERTY);
            File file = name != null ? new File(name)
                    : new File(System.getProperty("java.io.tmpdir"), "fennetec-firebase-database-"
                    + Integer.toHexString(seed.hashCode()) + ".json");
            try {
                String json = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : seed;
                instance = new FirebaseDatabase(file, asMap(fromJson(JsonParser.parseString(json))));
                if (!file.exists()) {
                    instance.save();
                }
            } catch (IOException e) {
                throw new DatabaseException("Cannot read " + file + ": " + e);
            }
        }
        return instance;
    }

    /** Everything is kept on disk anyway, so there is nothing to switch on. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized Object read(String path) {
        if (path.equals(".info/connected")) {
            return Boolean.TRUE;
        }
        Object node = root;
        for (String key : segments(path)) {
            node = childOf(node, key);
        }
        return copy(node);
    }

    synchronized void write(String path, Object value) {
        Object normalized = normalize(value);
        List<String> keys = segments(path);
        if (keys.isEmpty()) {
            root = normalized instanceof Map ? asMap(normalized) : new LinkedHashMap<>();
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                parents.add(node);
                Object next = node.get(key);
                Map<String, Object> child = next instanceof Map ? asMap(next)
                        : next instanceof List ? listAsMap((List<?>) next) : new LinkedHashMap<>();
                node.put(key, child);
                node = child;
            }
            String last = keys.get(keys.size() - 1);
            if (normalized == null) {
                node.remove(last);
            } else {
                node.put(last, normalized);
            }
            // Firebase keeps no empty locations.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(keys.get(i));
                node = parents.get(i);
            }
        }
        save();
        for (Object[] registration : listeners) {
            String listenerPath = (String) registration[0];
            if (within(listenerPath, path) || within(path, listenerPath)) {
                deliver(listenerPath, (ValueEventListener) registration[1]);
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    private void deliver(String path, ValueEventListener listener) {
        List<String> keys = segments(path);
        DataSnapshot snapshot = new DataSnapshot(keys.isEmpty() ? null : keys.get(keys.size() - 1), read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private void save() {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(root)
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new DatabaseException("Cannot write " + file + ": " + e);
        }
    }

    private static String readSeed() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new DatabaseException("seed.json is missing beside FirebaseDatabase");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new DatabaseException("Cannot read seed.json: " + e);
        }
    }

    static String join(String path, String child) {
        List<String> keys = segments(path);
        keys.addAll(segments(child));
        return String.join("/", keys);
    }

    private static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** True when path is location or lies below it. */
    private static boolean within(String path, String location) {
        return location.isEmpty() || path.equals(location) || path.startsWith(location + "/");
    }

    private static Object childOf(Object node, String key) {
        if (node instanceof Map) {
            return ((Map<?, ?>) node).get(key);
        }
        if (node instanceof List && key.matches("\\d{1,9}")) {
            List<?> list = (List<?>) node;
            int index = Integer.parseInt(key);
            return index < list.size() ? list.get(index) : null;
        }
        return null;
    }

    /** JSON as Firebase values: objects to maps, arrays to lists, integers to Long. */
    private static Object fromJson(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object value = fromJson(entry.getValue());
                if (value != null) {
                    map.put(entry.getKey(), value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(fromJson(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return normalize(primitive.getAsBigDecimal().doubleValue());
        }
        return primitive.getAsString();
    }

    /** A value as the tree keeps it: whole numbers as Long, other numbers as Double, no empty maps. */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && Math.abs(number) < 9.0e15 ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalize(item));
            }
            return list.isEmpty() ? null : list;
        }
        if (value == null || value instanceof Boolean || value instanceof String) {
            return value;
        }
        throw new DatabaseException("Failed to parse node with class " + value.getClass());
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : asMap(node).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) node) {
                list.add(copy(item));
            }
            return list;
        }
        return node;
    }

    private static Map<String, Object> listAsMap(List<?> list) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                map.put(String.valueOf(i), list.get(i));
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return node == null ? new LinkedHashMap<>() : (Map<String, Object>) node;
    }
}
