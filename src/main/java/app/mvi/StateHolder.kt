package app.mvi

/**
 * Read side of a channel: the value it holds now.
 */
interface StateHolder<out T> {
    val value: T
}
