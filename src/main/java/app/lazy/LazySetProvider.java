/*
 * Provider of a read-only set built lazily from pending providers. The first get creates a
 * concurrent set, fills it with the value of each pending provider, then drops the pending set.
 */
package app.lazy;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.Provider;

// Class: LazySetProvider
// Package: app.lazy
// Implements: Provider

public final class LazySetProvider implements Provider {
    public volatile Set pending;
    public volatile Set values;

    /**
     * Expects pending to be non-null. Each provider's get is called once, in iteration order, and
     * its result is added to values; setting pending to null marks the flush as done.
     */
    public final synchronized void flush() {
        Iterator iterator = ((Set<Provider>) this.pending).iterator();
        while (iterator.hasNext()) {
            Provider provider = (Provider) iterator.next();
            this.values.add(provider.get());
        }
        this.pending = null;
    }

    @Override
    public final Object get() {
        Set set = this.values;
        // The set is built only when values is still null after the lock is taken, so concurrent
        // first calls fill it once.
        if (set == null || this.pending != null) {
            synchronized (this) {
                set = this.values;
                if (set == null) {
                    ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                    Set newSet = Collections.newSetFromMap(concurrentHashMap);
                    this.values = newSet;
                    this.flush();
                    set = this.values;
                }
            }
        }
        // Callers receive a view that rejects changes.
        return Collections.unmodifiableSet(set);
    }

}
