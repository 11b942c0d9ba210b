/*
 * Holds the input text, start index, range and next function, all final and set once in the
 * constructor, and each iterator() call builds a new MatchIterator over this object, so no
 * iteration state is kept here.
 */
package text.regex;

import e7.q3_2;

import java.util.Iterator;

import zc.p_2;

public final class MatchSequence implements gd.c_2 {

    public final CharSequence input;
    public final int range;
    public final int startIndex;

    public final p_2 nextFunction;

    public MatchSequence(CharSequence input, int startIndex, int range, NextMatchFunction nextFunction) {
        q3_2.h(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.range = range;
        this.nextFunction = nextFunction;
    }

    @Override
    public final Iterator iterator() {
        return new MatchIterator(this);
    }
}
