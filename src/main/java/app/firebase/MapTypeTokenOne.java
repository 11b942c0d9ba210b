/*
 * Empty Gson TypeToken subclass capturing Map<String, Object> for runtime type lookup.
 */
package app.firebase;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeTokenOne extends TypeToken<Map<String, Object>> {
}
