package app.mvi

/**
 * Adds update to StateHolder; views and components send actions and new values through it.
 */
interface ChanViewAction<out T> : StateHolder<T> {
    /**
     * Replaces the value with transform's result for the current one and notifies the listeners.
     */
    fun update(transform: (T) -> Any?)
}
