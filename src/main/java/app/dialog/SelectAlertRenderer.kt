/*
 * Wires the select alert into the state graph. It registers default values for the view-model and
 * view-action channels, builds a SelectAlertComponent from a SelectAlertIn, and creates a
 * SelectAlertView tied to that component through channels. View models flow from the component to
 * the view's onRender, and view actions flow back to the component's onViewAction.
 */
package app.dialog

import android.content.Context
import android.view.View
import kotlin.reflect.KClass

import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.mvi.ViewFactory

import ua.com.soltetec.components.common.alert.select.SelectAlertComponent

class SelectAlertRenderer(
    componentClass: KClass<*>
) : ViewFactory<Any?>(componentClass) {

    companion object {
        /**
         * Each key is this class's name plus its own suffix, so the three keys differ from each
         * other and from keys built on other class names.
         */
        val viewModelKey = SelectAlertRenderer::class.java.name + "_view_model"
        val viewActionKey = SelectAlertRenderer::class.java.name + "_view_action"

        val outKey = SelectAlertRenderer::class.java.name + "_out"
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(AlertOnBack.INSTANCE, viewActionKey)
        provider.defineChannel(DialogViewModel(), viewModelKey)
    }

    override fun createComponent(
        scope: StateNode,
        input: Any?
    ): SelectAlertComponent =
        SelectAlertComponent(input as SelectAlertIn).apply {
            this.chanOut = scope.bindChannel(outKey, null)
        }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context,
    ): View {
        val component = component as SelectAlertComponent
        return SelectAlertView(context).apply {
            // createView needs the component built by createComponent, since it attaches that
            // component's view-model channel and action handler.
            component.chanViewModel = scope.bindChannel(viewModelKey, this::onRender)
            this.chanViewAction = scope.bindChannel(viewActionKey, component::onViewAction)
        }
    }

}
