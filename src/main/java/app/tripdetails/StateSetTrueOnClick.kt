package app.tripdetails

import androidx.compose.runtime.MutableState
import app.ui.measure.ClickEvent

/**
 * Ignores the click event and only ever sets true; nothing here resets it.
 */
class StateSetTrueOnClick(private val state: MutableState<Boolean>) : (ClickEvent) -> Unit {
    override fun invoke(p1: ClickEvent) {
        state.value = true
    }
}
