package ads2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for reading the "splitSongs" preference back into a map.
 */
public final class SplitSongsMapType extends TypeToken<Map<String, Object>> {
}
