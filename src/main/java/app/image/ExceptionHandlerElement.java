/*
 * Coroutine exception handler element stored under the caller's key. Coroutines only consult it as
 * their handler when that key is CoroutineExceptionHandler.Key.
 */
package app.image;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionHandlerElement(CoroutineContext.Key key) {
        super(key);
    }

    // Ignores the exception.
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }
}
