/*
 * Builds the arrived-order screen from the order id passed to the constructor. It seeds three
 * channels with placeholder values and creates an ArrivedComponent. It then inflates an
 * ArrivedView wired to that component. View actions flow to the component's onViewAction, the
 * component publishes ArrivedViewModel and TimersViewModel values to the view's bindModel and
 * bindTimers, and saved-order updates reach onSavedOrderChanged. inflateView receives the
 * component, so createComponent has to run first.
 */
package app.arrived

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import ua.com.soltetec.api.order.GetOrderRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedComponent
import ua.com.soltetec.components.orders.accepted.arrived.ArrivedView

class ArrivedBuilder(private val arrivedOrderId: Long) : InflatingViewFactory<Any>(ArrivedView::class) {

	override fun registerDefaults(provider: StateNode, scope: StateNode) {
		provider.defineChannel(ArrivedDefaultAction.INSTANCE, viewActionsKey)
		// Placeholder state until real data arrives: blank driver strings, rating 0f, no avatar,
		// car colour or car image, and neither multiOrder nor finish set.
		provider.defineChannel(ArrivedViewModel(StringArgs.EMPTY, DriverViewModel("", "", "", null, null, null, 0f, ""), multiOrder = false, finish = false), viewModelKey)
		provider.defineChannel(TimersViewModel(R.string.terms_tech_empty, "", false), timersViewModelKey)
	}

	override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
		// Only Unit is accepted as input; any other value makes this cast throw
		// ClassCastException.
		input as Unit
		val component = ArrivedComponent(arrivedOrderId)
		component.chanOrders = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_savedorders", component::onSavedOrderChanged)
		component.asyncGetOrder = scope.wrapExecutor(GetOrderRequest())
		component.driverStatusesTimer = scope.createTimer()
		return component
	}

	override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
		val view = inflater.inflate(R.layout.component_arrived, container, false) as ArrivedView
		// Wiring happens only for an ArrivedComponent; any other adapter gets the inflated view
		// back with no channels bound.
		if (component is ArrivedComponent) {
			view.chanViewAction = scope.bindChannel(viewActionsKey, component::onViewAction)
			view.arrivedOrderId = arrivedOrderId
			component.chanViewModel = scope.bindChannel(viewModelKey, view::bindModel)
			component.chanTimersViewModel = scope.bindChannel(timersViewModelKey, view::bindTimers)
		}
		return view
	}

	companion object {
		/**
		 * Keys derive from the component's full class name, so viewModelKey is
		 * ua.com.soltetec.components.orders.accepted.arrived.ArrivedComponent_viewmodel, the same
		 * key registerDefaults defines.
		 */
		private val name = ArrivedComponent::class.java.name
		val viewActionsKey = "${name}_viewactions"
		val viewModelKey = "${name}_viewmodel"
		val timersViewModelKey = "${name}_timersviewmodel"
	}
}
