package app.mvi

import callbacks.CallbackAdapter

class NestedExecutor(
    val inner: ExecutableAction,
    val node: StateNode
) : ExecutableAction {

    var closed: Boolean = false
    var depth: Int = 0
    var counter = 0

    override fun execute(params: Any?, callback: (Int, String?, Any?) -> Unit): Int {
        depth++

        node.tree.createState(inner, node)

        // Each call takes the next counter value. It is passed to FieldState and returned to the
        // caller.
        ++this.counter
        inner.execute(params, FieldState(callback, this, counter))
        return this.counter
    }

    override fun execute(params: Any?, callback: (Any?, Any?) -> Unit) {
        execute(params, CallbackAdapter(callback, 11))
    }

    override fun isInProgress(): Boolean = this.depth > 0
}
