/*
 * Tracks a shared flow's collectors in a slot array that doubles when full, searching round-robin
 * from nextIndex for a slot whose allocateLocked accepts this flow. allocateSlot and freeSlot
 * change the collector count under the instance lock. After leaving the lock they shift the
 * optional replay buffer by one, so it mirrors that count. freeSlot also resumes the emitters its
 * slot hands back. getOrCreateReplayBuffer seeds a new buffer with the current count, so later ±1
 * adjustments stay in step.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.resume

/**
 * 共享流
 */
@Suppress("UNCHECKED_CAST")
internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    protected var slots: Array<S?>? = null
        private set

    protected var nCollectors = 0
        private set

    private var nextIndex = 0
    protected var replayBuffer: SharedFlowImpl? = null

    protected abstract fun createSlot(): S
    protected abstract fun createSlotArray(): Array<S?>

    protected fun allocateSlot(): S {
        // Actually create slot under lock
        val replayBuffer: SharedFlowImpl?
        val slot = synchronized(this) {
            var slots = this.slots ?: createSlotArray().also { this.slots = it }
            // When every slot is held, the array doubles, e.g. 2 collectors in a size-2 array grow
            // it to 4.
            if (nCollectors >= slots.size) slots = slots.copyOf(2 * slots.size).also { this.slots = it }
            var index = nextIndex
            var slot: S
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            // The next search starts just past the slot taken here, wrapping to 0 at the end.
            nextIndex = index
            nCollectors++
            replayBuffer = this.replayBuffer
            slot
        }
        // The replay buffer is updated after this lock is released, so its own synchronized update
        // is not nested inside this one.
        replayBuffer?.adjustReplayCount(1)
        return slot
    }

    protected fun freeSlot(slot: S) {
        val replayBuffer: SharedFlowImpl?
        val emitters = synchronized(this) {
            nCollectors--
            replayBuffer = this.replayBuffer
            if (nCollectors == 0) nextIndex = 0
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Waiting emitters are resumed outside the lock.
        for (emitter in emitters) emitter?.resume(Unit)
        replayBuffer?.adjustReplayCount(-1)
    }

    protected fun getOrCreateReplayBuffer(): SharedFlowImpl = synchronized(this) {
        replayBuffer ?: SharedFlowImpl(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
            .also {
                it.tryEmit(nCollectors)
                replayBuffer = it
            }
    }
}
