/*
 * Bundles order options and a route with an id, name, city and timestamp.
 */
package ua.com.soltetec.models

import java.util.Date
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderRoute

/**
 * Every field has a default, so it can be built with no arguments; created takes the time of
 * construction.
 */
data class Template(
    val id: String = "",
    val name: String? = "",
    val cityId: Int = 0,
    val created: Date = Date(),
    val options: OrderOptions = OrderOptions.EMPTY,
    val route: OrderRoute = OrderRoute()
)
