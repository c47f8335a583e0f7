/*
 * Builds the countries screen from CountriesComponent and CountriesView, which share channels
 * through the StateNode by string key. registerDefaults seeds the model key with an empty
 * CountriesViewModel and the view-action key with OnBack.INSTANCE. createComponent binds the
 * component's model, output and city-list channels with no listener and wraps a CitiesRequest
 * executor. createView then binds the model channel again, this time with the view's bindViewModel
 * as listener, and routes view actions to the component's onViewAction.
 */
package app.ui.events

import android.content.Context
import android.view.View
import app.core3.ActionKeys
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.CitiesRequest
import ua.com.soltetec.components.auth.countries.CountriesComponent

class CountriesFactory
    : ViewFactory<Any?>(CountriesView::class)
{
    companion object
    {
        // Each key is the component class name plus a suffix, so every lookup with the same key
        // reaches the same channel.
        val modelKey = CountriesComponent::class.java.name + "_onviewmodel"
        val viewActionsKey = CountriesComponent::class.java.name + "_viewactions"
        val outKey = CountriesComponent::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter
    {
        val props = input as CountriesInput
        val component = CountriesComponent(props)

        component.chanModel = scope.bindChannel(CountriesFactory.modelKey, null)

        component.chanOut = scope.bindChannel(CountriesFactory.outKey, null)

        component.chanCityList = scope.bindChannel(ActionKeys.cityListKey, null)

        component.asyncCityList = scope.wrapExecutor(CitiesRequest())

        return component
    }

    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode)
    {
        provider.defineChannel(CountriesViewModel(), CountriesFactory.modelKey)

        provider.defineChannel<Any>(OnBack.INSTANCE, CountriesFactory.viewActionsKey)
    }

    override fun createView(
        scope: StateNode, component: ViewLifecycleAdapter,
        context: Context
    ): View
    {
        // The cast needs the adapter returned by createComponent, so createView must run after it.
        val countriesComponent = component as CountriesComponent
        val view = CountriesView(context)

        countriesComponent.chanModel = scope.bindChannel(CountriesFactory.modelKey, view::bindViewModel)

        view.chanViewAction = scope.bindChannel(CountriesFactory.viewActionsKey,
            countriesComponent::onViewAction)

        return view
    }
}
