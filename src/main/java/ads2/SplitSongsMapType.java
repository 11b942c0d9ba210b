package ads2;

import json.GenericType;

import java.util.Map;

/**
 * Type token for reading the "splitSongs" preference back into a map.
 */
public final class SplitSongsMapType extends GenericType<Map<String, Object>> {
}
