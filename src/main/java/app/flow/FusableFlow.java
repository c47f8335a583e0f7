/*
 * A flow that fuse rebuilds into a new flow with a given context, capacity and overflow policy.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;

public interface FusableFlow extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
