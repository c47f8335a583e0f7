/*
 * Builds the blacklist screen for the state tree. createComponent makes a BlacklistComponent and
 * gives it its out channel, three request executors, and child binders for a text-field editor and
 * an alert, whose outputs flow back into the component. registerDefaults seeds starting values for
 * the view model, view action, editor and alert channels. createView casts its adapter back to
 * BlacklistComponent, so it needs the one createComponent returned.
 */
package app.ui.settings

import android.content.Context
import android.view.View
import app.compose.layout.FieldUpdateOut
import app.compose.layout.UpdateTextFieldFactory
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import customalert.CustomAlertFactory
import customalert.Out
import kotlin.reflect.KClass
import ua.com.soltetec.api.BlackListDeleteDriverRequest
import ua.com.soltetec.api.BlacklistGetRequest
import ua.com.soltetec.api.BlacklistPostCommentRequest
import ua.com.soltetec.components.menu.settings.blacklist.BlacklistComponent

class BlacklistComponentFactory(componentClass: KClass<*>) : ViewFactory<Any>(componentClass) {

    override fun createComponent(scope: StateNode, params: Any): ViewLifecycleAdapter {
        // The screen takes no parameters, so any value other than Unit fails this cast with
        // ClassCastException.
        params as Unit
        val component = BlacklistComponent()
        component.chanOut = scope.bindChannel(KEY_OUT, null)
        component.asyncGetBlacklist = scope.wrapExecutor(BlacklistGetRequest())
        component.asyncDeleteDriver = scope.wrapExecutor(BlackListDeleteDriverRequest())
        component.asyncUpdateComment = scope.wrapExecutor(BlacklistPostCommentRequest())
        component.childEditBlacklistItemComponent = scope.createBinder(UpdateTextFieldFactory())
        // Edits from the comment editor reach onEditCommentOut through kind 0 of
        // BlacklistActionRef.
        scope.bindChannel(UpdateTextFieldFactory.outKey, BlacklistActionRef(component, 0))
        component.childAlert = scope.createBinder(CustomAlertFactory(BlacklistComponent::class.java.name))
        scope.bindChannel(CustomAlertFactory.outKey, component::onAlertOut)
        return component
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(BlacklistViewModel(), KEY_VIEW_MODEL)
        provider.defineChannel<Any>(BackAction.instance, KEY_VIEW_ACTION)
        provider.defineChannel(FieldUpdateOut(null), UpdateTextFieldFactory.outKey)
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        component as BlacklistComponent
        val view = BlacklistView(context)
        // Kind 1 passes each view model to view.bind, and the component keeps the returned channel
        // as chanViewModel.
        component.chanViewModel = scope.bindChannel(KEY_VIEW_MODEL, BlacklistActionRef(view, 1))
        // Kind 2 routes each action the view emits to the component's onViewAction.
        view.chanViewAction = scope.bindChannel(KEY_VIEW_ACTION, BlacklistActionRef(component, 2))
        return view
    }

    companion object {
        @JvmField
        val KEY_VIEW_MODEL: String

        @JvmField
        val KEY_VIEW_ACTION: String

        @JvmField
        val KEY_OUT: String

        /**
         * Each key is the component class name plus a suffix, so for a name N the keys read
         * N_view_model, N_view_action and N_out.
         */
        init {
            val name = BlacklistComponent::class.java.name
            KEY_VIEW_MODEL = name + "_view_model"
            KEY_VIEW_ACTION = name + "_view_action"
            KEY_OUT = name + "_out"
        }
    }
}
