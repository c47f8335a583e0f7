package app.neworder

import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderRoute

/**
 * Options, route and estimate of a new order.
 */
data class NewOrderOptions(
    val orderOptions: OrderOptions? = null,
    val orderRoute: OrderRoute? = null,
    val estimate: Estimate? = null,
    val canceled: Boolean = false
)
