package ads2;

import json.TypeReference;

import java.util.Map;

/**
 * Captures the generic map type for JSON parsing.
 */
public final class SettingsMapType extends TypeReference<Map<String, Object>> {
}
