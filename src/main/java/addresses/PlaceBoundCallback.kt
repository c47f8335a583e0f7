/*
 * A function object that pairs a Place with an integer kind. invoke uses the kind to pick one of
 * several component helpers and passes it the place and param, cast to the type that helper
 * expects. A param of the wrong type throws ClassCastException. Kinds 0 through 8 each map to one
 * helper, and every other value falls through to applySelectedPlace.
 */
package addresses

import addresses2.PlaceOutput
import placesearch.SearchAction
import placesearch.SearchViewResult
import app.ui.gps.SearchPlaceOut
import app.ui.gps.ViewModel2
import ua.com.soltetec.components.menu.addresses.MyAddressesComponent
import ua.com.soltetec.components.menu.addresses.edit.EditAddressComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Place

class PlaceBoundCallback(private val place: Place, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        return when (kind) {
            // MyAddressesComponent callbacks
            0 -> MyAddressesComponent.wrapPlaceForOrder(place, param as PlaceOut)
            1 -> EditAddressComponent.deleteDialogState(place, param as PlaceOutput)
            2 -> EditAddressComponent.saveDialogState(place, param as PlaceOutput)
            3 -> EditAddressComponent.updateDialogState(place, param as PlaceOutput)

            // NewOrderComponent binders
            4 -> NewOrderComponent.applyPlace(place, param as OrderOptions)
            5 -> NewOrderComponent.applyPlaceToRoute(place, param as OrderOptions)
            6 -> NewOrderComponent.applyPlaceToOptions(place, param as OrderOptions)

            // PlaceSearchComponent binder
            7 -> {
                // The cast only checks the type and throws on a mismatch; the result ignores param
                // and always carries SELECT_PLACE with the bound place.
                param as SearchViewResult
                SearchViewResult(SearchAction.SELECT_PLACE, place)
            }

            // SearchPlaceOnMapComponent callbacks
            8 -> SearchPlaceOnMapComponent.wrapDonePlace(place, param as SearchPlaceOut)
            else -> SearchPlaceOnMapComponent.applySelectedPlace(place, param as ViewModel2)
        }
    }
}
