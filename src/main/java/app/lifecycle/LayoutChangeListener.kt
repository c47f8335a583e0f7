package app.lifecycle

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import app.ui.CoroutineLauncher

/**
 * Reports each change of keyboard visibility: the keyboard counts as open while the visible part
 * of the window is shorter than the root view by more than 15 percent.
 */
class LayoutChangeListener(
    activity: Activity,
    private val listener: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val contentView = CoroutineLauncher.contentView(activity)
    private var wasOpen = false

    override fun onGlobalLayout() {
        val frame = Rect()
        contentView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = contentView.rootView.height
        val isOpen = screenHeight - frame.height() > screenHeight * 0.15
        if (isOpen != wasOpen) {
            wasOpen = isOpen
            listener(isOpen)
        }
    }
}
