/*
 * Sets the shared boolean state to true, recomposing its readers.
 */
package chat.ui

import androidx.compose.runtime.MutableState

internal class FlagSetter(private val visibleState: MutableState<Boolean>) {

    suspend fun setVisible() {
        visibleState.value = true
    }
}
