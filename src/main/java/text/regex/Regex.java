/*
 * Wraps a compiled java.util.regex.Pattern, where the string constructor compiles with no flags
 * and throws PatternSyntaxException on bad syntax. On serialization writeReplace swaps in a
 * SerializedRegex carrying only the pattern text and flags, which SerializedRegex turns back into
 * a Regex.
 */
package text.regex;

import e7.q3_2;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Regex implements Serializable {

    public final Pattern nativePattern;

    public Regex(String pattern) {
        Pattern compile = Pattern.compile(pattern);
        q3_2.g(compile, "compile(pattern)");
        this.nativePattern = compile;
    }

    private final Object writeReplace() {
        Pattern nativePattern = this.nativePattern;
        String pattern = nativePattern.pattern();
        q3_2.g(pattern, "nativePattern.pattern()");
        return new SerializedRegex(pattern, nativePattern.flags());
    }

    @Override
    public final String toString() {
        String pattern = this.nativePattern.toString();
        q3_2.g(pattern, "nativePattern.toString()");
        return pattern;
    }

    public Regex(Pattern nativePattern) {
        this.nativePattern = nativePattern;
    }
}
