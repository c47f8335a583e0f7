package driverwait

/**
 * View actions that the driver-wait binder's other kinds post: 25 closes the driver-on-map info,
 * any other kind shares the order.
 */
class ViewActionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        25 -> CloseDriverOnMapInfo.INSTANCE
        else -> ShareOrder.INSTANCE
    }
}
