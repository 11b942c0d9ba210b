/*
 * Carries a regex's pattern text and flags through Java serialization, and readResolve recompiles
 * them with Pattern.compile, so deserializing yields a new Regex with the same flags rather than
 * this object.
 */
package text.regex;

import e7.q3_2;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializedRegex implements Serializable {

    private static final long serialVersionUID = 0L;
    public final String pattern;
    public final int flags;

    public SerializedRegex(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        Pattern compile = Pattern.compile(this.pattern, this.flags);
        q3_2.g(compile, "compile(pattern, flags)");
        return new Regex(compile);
    }
}
