package ads2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures the generic map type for JSON parsing.
 */
public final class ConfigMapType extends TypeToken<Map<String, Object>> {
}
