package app.trips.ui

/** Applies [action] to a list index and the item at that index. */
class IndexedListAction(
    private val items: List<Any?>,
    private val action: (Int, Any?) -> Any?,
) : (Int) -> Any? {

    /**
     * An index outside items throws IndexOutOfBoundsException before action runs.
     */
    override fun invoke(index: Int): Any? = action(index, items[index])
}
