/*
 * Builds the rate-app dialog. It registers default values for the dialog's model and view-result
 * channels, then creates a RateGooglePlacesComponent bound to the show-flag, counter, date, city
 * and output channels. inflateView inflates the dialog layout and links the pair it is given. The
 * view's result channel feeds the component (kind 0), and the model channel feeds the view's
 * setModel (kind 1). The component also gets an executor that opens the review link.
 */
package app.rateapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import kotlin.reflect.KClass
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.share.OrderShare
import ua.com.soltetec.client.R
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesComponent
import ua.com.soltetec.components.promo.rateapp.RateGooglePlacesView

class RateAppFeature(kc:KClass<*>) : InflatingViewFactory<Any?>(kc) {

        override fun registerDefaults(provider: StateNode, scope: StateNode) {
                // The defaults are a RateAppViewModel built with true and a CANCEL result.
                provider.defineChannel(RateAppViewModel(true), chanModelKey)
                provider.defineChannel(ViewResult(RateAction.CANCEL), chanViewResultKey)
        }

        override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
                // Input must be Unit; anything else throws ClassCastException.
                input as Unit
                val component = RateGooglePlacesComponent()

                component.chanNeedToShowGPlaces = scope.bindChannel(ActionKeys.NEED_TO_SHOW_GPLACES, null)
                component.chanFiveStarsRidesCounter = scope.bindChannel(ActionKeys.FIVE_STARS_RIDES_COUNTER, null)
                component.chanDateSinceLastRatingDialog = scope.bindChannel(ActionKeys.DATE_SINCE_LAST_RATING_DIALOG, null)
                component.chanCity = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
                component.chanOut = scope.bindChannel(chanOutKey, null)
                return component
        }

        override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
                val view = inflater.inflate(R.layout.component_dialog_rate_app, container, false) as RateGooglePlacesView

                // Only a RateGooglePlacesComponent gets these bindings; any other component gets
                // the view back unbound.
                if (component is RateGooglePlacesComponent) {
                        view.chanViewResult = scope.bindChannel(chanViewResultKey, RateGooglePlacesReference(component, 0))
                        component.asyncRate = scope.wrapExecutor(ReviewLinkAction(view.context))
                        component.chanModel = scope.bindChannel(chanModelKey, RateGooglePlacesReference(view, 1))
                }

                return view
        }

        companion object{
                val renderSpec = OrderShare(2, 0)

                /**
                 * The keys derive from the class name, e.g.
                 * "app.rateapp.RateAppFeature_chan_model", so they differ from other features'
                 * channel keys.
                 */
                val chanModelKey = RateAppFeature::class.java.name + "_chan_model"
                val chanViewResultKey = RateAppFeature::class.java.name + "_chan_view_result"
                val chanOutKey = RateAppFeature::class.java.name + "_chan_out"
        }
}
