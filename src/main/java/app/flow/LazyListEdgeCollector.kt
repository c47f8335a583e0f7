/*
 * Two collectors. LazyListEdgeCollector ignores the emitted value; on each emission it rereads the
 * list layout and reports only changes in whether item 0 is visible, keeping the last answer in
 * shared state. EmitContextCollector forwards each value downstream with its own context
 * installed, without dispatching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class LazyListEdgeCollector(
    private val state: LazyListState, private val onAtEdge: (Boolean) -> Unit, private val isAtTop: MutableState<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val layoutInfo = state.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        // With no visible items, the stored state is kept and nothing is reported.
        if (visibleItems.isNotEmpty()) {
            val isCurrentlyAtTop = visibleItems.any { it.index == 0 }
            if (!isCurrentlyAtTop && isAtTop.value) {
                isAtTop.value = false
                onAtEdge(false)
            } else if (isCurrentlyAtTop && !isAtTop.value) {
                isAtTop.value = true
                onAtEdge(true)
            }
        }
    }
}

// 在指定上下文中把值转发给下游收集器
internal class EmitContextCollector<T>(
    downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * Thread-context elements are counted once here and reused on every emit.
     */
    private val countOrElement = threadContextElements(emitContext)
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(emitContext, value, countOrElement, emitRef)
    }
}
