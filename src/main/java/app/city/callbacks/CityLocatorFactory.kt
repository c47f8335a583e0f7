/*
 * Builds a CityLocatorComponent and wires it into a StateNode scope. Action and selector channels
 * are bound to the component's handler methods. The channels, nested selector binder and wrapped
 * cities request it needs are stored on it before it is returned. registerDefaults defines the
 * selector's out channel in the provider.
 */
package app.city.callbacks

import app.mvi.ComponentFactory as ViewComponentFactory
import cities.CitySelectionEvent
import cities.CitySelectorFeature
import app.core3.ActionKeys
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.CitiesRequest
import ua.com.soltetec.components.citylocator.CityLocatorComponent

class CityLocatorFactory : ViewComponentFactory<Any>() {

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // The input must be Unit; any other value throws ClassCastException here.
        val session = input as Unit
        val component = CityLocatorComponent()
        scope.bindChannel(ActionKeys.detectCity, component::onDetectCity)
        // The selector binder is created before its out channel is bound on the next step.
        component.childCitySelector = scope.createBinder(CitySelectorFeature())
        // Selector results reach onCitySelected through the selector's out channel.
        scope.bindChannel(CitySelectorFeature.outKey, component::onCitySelected)
        // Bound without a handler; the returned channel is stored so the component can use it
        // later.
        component.chanCityList = scope.bindChannel(ActionKeys.cityList, null)
        component.chanCity = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER}_city", component::onCityChanged)
        component.chanLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", component::onLocationChanged)
        component.asyncCityList = scope.wrapExecutor(CitiesRequest())
        component.chanSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The selector's out channel, which createComponent binds, starts with no selection.
        provider.defineChannel(CitySelectionEvent, CitySelectorFeature.outKey)
    }
}
