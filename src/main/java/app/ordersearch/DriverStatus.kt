/*
 * Wraps a nullable search-driver status of an order as a ComposableFunctionBase value.
 */
package app.ordersearch

import app.storage2.ComposableFunctionBase
import ua.com.soltetec.models.order.Order

data class DriverStatus(val searchDriverStatus: Order.SearchDriverStatus?) : ComposableFunctionBase()
