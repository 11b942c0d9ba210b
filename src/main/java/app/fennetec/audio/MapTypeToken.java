/*
 * A Gson type token for Map<String, Object>, so JSON objects can be deserialised into generic
 * maps.
 */
package app.fennetec.audio;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {
    }
}
