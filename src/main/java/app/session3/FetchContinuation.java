/*
 * Continuation for a suspending updateSettings call on NormalMapClickListener. On resume it stores
 * the result, sets the sign bit of label and calls updateSettings again with itself.
 */
package app.session3;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

import sync.Mutex;

// Class: FetchContinuation
// Package: app.session3

public final class FetchContinuation extends ContinuationImpl {
    public Object savedState;
    public Mutex config;
    public Object value;
    public int label;
    public final NormalMapClickListener owner;

    public FetchContinuation(NormalMapClickListener owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outerVisibility) {
        this.value = outerVisibility;
        // Only the sign bit changes; the lower bits of label are kept for updateSettings to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSettings(this);
    }
}
