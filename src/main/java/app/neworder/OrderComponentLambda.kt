/*
 * Adapts three order-screen actions to a one-argument function selected by variant. idx, first and
 * second are captured at construction, and p1 is supplied at call time.
 */
package app.neworder

import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.places.Route
import orders.placeseditor.PlaceRowAction
import orders.placeseditor.PlacesAdapter

// Shared callback; variant selects how first and second are used.
class OrderComponentLambda(
    val idx: Int,
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the variant 0 form, where first is the Route and second is the NewOrderComponent.
     */
    constructor(idx: Int, route: Route, component: NewOrderComponent) : this(idx, 0, route, component)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> return NewOrderComponent.onRouteResult(idx, first as Route, second as NewOrderComponent, p1 as Boolean)
            1 -> return NewOrderComponent.bindPlaces(first as PlaceViewModel, second as PlaceViewModel, idx, p1 as OrderViewModel)
            else -> {
                val view = first as PlacesEditorView
                val adapter = second as PlacesAdapter

                // Any variant other than 0 or 1 treats first and second as a view and an adapter,
                // ignores p1 and stores a PlaceRowAction for row idx.
                view.chanSelectedPlace.update { PlaceRowAction(adapter, idx) }
                return Unit
            }
        }
    }
}
