/*
 * Builds the feedback comment component and its view, and wires both to channels on the scope. The
 * component's chanOut is bound under OUT_KEY with no owner. The view's chanViewAction is bound
 * under VIEW_ACTIONS_KEY with the component's onViewAction as owner, so view actions reach the
 * component. Both keys are this class's fully qualified name plus a suffix.
 */
package app.feedback.rating

import android.content.Context
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.orders.accepted.feedback.comment.FeedbackCommentComponent
import kotlin.reflect.KClass

class FeedbackCommentFactory(type: KClass<*>) : ViewFactory<RatingInput>(type) {

    override fun createComponent(
        scope: StateNode,
        input: RatingInput,
    ) = FeedbackCommentComponent(input).apply {
        chanOut = scope.bindChannel(
            key = OUT_KEY,
            owner = null
        )
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(RatingSubmitted.INSTANCE, VIEW_ACTIONS_KEY)
    }

    override fun createView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        context: Context
    ) = FeedbackCommentView(context).apply {
        // The cast assumes the adapter is the component that createComponent built; any other
        // adapter throws ClassCastException here.
        chanViewAction = scope.bindChannel(
            key = VIEW_ACTIONS_KEY,
            owner = (component as FeedbackCommentComponent)::onViewAction
        )
    }

    companion object {
        @JvmField
        val VIEW_ACTIONS_KEY = "${FeedbackCommentFactory::class.java.name}_view_actions"

        @JvmField
        val OUT_KEY = "${FeedbackCommentFactory::class.java.name}_out"
    }
}
