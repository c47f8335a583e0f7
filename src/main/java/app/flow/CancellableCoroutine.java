/*
 * Coroutine on the shared cancellable base that counts every ScopeCancellationException as a
 * cancellation cause with no further check, and leaves any other throwable to checkCancellation to
 * decide.
 */
package app.flow;

import app.coroutine.CancellableCoroutineBase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CancellableCoroutine extends CancellableCoroutineBase {
    public CancellableCoroutine(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }

    @Override
    public boolean isCancellationCause(Throwable cause) {
        if (cause instanceof ScopeCancellationException) {
            return true;
        } else {
            return checkCancellation(cause);
        }
    }
}
