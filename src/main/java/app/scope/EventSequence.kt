package app.scope

/**
 * Yields the child of each Event in shit, either directly or from a holder's node list.
 */
internal fun CancelableJob.eventSequence(): Sequence<Any?> {
    return sequence {
        return@sequence when (val it = shit) {
            is Event -> yield(it.child)
            is EventHolder -> {
                // A holder without a list gives an empty sequence.
                val list = it.list ?: return@sequence
                // Walk the circular node list from its first node back to the head.
                var node = list.next as LockFreeLinkedListNode
                while (node != list) {
                    if (node is Event) {
                        yield(node.child)
                    }
                    node = node.nextNode
                }
            }
            else -> return@sequence
        }
    }
}
