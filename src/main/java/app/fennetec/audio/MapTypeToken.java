package app.fennetec.audio;

import types.TypeCapture;

import java.util.Map;

/**
 * Subclassing records Map<String, Object> in the class signature, where it can be read at runtime.
 */
public final class MapTypeToken extends TypeCapture<Map<String, Object>> {
    public MapTypeToken() {
    }
}
