/*
 * Holds a value that may arrive later and queues callbacks until it does. whenReady runs the
 * callback at once when the value is already set; otherwise it chains the callback onto waiters
 * under the object lock. get forwards to whatever value currently holds, which may be the UNSET
 * marker.
 */
package app.lazy;

import chained.WaiterNode;

import inject.Callback;
import inject.Provider;
import inject.ValueObserver;

import lambdas.CallbackLambda;

// Class: DeferredValue
// Package: app.lazy
// Implements: Provider, ValueObserver

public final class DeferredValue implements Provider, ValueObserver {
    public static final CallbackLambda INITIAL_CALLBACK = new CallbackLambda(21);
    // Marks a value that has not been provided yet
    public static final ProviderLambda UNSET = new ProviderLambda(1);
    public Callback waiters;
    public volatile Provider value;

    public DeferredValue(CallbackLambda initialWaiters, Provider initialValue) {
        this.waiters = initialWaiters;
        this.value = initialValue;
    }

    public final void whenReady(Callback callback) {
        Provider valueSnapshot = this.value;
        ProviderLambda unsetMarker = DeferredValue.UNSET;
        // Unlocked fast path: value is volatile, so a value set by another thread is seen here
        // without taking the lock.
        if (valueSnapshot != unsetMarker) {
            callback.handle(valueSnapshot);
            return;
        }
        Provider currentValue;
        Provider resolvedValue;
        synchronized (this) {
            currentValue = this.value;
            // Checked again under the lock because the value may have been set between the first
            // read and entering the block.
            if (currentValue != unsetMarker) {
                resolvedValue = currentValue;
            } else {
                Callback oldWaiters = this.waiters;
                this.waiters = new WaiterNode(oldWaiters, 6, callback);
                resolvedValue = null;
            }
        }
        if (resolvedValue != null) {
            // The callback runs after the lock is released, so it does not block other threads
            // queuing waiters.
            callback.handle(currentValue);
        }
    }

    @Override
    public final Object get() {
        return this.value.get();
    }
}
