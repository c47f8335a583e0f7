/*
 * Adapts an OrderWaitComponent to an untyped one-argument callback whose action is fixed by the
 * integer kind given at construction. Each call casts the value to the type that kind expects and
 * hands it, with the component, to a static handler on OrderWaitComponent, returning that
 * handler's result.
 */
package app.ordersearch

import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.SetOfOrderIds
import ua.com.soltetec.models.rc.DriverSearchTexts
import alert.AlertOut

class OrderWaitCallbackAdapter(
	private val component: OrderWaitComponent,
	private val kind: Int,
) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		val waitComponent = component
		// A value of the wrong type throws ClassCastException; any kind outside 0..10, such as 11
		// or -1, goes to addOrderToSurgeSet.
		return when (kind) {
			1 -> OrderWaitComponent.buildDeparture(waitComponent, value as Departure)
			2 -> OrderWaitComponent.takeActiveEstimate(waitComponent, value as Estimate)
			3 -> OrderWaitComponent.takeActiveOptions(waitComponent, value as OrderOptions)
			4 -> OrderWaitComponent.addActiveOrderId(waitComponent, value as SetOfOrderIds)
			5 -> OrderWaitComponent.onSearchTextUpdated(waitComponent, value as DriverSearchTexts.Text)
			6 -> OrderWaitComponent.addTipsToOptions(waitComponent, value as OrderOptions)
			7 -> OrderWaitComponent.restoreActiveOptions(waitComponent, value as OrderOptions)
			8 -> OrderWaitComponent.applyRemoveTips(waitComponent, value as OrderOptions)
			9 -> OrderWaitComponent.applyAddTips(waitComponent, value as OrderOptions)
			10 -> OrderWaitComponent.addOrderToProposalSet(waitComponent, value as Set<*>)
			0 -> {
				val out = value as AlertOut
				// Only alerts whose componentId equals this component's fully qualified class name
				// are handled; kind 0 always yields Unit.
				if (out.componentId == OrderWaitComponent::class.java.name) {
					waitComponent.onAlertOut(out)
				}
				Unit
			}
			else -> OrderWaitComponent.addOrderToSurgeSet(waitComponent, value as Set<*>)
		}
	}
}
