/*
 * Works out how far a counter must move and passes the direction and that distance to the
 * callback.
 */
package chat.ui

import androidx.compose.runtime.MutableIntState

class CounterAnimation(private val range: Long, private val limit: Int, private val direction: Int, private val callback: (Int, Int) -> Unit, private val state: MutableIntState){
    fun update(){
        // The Long range is narrowed to Int before it is compared with the state.
        val rangeEnd = range.toInt()
        // With range 10 and limit 3, state 15 gives delta -(15-10+3) = -8, so the callback gets 8.
        // If the state is 4 and the direction is positive, it gets 4-10 = -6. Otherwise it gets 0.
        val delta = if (state.intValue > rangeEnd)
            -(state.intValue - rangeEnd + limit)
        else if (direction > 0)
            rangeEnd - state.intValue
        else 0
        callback.invoke(direction, -delta)
    }
}
