package keys

import app.core3.RootComponentBuilder

/**
 * Keys of the root order channels that pushes write to.
 */
object OrderChannels {
    /** Id of an order whose driver arrived; the root component fetches that order again. */
    @JvmField
    val STATIC_ARRIVED_TO_CLIENT_ORDER_UPDATER: String = RootComponentBuilder.longKey
}
