/*
 * Builds the city selector screen from a component and an inflated view joined by channels on a
 * StateNode. registerDefaults defines the model, completion and search channels with initial
 * values. createComponent binds the component's data channels, including the shared city list and
 * a wrapped CitiesRequest. inflateView then takes that component and connects it to the view:
 * model values flow to the view, while completion ids and search text flow back from the view to
 * the component.
 */
package cities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter

import ua.com.soltetec.api.CitiesRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView

class CitySelectorFeature : InflatingViewFactory<Unit>(CitySelectorView::class) {
    companion object {
        /**
         * The class-name prefix keeps these keys apart from keys built from other class names.
         */
        val modelKey: String = CitySelectorFeature::class.java.name + "_model"
        val completeKey: String = CitySelectorFeature::class.java.name + "_complete"
        val searchKey: String = CitySelectorFeature::class.java.name + "_search"
        val outKey: String = CitySelectorFeature::class.java.name + "_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The model starts not loading, with selection 0 and no cities.
        provider.defineChannel(CitySelectorState(false, 0, listOf()), modelKey)
        provider.defineChannel(0, completeKey)
        provider.defineChannel("", searchKey)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.component_cityselector, null, false) as CitySelectorView
        // Channels are wired only when the component is a CitySelectorComponent; otherwise the
        // view is returned without bindings.
        if (component is CitySelectorComponent) {
            // Kind 1 sends model values to view.bind, kind 2 sends completion ids to onComplete
            // and kind 3 sends search text to onSearchResult.
            component.chanModel = scope.bindChannel(modelKey, CitySelectorMethodRef(view, 1))
            view.chanOnComplete = scope.bindChannel(completeKey, CitySelectorMethodRef(component, 2))
            view.chanSearchQuery = scope.bindChannel(searchKey, CitySelectorMethodRef(component, 3))
        }
        return view
    }

    override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
        val component = CitySelectorComponent()
        component.stateLocation = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_location", null)
        component.asyncCityList = scope.wrapExecutor(CitiesRequest())
        // Kind 0 forwards each CityList on the shared city list key to onCityListChanged.
        component.chanCityList = scope.bindChannel(ActionKeys.cityListKey, CitySelectorMethodRef(component, 0))
        component.chanCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        // This channel and the location and city channels are bound with a null callback rather
        // than a CitySelectorMethodRef.
        component.chanOut = scope.bindChannel(outKey, null)
        return component
    }
}
