/*
 * Another Gson token for Map<String, Object>, the same in shape as CymbalMapTypeToken.
 */
package app.drum.cymbal;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class DrumMapTypeToken extends TypeToken<Map<String, Object>> {
}
