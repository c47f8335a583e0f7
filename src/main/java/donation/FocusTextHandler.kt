/*
 * Focus listener for an amount field: records focus in focusedState, strips the suffix while
 * focused so the bare number is edited, and adds it back on leaving.
 */
package donation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class FocusTextHandler(
    scope: ConstraintLayoutScope,
    private val focusedState: MutableState<Boolean?>,
    private val suffix: String,
    private val textState: MutableState<String>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
        textState.value = if (focusState.isFocused) {
            textState.value.replace(suffix, "")
        }
        else {
            textState.value.let {
                // An empty field stays empty rather than showing the suffix alone.
                if (it.isNotEmpty()) "$it$suffix" else it
            }
        }
    }
}
