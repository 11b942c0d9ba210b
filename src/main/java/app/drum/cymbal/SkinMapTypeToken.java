/*
 * Records Map<String, Object> as GenericType's type argument by subclassing.
 */
package app.drum.cymbal;

import java.util.Map;

import json.GenericType;

public final class SkinMapTypeToken extends GenericType<Map<String, Object>> {
}
