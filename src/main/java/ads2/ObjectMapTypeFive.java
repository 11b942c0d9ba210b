package ads2;

import java.util.Map;

import reflect.GenericType;

public final class ObjectMapTypeFive extends GenericType<Map<String, Object>> {
}
