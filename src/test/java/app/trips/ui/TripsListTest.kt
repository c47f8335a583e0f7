/*
 * Tests TripsViewModel's removal helpers and the expand logic of TripItemCallbacks. Each removal
 * returns a model without the given id, taken from just one list, with loading set from the flag
 * passed in. Expanding a collapsed row sets its flag, clears the flag of the row expanded before,
 * and reports the new expanded item.
 */
package app.trips.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.soltetec.components.menu.trips.ItemType

class TripsListTest {

    /**
     * All summaries share the same price, time and route, and only the id differs.
     */
    private fun summary(id: String) = ItemSummary(id, "25 uah", "11.12.2021 15:25", "A", "B", 0)

    @Test
    fun deletingAnItemRemovesOnlyThatIdAndEndsLoading() {
        val model = TripsViewModel(true, false, listOf(summary("t1"), summary("t2")), listOf(summary("1"), summary("2")))

        // The false passed here leaves loading false in the result, and the templates list is
        // untouched.
        val withoutOrder = model.removeOrder("2", false)
        assertEquals(listOf("1"), withoutOrder.orders!!.map { it.id })
        assertEquals(2, withoutOrder.templates!!.size)
        assertFalse(withoutOrder.loading)

        // removeTemplate acts on the templates list only, so of t1 and t2 just t2 is left.
        assertEquals(listOf("t2"), model.removeTemplate("t1", false).templates!!.map { it.id })
    }

    @Test
    fun expandingARowCollapsesTheOneExpandedBefore() {
        val flags = mutableListOf<Triple<ItemType, Int, Boolean>>()
        var reported: ExpandedItem? = null
        val previous = ExpandedItem("t1", ItemType.TEMPLATE, 0)

        TripItemCallbacks(TripItem(summary("7"), false), { type: ItemType, index: Int, expanded: Boolean ->
            flags.add(Triple(type, index, expanded))
        }, ItemType.ORDER, 3, previous, { item: ExpandedItem -> reported = item }).invoke()

        // The new row's flag is set first, then the previous TEMPLATE row at index 0 is collapsed.
        assertEquals(listOf(Triple(ItemType.ORDER, 3, true), Triple(ItemType.TEMPLATE, 0, false)), flags)
        // The reported item carries the new row's id, type and index.
        assertEquals(ExpandedItem("7", ItemType.ORDER, 3), reported)

        // A row that is already expanded leaves everything as it is.
        flags.clear()
        // The row is already expanded, so any call to the flag callback would be recorded, and the
        // empty list shows that none was made.
        TripItemCallbacks(TripItem(summary("7"), true), { _: ItemType, _: Int, _: Boolean -> flags.add(Triple(ItemType.ORDER, 0, true)) },
            ItemType.ORDER, 3, ExpandedItem.EMPTY, { _: ExpandedItem -> }).invoke()
        assertTrue(flags.isEmpty())
    }
}
