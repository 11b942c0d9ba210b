/*
 * A Gson type token that keeps Map<String, Object> for generic deserialization.
 */
package app.skins;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class SkinMapTypeToken extends TypeToken<Map<String, Object>> {
}
