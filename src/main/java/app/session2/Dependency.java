/*
 * Pairs a mutex with a subscriber that starts empty, as a value object. Two instances are equal
 * when both fields are equal, and the hash mixes both fields.
 */
package app.session2;

import common.NullChecks;

import events.Subscriber;

import sync.DefaultMutex;
import sync.Mutex;

public final class Dependency
{
    public final Mutex mutex;
    public Subscriber subscriber;

    /**
     * The subscriber is public and not final, so setting it later changes both equals and
     * hashCode.
     */
    public Dependency(DefaultMutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true; } if (!(o instanceof Dependency)) { return false; } Dependency other = (Dependency)o;Mutex otherMutex = other.mutex;if(!NullChecks.areEqual(this.mutex,otherMutex)) {return false;} if (!NullChecks.areEqual(this.subscriber, other.subscriber)) { return false; } return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the mutex hash plus the subscriber hash, or plus 0 with no
        // subscriber. For example, a mutex hash of 2 and a null subscriber give 62.
        int result = this.mutex.hashCode();int scaled=result*31; Subscriber subscriber=this.subscriber;return scaled+(subscriber==null?0:subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
