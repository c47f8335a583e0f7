/*
 * Abstract operations on a shared flow: a boolean test, and gathering its continuation array.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class SlotAllocator {
    public abstract boolean accepts(AbstractSharedFlow flow);
    public abstract Continuation[] collectSlots(AbstractSharedFlow flow);
}
