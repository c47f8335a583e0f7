/*
 * An empty continuation array for reuse, plus two Symbol markers: one named for a null slot and
 * one for an uninitialized slot.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import symbols.Symbol;

// Shared sentinel values.
public abstract class FlowSentinels {
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];

    public static final Symbol NULL_SLOT = new Symbol("NULL", 12, 0);
    public static final Symbol UNINITIALIZED_SLOT = new Symbol("UNINITIALIZED", 12, 0);
}
