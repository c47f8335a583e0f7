/*
 * Collector that forwards each emitted value into channel with send, so collecting a flow with it
 * feeds the channel.
 */
package app.flow;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SendingCollector implements FlowCollector {

    public final SendChannel channel;

    public SendingCollector(SendChannel channel) {
        this.channel = channel;
    }

    @Override public Object emit(Object value, Continuation continuation) {
        Object r = channel.send(value, continuation);

        // A suspended send passes COROUTINE_SUSPENDED back so the caller suspends too; any other
        // result becomes Unit.
        if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
        } else {
            return Unit.INSTANCE;
        }
    }
}
