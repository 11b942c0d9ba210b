/*
 * Another Gson type token for Map<String, Object>, used when parsing generic maps.
 */
package app.skins;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class SkinStatusMap extends TypeToken<Map<String, Object>> {}
