/*
 * Sets the shared visibility state to true each time the effect runs; the coroutine scope is not
 * used.
 */
package app.compose.shapes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that sets [visible] to true.
 */
class SetVisibleLambda(val visible: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visible.value = true
    }
}
