/*
 * Cancellation that carries the token given at creation so catching code can compare it.
 * fillInStackTrace sets an empty trace instead of capturing one, so throwing it skips the stack
 * walk.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient Object token;

    public AbortFlowException(Object token) {
        super("Flow was aborted, no more elements needed");
        this.token = token;
    }

    @Override
    public final Throwable fillInStackTrace() {
        StackTraceElement[] elements = new StackTraceElement[0];
        setStackTrace(elements);
        return this;
    }
}
