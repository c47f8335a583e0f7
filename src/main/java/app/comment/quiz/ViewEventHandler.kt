/*
 * Handles events from QuizCommentView: kinds 0 and 1 call onBack, and other kinds post the action
 * to chanViewAction through an ActionRouter of kind 1.
 */
package app.comment.quiz

import app.mvi.Channel2

class ViewEventHandler(
    val owner: QuizCommentView,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> owner.onBack()
        1 -> owner.onBack()
        else -> (owner.chanViewAction as Channel2<Any>).update(ActionRouter(p1 as CommentAction, 1))
    }
}
