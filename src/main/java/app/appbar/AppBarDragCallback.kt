package app.appbar

import com.google.android.material.appbar.AppBarLayout
import ua.com.soltetec.ui.kit.AppBar

/**
 * Lets the bar be dragged by hand only while the app bar is not locked.
 */
class AppBarDragCallback(private val appBar: AppBar) : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = !appBar.getLocked()
}
