/*
 * Holds one value under a string key, optionally replaced at construction by a value the given
 * Serializer loads for that key. It also keeps a doubly linked list of listener nodes. update does
 * not change the value itself: it queues an OrderActionRunner, built with this channel and the
 * transform, on the main thread through StateTree.handler.
 */
package app.mvi

import kotlin.reflect.KClass
import ixdalin.OrderActionRunner

class Channel2<out T>(initial: T, key: String, b: Serializer?) :
    ChanViewAction<T> {
    /**
     * One end of the listener list; addListener keeps it at the first node ever added.
     */
    var head: CallbackNode? = null
    /**
     * Newest listener; following next from here walks back towards head.
     */
    var tail: CallbackNode? = null

    override var value: @UnsafeVariance T = initial
    val key: String = key
    val storage: Serializer? = b

    // A persisted value, when present, replaces the initial one.
    init {
        if (b != null) {
            try {
                // The runtime class of initial picks the load type. A null initial fails the cast
                // to Any, and the catch below absorbs that, so the initial value stays.
                val v = b.load(key, (initial as Any)::class as KClass<Any>)
                // A null load result also keeps the initial value.
                if (v != null) {
                    @Suppress("UNCHECKED_CAST")
                    value = v as @UnsafeVariance T
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addListener(callback: (Any?, Any?) -> Any?): CallbackNode {
        val node = CallbackNode()
        node.callback = callback

        // New nodes become the tail and link to the old tail through next, so the list runs from
        // newest (tail) to oldest (head).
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

    override fun update(transform: (T) -> Any?) {
        // Only queued here, so the value has not changed yet when this returns.
        StateTree.handler.runOnMainThread(OrderActionRunner(2, this, transform))
    }
}
