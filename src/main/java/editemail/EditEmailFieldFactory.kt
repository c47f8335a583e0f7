/*
 * Builds the edit-email field. createComponent makes the component from an EditEmailFieldInput and
 * binds its output and view-model channels. createView builds the view and connects it through
 * keyed channels, so view models reach the view's bindViewModel and view actions reach the
 * component's onViewAction. registerDefaults seeds the action channel with a back event and the
 * view-model channel with a default model.
 */
package editemail

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.profile.email.EditEmailFieldComponent

class EditEmailFieldFactory(
    kc: KClass<*>
) : ViewFactory<Any?>(kc) {

    companion object {
        private val viewModelKey = EditEmailFieldComponent::class.java.name + "_view_model"
        private val viewActionKey = EditEmailFieldComponent::class.java.name + "_view_action"
        val outKey = EditEmailFieldComponent::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // A null input, or an input of another type, throws at this cast.
        val comp = EditEmailFieldComponent(input as EditEmailFieldInput)
        comp.chanOut = scope.bindChannel(outKey, null)
        comp.chanViewModel = scope.bindChannel(viewModelKey, null)
        return comp
    }

    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode
    ) {
        provider.defineChannel(BackEvent.INSTANCE, viewActionKey)
        provider.defineChannel(EditEmailFieldViewModel(), viewModelKey)
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): View {
        val comp = component as EditEmailFieldComponent
        val view = EditEmailFieldView2(context)
        scope.bindChannel(viewModelKey, EditEmailFieldRefAdapter(view, 0))
        view.chanViewAction = scope.bindChannel(viewActionKey, EditEmailFieldRefAdapter(comp, 1))
        return view
    }
}
