/*
 * Uncaught-exception handler that wraps an earlier handler. A TimeoutException is logged to
 * analytics inside a new Throwable that names the thread and its daemon flag, and it is not passed
 * on.
 */
package app.bootstrap;

import java.util.concurrent.TimeoutException;

import ua.com.soltetec.ClientApplication;

import app.services.MobileServices;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler delegate;

    public ExceptionReporter(Thread.UncaughtExceptionHandler handler) {
        this.delegate = handler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        final ClientApplication clientApplication = ClientApplication.instance;
        // Timeouts are reported instead of being passed on to the previous handler
        if (e instanceof TimeoutException) {
            MobileServices.INSTANCE.getAnalytics()
                .logException(new Throwable("RideApp TimeoutException on " + t.getName() + " (" + t.isDaemon() + ")", e));
        } else if (this.delegate != null) {
            // Any other throwable reaches the wrapped handler only when one was given; with a null
            // delegate it is dropped without further action.
            this.delegate.uncaughtException(t, e);
        }
    }
}
