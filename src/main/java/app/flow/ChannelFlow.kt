/*
 * Base for flows that run their upstream in a producer coroutine and hand values downstream
 * through a channel. fuse merges a requested context, capacity and overflow policy into this
 * flow's own. It returns this when nothing changed, and otherwise asks the subclass's create for a
 * copy. collect opens a coroutineScope, and produceImpl starts collectTo there on the combined
 * context. The returned channel is then drained into the collector.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.newCoroutineContext
import app.storage2.createChannel
import kotlinx.coroutines.channels.BufferOverflow
import channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.emitAll

/**
 * 通道数据流
 */
public abstract class ChannelFlow<T>(
        // upstream context
        @JvmField public val context: CoroutineContext,
        // buffer capacity between upstream and downstream context
        @JvmField internal val capacity: Int,
        // buffer overflow strategy
        @JvmField internal val onBufferOverflow: BufferOverflow
) : FusibleFlow<T> {
  // 生产数据到通道
  protected abstract suspend fun collectTo(scope: ProducerScope<T>)

  protected abstract fun create(
          context: CoroutineContext,
          capacity: Int,
          onBufferOverflow: BufferOverflow
  ): ChannelFlow<T>

  override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow):Flow<T> {
    // The incoming context is on the left, so elements of this.context win where keys clash.
    val newContext = context + this.context
    var newCapacity = capacity
    val newOverflow: BufferOverflow
    val oldCapacity = this.capacity
    // -3 表示未指定容量，-2 表示默认缓冲
    if (onBufferOverflow == BufferOverflow.SUSPEND) {
      // Capacities merge only when this flow's is specified: an unspecified new one (-3) keeps the
      // old, default (-2) yields to an explicit old one, and two explicit sizes add, e.g. 4 and 8
      // give 12, with overflow clamped to Int.MAX_VALUE.
      if (oldCapacity != -3) {
        when (capacity) {
          -3 -> newCapacity = oldCapacity
          -2 -> if (oldCapacity != -2) newCapacity = oldCapacity
          else -> if (oldCapacity != -2) {
            newCapacity = oldCapacity + capacity
            if (newCapacity < 0) newCapacity = Int.MAX_VALUE
          }
        }
      }
      newOverflow = this.onBufferOverflow
    } else {
      // A non-suspending policy replaces this flow's policy and keeps the capacity exactly as
      // passed in.
      newOverflow = onBufferOverflow
    }

    // Returning this when nothing changed avoids creating an identical copy.
    if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) return this
    return create(newContext, newCapacity, newOverflow)
  }

  // 在 scope 中启动生产协程，返回其通道
  open fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
    // An unspecified capacity (-3) becomes the default buffer (-2) when the channel is built.
    val channelCapacity = if (capacity == -3) -2 else capacity
    val collectToFun: suspend (ProducerScope<T>) -> Unit = { collectTo(it) }
    val channel = createChannel<T>(channelCapacity, onBufferOverflow)
    val coroutine = ProducerCoroutine(scope.newCoroutineContext(context), channel)
    // ATOMIC start lets the producer body begin even if the scope is cancelled before it is
    // scheduled.
    coroutine.start(CoroutineStart.ATOMIC, coroutine, collectToFun)
    return coroutine
  }

  override suspend fun collect(collector: FlowCollector<T>) {
    coroutineScope {
      // coroutineScope keeps collect suspended until the producer launched inside it has finished.
      collector.emitAll(produceImpl(this), true)
    }
  }

  // debug toString
  override fun toString(): String {
    val list = ArrayList<String>(4)
    extraInfo()?.let { list.add(it) }
    if (context != EmptyCoroutineContext) list.add("context=$context")
    // Only settings that differ from their defaults are listed.
    if (capacity != -3) list.add("capacity=$capacity")
    if (onBufferOverflow != BufferOverflow.SUSPEND) list.add("onBufferOverflow=$onBufferOverflow")
    return "${javaClass.simpleName}[${list.joinToString(", ")}]"
  }

  internal open fun extraInfo(): String? = null

  open fun upstreamFlow(): Flow<T>? = null
}
