package chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

import coil3.compose.AsyncImagePainter

// One setter serves several callbacks; kind selects which value is stored in the state.
@Suppress("UNCHECKED_CAST")
class StateSetter<T>(
    private val state: MutableState<T>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(newValue: Any?) {
        // Any unlisted kind falls to else and must receive LayoutCoordinates; a wrong argument
        // type throws ClassCastException.
        when (kind) {
            1 -> state.value = newValue as Int? as T
            3, 7 -> {
                // An image loaded: the cast only checks the type; the loaded image is not read.
                newValue as AsyncImagePainter.State.Success
                state.value = true as T
            }
            4, 5, 6 -> state.value = (newValue as FocusState).isFocused as T
            8 -> state.value = (newValue as LayoutCoordinates).positionInWindow() as T
            else -> state.value = (newValue as LayoutCoordinates).size as T
        }
    }
}
