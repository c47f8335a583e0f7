/*
 * A shared flow of Int whose value is its newest buffered entry. adjustReplayCount emits that
 * value plus a delta under the instance lock, e.g. 3 with -1 emits 2.
 */
package app.flow

import flow.BufferUtils
import flow.SharedFlowBase
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.BufferOverflow

internal class SharedFlowImpl(
    replay: Int,
    bufferCapacity: Int,
    onBufferOverflow: BufferOverflow
) : SharedFlowBase<Int>(replay, bufferCapacity, onBufferOverflow), StateFlow<Int> {
    // 取缓冲区中最后一个重放值
    override val value: Int
        get() = synchronized(this) {
            BufferUtils.getBufferAt(buffer!!, replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Int
        }

    fun adjustReplayCount(delta: Int) {
        synchronized(this) {
            tryEmit(value + delta)
        }
    }
}
