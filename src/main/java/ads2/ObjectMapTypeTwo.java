package ads2;

import java.util.Map;

import reflect.GenericType;

public final class ObjectMapTypeTwo extends GenericType<Map<String, Object>> {
}
