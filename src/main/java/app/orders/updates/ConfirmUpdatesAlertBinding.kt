/*
 * Registers the confirm-updates alert with the view framework. It builds the component from an
 * Input, creates its view and links the two through StateNode channels under fixed keys, each with
 * a default value and an adapter of the matching kind.
 */
package app.orders.updates

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.orders.accepted.updates.ConfirmUpdatesAlertComponent

class ConfirmUpdatesAlertBinding(type: KClass<*>) : ViewFactory<Any>(type) {
    /**
     * The view is created first because the kind 1 and kind 2 adapters bind to it.
     */
    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View = with ((component as ConfirmUpdatesAlertComponent)) {
        val view = ConfirmUpdatesAlertView(context)
        view.chanViewAction = scope.bindChannel(viewActionsKey, ConfirmUpdatesAlertAdapter(this, 0))
        chanViewModel = scope.bindChannel(viewModelKey, ConfirmUpdatesAlertAdapter(view, 1))
        chanComponentAction = scope.bindChannel(componentActionsKey, ConfirmUpdatesAlertAdapter(view, 2))
        view
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Seeds every channel with a starting value; the view model begins with the EXPIRED
        // status.
        provider.defineChannel(ConfirmUpdatesDefault.DISMISSED, viewActionsKey)
        provider.defineChannel(ViewModel2(), viewModelKey)
        provider.defineChannel(ConfirmUpdatesCancel.INSTANCE, componentActionsKey)
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter = ConfirmUpdatesAlertComponent(input as Input).apply {
        chanOut = scope.bindChannel(outKey, null)
    }

    companion object {
        /**
         * Each key is the class name plus a suffix, e.g.
         * app.orders.updates.ConfirmUpdatesAlertBinding_view_model.
         */
        val viewActionsKey = ConfirmUpdatesAlertBinding::class.java.name + "_view_actions"
        val viewModelKey = ConfirmUpdatesAlertBinding::class.java.name + "_view_model"
        val componentActionsKey = ConfirmUpdatesAlertBinding::class.java.name + "_component_actions"
        val outKey = ConfirmUpdatesAlertBinding::class.java.name + "_out"
    }
}
