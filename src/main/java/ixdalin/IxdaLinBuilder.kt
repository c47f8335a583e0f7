/*
 * Builds the passenger form screen from a PassengerCountryIn. registerDefaults seeds the form
 * model, view result, passenger-list model and countries child output. createComponent makes an
 * IxdaLinComponent wired to shared and own channels and a countries child. inflateView then links
 * the view to the component. View actions reach the component through IxdaLinFunction index 1 and
 * child output through index 0. Activity results reach the view through index 2.
 */
package ixdalin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.ui.events.CountriesFactory
import app.ui.events.CountriesOutput
import kotlin.collections.emptyList
import app.core3.ActionKeys
import app.neworder.CallbackRouter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinComponent
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView
import ua.com.soltetec.models.Passenger

internal class IxdaLinBuilder : InflatingViewFactory<PassengerCountryIn>(IxdaLinView::class) {


    override fun createComponent(scope: StateNode, input: PassengerCountryIn): ViewLifecycleAdapter {
        return IxdaLinComponent(input).also { c ->
            c.chanOut = scope.bindChannel("STATIC_PREFIX_IxdaLinBuilder_out", null)
            c.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
            c.chanPassengers = scope.bindChannel("STATIC_PREFIX_IxdaLinBuilder_passengers", null)
            c.stateCityList = scope.bindChannel(ActionKeys.CHAN_CITY_LIST, null)
            c.childCountries = scope.createBinder(
        CountriesFactory())
            // Index 0 sends each CountriesOutput from the child to onSelectedCountriesOut.
            scope.bindChannel(CountriesFactory.outKey,
                              IxdaLinFunction(c, 0))
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(PassengerFormState(), "STATIC_PREFIX_IxdaLinBuilder_model")
        provider.defineChannel(CountryBack.INSTANCE, "STATIC_PREFIX_IxdaLinBuilder_result")
        provider.defineChannel(emptyList<Passenger>(), "STATIC_PREFIX_IxdaLinBuilder_passengers_model")
        // The default CountriesOutput(null) has the type that IxdaLinFunction.invoke0 casts to.
        provider.defineChannel(CountriesOutput(null), CountriesFactory.outKey)
    }

    override fun inflateView(scope: StateNode,
                             component: ViewLifecycleAdapter,
                             inflater: LayoutInflater,
                             container: ViewGroup
    ): IxdaLinView {
        val view = inflater.inflate(R.layout.component_order_for_number, container, false) as IxdaLinView

        (component as? IxdaLinComponent)?.let { c ->
            c.chanViewModel = scope.observeChannel("STATIC_PREFIX_IxdaLinBuilder_model", IxdaLinRenderFunction(view))
            c.chanPassengersListModel =
                scope.bindChannel("STATIC_PREFIX_IxdaLinBuilder_passengers_model", CallbackRouter(11, view, component))

            // The view's actions are routed to the component's onViewAction through index 1.
            view.chanViewAction = scope.bindChannel("STATIC_PREFIX_IxdaLinBuilder_result", IxdaLinFunction(c, 1))

            // Root activity results go to the view (index 2), which reads a picked contact from
            // them.
            scope.bindChannel(
      "STATIC_PREFIX_ROOT_BUILDER_onActivityResult",
                              IxdaLinFunction(view, 2))
        }
        return view
    }

}
