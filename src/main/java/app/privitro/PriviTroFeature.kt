/*
 * Builds the reason screen on a StateNode. registerDefaults seeds the view model, view action and
 * comment output channels, and createComponent and createView bind those same keys, linking the
 * component and the view through ReasonFunctionRef callbacks.
 */
package app.privitro

import android.content.Context
import android.view.View
import compose.CommentOutput
import compose.DeleteAccountCommentScreen
import compose.DeleteAccountCommentView
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.components.menu.profile.delete.reason.PriviTroComponent

class PriviTroFeature(root: KClass<*>) : ViewFactory<Any>(root) {

    companion object {
        val VIEW_ACTION_KEY = "${PriviTroFeature::class.java.name}_view_action"
        val VIEW_MODEL_KEY = "${PriviTroFeature::class.java.name}_view_model"
        val OUT_KEY = "${PriviTroFeature::class.java.name}_out"
    }

    override fun createComponent(viewNode: StateNode, creationRef: Any): ViewLifecycleAdapter {
        // The cast throws ClassCastException for any creation reference other than Unit.
        creationRef as Unit
        return PriviTroComponent().apply {
            chanOut = viewNode.bindChannel(OUT_KEY, null)
            childComment = viewNode.createBinder(DeleteAccountCommentScreen(DeleteAccountCommentView::class))
            // Comment results reach the component through ReasonFunctionRef kind 0, which calls
            // onCommentOut.
            viewNode.bindChannel(DeleteAccountCommentScreen.outKey, ReasonFunctionRef(this, 0))
        }
    }

    override fun registerDefaults(parent: StateNode, creationRef: StateNode) {
        parent.run {
            defineChannel(ReasonViewModel(), VIEW_MODEL_KEY)
            defineChannel(StartedState.INSTANCE, VIEW_ACTION_KEY)
            defineChannel(CommentOutput(null), DeleteAccountCommentScreen.outKey)
        }
    }

    override fun createView(
        viewNode: StateNode,
        lifecycleAdapter: ViewLifecycleAdapter,
        ctx: Context,
    ): View {
        val component = lifecycleAdapter as PriviTroComponent
        return PriviTroView(ctx).apply {
            // Kind 1 passes each ReasonViewModel to this view's updateViewModel, and kind 2 passes
            // view actions to the component's onViewAction.
            component.chanViewModel = viewNode.bindChannel(VIEW_MODEL_KEY, ReasonFunctionRef(this, 1))
            chanViewAction = viewNode.bindChannel(VIEW_ACTION_KEY, ReasonFunctionRef(component, 2))
        }
    }
}
