package app.quiz.choice

import android.content.Context
import android.view.View
import app.comment.quiz.CommentQuizFactory
import app.comment.quiz.QuizCommentView
import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import choice.QuizInput
import kotlin.reflect.KClass
import ua.com.soltetec.components.common.quiz.choice.ChoiceQuizComponent
import app.comment.quiz.QuizOutput as CommentQuizOutput

/**
 * Builds the choice quiz: its component, the comment child an answer may ask for, and the view.
 */
class ChoiceQuizBinder(kc: KClass<*>) : ViewFactory<Any?>(kc) {

    /**
     * input must be a choice.QuizInput; another value throws ClassCastException.
     */
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        return ChoiceQuizComponent(input as QuizInput).apply {
            chanOut = scope.bindChannel(outKey, null)
            chanViewModel = scope.bindChannel(viewModelKey, null)
            childComment = scope.createBinder(CommentQuizFactory(QuizCommentView::class))
            scope.bindChannel(CommentQuizFactory.outKey, this::onCommentOut)
        }
    }

    /**
     * The screen starts with an empty model and no answer picked; the comment child's output
     * starts with no comment.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(ChoiceViewModel(), viewModelKey)
        provider.defineChannel(DefaultSelection.INSTANCE, viewActionKey)
        provider.defineChannel(CommentQuizOutput(null), CommentQuizFactory.outKey)
    }

    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val quiz = component as ChoiceQuizComponent
        return ChoiceQuizView(context).apply {
            quiz.chanViewModel = scope.bindChannel(viewModelKey, this::bindViewModel)
            chanViewAction = scope.bindChannel(viewActionKey, quiz::onViewAction)
        }
    }

    companion object {
        /** Keys carry the component's class name, e.g. "..ChoiceQuizComponent_out". */
        val viewModelKey = ChoiceQuizComponent::class.java.name + "_view_model"
        val viewActionKey = ChoiceQuizComponent::class.java.name + "_view_action"
        val outKey = ChoiceQuizComponent::class.java.name + "_out"
    }
}
