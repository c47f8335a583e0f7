package app.mvi

/**
 * Timer of a state node, as components hold it.
 */
interface CallTimer {
    var running: Boolean

    fun startCallback(delay: Long, callback: () -> Unit)

    fun cancel()
}
