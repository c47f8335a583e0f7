/*
 * Builds a RemoteQuizManagerComponent for one remote quiz and attaches a choice-quiz child to it.
 * Answers from the child come back over ChoiceQuizBinder.outKey and go to onChoiceQuizOut. The
 * component reports its own results through outKey and answeredQuizzesKey.
 */
package app.quiz

import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.quiz.choice.ChoiceQuizBinder
import app.quiz.choice.ChoiceQuizView
import app.quiz.choice.QuizOutput
import app.mvi.ComponentFactory as ChoiceSupportViewModel
import ua.com.soltetec.components.common.quiz.RemoteQuizManagerComponent

internal class RemoteQuizFeature : ChoiceSupportViewModel<Any?>() {

    companion object {
        val answeredQuizzesKey = "${RemoteQuizFeature::class.java.name}_answered_quizzes"
        val quizStartKey = "${RemoteQuizFeature::class.java.name}_quiz_start"
        val outKey = "${RemoteQuizFeature::class.java.name}_out"
    }

    override fun createComponent(registry: StateNode, config: Any?): ViewLifecycleAdapter {
        // Config must be a RemoteQuizInput; anything else, null included, throws
        // ClassCastException.
        val input = config as RemoteQuizInput
        return RemoteQuizManagerComponent(input).also {
            it.chanOut = registry.bindChannel(outKey, null)
            it.chanAnsweredQuizzes = registry.bindChannel(answeredQuizzesKey, null)
            it.stateSettings = registry.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", null)
            it.childChoiceQuiz = registry.createBinder(ChoiceQuizBinder(ChoiceQuizView::class))
            registry.bindChannel<QuizOutput>(ChoiceQuizBinder.outKey) { o -> it.onChoiceQuizOut(o) }
        }
    }

    override fun registerDefaults(provider: StateNode, registry: StateNode) {
        // Gives the child's output key an empty QuizOutput as its starting value.
        provider.defineChannel(QuizOutput(), ChoiceQuizBinder.outKey)
    }
}
