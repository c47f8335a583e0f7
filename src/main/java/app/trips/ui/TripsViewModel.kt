/*
 * An immutable snapshot of the trips screen's state. TripsView treats a null list differently from
 * an empty one. removeOrder and removeTemplate return a copy with matching entries dropped and
 * loading replaced, and each throws NullPointerException if its list is still null.
 */
package app.trips.ui

data class TripsViewModel(
    val loading: Boolean = false,
    val showError: Boolean = false,
    val templates: List<ItemSummary>? = null,
    val orders: List<ItemSummary>? = null
) {
    fun removeOrder(id: String, loading: Boolean): TripsViewModel {
        val updated = orders!!
            .toMutableList()
            .apply {
                // Removes every item with this id; an unknown id leaves the list unchanged.
                removeIf { it.id == id }
            }

        // All other fields, such as showError and templates, carry over unchanged through copy.
        return copy(loading = loading, orders = updated)
    }

    fun removeTemplate(id: String, loading: Boolean): TripsViewModel {
        val updated = templates!!
            .toMutableList()
            .apply {
                // Every entry with this id is removed, and an unknown id leaves the list
                // unchanged.
                removeIf { it.id == id }
            }

        return copy(loading = loading, templates = updated)
    }

    override fun toString(): String {
        return "ViewModel(loading=$loading, showError=$showError, templates=$templates, orders=$orders)"
    }
}
