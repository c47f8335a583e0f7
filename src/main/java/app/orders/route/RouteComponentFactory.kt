/*
 * Builds an OrderRouteComponent from a RouteInput and wires it into the state scope. It takes the
 * map controls service, observes the route channel whose id is passed in, and binds the toast,
 * city, main action, location, inaccurate location, network state and selected place channels. It
 * also wraps a geocode request in the scope's executor. Channels bound with a ComponentCallback
 * forward updates to the matching component handler; those bound with null pass no callback.
 */
package app.orders.route

import app.mvi.ComponentFactory as ComponentBuilder
import app.core3.ActionKeys
import app.map3.MapControls
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.OrdersManagerBuilder
import ua.com.soltetec.api.places.GeocodeRequest
import ua.com.soltetec.components.orders.create.route.OrderRouteComponent

class RouteComponentFactory(private val chanRouteId: String) : ComponentBuilder<Any>() {
    override fun registerDefaults(provider: StateNode, scope: StateNode) {}
    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Input must be a RouteInput; anything else throws ClassCastException.
        val args = input as RouteInput
        val component = OrderRouteComponent(args)
        component.map = scope.getService(MapControls::class) as MapControls

        component.chanRoute = scope.observeChannel(chanRouteId, RouteChangeCallback(component))
        component.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        component.chanCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        component.chanMainActions = scope.bindChannel(ActionKeys.MAIN_ACTIONS, ComponentCallback(component, 0))
        component.chanLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", ComponentCallback(component, 1))
        component.chanInaccurateLocation = scope.bindChannel(ActionKeys.INACCURATE_LOCATION, null)
        component.chanNetworkState = scope.bindChannel(ActionKeys.NETWORK_STATE, ComponentCallback(component, 2))

        component.asyncGeocode = scope.wrapExecutor(GeocodeRequest())

        // Place clicks are forwarded to the component
        scope.bindChannel(OrdersManagerBuilder.SELECTED_PLACE_KEY, ComponentCallback(component, 3))

        return component
    }
}
