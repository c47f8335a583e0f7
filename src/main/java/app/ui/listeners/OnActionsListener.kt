package app.ui.listeners

/**
 * Receives a bottom panel's actions: its new visible height and a request to open the drawer.
 */
interface OnActionsListener {
    fun onOffsetChanged(height: Int)

    fun openDrawer()
}
