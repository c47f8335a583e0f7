/*
 * Builds the order comment screen. createComponent makes an OrderCommentComponent from an
 * OrderCommentInput and binds its history and output channels. registerDefaults defines the model
 * and result channels, starting with an empty OrderCommentModel and a result wrapping
 * BackAction(""). inflateView inflates the layout and links the view to the component: model
 * updates go to the view, and view results go to the component. All channel keys share one prefix,
 * so the strings used in defineChannel, bindChannel and observeChannel must match exactly.
 */
package comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.comment.OrderCommentComponent
import ua.com.soltetec.components.orders.create.comment.OrderCommentView

class OrderCommentComponentFactory : InflatingViewFactory<Any>(OrderCommentView::class) {

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // If the input is not an OrderCommentInput, this cast throws ClassCastException.
        input as OrderCommentInput
        return OrderCommentComponent(input).also { comp ->
            comp.chanCommentsHistory = scope.bindChannel(
                "STATIC_PREFIX_ORDER_COMMENT_BUILDER_comments_history", null)
            comp.chanOut = scope.bindChannel(
                "STATIC_PREFIX_ORDER_COMMENT_BUILDER_out", null)
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(OrderCommentModel(), "STATIC_PREFIX_ORDER_COMMENT_BUILDER_model")
        provider.defineChannel(OrderCommentViewResult(BackAction("")), "STATIC_PREFIX_ORDER_COMMENT_BUILDER_result")
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.component_order_comment, container, false) as OrderCommentView
        (component as? OrderCommentComponent)?.let { comp ->
            comp.chanModel = scope.observeChannel("STATIC_PREFIX_ORDER_COMMENT_BUILDER_model", view::updateFromModel)
            view.chanViewResult = scope.bindChannel(
                "STATIC_PREFIX_ORDER_COMMENT_BUILDER_result",
                comp::onViewResult)
            view.timer = scope.createTimer()
        }
        return view
    }
}
