/*
 * Builds a DriverOnMapComponent from CarOnMapParams input and wires it to its scope: the map
 * service, the driver-location, active-order, main-action and location channels, and a timer. The
 * driver-location and main-action channels share one reference class, and its kind (0 or 1) picks
 * which component method receives each value.
 */
package app.driverlocation

import app.core3.ActionKeys
import app.mvi.ComponentFactory as ComponentFactoryBase
import app.map3.MapControls
import ua.com.soltetec.ui.view.map.AppMapView
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent

class DriverOnMapFactory : ComponentFactoryBase<Any?>() {

    override fun registerDefaults(provider: StateNode, scope: StateNode) = Unit

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // Any input other than CarOnMapParams throws ClassCastException here.
        val params = input as CarOnMapParams

        val component = DriverOnMapComponent(params)
        component.map = scope.getService(MapControls::class) as AppMapView
        component.chanDriverLocation = scope.bindChannel(ActionKeys.DRIVER_LOCATION, DriverOnMapLocationReference(component, 0))
        component.chanActiveOrder = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_activeorder", DriverOnMapOrderReference(component))
        component.chanMainActions = scope.bindChannel(ActionKeys.MAIN_ACTIONS, DriverOnMapLocationReference(component, 1))
        // Bound with a null listener, so this channel receives nothing into the component.
        component.chanLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", null)
        component.driverToastTimer = scope.createTimer()
        return component
    }
}
