/*
 * A Gson type token for Map<String, Object>, which keeps the generic type available at runtime.
 */
package app.skins;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class SkinSettingsMap extends TypeToken<Map<String, Object>> {}
