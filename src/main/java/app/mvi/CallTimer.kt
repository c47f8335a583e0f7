package app.mvi

/**
 * Timer of a state node, as components hold it.
 */
interface CallTimer {
    var running: Boolean

    fun startCallback(delay: Long, callback: () -> Unit)

    /**
     * Counts down interval milliseconds, calling onTick every interval2 and onFinish at the end.
     */
    fun startTimer(interval: Long, interval2: Long, onTick: (Long) -> Unit, onFinish: () -> Unit)

    fun cancel()
}
