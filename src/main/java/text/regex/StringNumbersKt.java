/*
 * Parses a decimal string into an Integer, returning null instead of throwing for empty input, a
 * lone or unknown sign, a non-digit or a value outside the int range.
 */
package text.regex;

import e7.q3_2;

public abstract class StringNumbersKt extends StringNumbersBase {
    public static Integer toIntOrNull(String str) {
        q3_2.h(str, "<this>");
        uc.f_2.i(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        // the value is accumulated as a negative number to cover Integer.MIN_VALUE
        int result = 0;
        char charAt = str.charAt(0);
        int compare = q3_2.j(charAt, 48);
        // The bound is -Integer.MAX_VALUE for positive input and becomes Integer.MIN_VALUE after a
        // '-', since the negative range holds one more value.
        int limit = -2147483647;
        int start;
        boolean isNegative;
        if (compare < 0) {
            start = 1;
            if (length == 1) {
                return null;
            }
            if (charAt == '-') {
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else if (charAt == '+') {
                isNegative = false;
            } else {
                return null;
            }
        } else {
            isNegative = false;
            start = 0;
        }
        // The starting threshold is checked first, and the first time result drops below it, it is
        // swapped for limit / 10 and checked again, while any later drop returns null.
        int limitBeforeMultiply = -59652323;
        for (int index = start; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -59652323) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            int multiplied = result * 10;
            // Rejects overflow before it happens: for "2147483648", after nine digits result is
            // -214748364, multiplied is -2147483640 and limit + 8 is -2147483639, so null, while
            // with a '-' the limit is MIN_VALUE and -2147483648 is kept.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
        }
        return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }
}
