/*
 * Gson TypeToken subclass that keeps the Map<String, Object> type at runtime.
 */
package ads2;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class ObjectMapTypeThree extends TypeToken<Map<String, Object>> {
}
