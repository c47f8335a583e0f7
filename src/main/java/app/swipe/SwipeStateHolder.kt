package app.swipe

import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Remembers by id which swipe rows are open, so a recycled row shows its own state; with
 * [propagationEnabled], opening one row closes the others.
 */
class SwipeStateHolder {

    var propagationEnabled = false

    private val openIds = mutableSetOf<String>()
    private val layouts = mutableMapOf<String, SwipeRevealLayout>()

    /** Attaches [layout] to the row [id], closing it unless that row was left open. */
    fun bind(layout: SwipeRevealLayout, id: String) {
        // A recycled layout drops the row it showed before.
        layouts.values.remove(layout)
        layouts[id] = layout
        if (id !in openIds) layout.close(false)
        layout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onOpened(view: SwipeRevealLayout) {
                if (propagationEnabled) {
                    openIds.filter { it != id }.forEach { layouts[it]?.close(true) }
                    openIds.clear()
                }
                openIds.add(id)
            }

            override fun onClosed(view: SwipeRevealLayout) {
                openIds.remove(id)
            }
        })
    }

    /** Closes the row [id] if it is shown. */
    fun closeLayout(id: String) {
        openIds.remove(id)
        layouts[id]?.close(true)
    }
}
