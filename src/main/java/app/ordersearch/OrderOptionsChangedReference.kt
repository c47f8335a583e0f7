/*
 * Wraps an OrderWaitComponent as a two-argument function that forwards each old and new
 * OrderOptions pair to its onOrderOptionsChanged.
 */
package app.ordersearch

import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.models.order.OrderOptions

class OrderOptionsChangedReference(
	private val component: OrderWaitComponent
) : (OrderOptions, OrderOptions) -> Unit {
	override fun invoke(oldOptions: OrderOptions, newOptions: OrderOptions) {
		component.onOrderOptionsChanged(oldOptions, newOptions)
	}
}
