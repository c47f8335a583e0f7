/*
 * Coroutine context that forwards every fold, get, minusKey and plus call to base, and also holds
 * a throwable in cause.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionCoroutineContext implements CoroutineContext {
    public final CoroutineContext base;
    public final Throwable cause;

    public ExceptionCoroutineContext(CoroutineContext base, Throwable cause) {
        this.base = base;
        this.cause = cause;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return base.fold(initial, operation);
    }

    @Override
    public Element get(Key key) {
        return base.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return base.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // plus and minusKey return base's results, so cause does not carry over to any context
        // derived from this one.
        return base.plus(context);
    }
}
