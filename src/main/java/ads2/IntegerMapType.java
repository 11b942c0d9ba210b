package ads2;

import json.GenericType;

import java.util.Map;

/**
 * Type token for reading JSON into a Map<String, Integer>.
 */
public final class IntegerMapType extends GenericType<Map<String, Integer>> {
}
