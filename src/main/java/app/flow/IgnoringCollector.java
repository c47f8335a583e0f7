/*
 * Shared collector that discards each emitted value and returns Unit at once, never suspending.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class IgnoringCollector implements FlowCollector {
    public final static IgnoringCollector instance = new IgnoringCollector();

    @Override public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
