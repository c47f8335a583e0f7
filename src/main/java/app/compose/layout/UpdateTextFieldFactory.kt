/*
 * Builds the field editor. createComponent connects the component to its output, view model, city
 * list and country selector channels. registerDefaults seeds those channels. createView attaches
 * the view so that view models reach onRender and view actions reach the component.
 */
package app.compose.layout

import android.content.Context
import android.view.View
import app.core3.ActionKeys
import app.ui.events.CountriesFactory
import app.ui.events.CountriesOutput
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.common.text.UpdateTextFieldComponent

class UpdateTextFieldFactory: ViewFactory<Any>(UpdateTextFieldView2::class) {
    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Any other input type throws ClassCastException here.
        input as UpdateTextFieldInput
        val component = UpdateTextFieldComponent(input)
        component.chanOut = scope.bindChannel(outKey, null)
        component.chanViewModel = scope.bindChannel(viewModelKey, null)
        component.stateCityList = scope.bindChannel(ActionKeys.CHAN_CITY_LIST, null)

        component.childCountrySelector = scope.createBinder(CountriesFactory())
        // Each country chosen in the child selector is passed on to the component.
        scope.bindChannel<CountriesOutput>(CountriesFactory.outKey) {
            component.onCountrySelected(it)
        }
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Initial values are a back action, an empty view model and no selected country.
        provider.defineChannel(BackAction.INSTANCE, viewActionKey)
        provider.defineChannel(UpdateTextFieldViewModel(), viewModelKey)
        provider.defineChannel(CountriesOutput(null), CountriesFactory.outKey)
    }

    override fun createView(scope: StateNode, lifecycle: ViewLifecycleAdapter, context: Context): View {
        // Expects the adapter made by createComponent; any other type fails this cast.
        lifecycle as UpdateTextFieldComponent
        val view = UpdateTextFieldView2(context)
        scope.bindChannel<UpdateTextFieldViewModel>(viewModelKey) { view.onRender(it) }
        view.chanViewAction = scope.bindChannel<TextFieldAction>(viewActionKey) { lifecycle.onViewAction(it) }
        return view
    }

    companion object {
        private val name = UpdateTextFieldComponent::class.java.name

        /**
         * Each key is the component class name plus a suffix, so every channel gets its own key.
         */
        val viewModelKey = "${name}_view_model"
        val viewActionKey = "${name}_view_action"
        val outKey = "${name}_out"
    }
}
