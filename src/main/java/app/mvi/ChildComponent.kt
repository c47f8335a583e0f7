package app.mvi

/**
 * Slot of a component for one child component, attached by bind and removed by unbind.
 */
interface ChildComponent<out T> {
    /**
     * Attaches the child with input; false when one is already attached.
     */
    fun bind(intent: @UnsafeVariance T): Boolean

    /**
     * Removes the child; false when none is attached.
     */
    fun unbind(): Boolean

    val isBound: Boolean

    /**
     * True when the attached child consumed a back press.
     */
    fun handlesBackPress(): Boolean
}
