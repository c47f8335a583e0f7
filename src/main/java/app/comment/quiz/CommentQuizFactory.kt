/*
 * Builds the comment quiz screen. createComponent makes the component from a QuizInput and binds
 * its output channel, and registerDefaults seeds the model and view-result channels with an empty
 * QuizViewModel and the idle value. createView creates the view and wires both channels in
 * opposite directions. Model updates reach the view's bindViewModel, and values put on the
 * view-result channel reach the component's onViewAction.
 */
package app.comment.quiz

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.components.common.quiz.comment.CommentQuizComponent
import kotlin.reflect.KClass

class CommentQuizFactory(
    kc: KClass<*>,
) : ViewFactory<Any?> (kc) {
    companion object {
        /**
         * Each key is the component class name plus a suffix, so every factory instance shares the
         * same keys.
         */
        @JvmStatic
        val modelKey = CommentQuizComponent::class.java.name.plus("_model")
        @JvmStatic
        val viewResultKey = CommentQuizComponent::class.java.name.plus("_view_result")
        @JvmStatic
        val outKey = CommentQuizComponent::class.java.name.plus("_out")
    }

    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The cast throws if the input is not a QuizInput.
        val componentInput = input as QuizInput
        return CommentQuizComponent(componentInput).apply {
            this.chanOut = scope.bindChannel(outKey, null)
        }
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(QuizViewModel(), modelKey)
        provider.defineChannel(CommentQuizIdle.INSTANCE, viewResultKey)
    }

    override fun createView(scope: StateNode, adapter: ViewLifecycleAdapter, context: Context): View {
        val component = adapter as CommentQuizComponent
        return QuizCommentView(context).apply {
            component.chanViewModel = scope.bindChannel(modelKey, ViewFunctionAdapter(this, 0))
            this.chanViewAction = scope.bindChannel(viewResultKey, ViewFunctionAdapter(component, 1))
        }
    }
}
