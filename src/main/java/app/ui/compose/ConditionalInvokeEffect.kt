/*
 * Runs action when invoked in a coroutine scope, but only if isTriggered is true at that moment.
 */
package app.ui.compose

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ConditionalInvokeEffect(val isTriggered: State<Boolean>, val action: () -> Unit) {

    suspend operator fun CoroutineScope.invoke() {
        if (isTriggered.value) {
            action()
        }
    }
}
