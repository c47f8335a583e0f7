/*
 * Routes one untyped argument to a DriverWaitComponent handler, chosen by the fn code fixed at
 * construction, so a single class can serve as many Function1 callbacks. Codes 0 and 1 take alert
 * results and forward them only when their componentId matches the component, returning Unit.
 * Codes 2 to 14 cast the argument to the type their handler expects and return that handler's
 * result, and any other code treats it as an OrderViewModel. An argument of the wrong type for its
 * code fails with ClassCastException.
 */
package driverwait

import alert.AlertOut
import customalert.Out
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions

class DriverWaitActionDispatcher(
    val component: DriverWaitComponent, val fn: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (fn) {
            0 -> {
                // The javaObjectType name is the fully qualified class name, so alerts that carry
                // another componentId are dropped. The cast comes before the check, so p1 must be
                // an Out even when it is ignored.
                if ((p1 as Out).componentId == DriverWaitComponent::class.javaObjectType.name) {
                    component.onNewAlertOut(p1)
                }
                return Unit
            }
            1 -> {
                // Same filter as code 0, applied to AlertOut results and delivered to onAlertOut.
                if ((p1 as AlertOut).componentId == DriverWaitComponent::class.javaObjectType.name) {
                    component.onAlertOut(p1)
                }
                return Unit
            }
            2 -> return DriverWaitComponent.onOrderViewModel(component, p1 as OrderViewModel)
            3 -> return DriverWaitComponent.onOrderViewModelChanged(component, p1 as OrderViewModel)
            4 -> return DriverWaitComponent.onOrderViewModelUpdated(component, p1 as OrderViewModel)
            5 -> return DriverWaitComponent.onOrderChanged(component, p1 as Order)
            6 -> {
                return DriverWaitComponent.onMakeCall(component, p1 as MakeCallModel)
            }
            7 -> {
                return DriverWaitComponent.onEstimateOrder(component, p1 as Order)
            }
            8 -> {
                return DriverWaitComponent.onEditParameters(component, p1 as OrderViewModel)
            }
            9 -> {
                return DriverWaitComponent.onChangeDriver(component, p1 as Estimate)
            }
            10 -> {
                return DriverWaitComponent.onEditOptions(component, p1 as OrderOptions)
            }
            11 -> {
                return DriverWaitComponent.onChangeOrderRoute(component, p1 as OrderViewModel)
            }
            12 -> {
                return DriverWaitComponent.onNewOrder(component, p1 as OrderViewModel)
            }
            13 -> {
                return DriverWaitComponent.onOrderUpdated(component, p1 as Order)
            }
            14 -> {
                return DriverWaitComponent.onOrderViewModelRefreshed(component, p1 as OrderViewModel)
            }
            else -> {
                return DriverWaitComponent.onOrderViewModelReceived(component, p1 as OrderViewModel)
            }
        }
    }
}
