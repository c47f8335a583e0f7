/*
 * Adapts one NewOrderComponent to a single untyped (Any?) -> Any? callback. Each instance is fixed
 * to one integer id at construction. When invoked, it casts the incoming value to the type that id
 * expects and forwards it, with the component, to the matching NewOrderComponent handler. Ids 0
 * and 1 carry alert results and are filtered, so only results addressed to NewOrderComponent reach
 * it.
 */
package app.neworder

import alert.AlertOut
import customalert.Out
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.promo.ActivatedPromoCodesNotifications
import ua.com.soltetec.models.settings.ClientSettings
import app.core3.MainAction

// Shared callback of the component; id selects which handler receives the value
class NewOrderComponentDispatcher(
    private val component: NewOrderComponent,
    private val id: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Each cast below throws if the value is null or of another type, so every id must be
        // paired with its value type. Any id outside 0 to 15, such as 16 or -1, falls through to
        // onOrderAssignProcessing.
        return when (id) {
            0 -> {
                val out = value as Out
                // Only results whose componentId equals this class's fully qualified name are
                // forwarded. Others are dropped, yet Unit is still returned.
                if (out.componentId == NewOrderComponent::class.java.name) {
                    component.onCustomAlertOut(out)
                }
                Unit
            }
            1 -> {
                val out = value as AlertOut
                if (out.componentId == NewOrderComponent::class.java.name) {
                    component.onAlertOut(out)
                }
                Unit
            }
            2 -> NewOrderComponent.onOrderOptionsChanged(component, value as OrderOptions)
            3 -> NewOrderComponent.onOptionSelected(component, value as String)
            4 -> NewOrderComponent.onPromoCodesNotifications(component, value as ActivatedPromoCodesNotifications)
            5 -> NewOrderComponent.onAddPromoCode(component, value as OrderViewModel)
            6 -> NewOrderComponent.onBeforeConfiguration(component, value as OrderViewModel)
            7 -> NewOrderComponent.onFeeChanging(component, value as OrderViewModel)
            8 -> NewOrderComponent.onOrderConfigured(component, value as OrderViewModel)
            9 -> NewOrderComponent.onRouteChanged(component, value as Route)
            10 -> NewOrderComponent.onPreselectedState(component, value as MainAction)
            11 -> NewOrderComponent.onPlaceSelected(component, value as Place)
            12 -> NewOrderComponent.onClientSettingsChanged(component, value as ClientSettings)
            13 -> NewOrderComponent.onOrderOptionsUpdated(component, value as OrderOptions)
            14 -> NewOrderComponent.onPlaceChanged(component, value as Place)
            15 -> NewOrderComponent.onPaymentSelected(component, value as OrderOptions)
            else -> NewOrderComponent.onOrderAssignProcessing(component, value as MainAction)
        }
    }
}
