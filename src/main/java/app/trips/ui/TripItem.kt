package app.trips.ui

/** One row of the trips list: its [model] and whether the row is expanded. */
data class TripItem(val model: ItemSummary, val isExpanded: Boolean) {
    /**
     * The log text names the type Item, not TripItem.
     */
    override fun toString(): String = "Item(model=$model, isExpanded=$isExpanded)"
}
