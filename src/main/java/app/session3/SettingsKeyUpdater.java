/*
 * Suspend lambda that writes one preference key into a DataStoreResult, then hands that result to
 * the SettingsStore. A non-null newValue is stored under the key, while null removes the key, so
 * one class serves both setting and clearing an entry.
 */
package app.session3;

import checks.Intrinsics;

import continuations.SuspendLambda;

import coroutines.Continuation2;

import functions.Function2;

import preferences.DataStoreResult;
import preferences.PreferenceKey;

import results.ResultUtil;

import units.PresentMarker;

// Class: SettingsKeyUpdater
// Package: app.session3

public final class SettingsKeyUpdater extends SuspendLambda implements Function2 {
    public Object current;
    public final Object newValue;
    public final PreferenceKey key;
    public final SettingsStore store;

    public SettingsKeyUpdater(PreferenceKey key, SettingsStore settingsStore, Object state, Continuation2 settingsCache) {
        super(2, settingsCache);
        this.newValue = state;
        this.key = key;
        this.store = settingsStore;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The key, store and value are copied into the new instance, and the received
        // DataStoreResult becomes current, which invokeSuspend later edits.
        PreferenceKey key = this.key;
        SettingsStore store = this.store;
        SettingsKeyUpdater result = new SettingsKeyUpdater(key, store, this.newValue, continuation);
        result.current = value;
        return result;
    }

    @Override
    public final Object invoke(Object presentMarker, Object nextAction) {
        // Runs the body at once on a fresh instance and returns the unit marker without
        // suspending.
        SettingsKeyUpdater item = (SettingsKeyUpdater) this.create((DataStoreResult) presentMarker, (Continuation2) nextAction);
        PresentMarker keyStorage = PresentMarker.INSTANCE;
        item.invokeSuspend(keyStorage);
        return keyStorage;
    }

    @Override
    public final Object invokeSuspend(Object registry) {
        ResultUtil.throwOnFailure(registry);
        DataStoreResult current = (DataStoreResult) this.current;
        PreferenceKey preferences = this.key;
        Object value = this.newValue;
        // Null means removal: set is never called with null, and the entry is dropped from
        // preferencesMap after the frozen check.
        if (value != null) {
            Intrinsics.checkNotNullParameter(preferences, "key");
            current.set(preferences, value);
        } else {
            Intrinsics.checkNotNullParameter(preferences, "key");
            current.checkNotFrozen();
            current.preferencesMap.remove(preferences);
        }
        // The store is updated only after the edit, with the same DataStoreResult instance that
        // was changed.
        SettingsStore.applyPreferences(this.store, current);
        return PresentMarker.INSTANCE;
    }
}
