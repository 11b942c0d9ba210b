/*
 * Holds a string key together with a raw, untyped map, both final.
 */
package app.data;

import java.util.Map;

public final class NamedParams {

    public final String key;

    public final Map values;

    public NamedParams(String key, Map values)
    {
        this.key = key;
        this.values = values;
    }
}
