/*
 * Empty subclass that fixes lb.a_2's type argument as Map<String, Object>.
 */
package app.firebase;

import java.util.Map;

public final class MapTypeTokenSeven extends lb.a_2<Map<String, Object>> {
}
