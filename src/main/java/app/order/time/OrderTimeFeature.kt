/*
 * Builds the order-time screen from an OrderTimeInput. createComponent makes the component, binds
 * its output channel and a nested time picker, and routes the picker's output to onTimePickerOut.
 * registerDefaults gives every channel its first value. inflateView then routes back, selection
 * and hour-minute events to the component and renders each model on the view. Channel keys are
 * prefixed with this class's name, and only outKey is public, for binding the result.
 */
package app.order.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import timepicker.TimePickerOutput
import timepicker.TimePickerScreen
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.alert.picker.time.AlertTimePickerView
import ua.com.soltetec.components.orders.create.time.OrderTimeComponent
import ua.com.soltetec.components.orders.create.time.OrderTimeView
import kotlin.reflect.KClass

class OrderTimeFeature(viewClass: KClass<*>) : InflatingViewFactory<Any?>(viewClass) {

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The input must be an OrderTimeInput, or this throws ClassCastException.
        val orderTimeInput = input as OrderTimeInput
        return OrderTimeComponent(orderTimeInput).apply {
            chanOut = scope.bindChannel<OrderTimeOut>(outKey, null)
            childTimePicker = scope.createBinder(TimePickerScreen(AlertTimePickerView::class))
            scope.bindChannel<TimePickerOutput>(TimePickerScreen.outKey) { out -> onTimePickerOut(out) }
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The first model has index 0 and no items until the component sends one.
        provider.defineChannel<OrderTimeViewModel>(OrderTimeViewModel(0, emptyList()), modelKey)
        provider.defineChannel<Unit>(Unit, backKey)
        provider.defineChannel<Int>(0, selectionKey)
        provider.defineChannel<Pair<Int, Int>>(0 to 0, timeKey)
        provider.defineChannel<TimePickerOutput>(TimePickerOutput(null), TimePickerScreen.outKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.component_timeselector, null, false) as OrderTimeView
        // If the component is not an OrderTimeComponent, the view is returned with no channels
        // bound.
        val feature = component as? OrderTimeComponent
        if (feature != null) {
            view.apply {
                chanBack = scope.bindChannel<Unit>(backKey) { action -> feature.onBackEvent(action) }
                selectionChan = scope.bindChannel<Int>(selectionKey) { feature.onSelected(it) }
                timeChan = scope.bindChannel<Pair<Int, Int>>(timeKey) { pair ->
                    feature.onHourMinuteSelected(pair)
                }
            }
            feature.run { chanModel = scope.bindChannel<OrderTimeViewModel>(modelKey) { model -> view.render(model) } }
        }
        return view
    }

    companion object {
        private val modelKey = "${OrderTimeFeature::class.java.name}_model"
        private val backKey = "${OrderTimeFeature::class.java.name}_back"
        private val selectionKey = "${OrderTimeFeature::class.java.name}_selection"
        private val timeKey = "${OrderTimeFeature::class.java.name}_time"
        val outKey = "${OrderTimeFeature::class.java.name}_out"
    }
}
