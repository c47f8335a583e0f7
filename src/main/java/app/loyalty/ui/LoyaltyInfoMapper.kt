/*
 * Rebuilds a value by mode: modes 0 and 1 copy a LoyaltyProgramInfo using a snapshot of map, mode
 * 2 builds OrderChats from a snapshot, and any other mode copies OrderChats with map itself.
 */
package app.loyalty.ui

import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.chat.OrderChats

internal class LoyaltyInfoMapper(val map: Map<*, *>, val mode: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any = when (mode) {
        0 -> (value as LoyaltyProgramInfo).copy(map.toMap().cast())
        1 -> (value as LoyaltyProgramInfo).copy(map.toMap().cast())
        2 -> OrderChats(map.toMap().cast())
        else -> (value as OrderChats).copy(map.cast())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.cast(): T = this as T
}
