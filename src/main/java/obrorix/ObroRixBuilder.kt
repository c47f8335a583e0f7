package obrorix

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.menu.payment.obrorix.ObroRixComponent
import kotlin.reflect.KClass

class ObroRixBuilder(type: KClass<*>) : ViewFactory<Any>(type) {

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Seeds both view channels with initial values: an empty view model and
        // ObroRixCloseAction, which the component ignores.
        provider.defineChannel(ObroRixViewModel(), viewModelKey)
        provider.defineChannel<ObroRixViewAction>(ObroRixCloseAction, viewActionKey)
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Any input other than ObroRixInput throws ClassCastException.
        input as ObroRixInput
        val component = ObroRixComponent(input)
        component.chanOut = scope.bindChannel(outKey, null)
        return component
    }

    override fun createView(scope: StateNode, adapter: ViewLifecycleAdapter, context: Context): View {
        // Expects the adapter returned by createComponent; any other type throws.
        adapter as ObroRixComponent
        val view = ObroRixScreen(context)
        // The component pushes view models to view.onRender, and the view pushes actions to
        // adapter.onViewAction.
        adapter.chanViewModel = scope.bindChannel(viewModelKey, view::onRender)
        view.chanViewAction = scope.bindChannel(viewActionKey, adapter::onViewAction)
        return view
    }

    companion object {
        /**
         * Keys come from the class name, e.g. "obrorix.ObroRixBuilder_view_model", so
         * every instance shares the same three keys.
         */
        private val name = ObroRixBuilder::class.java.name
        val viewModelKey = "${name}_view_model"
        val viewActionKey = "${name}_view_action"
        val outKey = "${name}_out"
    }

}
