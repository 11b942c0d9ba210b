/*
 * Holds the state of a JsonCodec decode call that can suspend, and passes each resumed value back
 * into that codec's decode.
 */
package app.session2;

import java.util.Iterator;
import java.util.Map;

import continuation.ContinuationBase;

import coroutine.Continuation2;

import sync.Mutex;

public final class SessionContinuation extends ContinuationBase
{
    public final JsonCodec host;
    /**
     * Or-ing Integer.MIN_VALUE sets only the sign bit on resume, so the lower bits stay as they
     * were.
     */
    public int resumeState;
    public ListenerHolder owner;
    public Object input;
    public Map entries;
    public Iterator entryIterator;
    public Mutex mutex;
    public Object first;
    public Map subscribers;

    /**
     * The completion goes to the base class; host is the codec called again on resume.
     */
    public SessionContinuation(JsonCodec codec, Continuation2 completion) {
        super(completion);
        this.host = codec;
    }

    // Stores the result, flags the state as resumed and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;this.resumeState |= Integer.MIN_VALUE;return this.host.decode(this);
    }
}
