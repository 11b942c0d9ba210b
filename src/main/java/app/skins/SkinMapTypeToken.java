package app.skins;

import java.util.Map;

import reflect.TypeHolder;

/**
 * Subclassing keeps the generic Map<String, Object> type available at runtime.
 */
public final class SkinMapTypeToken extends TypeHolder<Map<String, Object>> {
}
