/*
 * Connects a CustomAlert to its component through three named channels on a StateNode.
 * createComponent builds the component from a ViewModelBuilder and binds its output channel.
 * createView needs that same component, so it must run afterwards. Model updates then reach
 * alert.onRender, and alert actions reach the component's onViewAction.
 */
package customalert

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.common.alert.custom.compose.CustomAlertComponent

class CustomAlertFactory(private val componentId: String) :
    ViewFactory<Any?>(CustomAlert::class) {

    companion object Key {
        /**
         * Keys come from the class name, for example customalert.CustomAlertFactory_view_model.
         */
        private val clazz = CustomAlertFactory::class.java.name
        internal val modelKey = "${clazz}_view_model"
        internal val actionKey = "${clazz}_view_action"
        internal val outKey = "${clazz}_out"
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter =
        CustomAlertComponent(input as ViewModelBuilder).apply {
            componentId = this@CustomAlertFactory.componentId
            chanOut = scope.bindChannel(outKey)
        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // The action channel defaults to NoAction, and the model channel to an empty, cancelable
        // ViewModel2.
        provider.defineChannel(NoAction, actionKey)
        provider.defineChannel(ViewModel2(), modelKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View =
        CustomAlert(context).also { alert ->
            val adapter = component as CustomAlertComponent
            adapter.chanViewModel = scope.bindChannel<ViewModel2>(modelKey) { alert.onRender(it) }
            alert.chanViewAction = scope.bindChannel(actionKey, adapter::onViewAction)
        }
}
