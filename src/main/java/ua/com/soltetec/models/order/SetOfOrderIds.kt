/*
 * Immutable set of order ids. Its operators return new copies, so callers write ids = ids + id and
 * test membership with id in ids.
 */
package ua.com.soltetec.models.order

data class SetOfOrderIds(
        val orderIds: Set<Long> = emptySet()
) {
    operator fun minus(orderId: Long): SetOfOrderIds = copy(
            orderIds = orderIds - orderId
    )

    operator fun plus(orderId: Long): SetOfOrderIds = copy(
            orderIds = orderIds + orderId
    )

    operator fun contains(orderId: Long): Boolean = orderIds.contains(orderId)
}
