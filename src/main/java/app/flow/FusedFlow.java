/*
 * Upstream-backed channel flow that hands the upstream's items straight to the collector with no
 * transform. It keeps the capacity, context and overflow settings in the UpstreamChannelFlow base,
 * and create copies it with new settings over the same upstream.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FusedFlow extends UpstreamChannelFlow {
    // Set bits in mask select the default values.
    public FusedFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow,
              int mask) {
        // Example: mask 6 has bits 2 and 4 set, so capacity becomes -3 and context becomes
        // EmptyCoroutineContext while onBufferOverflow is kept; bit 8 would force SUSPEND.
        super((mask & 4) != 0 ? -3 : capacity,
                (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, flow);
    }

    public FusedFlow(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow,
                     Flow flow) {
        super(capacity, context, onBufferOverflow, flow);
    }

    @Override public ChannelFlow create(CoroutineContext context, int capacity,
                                        BufferOverflow onBufferOverflow) {
        return new FusedFlow(capacity, context, onBufferOverflow, flow);
    }

    @Override public Flow getFlow() {
        return flow;
    }

    @Override public Object collectFlow(FlowCollector collector, Continuation continuation) {
        Object r = flow.collect(collector, continuation);

        // Any result that is not a suspension becomes Unit, so callers never see the upstream's
        // own return value.
        if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
        } else {
            return Unit.INSTANCE;
        }
    }
}
