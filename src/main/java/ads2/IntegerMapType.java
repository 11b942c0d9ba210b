package ads2;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for reading JSON into a Map<String, Integer>.
 */
public final class IntegerMapType extends TypeToken<Map<String, Integer>> {
}
