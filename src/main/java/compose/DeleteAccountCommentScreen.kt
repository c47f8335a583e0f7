/*
 * Wires the comment screen into the app.mvi framework. registerDefaults seeds the model channel
 * with an empty ViewModel and the view-result channel with EmptyState. createComponent builds the
 * component and binds its output channel. createView binds the component's model channel to the
 * view's bindViewModel, and the view's action channel to component.onViewAction. The three keys
 * share the component class name and differ only by suffix.
 */
package compose

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.profile.delete.reason.comment.DeleteAccountCommentComponent

class DeleteAccountCommentScreen(childKClass: KClass<*>) : ViewFactory<Any>(childKClass) {

    override fun createComponent(
        scope: StateNode,
        input: Any
    ): ViewLifecycleAdapter {
        return DeleteAccountCommentComponent().apply {
            chanOut =
                scope.bindChannel(outKey, null)
        }
    }

    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode
    ) {
        provider.defineChannel(ViewModel(), modelKey)
        provider.defineChannel(EmptyState.INSTANCE, viewResultKey)
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ): View {
        // Assumes the component came from createComponent; any other type throws
        // ClassCastException.
        component as DeleteAccountCommentComponent

        return DeleteAccountCommentView(context).apply {

            // Model updates on this key are delivered to the view through bindViewModel.
            component.chanViewModel = scope.bindChannel(modelKey, ::bindViewModel)
            chanViewAction = scope.bindChannel(viewResultKey, component::onViewAction)
        }
    }

    companion object {
        private val name = DeleteAccountCommentComponent::class.java.name
        val modelKey = "${name}_model"
        val viewResultKey = "${name}_view_result"
        val outKey = "${name}_out"
    }

}
