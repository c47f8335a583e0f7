/*
 * Listens on a channel: kind 0 pushes a new QuizViewModel into the view, and any other kind
 * forwards a CommentAction to the component.
 */
package app.comment.quiz

import ua.com.soltetec.components.common.quiz.comment.CommentQuizComponent

class ViewFunctionAdapter(
    private val receiver: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> (receiver as QuizCommentView).bindViewModel(p1 as QuizViewModel)
        else -> (receiver as CommentQuizComponent).onViewAction(p1 as CommentAction)
    }
}
