/*
 * Builds the date picker dialog for the MVI state tree: createComponent makes the component from a
 * DatePickerInput, registerDefaults seeds the view-action and view-model channels, and inflateView
 * links the inflated view and the component through those channels. Actions travel from the view
 * to component::onViewAction, and view models travel from the component to view::showViewModel.
 */
package app.datepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import java.util.Calendar
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerComponent
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerView

class DatePickerProvider(
    key: KClass<*>
) : InflatingViewFactory<Any>(key) {

    companion object {

        /**
         * Channel keys derive from this class's name, so they are the same for every instance.
         */
        val viewActionKey = DatePickerProvider::class.java.name + "_view_action";

        val viewModelKey = DatePickerProvider::class.java.name + "_view_model";

        val outKey = DatePickerProvider::class.java.name + "_out";
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {

        // Throws ClassCastException if input is not a DatePickerInput.
        val component = AlertDatePickerComponent(input as DatePickerInput);

        component.chanOut = scope.bindChannel(outKey, null);

        return component;
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {

        provider.defineChannel(DatePickerCloseAction, viewActionKey);

        // Default model: empty title, the current time, no min or max date.
        provider.defineChannel(
            DatePickerViewModel(
                StringArgs.EMPTY,
                Calendar.getInstance(),
                null,
                null
            ), viewModelKey
        );
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View {

        val view =
            inflater.inflate(R.layout.component_dialog_date_picker, parent, false) as AlertDatePickerView;

        // For any other component type the view is returned with no channels bound.
        if (component is AlertDatePickerComponent) {

            view.chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction);

            (component as AlertDatePickerComponent).chanViewModel =
                scope.bindChannel(viewModelKey, view::showViewModel);
        }

        return view;
    }
}
