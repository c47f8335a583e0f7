/*
 * Shared continuation with the empty coroutine context. resumeWith discards each result, whether a
 * value or a failure, so nothing happens when a coroutine finishes with it.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();
    public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override public void resumeWith(Object result) {
        // Do nothing.
    }
}
