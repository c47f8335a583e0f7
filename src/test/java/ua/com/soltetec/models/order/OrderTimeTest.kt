/*
 * Checks the time each OrderTime type sends with an order: none for FOR_NOW, thirty minutes from
 * now for THIRTY_MINS, and for SPECIFIC_TIME none until setSpecificTime gives it one.
 */
package ua.com.soltetec.models.order

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderTimeTest {

    @Test
    fun timeSentWithTheOrderFollowsTheChosenType() {
        assertNull(OrderTime(OrderTime.ETimeType.FOR_NOW).time)

        val before = System.currentTimeMillis()
        val inThirty = OrderTime(OrderTime.ETimeType.THIRTY_MINS, 7_200_000).time!!.time
        // The range leaves five seconds between reading the clock and building the order.
        assertTrue(inThirty - before in 30 * 60_000L..30 * 60_000L + 5_000L)

        val specific = OrderTime(OrderTime.ETimeType.SPECIFIC_TIME, 7_200_000)
        assertNull(specific.time)
        val chosen = OrderTime.defaultDate(7_200_000).apply { add(Calendar.DAY_OF_MONTH, 1) }
        specific.setSpecificTime(chosen)
        assertEquals(chosen.time, specific.time)
    }
}
