package app.skins;

import java.util.Map;

import types.TypeToken;

/**
 * A separate token class for the same Map<String, Object> type.
 */
public final class SkinStatusMap extends TypeToken<Map<String, Object>> {}
