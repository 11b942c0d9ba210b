/*
 * Gson type token whose subclass keeps Map<String, Object> available after erasure.
 */
package app.drum.cymbal;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class CymbalMapTypeToken extends TypeToken<Map<String, Object>> {
}
