/*
 * Continuation for SessionSettings.updateSettings. On resume it saves the result, sets the sign
 * bit of label while keeping its lower bits, and re-enters updateSettings with itself.
 */
package app.session3;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

// Class: SettingsUpdateContinuation
// Package: app.session3

public final class SettingsUpdateContinuation extends ContinuationImpl {
    public SessionSettings configUtils;
    public Object value;
    public int label;
    public final SessionSettings owner;

    public SettingsUpdateContinuation(SessionSettings owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outerObject) {
        this.value = outerObject;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSettings(this);
    }

}
