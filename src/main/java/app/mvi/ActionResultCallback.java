/*
 * Bridges a background result onto the main thread for a NestedExecutor. When a callback is set
 * and the executor is still open, the order, error and payload go into a TripItemDeleteCallback,
 * which is posted through StateTree's shared handler. Otherwise no task is posted.
 */
package app.mvi;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.trips.ui.TripItemDeleteCallback;

/**
 * Wraps a result callback so it runs on the main thread, keeping the owner's depth in step.
 */
public final class ActionResultCallback implements Function3<Integer, ErrorResponse, Object, Unit> {
    public final Function3 callback;
    public final NestedExecutor owner;
    public final int order;

    public ActionResultCallback(Function3 function3, NestedExecutor nestedExecutor, int i) {
        this.callback = function3;
        this.owner = nestedExecutor;
        this.order = i;
    }

    @Override
    public final Unit invoke(Integer obj, ErrorResponse obj2, Object obj3) {
        int order = this.order;
        obj.intValue();
        ErrorResponse result = obj2;
        Function3 function3 = this.callback;
        NestedExecutor nestedExecutor = this.owner;
        if (function3 != null && !nestedExecutor.closed) {
            Handler handler = StateTree.handler;
            RunOnMainThreadKt.runOnMainThread(handler, new TripItemDeleteCallback(nestedExecutor, function3, order, result, obj3));
        } else {
            // With no callback or a closed executor, nothing is posted, so the depth is lowered
            // right away.
            nestedExecutor.depth--;
        }
        return Unit.INSTANCE;
    }
}
