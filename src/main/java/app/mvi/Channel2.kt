package app.mvi

import kotlin.reflect.KClass
import ixdalin.OrderActionRunner
import threading.runOnMainThread

/**
 * Holds one value under a key, optionally persisted, and a chain of listeners.
 */
class Channel2(initial: Any, key: String, b: StateDatabase?) :
    ChanViewAction {
    /**
     * New listeners become the tail. Each node's next points to the one added before it, and head
     * stays the first.
     */
    var head: CallbackNode? = null
        private set
    private var tail: CallbackNode? = null
        private set

    var value: Any = initial
    val key: String = key
    private val store: StateDatabase? = b

    // A persisted value, when present, replaces the initial one.
    init {
        if (b != null) {
            try {
                // Loads by the runtime class of initial. A failed load is printed and the initial
                // value is kept.
                val v = b.load(key, initial::class as KClass<Any>)
                if (v != null) {
                    value = v
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addListener(callback: (Any, Any?) -> Unit): CallbackNode {
        val node = CallbackNode()
        node.callback = callback

        if (head != null && tail != null) {
            tail!!.previous = node
            node.next = tail
            tail = node
        } else {
            head = node
            tail = head
        }
        return node
    }

    fun update(transform: (Any) -> Unit) {
        // Updates go through the main-thread handler shared by StateTree.
        StateTree.handler.runOnMainThread(OrderActionRunner(2, this, transform))
    }
}
