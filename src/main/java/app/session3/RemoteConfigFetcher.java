/*
 * Suspend lambda that logs an error naming the config key it was created with. create makes a
 * fresh instance holding the key. invoke builds one from a string and runs its body straight away,
 * returning the unit marker without suspending.
 */
package app.session3;

import android.util.Log;

import continuations.SuspendLambda;

import coroutines.Continuation2;

import functions.Function2;

import results.ResultUtil;

import units.PresentMarker;

// Class: RemoteConfigFetcher
// Package: app.session3

public final class RemoteConfigFetcher extends SuspendLambda implements Function2 {
    public Object configKey;

    public RemoteConfigFetcher(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        RemoteConfigFetcher configFetcher = new RemoteConfigFetcher(2, continuation);
        configFetcher.configKey = value;
        return configFetcher;
    }

    @Override
    public final Object invoke(Object marker, Object continuation) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) this.create((String) marker, (Continuation2) continuation);
        PresentMarker result = PresentMarker.INSTANCE;
        fetcher.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object displayMetrics) {
        // A failed result passed in is rethrown here, before the log line is written.
        ResultUtil.throwOnFailure(displayMetrics);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.configKey));
        return PresentMarker.INSTANCE;
    }

}
