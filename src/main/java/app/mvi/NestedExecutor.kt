/*
 * Wraps an ExecutableAction for a StateNode. Each execute raises depth, asks the node's tree to
 * create state for the inner action, and hands the inner action an ActionResultCallback holding
 * the caller's callback, this wrapper and a fresh call number. isInProgress reads depth, and the
 * two-argument execute adapts to the numbered form by dropping that number.
 */
package app.mvi

class NestedExecutor<out TInput, out TOutput>(
    val inner: ExecutableAction<TInput, TOutput>,
    val node: StateNode
) : ExecutableAction<TInput, TOutput> {

    @JvmField
    var closed: Boolean = false
    @JvmField
    var depth: Int = 0
    var counter = 0

    override fun execute(params: @UnsafeVariance TInput, callback: (Int, ErrorResponse?, TOutput?) -> Unit): Int {
        depth++

        node.tree.createState(inner, node)

        // Each call takes the next counter value. It is passed to ActionResultCallback and
        // returned to the caller.
        ++this.counter
        inner.execute(params, ActionResultCallback(callback, this, counter))
        return this.counter
    }

    override fun execute(params: @UnsafeVariance TInput, callback: (ErrorResponse?, TOutput?) -> Unit) {
        execute(params) { _: Int, error: ErrorResponse?, result: TOutput? -> callback(error, result) }
    }

    /**
     * Nothing in this class lowers depth, so it turns false only if depth is reset from outside.
     */
    override fun isInProgress(): Boolean = this.depth > 0
}
