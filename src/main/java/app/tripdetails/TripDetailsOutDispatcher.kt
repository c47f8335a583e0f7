/*
 * Function object that forwards a value to one handler of a given TripDetailsComponent, chosen by
 * index. Indexes 0 and 1 filter alert outputs by component id; the other indexes call static
 * component handlers and return their results.
 */
package app.tripdetails

import alert.AlertOut
import customalert.Out
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.places.Place

/** Forwards a value to [component]; [index] selects the handler. */
class TripDetailsOutDispatcher(
    private val component: TripDetailsComponent,
    private val index: Int
) : (Any?) -> Any? {

    /**
     * A value of the wrong type for the chosen index makes the cast throw. Any index above 9 or
     * below 0 calls onRepeatOrderRequested.
     */
    override fun invoke(out: Any?): Any? =
        when (index) {
            0 -> {
                val value = out as AlertOut
                // Only alerts opened by this component are handled here
                if (value.componentId == TripDetailsComponent::class.java.name) {
                    component.onAlertOut(value)
                }
                // Both alert branches return Unit whether or not the output matched, so an
                // AlertOut from another component is dropped silently.
                Unit
            }
            1 -> {
                val value = out as Out
                if (value.componentId == TripDetailsComponent::class.java.name) {
                    component.onCustomAlertOut(value)
                }
                Unit
            }
            2 -> TripDetailsComponent.onFavouriteOrderItemFavoriteStateChangeRequest(component, out as Place)
            3 -> TripDetailsComponent.onFavouriteEntryActionRequest(component, out as Place)
            4 -> TripDetailsComponent.onOrderItemAction(component, out as TripDetailsOut)
            5 -> TripDetailsComponent.onTripDetailsContextResolved(component, out as TripDetailsViewModel)
            6 -> TripDetailsComponent.handleAmountToPayEvent(component, out as TripDetailsComponentAction)
            7 -> TripDetailsComponent.onAmountToPayResult(component, out as TripDetailsOut)
            8 -> TripDetailsComponent.onAmountToPayError(component, out as TripDetailsOut)
            9 -> TripDetailsComponent.showError(component, out as ToastModel)
            else -> TripDetailsComponent.onRepeatOrderRequested(component, out as TripDetailsOut)
        }
}
