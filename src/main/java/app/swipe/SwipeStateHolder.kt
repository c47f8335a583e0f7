package app.swipe

import android.view.ViewGroup
import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Keeps the open or closed state of list rows' swipe layouts by a key per row, so a recycled row
 * shows its own state. With [openOnlyOne] opening a row closes the others.
 */
class SwipeStateHolder {
    var openOnlyOne = false

    private val layouts = HashMap<String, SwipeRevealLayout>()
    private val openKeys = HashSet<String>()

    /** Binds [layout] (a SwipeRevealLayout) to the row with [key]. */
    fun bind(layout: ViewGroup, key: String) {
        val swipeLayout = layout as SwipeRevealLayout
        layouts.entries.removeAll { it.value === swipeLayout }
        layouts[key] = swipeLayout
        swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onOpened(view: SwipeRevealLayout) {
                if (openOnlyOne) {
                    openKeys.filter { it != key }.forEach { closeLayout(it) }
                }
                openKeys.add(key)
            }

            override fun onClosed(view: SwipeRevealLayout) {
                openKeys.remove(key)
            }
        })
        if (key in openKeys) swipeLayout.open(false) else swipeLayout.close(false)
    }

    /** Closes the row with [key] with an animation. */
    fun closeLayout(key: String) {
        openKeys.remove(key)
        layouts[key]?.close(true)
    }
}
