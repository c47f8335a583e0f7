package app.ui.compose

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import ua.com.soltetec.ui.compose.utils.KeyboardState

/**
 * On every layout, works out whether the soft keyboard is open, stores that in [state] and hands
 * it to [onUpdate]. The keyboard counts as open when it covers more than 15% of the root view.
 */
class AnimatedVisibilityContent(
    private val view: View,
    private val scope: DisposableEffectScope,
    private val state: MutableState<*>,
    private val onUpdate: (Any?) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    @Suppress("UNCHECKED_CAST")
    override fun onGlobalLayout() {
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val rootHeight = view.rootView.height
        val covered = rootHeight - visible.bottom
        val keyboardState = if (covered > rootHeight * 0.15) KeyboardState.Opened else KeyboardState.Closed
        (state as MutableState<KeyboardState>).value = keyboardState
        onUpdate(keyboardState)
    }
}
