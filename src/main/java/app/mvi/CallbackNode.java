package app.mvi;

import kotlin.jvm.functions.Function2;

/**
 * Node of a doubly linked list of callbacks.
 */
public final class CallbackNode {
    /**
     * Links are plain public fields, so callers must keep next and previous of both neighbours in
     * step.
     */
    public Function2 callback;
    public CallbackNode next;
    public CallbackNode previous;
}
