/*
 * Builds a NearCarsComponent from its arguments, then gives it the map service and two action
 * channels. Each channel's callback is a NearCarsFunctionRef that forwards values to one of the
 * component's handlers. No defaults are registered.
 */
package caltero

import app.mvi.ComponentFactory
import app.core3.ActionKeys
import app.map3.MapControls
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.orders.create.nearcars.NearCarsComponent

class NearCarsComponentFactory : ComponentFactory<Any?>() {


    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The input must be a NearCarsArgs, or the cast throws ClassCastException.
        return NearCarsComponent(input as NearCarsArgs).apply {
            map = scope.getService(MapControls::class)
            // Kind 0 sends near-car arrays to onNearCarsChanged, and kind 1 sends departures to
            // onDepartureChanged.
            chanNearCars = scope.bindChannel(ActionKeys.nearCarsKey, NearCarsFunctionRef(this, 0))
            chanDeparture = scope.bindChannel(ActionKeys.departureKey, NearCarsFunctionRef(this, 1))
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {

    }
}
