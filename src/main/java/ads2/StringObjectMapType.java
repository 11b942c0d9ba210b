package ads2;

import json.GenericType;

import java.util.Map;

/**
 * Keeps the Map<String, Object> type arguments for Gson, which a plain class literal loses.
 */
public final class StringObjectMapType extends GenericType<Map<String, Object>> {
}
