package ads2;

import java.util.Map;

import reflect.GenericType;

public final class ObjectMapTypeOne extends GenericType<Map<String, Object>> {
}
