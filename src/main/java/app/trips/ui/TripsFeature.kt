/*
 * Wires up the trips screen. It creates a TripsComponent and connects it to state channels, child
 * binders and request executors, gives default values to the channels it owns, and builds a
 * TripsView. The pieces talk through keyed channels: view models go to the view's render, view
 * actions go to the component's onViewAction, and trip details output goes to onTripsDetailsOut.
 */
package app.trips.ui

import android.content.Context
import android.view.View
import customalert.CustomAlertFactory
import customalert.Out
import app.privitro.ReasonActionLambda
import app.mvi.ViewFactory as RebelFeatureFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.tripdetails.TripDetailsFeature
import app.tripdetails.TripDetailsOut
import app.tripdetails.TripDetailsView
import ua.com.soltetec.api.DeleteTemplateRequest
import ua.com.soltetec.api.DeleteTripsRequest
import ua.com.soltetec.api.order.DeleteOrderRequest
import ua.com.soltetec.api.trips.GetTripsRequest
import ua.com.soltetec.components.menu.trips.TripsComponent

class TripsFeature(private val chanOutKey: String) :
    RebelFeatureFactory<Unit>(TripsView::class) {

    companion object {
        val VIEW_MODEL_KEY: String
        val VIEW_ACTION_KEY: String
        val OUT_KEY: String

        /**
         * Each key is prefixed with the class name, which keeps it distinct from other features'
         * keys in a shared scope.
         */
        init {
            val name = TripsFeature::class.java.name
            VIEW_MODEL_KEY = name + "_view_model"
            VIEW_ACTION_KEY = name + "_view_action"
            OUT_KEY = name + "_out"
        }
    }

    override fun createComponent(scope: StateNode, input: Unit): TripsComponent {
        val component = TripsComponent()
        // The component's own output goes to the key given by the caller, not to OUT_KEY.
        component.chanViewModel = scope.bindChannel(VIEW_MODEL_KEY, null)
        component.chanOut = scope.bindChannel(chanOutKey, null)
        component.chanCitySelection = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
        component.childTripDetails = scope.createBinder(TripDetailsFeature(TripDetailsView::class))
        component.childAlert = scope.createBinder(CustomAlertFactory(TripsComponent::class.java.name))
        // Alert output goes through ReasonActionLambda with code 28. Details output goes through
        // TripsReference kind 0, which calls onTripsDetailsOut.
        scope.bindChannel<Any>(CustomAlertFactory.outKey, ReasonActionLambda(component, 28))
        scope.bindChannel(TripDetailsFeature.outKey, TripsReference(component, 0))
        component.asyncHistory = scope.wrapExecutor(GetTripsRequest())
        component.asyncClearHistory = scope.wrapExecutor(DeleteTripsRequest())
        component.asyncDeleteTemplate = scope.wrapExecutor(DeleteTemplateRequest())
        component.asyncDeleteOrder = scope.wrapExecutor(DeleteOrderRequest())
        return component
    }

    /**
     * Defines defaults for four channels only: the view model, view action, alert output and
     * details output. The chanOutKey and city channels are bound but not defined here.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(TripsViewModel(), VIEW_MODEL_KEY)
        provider.defineChannel(ActionModelFactory.INSTANCE, VIEW_ACTION_KEY)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
        provider.defineChannel(TripDetailsOut(), TripDetailsFeature.outKey)
    }

    /**
     * The adapter must be the TripsComponent built by createComponent, otherwise the cast below
     * throws.
     */
    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val component = component as TripsComponent
        val view = TripsView(context)
        // TripsReference kind 1 calls view.render for each view model posted on this channel.
        scope.bindChannel(VIEW_MODEL_KEY, TripsReference(view, 1))
        // Kind 2 forwards each action the view posts to the component's onViewAction.
        view.chanViewAction = scope.bindChannel(VIEW_ACTION_KEY, TripsReference(component, 2))
        return view
    }
}
