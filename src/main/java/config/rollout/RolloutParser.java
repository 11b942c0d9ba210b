/*
 * Builds a shared JSON converter once at class load, and turns a JSON string into a RolloutConfig
 * whose parameter value is trimmed to at most 256 characters.
 */
package config.rollout;

import common.JsonConverter;

import encoding.ConverterBuilder;
import jsonencoding.ConverterBuilderImpl;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutParser {
  public static final JsonConverter converter;

  static {
    // The same RecordEncoders instance is registered for both RolloutParser and RolloutConfig.
    ConverterBuilder converterBuilder = new ConverterBuilderImpl();
    converterBuilder.register(RolloutParser.class, RecordEncoders.INSTANCE);
    converterBuilder.register(RolloutConfig.class, RecordEncoders.INSTANCE);
    converter = new JsonConverter(converterBuilder);
  }

  /**
   * All five keys are required. org.json's getString and getLong throw JSONException when a key is
   * missing or cannot be coerced.
   */
  public static RolloutConfig parse(String jsonString) throws JSONException {
    JSONObject json = new JSONObject(jsonString);
    String rolloutId = json.getString("rolloutId");
    String parameterKey = json.getString("parameterKey");
    String parameterValue = json.getString("parameterValue");
    String variantId = json.getString("variantId");
    long templateVersion = json.getLong("templateVersion");

    // Parameter values are capped at 256 characters
    if (parameterValue.length() > 256) {
      // For example, a 300-character value keeps characters 0 through 255, while shorter values
      // pass unchanged.
      parameterValue = parameterValue.substring(0, 256);
    }

    return new RolloutConfig(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
  }
}
