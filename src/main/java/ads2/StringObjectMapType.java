package ads2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps the Map<String, Object> type arguments for Gson, which a plain class literal loses.
 */
public final class StringObjectMapType extends TypeToken<Map<String, Object>> {
}
