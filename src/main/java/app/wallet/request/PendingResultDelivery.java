/*
 * Links a request id with its task result and listener. onComplete stores the result and calls
 * deliver. deliver deletes the id's entry from the shared pendingResults, cancels any queued run
 * of this object on the main-thread handler, then notifies the listener. run only deletes the
 * entry.
 */
package app.wallet.request;

import android.os.Looper;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import handlers.MainThreadHandler;
import tasks.ResultHandler;
import tasks.TaskResult;

// Hands a completed task to its listener and drops the pending entry
public final class PendingResultDelivery implements ResultHandler, Runnable {

    public static final SparseArray pendingResults = new SparseArray(2);
    public static final AtomicInteger nextRequestId = new AtomicInteger();
    public static final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper(), 4);

    public int requestId;
    public TaskResult result;
    public ResultListener listener;

    public final void deliver() {
        // While either field is still null, delivery does nothing, leaving the entry and any
        // queued run in place.
        if (this.result == null || this.listener == null) {
            return;
        }
        pendingResults.delete(this.requestId);
        handler.removeCallbacks(this);
        final ResultListener listener = this.listener;
        if (listener != null) {
            final int requestCode = ResultListener.requestCode;
            listener.onResult(this.result);
        }
    }

    @Override
    public final void onComplete(final TaskResult result) {
        this.result = result;
        this.deliver();
    }

    @Override // java.lang.Runnable
    public final void run() {
        pendingResults.delete(this.requestId);
    }
}
