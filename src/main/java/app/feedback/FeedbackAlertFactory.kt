/*
 * Builds the rating alert from three channels whose keys derive from this class's name: the view
 * model the view draws, the view actions the view sends, and the output the component writes. The
 * view's handler passes rating actions to the component and sends anything else to its back
 * handler.
 */
package app.feedback

import android.content.Context
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.orders.accepted.feedback.FeedbackAlertComponent
import kotlin.reflect.KClass

/**
 * Builds the ride rating alert. The chosen rating, or null when the alert is dismissed, goes out
 * on outKey().
 */
class FeedbackAlertFactory(type: KClass<*>) : ViewFactory<Any?>(type) {

    companion object {
        /**
         * Keys come out as, for example, "app.feedback.FeedbackAlertFactory_out", so renaming or
         * moving the class changes every key.
         */
        private val name = FeedbackAlertFactory::class.java.name
        private val VIEW_MODEL_KEY = "${name}_view_model"
        private val VIEW_ACTION_KEY = "${name}_view_action"
        private val OUT_KEY = "${name}_out"

        @JvmStatic
        fun outKey(): String = OUT_KEY
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter =
        FeedbackAlertComponent().apply {
            chanOut = scope.bindChannel(OUT_KEY, null)
        }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Starts with no rating chosen, so the send button starts disabled.
        provider.defineChannel(FeedbackViewModel(null), VIEW_MODEL_KEY)
        provider.defineChannel<Any>(Unit, VIEW_ACTION_KEY)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context) =
        FeedbackAlertView(context).apply {
            val alert = component as FeedbackAlertComponent
            alert.chanViewModel = scope.bindChannel<FeedbackViewModel>(VIEW_MODEL_KEY) { bind(it) }
            // A dismissal sends no rating action; it counts as going back.
            chanViewAction = scope.bindChannel<Any>(VIEW_ACTION_KEY) { action ->
                if (action is FeedbackAction) alert.onViewAction(action) else alert.onBack()
            }
        }
}
