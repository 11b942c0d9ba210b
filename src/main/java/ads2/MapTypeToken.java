/*
 * Gson type token that captures Map<String, Object> for generic JSON parsing.
 */
package ads2;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken extends TypeToken<Map<String, Object>> {
}
