/*
 * Continuation for a suspending call on SettingsStore. When resumed it keeps the result, sets the
 * sign bit of label and calls updateConfigValue again with two nulls and itself.
 */
package app.session3;

import continuations.ContinuationImpl;

import coroutines.Continuation2;

// Class: SettingsClearContinuation
// Package: app.session3

public final class SettingsClearContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final SettingsStore owner;

    public SettingsClearContinuation(SettingsStore settingsStore, Continuation2 sessionSettings) {
        super(sessionSettings);
        this.owner = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object registry) {
        this.value = registry;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateConfigValue(null, null, this);
    }
}
