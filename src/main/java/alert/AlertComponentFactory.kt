/*
 * Creates the alert component and inflates its view, linking the two through named channels on a
 * StateNode scope. createComponent must run first: it casts the input to AlertBuilder, binds the
 * outgoing dialog channel and routes the action channel to the component's onViewAction.
 * inflateView then binds the model channel to the view's bindViewModel, gives the view the action
 * channel, and applies the builder's cancelable flag.
 */
package alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.alert.custom.view.AlertComponent
import ua.com.soltetec.components.common.alert.custom.view.AlertView

class AlertComponentFactory(private val componentId: String) : InflatingViewFactory<Any?>(AlertView::class){
    companion object {
        val modelChannelKey: String
        val actionChannelKey: String
        val dialogOutChannelKey: String

        /**
         * Each key is the class's fully qualified name plus a suffix, so every factory instance
         * uses the same three channel names.
         */
        init {
            val name = AlertComponentFactory::class.java.name
            modelChannelKey = "${name}_onviewmodel"
            actionChannelKey = "${name}_onviewaction"
            dialogOutChannelKey = "${name}_ondialogout"
        }
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        val builder = input as AlertBuilder
        return AlertComponent(builder).apply {
            chanOut = scope.bindChannel(dialogOutChannelKey, null)
            scope.bindChannel(actionChannelKey, this::onViewAction)
        }
    }

    override fun inflateView(scope: StateNode, component: ViewLifecycleAdapter, inflater: LayoutInflater, container: ViewGroup): View {
        return (inflater.inflate(R.layout.component_dialog, container, false) as AlertView).apply {
            // Wiring happens only for an AlertComponent; any other component gets the inflated
            // view back unconnected.
            if (component is AlertComponent) {
                component.chanModel = scope.bindChannel(modelChannelKey, this::bindViewModel)
                component.componentId = this@AlertComponentFactory.componentId
                chanAction = scope.bindChannel(actionChannelKey, null)
                setCancelable(component.input.cancelable)
            }
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(0, actionChannelKey)
        provider.defineChannel(AlertViewModel(), modelChannelKey)
    }
}
