package ads2;

import java.util.Map;

import reflect.GenericType;

public final class ObjectMapTypeFour extends GenericType<Map<String, Object>> {
}
