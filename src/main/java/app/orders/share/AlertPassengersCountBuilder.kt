/*
 * Builds the passengers-count dialog. It creates the component from a PassengersCountRange,
 * registers default model and result channels, then inflates the view and links view and component
 * through PassengersCountDelegate. The component is created before inflation, and the view binding
 * relies on it.
 */
package app.orders.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountComponent
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView

class AlertPassengersCountBuilder(viewClass: KClass<*>) : InflatingViewFactory<Any?>(viewClass) {

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The input must be a PassengersCountRange; anything else throws a ClassCastException.
        val viewModel = AlertPassengersCountComponent(input as PassengersCountRange)
        viewModel.chanOut = scope.bindChannel(OUT_KEY, null)
        viewModel.chanSavedPassengersCount = scope.bindChannel(PASSENGERS_COUNT_KEY, null)
        return viewModel
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The defaults are an unbounded model with zero counts, and a result of BACK for when no
        // result is ever sent.
        provider.defineChannel(PassengersCountViewModel(Int.MIN_VALUE, Int.MAX_VALUE, 0, 0, true, true), MODEL_KEY)
        provider.defineChannel(ViewResult(BackAction.BACK), RESULT_KEY)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        val view = (inflater.inflate(R.layout.component_dialog_passengers_count, container, false) as AlertPassengersCountView)
        (component as? AlertPassengersCountComponent)?.apply {
            chanModel = scope.bindChannel(MODEL_KEY, PassengersCountDelegate(view, 0))
            view.chanViewResult = scope.bindChannel(RESULT_KEY, PassengersCountDelegate(this, 1))
            view.cancelable = true
        }
        return view
    }

    companion object {
        const val PASSENGERS_COUNT_KEY = "STATIC_PREFIX_AlertPassengersCountBuilder_passengers_count"
        const val RESULT_KEY = "STATIC_PREFIX_AlertPassengersCountBuilder_result"
        const val MODEL_KEY = "STATIC_PREFIX_AlertPassengersCountBuilder_model"
        const val OUT_KEY = "STATIC_PREFIX_AlertPassengersCountBuilder_out"

        /**
         * OrderShare(0, 0) resolves to kind 0.
         */
        @JvmField
        val EMPTY_INSTANCE: OrderShare = OrderShare(0, 0)
    }
}
