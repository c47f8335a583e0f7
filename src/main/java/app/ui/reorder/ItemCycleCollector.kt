package app.ui.reorder

/**
 * Invokes [onItem] with the item at each collected index, wrapped around the list size.
 * Null indexes are skipped.
 */

class ItemCycleCollector<T>(
    private val onItem: (T) -> Unit,
    private val items: List<T>
) : suspend (Int?) -> Unit {
    override suspend fun invoke(idx: Int?) {
        val resolvedIndex = idx ?: return
        // Wraps around, for example 3 items at index 7 gives item 1. Items must not be empty, and
        // a negative index fails.
        val currentItem = items[resolvedIndex % items.size]
        onItem(currentItem)
    }
}
