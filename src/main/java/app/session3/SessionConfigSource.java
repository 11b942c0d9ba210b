/*
 * Source of session settings; ManifestSessionConfig returns null from each getter when its key is
 * absent.
 */
package app.session3;

import coroutines.Continuation2;

import durations.SessionDuration;

// Interface: SessionConfigSource
// Package: app.session3

public interface SessionConfigSource {
    Double samplingRate();

    SessionDuration sessionRestartTimeout();

    Boolean sessionEnabled();

    Object updateSettings(Continuation2 continuation);
}
