/*
 * Session settings read from the app's manifest metadata, loaded once in the constructor. Each
 * getter checks its own key and returns null when the key is absent, so a caller can tell an unset
 * entry from a value. updateSettings completes at once because there is nothing to fetch.
 */
package app.session3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import continuations.DurationKt;

import coroutines.Continuation2;

import durations.SessionDuration;
import durations.TimeUnit2;

import units.PresentMarker;

// Class: ManifestSessionConfig
// Package: app.session3
// Implements: SessionConfigSource

public final class ManifestSessionConfig implements SessionConfigSource {
    public final Bundle metadata;

    public ManifestSessionConfig(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            );
            Bundle bundle;
            // A package without metadata gets the empty bundle, so the getters never see a null
            // bundle.
            if (info.metaData == null) {
                bundle = Bundle.EMPTY;
            } else {
                bundle = info.metaData;
            }
            this.metadata = bundle;
        } catch (Throwable thrown) {
            // The checked exception from getApplicationInfo is rethrown unchanged through
            // sneakyThrow, so the constructor needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object updateSettings(Continuation2 continuation) {
        return PresentMarker.INSTANCE;
    }

    @Override
    public Boolean sessionEnabled() {
        Bundle metadata = this.metadata;
        if (!metadata.containsKey("firebase_sessions_enabled")) {
            return null;
        }
        return Boolean.valueOf(metadata.getBoolean("firebase_sessions_enabled"));
    }

    @Override
    public SessionDuration sessionRestartTimeout() {
        Bundle metadata = this.metadata;
        if (!metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            return null;
        }
        // The manifest value is read as an int of seconds; for example, 1800 becomes an
        // 1800-second duration. Bundle.getInt gives 0 for a value stored under another type.
        long timeout = DurationKt.toDuration(metadata.getInt("firebase_sessions_sessions_restart_timeout"), TimeUnit2.SECONDS);
        return new SessionDuration(timeout);
    }

    @Override
    public Double samplingRate() {
        Bundle metadata = this.metadata;
        if (!metadata.containsKey("firebase_sessions_sampling_rate")) {
            return null;
        }
        return Double.valueOf(metadata.getDouble("firebase_sessions_sampling_rate"));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and T is inferred as an unchecked type at the call site, so
        // the original exception is thrown as it is.
        throw (T) thrown;
    }
}
