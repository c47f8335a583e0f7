/*
 * Upstream-backed channel flow that collects by running a TransformFlowCollect, built from this
 * flow and the downstream collector, through ScopeBuilders.coroutineScope. create keeps block and
 * the upstream and swaps only the context, capacity and overflow.
 */
package app.flow;

import app.scope.ScopeBuilders;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

public final class TransformFlow<T> extends UpstreamChannelFlow {

    /**
     * Suspending function that takes the downstream collector, an upstream value and a
     * continuation.
     */
    public final Function3<FlowCollector, T, Continuation<? super Unit>, Object> block;

    public TransformFlow(Function3<FlowCollector, T, Continuation<? super Unit>, Object> block,
                         Flow<T> flow, CoroutineContext context, int capacity,
                         BufferOverflow overflow) {
        super(capacity, context, overflow, flow);
        this.block = block;
    }

    @Override public ChannelFlow create(CoroutineContext context, int capacity,
                                        BufferOverflow overflow) {
        return new TransformFlow<>(block, flow, context, capacity, overflow);
    }

    @Override
    public Object collectFlow(FlowCollector collector, Continuation continuation) {
        Object r = ScopeBuilders.coroutineScope(
                new TransformFlowCollect(this, collector, null),
                continuation
        );

        // A suspended scope passes COROUTINE_SUSPENDED up; any other result is replaced with Unit.
        if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
        } else {
            return Unit.INSTANCE;
        }
    }
}
