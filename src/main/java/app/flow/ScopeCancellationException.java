/*
 * Cancellation with a message and an empty stack trace; CancellableCoroutine always counts it as a
 * cancellation cause.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {
    public ScopeCancellationException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        StackTraceElement[] elements = new StackTraceElement[0];
        setStackTrace(elements);
        return this;
    }
}
