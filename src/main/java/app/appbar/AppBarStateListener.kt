package app.appbar

/**
 * Told when the app bar moves to another [AppBarState].
 */
fun interface AppBarStateListener {
    fun onStateChanged(state: AppBarState)
}
