/*
 * Builds the time-picker dialog from an inflated layout. createComponent makes the component from
 * a TimePickerInput and binds its output. registerDefaults seeds the result, model and time
 * channels. inflateView binds the view's result and hour-minute channels to component handlers and
 * the component's model channel to render.
 */
package timepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.alert.picker.time.AlertTimePickerComponent
import ua.com.soltetec.components.common.alert.picker.time.AlertTimePickerView
import ua.com.soltetec.models.order.OrderTime

internal class TimePickerScreen(key: KClass<*>) : InflatingViewFactory<Any>(key) {

    companion object {
        /**
         * These three keys are private to this factory; only outKey is public so other code can
         * bind the picker's output.
         */
        private val resultKey = "${TimePickerScreen::class.java.name}_result"
        private val modelKey = "${TimePickerScreen::class.java.name}_model"
        private val timeKey = "${TimePickerScreen::class.java.name}_time"

        val outKey = "${TimePickerScreen::class.java.name}_out"
    }

    override fun createComponent(scope: StateNode, input: Any) =
        AlertTimePickerComponent(input as TimePickerInput).apply {
            chanOut = scope.bindChannel(outKey, null)
        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Starting values: a CANCEL result, an empty OrderTime with editPicker false, and the pair
        // (0, 0).
        provider.defineChannel(TimePickerResult(TimePickerAction.CANCEL), resultKey)
        provider.defineChannel(TimePickerViewModel(OrderTime.EMPTY, false), modelKey)
        provider.defineChannel(Pair(0, 0), timeKey)
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the caller adds the view, and the layout's root must be an
        // AlertTimePickerView or the cast fails.
        return (inflater.inflate(R.layout.component_dialog_time_picker, container, false) as AlertTimePickerView).apply {
            // For any other component type the view is still returned, but none of its channels
            // are bound.
            if (component is AlertTimePickerComponent) {
                chanViewResult = scope.bindChannel(resultKey, component::onViewResult)
                chanTime = scope.bindChannel(timeKey, component::onHourMinuteSelected)
                component.chanModel = scope.bindChannel(modelKey, this::render)
            }
        }
    }
}
