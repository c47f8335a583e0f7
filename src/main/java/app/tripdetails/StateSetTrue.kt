package app.tripdetails

import androidx.compose.runtime.MutableState
import coil3.compose.AsyncImagePainter

/**
 * Ignores the loaded image and only ever sets true; nothing here resets it.
 */
class StateSetTrue(private val state: MutableState<Boolean>) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State.Success) {
        state.value = true
    }
}
